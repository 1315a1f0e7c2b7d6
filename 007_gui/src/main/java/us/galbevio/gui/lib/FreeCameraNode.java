/*
 * A scene-graph node carrying a PerspectiveCamera that the user flies with keys and mouse. The
 * node's transform list holds one Affine. Primary-button drags rebuild it from the current
 * position and the accumulated pitch and yaw angles, while the CameraMoveTimer started by the
 * constructor moves its translation each frame. The key handlers and the timer share the movement
 * flags, moveSpeed and timeScale through package-private fields. attachControls must be called
 * after the event source is in a scene, because key handling is added to that scene.
 */
package us.galbevio.gui.lib;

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
import javafx.scene.transform.Affine;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;
import javafx.util.Callback;

public final class FreeCameraNode extends Parent {

    /**
     * Key events are handled on the scene, so they arrive whatever node has focus; mouse events
     * are handled only on eventSource. Calling this twice adds a second set of handlers.
     */
    public final void attachControls(Node eventSource) {

        // Make sure we're attached to the current scene
        Scene scene = Checks.checkNotNull(eventSource.getScene(), "Scene not set");

        // Helper predicate to check if we should handle key events
        Predicate<KeyEvent> requestedButNotConsumed
                = event -> FxUtils.isEffectivelyVisible(eventSource);

        // Wrapper for key event handling
        scene.addEventHandler(KeyEvent.ANY, event -> {
            if (event.getEventType() == KeyEvent.KEY_PRESSED) {

                // Presses count only while eventSource is effectively visible, per FxUtils.
                // Releases are always handled, so a key pressed while visible still clears its
                // flag if the source is hidden before release.
                if (!requestedButNotConsumed.test(event))
                    return;

                // Each handled key is consumed and other keys pass through untouched. Holding
                // Shift sets moveSpeed to the fast pan speed, which the timer reads on the next
                // frame.
                switch (event.getCode()) {
                    case Q:
                        movingUp = true;
                        event.consume();
                        break;
                    case E:
                        movingDown = true;
                        event.consume();
                        break;
                    case W:
                        movingForward = true;
                        event.consume();
                        break;
                    case S:
                        movingBack = true;
                        event.consume();
                        break;
                    case A:
                        movingLeft = true;
                        event.consume();
                        break;
                    case D:
                        movingRight = true;
                        event.consume();
                        break;
                    case SHIFT:
                        moveSpeed = PAN_SPEED_FAST;
                        event.consume();
                        break;
                    default:
                        break;
                }

            } else if (event.getEventType() == KeyEvent.KEY_RELEASED) {

                // Mirrors the press switch: it clears each flag and restores the normal speed when
                // Shift is released.
                switch (event.getCode()) {
                    case Q:
                        movingUp = false;
                        event.consume();
                        break;
                    case E:
                        movingDown = false;
                        event.consume();
                        break;
                    case W:
                        movingForward = false;
                        event.consume();
                        break;
                    case S:
                        movingBack = false;
                        event.consume();
                        break;
                    case A:
                        movingLeft = false;
                        event.consume();
                        break;
                    case D:
                        movingRight = false;
                        event.consume();
                        break;
                    case SHIFT:
                        moveSpeed = PAN_SPEED_NORMAL;
                        event.consume();
                        break;
                    default:
                        break;
                }

            }
        });

        eventSource.addEventHandler(MouseEvent.ANY, event -> {
            // A press sets both the last and previous point to the press location, so the first
            // drag's delta is measured from where the button went down.
            if (event.getEventType().equals(MouseEvent.MOUSE_PRESSED)) {
                lastMouseX = event.getSceneX();
                lastMouseY = event.getSceneY();
                prevMouseX = event.getSceneX();
                prevMouseY = event.getSceneY();

                // Take focus on click
                eventSource.requestFocus();

            } else if (event.getEventType().equals(MouseEvent.MOUSE_DRAGGED)) {
                // Shifts the last point into previous before reading the new one, giving the
                // movement since the last drag event; for example, 50 px to the right gives deltaX
                // 50.
                prevMouseX = lastMouseX;
                prevMouseY = lastMouseY;
                lastMouseX = event.getSceneX();
                lastMouseY = event.getSceneY();

                deltaX = lastMouseX - prevMouseX;
                deltaY = lastMouseY - prevMouseY;

                // Start with default rotation setting and adjust if keys are pressed.
                speedFactor = 1.0;
                mouseSensitivity = 0.1;

                // Ctrl divides rotation speed by ten: a 50 px drag turns 5 degrees at sensitivity
                // 0.1, but 0.5 degrees with Ctrl held.
                if (event.isPrimaryButtonDown()) { // rotate camera

                    // Mouse control customization
                    if (event.isControlDown())
                        speedFactor = 0.1;// precision mode
                    if (event.isShiftDown())
                        speedFactor = 1.0;

                    // Set to current state
                    translation.setX(position().getX());
                    translation.setY(position().getY());
                    translation.setZ(position().getZ());
                    transform.setToIdentity();

                    // Adjust pitch and yaw in camera's coordinates using the mouse movement
                    rotateY.setAngle(Preconditions.clamp(-CAM_YAW_LIMIT, ((rotateY.getAngle() + deltaX * (speedFactor * mouseSensitivity)) % 360 + 540) % 360 - 180, CAM_YAW_LIMIT));
                    // Dragging down lowers the pitch because deltaY is subtracted; the limits
                    // passed here are -45 and CAM_PITCH_LIMIT.
                    rotateX.setAngle(Preconditions.clamp(-45, ((rotateX.getAngle() - deltaY * (speedFactor * mouseSensitivity)) % 360 + 540) % 360 - 180, CAM_PITCH_LIMIT));

                    // Composes translate, then yaw, then pitch, so pitch turns about the already
                    // yawed x axis and both rotations pivot at the camera position.
                    transform.prepend(translation.createConcatenation(rotateY.createConcatenation(rotateX)));

                } else if (event.isSecondaryButtonDown()) {
                    // secondary button: no action
                } else if (event.isMiddleButtonDown()) {
                    // middle button: no action
                }
            } else {
                // Events other than press and drag return here unconsumed.
                return;
            }
            event.consume();
        });
    }

