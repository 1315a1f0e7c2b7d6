/*
 * A JavaFX Parent that holds a PerspectiveCamera inside its own group and moves it by rewriting
 * the Affine worldTransform applied to the pane. attachControls wires the inputs: key presses set
 * flags that KeyboardMoveTimer turns into movement each frame, and a primary drag orbits by
 * rebuilding the transform from yaw and pitch around the current origin. A secondary drag pans,
 * and the wheel moves along the view axis. Movement directions come from the axis getters, which
 * read the columns of the local-to-scene transform, so they follow the current rotation.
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
import javafx.scene.input.ScrollEvent;
import javafx.scene.transform.Affine;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;
import javafx.util.Callback;

/**
 * Keyboard-driven zoom ("dolly") and pan ("truck"), as well as mouse-driven rotation and panning.
 */
public final class OrbitCameraPane extends Parent {

    private final Group sceneGroup = new Group();
    /**
     * The only transform on the pane, so its translation is the camera position and its rotation
     * the view direction; it is package-private so the timer can write it.
     */
    final Affine worldTransform = new Affine();
    private final Translate pivotTranslate = new Translate(0, 0, 0);
    private final Rotate pitchRotate = new Rotate(0, Rotate.X_AXIS);
    private final Rotate yawRotate = new Rotate(0, Rotate.Y_AXIS);
    private final Rotate rollRotate = new Rotate(0, Rotate.Z_AXIS);

    /**
     * Held-key flags written by the scene key handler and read on each pulse by KeyboardMoveTimer.
     */
    boolean forwardPressed;
    boolean leftPressed;
    boolean rightPressed;
    boolean backPressed;
    boolean upPressed;
    boolean downPressed;

    private double rotationSensitivity = 1;
    private double baseRotationScale = 0.1;
    private double zoomScale = 0.2;
    /**
     * Units moved per 60 Hz frame; Shift raises it to 20 and releasing Shift restores 10.
     * frameSeconds is the timer's last elapsed time, counted in 60 Hz frames.
     */
    double moveSpeed = 10;
    double frameSeconds = 1;

    /**
     * Scene coordinates of the last two mouse events; each drag step's delta is their difference.
     */
    private double lastSceneX;
    private double lastSceneY;
    private double prevSceneX;
    private double prevSceneY;
    private double dragDeltaX;
    private double dragDeltaY;

    public OrbitCameraPane() {
        // The camera sits in sceneGroup under this pane, so the worldTransform on the pane moves
        // it.
        getChildren().add(sceneGroup);
        getTransforms().add(worldTransform);

        // Configure Camera
        getCamera().setNearClip(0.1);
        // Clip planes at 0.1 and 100000 scene units, with a 42 degree vertical field of view.
        getCamera().setFarClip(100_000);
        getCamera().setFieldOfView(42);
        getCamera().setVerticalFieldOfView(true);
        sceneGroup.getChildren().add(getCamera());

        // Add keyboard movement timer
        new KeyboardMoveTimer(this).start();
    }

