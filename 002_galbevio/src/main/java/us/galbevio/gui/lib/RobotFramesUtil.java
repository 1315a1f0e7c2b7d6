package us.galbevio.gui.lib;

/**
 * Helpers for {@link RobotFrames}.
 */
public final class RobotFramesUtil {

    private RobotFramesUtil() {
    }

    /**
     * Frames of their own over the same tree: updating the copy leaves the source's frames as they
     * are (joints are shared, and every updateJoints sets all of them first).
     */
    public static RobotFrames copy(RobotFrames source) {
        return new RobotFrames(source.robot);
    }

}