    private final Group cameraGroup;
    /**
     * The only entry in this node's transforms; package-private so CameraMoveTimer can write its
     * translation.
     */
    final Affine transform;
    private final Translate translation;
    private final Rotate rotateX;
    private final Rotate rotateY;
    private final Rotate rotateZ;

    /**
     * Set by key presses and cleared by releases; read each frame by CameraMoveTimer.
     */
    boolean movingForward;
    boolean movingLeft;
    boolean movingRight;
    boolean movingBack;
    boolean movingUp;
    boolean movingDown;

    private double speedFactor;
    private double mouseSensitivity;
    double moveSpeed;
    /**
     * Frame time relative to 1/60 s, written by CameraMoveTimer each frame.
     */
    double timeScale;

    private double lastMouseX;
    private double lastMouseY;
    private double prevMouseX;
    private double prevMouseY;
    private double deltaX;
    private double deltaY;

    public final PerspectiveCamera camera() {
        return cameraProperty.get();
    }

    /**
     * The camera is created with a fixed eye, so it sits at this node's origin and moves only
     * through the node's transform.
     */
    private final ReadOnlyObjectWrapper<PerspectiveCamera> cameraProperty
            = new ReadOnlyObjectWrapper<>(this, "camera", new PerspectiveCamera(true));

    /**
     * Each callback reads a column of the transform: the scene-space direction of a local unit
     * axis or, for positionFn, the translation, which is the node's origin in scene coordinates.
     */
    private final Callback<Transform, Point3D> zAxisFn = t
            -> new Point3D(t.getMxz(), t.getMyz(), t.getMzz());
    private final Callback<Transform, Point3D> yAxisFn = t
            -> new Point3D(t.getMxy(), t.getMyy(), t.getMzy());
    private final Callback<Transform, Point3D> xAxisFn = t
            -> new Point3D(t.getMxx(), t.getMyx(), t.getMzx());
    private final Callback<Transform, Point3D> positionFn = t
            -> new Point3D(t.getTx(), t.getTy(), t.getTz());

    /**
     * Computed from the local-to-scene transform, so the transforms of parent nodes are included.
     */
    Point3D zAxis() {
        return zAxisFn.call(getLocalToSceneTransform());
    }

    Point3D xAxis() {
        return xAxisFn.call(getLocalToSceneTransform());
    }

    Point3D yAxis() {
        return yAxisFn.call(getLocalToSceneTransform());
    }

    Point3D position() {
        return positionFn.call(getLocalToSceneTransform());
    }

    public FreeCameraNode() {
        cameraGroup = new Group();
        transform = new Affine();
        translation = new Translate(0, 0, 0);
        rotateX = new Rotate(0, Rotate.X_AXIS);
        rotateY = new Rotate(0, Rotate.Y_AXIS);
        rotateZ = new Rotate(0, Rotate.Z_AXIS);
        // rotateZ is not used

        speedFactor = 1.0;
        mouseSensitivity = 0.1;
        // Starts at the normal pan speed; holding Shift switches to PAN_SPEED_FAST.
        moveSpeed = PAN_SPEED_NORMAL;
        timeScale = 1;

        getChildren().add(cameraGroup);
        getTransforms().add(transform);

        // Set up basic camera parameters for immediate effect
        camera().setNearClip(0.1);
        camera().setFarClip(100000);
        camera().setFieldOfView(42);
        camera().setVerticalFieldOfView(true);
        cameraGroup.getChildren().add(camera());

        // Start updating camera position
        new CameraMoveTimer(this).start();
    }

    /**
     * Pitch upper bound in degrees; the drag handler passes the literal -45 as the lower bound.
     */
    private static final double CAM_PITCH_LIMIT = 35;
    private static final double CAM_YAW_LIMIT = 360;
    private static final double PAN_SPEED_NORMAL = 10;
    private static final double PAN_SPEED_FAST = 20;

}