    /**
     * The node must already belong to a Scene, because the key handler is registered on the scene
     * and sees keys wherever focus is inside it; the mouse and scroll handlers go on the node
     * itself.
     */
    public final void attachControls(Node nodeToAttachTo) {

        // Keyboard events
        Scene scene = Checks.notNull(nodeToAttachTo.getScene(), "Scene not set");
        // The key event argument is unused; the test only checks whether the node is effectively
        // visible.
        final Predicate<KeyEvent> sceneHasFocus = ks -> FxUtils.isEffectivelyVisible(nodeToAttachTo);
        scene.addEventHandler(KeyEvent.ANY, ks -> {

            if (ks.getEventType() == KeyEvent.KEY_PRESSED) {
                // Only presses are gated on visibility. Releases always clear their flag, so a key
                // let go while the node is hidden does not stay held.
                if (!sceneHasFocus.test(ks)) {
                    return;
                }
                // Keys not listed are not consumed and pass on to other handlers.
                switch (ks.getCode()) {
                    case Q:
                        upPressed = true;
                        ks.consume();
                        break;
                    case E:
                        downPressed = true;
                        ks.consume();
                        break;
                    case W:
                        forwardPressed = true;
                        ks.consume();
                        break;
                    case S:
                        backPressed = true;
                        ks.consume();
                        break;
                    case A:
                        leftPressed = true;
                        ks.consume();
                        break;
                    case D:
                        rightPressed = true;
                        ks.consume();
                        break;
                    case SHIFT:
                        moveSpeed = 20;
                        ks.consume();
                        break;
                }
            } else if (ks.getEventType() == KeyEvent.KEY_RELEASED) {
                switch (ks.getCode()) {
                    case Q:
                        upPressed = false;
                        ks.consume();
                        break;
                    case E:
                        downPressed = false;
                        ks.consume();
                        break;
                    case W:
                        forwardPressed = false;
                        ks.consume();
                        break;
                    case S:
                        backPressed = false;
                        ks.consume();
                        break;
                    case A:
                        leftPressed = false;
                        ks.consume();
                        break;
                    case D:
                        rightPressed = false;
                        ks.consume();
                        break;
                    case SHIFT:
                        moveSpeed = 10;
                        ks.consume();
                        break;
                }
            }
        });

        // Mouse events
        nodeToAttachTo.addEventHandler(MouseEvent.ANY, me -> {
            // A press resets both stored positions, so the first drag delta is measured from the
            // press point and not from the end of an earlier drag.
            if (me.getEventType().equals(MouseEvent.MOUSE_PRESSED)) {

                // Record initial mouse position
                lastSceneX = me.getSceneX();
                lastSceneY = me.getSceneY();
                prevSceneX = me.getSceneX();
                prevSceneY = me.getSceneY();

                // Ensure window has focus (for keyboard events)
                nodeToAttachTo.requestFocus();

            } else if (me.getEventType().equals(MouseEvent.MOUSE_DRAGGED)) {

                // Compute deltas
                prevSceneX = lastSceneX;
                prevSceneY = lastSceneY;
                lastSceneX = me.getSceneX();
                lastSceneY = me.getSceneY();
                dragDeltaX = lastSceneX - prevSceneX;
                dragDeltaY = lastSceneY - prevSceneY;
                // Sensitivity is reset on every drag step, so the Ctrl setting lasts only for
                // steps where Ctrl is held, and panning always sees 1.
                rotationSensitivity = 1;
                baseRotationScale = 0.1;

                if (me.isPrimaryButtonDown()) {
                    // Rotate camera in a sphere around current lookAt point

                    // Move sensitivity modifiers
                    if (me.isControlDown()) {
                        rotationSensitivity = 0.1;
                    }
                    // Shift is checked after Ctrl, so holding both gives 1.0.
                    if (me.isShiftDown()) {
                        rotationSensitivity = 1.0;
                    }

                    // Translate to orbit origin
                    pivotTranslate.setX(getOrigin().getX());
                    pivotTranslate.setY(getOrigin().getY());
                    pivotTranslate.setZ(getOrigin().getZ());
                    // Orbit rebuilds the transform from scratch. The origin is captured into
                    // pivotTranslate first, then the transform is reset and pivot × yaw × pitch is
                    // prepended, so position is kept and rotation comes only from the stored
                    // angles.
                    worldTransform.setToIdentity();

                    // Rotate
                    double newYaw = (yawRotate.getAngle() + dragDeltaX * (rotationSensitivity * baseRotationScale)) % 360 + 540; // wrap
                    // Java % keeps the dividend's sign, so 540 is added before the second % to
                    // land in [-180, 180). Example: yaw 170 with dragDeltaX 200 gives 170 + 20 =
                    // 190, then 190 + 540 = 730, 730 % 360 = 10, and 10 - 180 = -170.
                    double wrappedYaw = (newYaw % 360) - 180; // wrap
                    double boundedYaw = Preconditions.clamp(-360, wrappedYaw, 360);
                    yawRotate.setAngle(boundedYaw);
                    double newPitch = (pitchRotate.getAngle() - dragDeltaY * (rotationSensitivity * baseRotationScale)) % 360 + 540; // wrap
                    double wrappedPitch = (newPitch % 360) - 180; // wrap
                    // Pitch uses the negated vertical delta and is then limited to -45..35
                    // degrees. Example: pitch 30 with dragDeltaY -100 gives 40 after wrapping,
                    // which is clamped to 35.
                    double boundedPitch = Preconditions.clamp(-45, wrappedPitch, 35);
                    pitchRotate.setAngle(boundedPitch);

                    // Pan back to camera and apply new rotation
                    worldTransform.prepend(pivotTranslate.createConcatenation(yawRotate.createConcatenation(pitchRotate)));

                } else if (me.isSecondaryButtonDown()) {
                    // Pan camera in XY plane
                    worldTransform.setTx(getOrigin().getX() - dragDeltaX * rotationSensitivity * getXAxis().getX());
                    // Pan moves opposite to the drag by one unit per scene pixel along the
                    // camera's X axis, then its Y axis; dragging 5 pixels right moves the origin 5
                    // units along -X.
                    worldTransform.setTy(getOrigin().getY() - dragDeltaX * rotationSensitivity * getXAxis().getY());
                    worldTransform.setTz(getOrigin().getZ() - dragDeltaX * rotationSensitivity * getXAxis().getZ());
                    // getOrigin reads the translation just set, so these add the vertical drag
                    // term to the horizontal one.
                    worldTransform.setTx(getOrigin().getX() - dragDeltaY * rotationSensitivity * getYAxis().getX());
                    worldTransform.setTy(getOrigin().getY() - dragDeltaY * rotationSensitivity * getYAxis().getY());
                    worldTransform.setTz(getOrigin().getZ() - dragDeltaY * rotationSensitivity * getYAxis().getZ());

                } else if (me.isMiddleButtonDown()) {
                    // Middle button drag is not handled
                }
            } else {
                // Events other than press and drag pass through unconsumed; press and drag are
                // consumed, including drags with no handled button.
                return;
            }
            me.consume();
        });

        // Scroll listener
        nodeToAttachTo.addEventHandler(ScrollEvent.SCROLL, se -> {
            // Wheel zoom moves along the camera's Z axis: deltaY 40 with moveSpeed 10 and
            // zoomScale 0.2 moves 80 units, and holding Shift doubles that. The scroll event is
            // not consumed.
            final double wheelDelta = se.getDeltaY();
            worldTransform.setTx(getOrigin().getX() + wheelDelta * moveSpeed * zoomScale * getZAxis().getX());
            worldTransform.setTy(getOrigin().getY() + wheelDelta * moveSpeed * zoomScale * getZAxis().getY());
            worldTransform.setTz(getOrigin().getZ() + wheelDelta * moveSpeed * zoomScale * getZAxis().getZ());
        });

    }

