/*
 * Provides a JavaFX node that carries a perspective camera and lets the user fly and look around
 * with keyboard and mouse. The camera sits in cameraGroup, and the pose of the whole view is one
 * Affine, cameraTransform, applied to this node. attachControls installs the handlers. Key presses
 * set movement flags and moveSpeed, which the CameraMoveTimer started by the constructor turns
 * into translation. Primary drags rebuild orientation from accumulated yaw and pitch, secondary
 * drags pan, and scrolling moves along the view direction. Each step reads the current position
 * and axes back from the node's local-to-scene transform.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkNotNull;
import static us.galbevio.gui.lib.MathUtil.checkInRange;

import java.util.function.Predicate;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.geometry.Point3D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.PerspectiveCamera;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.transform.Affine;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;
import javafx.util.Callback;

public final class OrbitCameraView extends Parent {

    /*
   * How fast or slow the camera moves in the mouse and key controls in this class.
   */
    private double dragSpeed = 1;

    /**
     * Degrees of rotation per pixel of drag; set back to 0.1 on every drag event.
     */
    private double rotateSensitivity = 0.1;

    /**
     * Multiplied with moveSpeed for scrolling, so scrolling is also faster while Shift is held.
     */
    private double zoomSpeed = 0.2;

    /**
     * Units per frame at 60 fps for key movement; Shift switches it between 10 and 20, and
     * CameraMoveTimer reads it directly.
     */
    double moveSpeed = 10;

    /*
     * Movement scale for the current frame, relative to 60 frames per second.
     */
    double frameScale = 1;

    /*
    * The group that holds the camera.
    */
    private final Group cameraGroup = new Group();

    /*
     * This node transform is used to maintain the current position/orientation of the camera.
     * It is applied to this node, which holds the cameraGroup with the camera.
     */
    final Affine cameraTransform = new Affine();

    /*
     * All the elements that make up the transform for the camera.
     */
    private final Translate translate = new Translate(
            0, 0, 0
    );

    /**
     * rotateX holds the pitch and rotateY the yaw accumulated over all primary drags; together
     * with the kept position they fully define the rebuilt pose.
     */
    private final Rotate rotateX = new Rotate(
            0, Rotate.X_AXIS
    );

    private final Rotate rotateY = new Rotate(
            0, Rotate.Y_AXIS
    );

    private final Rotate rotateZ = new Rotate(
            0, Rotate.Z_AXIS
    );

    /*
     * These values keep track of keys / mouse
     */
    boolean moveLeft, moveRight, moveForward, moveBackward, moveUp, moveDown;

    /**
     * During a drag, pressScene holds the latest pointer position and lastScene the previous one,
     * so deltaX and deltaY measure movement since the last drag event, not since the press.
     */
    private double pressSceneX, pressSceneY, lastSceneX, lastSceneY, deltaX, deltaY;

    /*
     * The perspective camera of this view.
     */
    private final ReadOnlyObjectWrapper<PerspectiveCamera> camera = new ReadOnlyObjectWrapper<>(
            this, "camera", new PerspectiveCamera(true)
    );

    public final PerspectiveCamera getCamera() {
        return camera.get();
    }

    /*
     * Local coordinate system -> world transform
     */
    Point3D getZAxis() {
        // Takes the third column of the local-to-scene matrix, the view's local Z axis as a
        // scene-space direction; the other getters use the first and second columns and the
        // translation column in the same way.
        return zAxisFunc.call(getLocalToSceneTransform());
    }

    Point3D getXAxis() {
        return xAxisFunc.call(getLocalToSceneTransform());
    }

    Point3D getYAxis() {
        return yAxisFunc.call(getLocalToSceneTransform());
    }

    Point3D getOrigin() {
        return originFunc.call(getLocalToSceneTransform());
    }

    private final Callback<Transform, Point3D> zAxisFunc = (Transform t) ->
            new Point3D(t.getMxz(), t.getMyz(), t.getMzz());

    private final Callback<Transform, Point3D> yAxisFunc = (Transform t) ->
            new Point3D(t.getMxy(), t.getMyy(), t.getMzy());

    private final Callback<Transform, Point3D> xAxisFunc = (Transform t) ->
            new Point3D(t.getMxx(), t.getMyx(), t.getMzx());

    private final Callback<Transform, Point3D> originFunc = (Transform t) ->
            new Point3D(t.getTx(), t.getTy(), t.getTz());

    /**
     * Starts the movement timer at once, so key flags take effect as soon as controls are
     * attached.
     */
    public OrbitCameraView() {

        super();

        getChildren().add(cameraGroup);

        // The Affine is the node's only transform, so changing it moves the camera and its group
        // together.
        getTransforms().add(cameraTransform);

        // Clip planes run from 0.1 to 100000 scene units, and the 42 degree field of view is
        // measured vertically.
        getCamera().setNearClip(0.1);
        getCamera().setFarClip(100000.0);
        getCamera().setFieldOfView(42.0);
        getCamera().setVerticalFieldOfView(true);

        cameraGroup.getChildren().add(getCamera());

        CameraMoveTimer timer = new CameraMoveTimer(this);
        timer.start();
    }

    /**
     * The node must already be in a scene: key events are handled on the whole scene and filtered
     * by the node's focus, while mouse and scroll events are handled on the node itself.
     */
    public final void attachControls(Node node) {

        Scene scene = checkNotNull(node.getScene(), "Scene not set");
        Predicate<KeyEvent> isFocused = e -> FxUtil.isFocused(node);

        // Configure all the key inputs
        scene.addEventHandler(KeyEvent.ANY, t -> {
            if (t.getEventType() == KeyEvent.KEY_PRESSED) {

                // Only presses made while FxUtil.isFocused reports the node as focused start
                // movement.
                if (!isFocused.test(t)) return;

                switch (t.getCode()) {
                    case Q:
                        moveUp = true;
                        t.consume();
                        return;
                    case E:
                        moveDown = true;
                        t.consume();
                        return;
                    case W:
                        moveForward = true;
                        t.consume();
                        return;
                    case S:
                        moveBackward = true;
                        t.consume();
                        return;
                    case A:
                        moveLeft = true;
                        t.consume();
                        return;
                    case D:
                        moveRight = true;
                        t.consume();
                        return;
                    case SHIFT:
                        moveSpeed = 20.0;
                        t.consume();
                        return;
                }


            } else if (t.getEventType() == KeyEvent.KEY_RELEASED) {

                // Releases skip the focus check, so a key let go after focus has moved away still
                // clears its flag and the camera stops.
                switch (t.getCode()) {
                    case Q:
                        moveUp = false;
                        t.consume();
                        return;
                    case E:
                        moveDown = false;
                        t.consume();
                        return;
                    case W:
                        moveForward = false;
                        t.consume();
                        return;
                    case S:
                        moveBackward = false;
                        t.consume();
                        return;
                    case A:
                        moveLeft = false;
                        t.consume();
                        return;
                    case D:
                        moveRight = false;
                        t.consume();
                        return;
                    case SHIFT:
                        // Restores the normal speed when Shift is released.
                        moveSpeed = 10.0;
                        t.consume();
                        return;
                }

            }
        });

        // Configure all the mouse inputs
        node.addEventHandler(MouseEvent.ANY, t -> {

            if (t.getEventType().equals(MouseEvent.MOUSE_PRESSED)) {
                pressSceneX = t.getSceneX();
                pressSceneY = t.getSceneY();
                lastSceneX = t.getSceneX();
                lastSceneY = t.getSceneY();
                // Takes focus so the key presses that follow pass the focus check.
                node.requestFocus();
            } else if (t.getEventType().equals(MouseEvent.MOUSE_DRAGGED)) {

                // Moves the previous position into lastScene and the new one into pressScene; e.g.
                // moving from x 100 to 105 gives deltaX 5.
                lastSceneX = pressSceneX;
                lastSceneY = pressSceneY;
                pressSceneX = t.getSceneX();
                pressSceneY = t.getSceneY();
                deltaX = pressSceneX - lastSceneX;
                deltaY = pressSceneY - lastSceneY;

                // Reset on every drag event, so the modifier checks below apply to this event
                // only; Control and Shift are checked only under the primary button, so secondary
                // drags always use speed 1.0.
                dragSpeed = 1.0;
                rotateSensitivity = 0.1;

                if (t.isPrimaryButtonDown()) {

                    // Slow down while Control is held
                    if (t.isControlDown()) dragSpeed = 0.1;
                    // Checked after Control, so holding both keeps full speed.
                    if (t.isShiftDown()) dragSpeed = 1.0;

                    // Keeps the current position while the orientation is rebuilt below.
                    translate.setX(getOrigin().getX());
                    translate.setY(getOrigin().getY());
                    translate.setZ(getOrigin().getZ());

                    // Dragging right increases yaw and dragging down lowers pitch; e.g. 5 px at
                    // speed 1 and sensitivity 0.1 turns 0.5 degrees, or 0.05 degrees with Control.
                    double angleY = rotateY.getAngle() + deltaX * (dragSpeed * rotateSensitivity);
                    // Wraps the angle into the range from -180 up to but not including 180: 190
                    // gives (190 + 540) % 360 - 180 = -170, and -190 gives (-190 + 540) % 360 -
                    // 180 = 170.
                    angleY = (((angleY % 360) + 540) % 360) - 180;

                    double angleX = rotateX.getAngle() - deltaY * (dragSpeed * rotateSensitivity);
                    angleX = (((angleX % 360) + 540) % 360) - 180;

                    rotateY.setAngle(checkInRange(angleY, -360, 360));
                    // Pitch goes through checkInRange with -90 to 90 and yaw with -360 to 360
                    // before being stored.
                    rotateX.setAngle(checkInRange(angleX, -90, 90));

                    // Any earlier pose is discarded; the new one is translate * rotateY * rotateX,
                    // so a point is pitched about X, then yawed about Y, then moved to the kept
                    // position.
                    cameraTransform.setToIdentity();
                    cameraTransform.prepend(translate.createConcatenation(rotateY.createConcatenation(rotateX)));

                } else if (t.isSecondaryButtonDown()) {

                    // Pans against the drag along the local X axis by deltaX * dragSpeed, then
                    // along the local Y axis by deltaY * dragSpeed.
                    cameraTransform.setTx(getOrigin().getX() - deltaX * dragSpeed * getXAxis().getX());
                    cameraTransform.setTy(getOrigin().getY() - deltaX * dragSpeed * getXAxis().getY());
                    cameraTransform.setTz(getOrigin().getZ() - deltaX * dragSpeed * getXAxis().getZ());

                    cameraTransform.setTx(getOrigin().getX() - deltaY * dragSpeed * getYAxis().getX());
                    cameraTransform.setTy(getOrigin().getY() - deltaY * dragSpeed * getYAxis().getY());
                    cameraTransform.setTz(getOrigin().getZ() - deltaY * dragSpeed * getYAxis().getZ());

                } else if (t.isMiddleButtonDown()) {

                }
            } else {
                // Other mouse event types pass through unconsumed; only presses and drags reach
                // the consume below.
                return;
            }

            t.consume();

        });

        // Handle the scroll wheeling
        node.addEventHandler(ScrollEvent.SCROLL, t -> {

            // A positive delta moves along the local Z axis, the direction a JavaFX camera looks;
            // e.g. a delta of 40 moves 40 * 10 * 0.2 = 80 units, or 160 with Shift held.
            double delta = t.getDeltaY();

            cameraTransform.setTx(getOrigin().getX() + delta * moveSpeed * zoomSpeed * getZAxis().getX());
            cameraTransform.setTy(getOrigin().getY() + delta * moveSpeed * zoomSpeed * getZAxis().getY());
            cameraTransform.setTz(getOrigin().getZ() + delta * moveSpeed * zoomSpeed * getZAxis().getZ());

        });

    }

}
