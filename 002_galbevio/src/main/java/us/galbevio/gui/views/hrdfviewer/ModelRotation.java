package us.galbevio.gui.views.hrdfviewer;

import javafx.scene.transform.Rotate;

import us.galbevio.gui.lib.TransformGroup;

/**
 * Turns the shown robot with the mouse: dragging over it sideways turns it about its base z axis,
 * up and down tilts it about x.
 */
public final class ModelRotation {

    public ModelRotation(RobotModel model) {
        TransformGroup base = model.getBase();
        // Appended after the base pose, so the turn happens in the robot's base frame.
        base.getTransforms().addAll(tilt, turn);
        base.setOnMousePressed(event -> {
            lastX = event.getSceneX();
            lastY = event.getSceneY();
        });
        base.setOnMouseDragged(event -> {
            turn.setAngle(turn.getAngle() + DEGREES_PER_PIXEL * (event.getSceneX() - lastX));
            tilt.setAngle(tilt.getAngle() + DEGREES_PER_PIXEL * (event.getSceneY() - lastY));
            lastX = event.getSceneX();
            lastY = event.getSceneY();
            event.consume();
        });
    }

    private static final double DEGREES_PER_PIXEL = 0.5;
    private final Rotate turn = new Rotate(0, Rotate.Z_AXIS);
    private final Rotate tilt = new Rotate(0, Rotate.X_AXIS);
    private double lastX;
    private double lastY;

}