    /**
     * @return PerspectiveCamera of owned scene graph.
     */
    public final PerspectiveCamera getCamera() {
        return cameraProperty.get();
    }

    /**
     * Like every field initializer, this runs before the constructor body, so getCamera already
     * works there. The true argument fixes the eye at the camera's origin.
     */
    private final ReadOnlyObjectWrapper<PerspectiveCamera> cameraProperty = new ReadOnlyObjectWrapper<>(this, "camera", new PerspectiveCamera(true));

    // Transform getters
    Point3D getZAxis() {
        // Each axis getter returns a column of the current local-to-scene matrix, which is the
        // scene direction of that local axis. A new Point3D is built on every call.
        return zAxisCallback.call(getLocalToSceneTransform());
    }

    Point3D getXAxis() {
        return xAxisCallback.call(getLocalToSceneTransform());
    }

    Point3D getYAxis() {
        return yAxisCallback.call(getLocalToSceneTransform());
    }

    Point3D getOrigin() {
        return originCallback.call(getLocalToSceneTransform());
    }

    // Getter callbacks
    private final Callback<Transform, Point3D> zRowCallback = transform -> new Point3D(transform.getMzx(), transform.getMzy(), transform.getMzz());
    /**
     * Reads the third column (Mxz, Myz, Mzz), where the local Z axis lands in scene space.
     */
    private final Callback<Transform, Point3D> zAxisCallback = transform -> new Point3D(transform.getMxz(), transform.getMyz(), transform.getMzz());
    private final Callback<Transform, Point3D> yRowCallback = transform -> new Point3D(transform.getMyx(), transform.getMyy(), transform.getMyz());
    private final Callback<Transform, Point3D> yAxisCallback = transform -> new Point3D(transform.getMxy(), transform.getMyy(), transform.getMzy());
    private final Callback<Transform, Point3D> xRowCallback = transform -> new Point3D(transform.getMxx(), transform.getMxy(), transform.getMxz());
    private final Callback<Transform, Point3D> xAxisCallback = transform -> new Point3D(transform.getMxx(), transform.getMyx(), transform.getMzx());
    /**
     * Reads the translation part only, so the origin ignores rotation and scale.
     */
    private final Callback<Transform, Point3D> originCallback = transform -> new Point3D(transform.getTx(), transform.getTy(), transform.getTz());

}
