package us.galbevio.gui.lib;

import javafx.scene.PerspectiveCamera;
import javafx.scene.SubScene;
import javafx.scene.transform.Rotate;

/**
 * Supplies the camera of a scene view: a camera rig ({@link CameraRig}) looking at the origin from
 * above the front, flown with the mouse and the WASD/QE keys once the view is in a scene.
 */
public final class CameraProvider {

    private CameraRig rig;

    /**
     * Each call makes a new rig; getCamera returns the last one.
     */
    public PerspectiveCamera createCamera() {
        rig = new CameraRig();
        rig.transform.appendTranslation(0, -1000, -2800);
        rig.transform.appendRotation(-20, 0, 0, 0, Rotate.X_AXIS);
        return rig.getCamera();
    }

    public PerspectiveCamera getCamera() {
        return rig.getCamera();
    }

    /**
     * Attaches the controls of the last rig to the subscene, which must be in a scene.
     */
    public void updateCamera(SubScene sub) {
        rig.attachControls(sub);
    }

}
