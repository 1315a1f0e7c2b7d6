/*
 * Builds a scene-graph node that holds a PerspectiveCamera inside a group and moves it with one
 * Affine transform. The constructor starts a CameraMovementTimer that reads this class's key
 * flags, moveSpeed and transform every frame and writes frameScale back. attachControls must be
 * called after the node is in a scene. It adds a key handler to the whole scene that sets those
 * flags, plus mouse-drag and scroll handlers on the node that rotate, pan or dolly the transform
 * directly. All motion uses the rig's axes and position, read from its local-to-scene transform.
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
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.transform.Affine;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;
import javafx.util.Callback;

public final class CameraRig extends Parent {

    // Node group
    private final Group group = new Group();

    // Affine transformation
    final Affine transform = new Affine();

    // Rotation transforms
    private final Translate pivotTranslate = new Translate(0, 0, 0);
    private final Rotate pitchRotate = new Rotate(0.0, Rotate.X_AXIS);
    private final Rotate yawRotate = new Rotate(0.0, Rotate.Y_AXIS);
    private final Rotate rollRotate = new Rotate(0.0, Rotate.Z_AXIS);

    // Keyboard controls
    boolean forwardPressed;
    boolean leftPressed;
    boolean rightPressed;
    boolean backPressed;
    boolean upPressed;
    boolean downPressed;

    // Config
    private double sensitivityScale = 1;
    /**
     * Degrees of rotation per pixel of drag, before sensitivityScale is applied. Both values are
     * reset at the start of every drag event.
     */
    private double rotationSpeed = 0.1;
    private double scrollFactor = 0.2;
    /**
     * The key handlers set this to 20 while SHIFT is held and back to 10 when it is released. That
     * also changes how far a scroll moves.
     */
    double moveSpeed = 10;

    // Movement metadata
    double frameScale = 1;
    /**
     * On each drag, the previous press values move into last and the new event's coordinates
     * become press. Their difference is the movement since the previous event, not since the
     * button went down. Example: press at x=100, drag to 104 gives a delta of 4, then a drag to
     * 110 gives 6.
     */
    private double pressSceneX;
    private double pressSceneY;
    private double lastSceneX;
    private double lastSceneY;
    private double dragDeltaX;
    private double dragDeltaY;

    // Camera
    private final ReadOnlyObjectWrapper<PerspectiveCamera> camera = new ReadOnlyObjectWrapper<>(this, "camera", new PerspectiveCamera(true));

    public final PerspectiveCamera getCamera() {
        return camera.get();
    }

    public CameraRig() {

        // Create camera node hierarchy
        getChildren().add(group);
        getTransforms().add(transform);
        // Clip range and a 42-degree vertical field of view, in scene units.
        getCamera().setNearClip(0.1);
        getCamera().setFarClip(100000);
        getCamera().setFieldOfView(42);
        getCamera().setVerticalFieldOfView(true);
        group.getChildren().add(getCamera());

        // The timer is started here, so keyboard movement works as soon as attachControls has set
        // the key flags.
        CameraMovementTimer updater = new CameraMovementTimer(this);
        updater.start();

    }

    @SuppressWarnings("Convert2Lambda")
    public final void attachControls(final Node node) {

        // Get scene object for event registration
        final Scene scene = Preconditions.checkNotNull(node.getScene(), "Scene not set");

        // Determine if event should be handle
        final Predicate activationFilter = event -> {
            return FxUtils.isEffectivelyVisible(node);
        };

        // Register events
        scene.addEventHandler(KeyEvent.ANY, event -> {
            if (event.getEventType().equals(KeyEvent.KEY_PRESSED)) {
                if (!(activationFilter.test(event))) {
                    return;
                }
                final KeyCode code = event.getCode();
                switch (code) {
                    case W:
                        forwardPressed = true;
                        event.consume();
                        break;
                    case S:
                        backPressed = true;
                        event.consume();
                        break;
                    case A:
                        leftPressed = true;
                        event.consume();
                        break;
                    case D:
                        rightPressed = true;
                        event.consume();
                        break;
                    case Q:
                        upPressed = true;
                        event.consume();
                        break;
                    case E:
                        downPressed = true;
                        event.consume();
                        break;
                    case SHIFT:
                        moveSpeed = 20;
                        event.consume();
                        break;
                }
            } else if (event.getEventType().equals(KeyEvent.KEY_RELEASED)) {
                final KeyCode code = event.getCode();
                switch (code) {
                    case W:
                        forwardPressed = false;
                        event.consume();
                        break;
                    case S:
                        backPressed = false;
                        event.consume();
                        break;
                    case A:
                        leftPressed = false;
                        event.consume();
                        break;
                    case D:
                        rightPressed = false;
                        event.consume();
                        break;
                    case Q:
                        upPressed = false;
                        event.consume();
                        break;
                    case E:
                        downPressed = false;
                        event.consume();
                        break;
                    case SHIFT:
                        moveSpeed = 10;
                        event.consume();
                        break;
                }
            }
        });
        node.addEventHandler(MouseEvent.ANY, event -> {
            // Both press and last start at the click point, so the first drag delta is measured
            // from where the button went down.
            if (event.getEventType().equals(MouseEvent.MOUSE_PRESSED)) {
                pressSceneX = event.getSceneX();
                pressSceneY = event.getSceneY();
                lastSceneX = event.getSceneX();
                lastSceneY = event.getSceneY();
                // Asks for focus for the node when it is clicked.
                node.requestFocus();
            } else if (event.getEventType().equals(MouseEvent.MOUSE_DRAGGED)) {
                lastSceneX = pressSceneX;
                lastSceneY = pressSceneY;
                pressSceneX = event.getSceneX();
                pressSceneY = event.getSceneY();
                dragDeltaX = (pressSceneX - lastSceneX);
                dragDeltaY = (pressSceneY - lastSceneY);
                // Reset every event so that a modifier only applies while it is held. With CTRL,
                // the rotation step drops from 0.1 to 0.01 degrees per pixel.
                sensitivityScale = 1;
                rotationSpeed = 0.1;
                if (event.isPrimaryButtonDown()) {
                    if (event.isControlDown())
                        sensitivityScale = 0.1;
                    if (event.isShiftDown())
                        sensitivityScale = 1;
                    // The position must be saved before setToIdentity clears the transform, or the
                    // camera would jump back to the origin.
                    pivotTranslate.setX(position().getX());
                    pivotTranslate.setY(position().getY());
                    pivotTranslate.setZ(position().getZ());
                    transform.setToIdentity();
                    // Wrap angles into [-180, 180) before clamping
                    yawRotate.setAngle(Preconditions.clamp(-360, ((yawRotate.getAngle() + dragDeltaX * (sensitivityScale * rotationSpeed)) % 360 + 540) % 360 - 180, 360));
                    // Pitch goes the other way from the vertical drag and is kept between -45 and
                    // 35 degrees. Example: pitch 30 with a drag of -100 px gives 40, which is
                    // clamped to 35.
                    pitchRotate.setAngle(Preconditions.clamp(-45, ((pitchRotate.getAngle() - dragDeltaY * (sensitivityScale * rotationSpeed)) % 360 + 540) % 360 - 180, 35));
                    // The orientation is rebuilt from the stored yaw and pitch angles alone, then
                    // moved to the saved position. Drag changes never build up inside the matrix.
                    transform.prepend(pivotTranslate.createConcatenation(yawRotate.createConcatenation(pitchRotate)));
                } else if (event.isSecondaryButtonDown()) {
                    // A right-button drag pans against the drag direction, along the rig's x axis
                    // and then its y axis.
                    transform.setTx(position().getX() - dragDeltaX * sensitivityScale * xAxis().getX());
                    transform.setTy(position().getY() - dragDeltaX * sensitivityScale * xAxis().getY());
                    transform.setTz(position().getZ() - dragDeltaX * sensitivityScale * xAxis().getZ());
                    transform.setTx(position().getX() - dragDeltaY * sensitivityScale * yAxis().getX());
                    transform.setTy(position().getY() - dragDeltaY * sensitivityScale * yAxis().getY());
                    transform.setTz(position().getZ() - dragDeltaY * sensitivityScale * yAxis().getZ());
                } else if (event.isMiddleButtonDown()) {

                }
            } else {
                // Other mouse events go on unconsumed. Only press and drag are consumed.
                return;
            }
            event.consume();
        });
        node.addEventHandler(ScrollEvent.SCROLL, event -> {
            final double distance = event.getDeltaY();
            // Moves along the view axis in proportion to the scroll delta. Example: deltaY 40 with
            // moveSpeed 10 and scrollFactor 0.2 moves 80 units. This event is not consumed.
            transform.setTx(position().getX() + distance * moveSpeed * scrollFactor * zAxis().getX());
            transform.setTy(position().getY() + distance * moveSpeed * scrollFactor * zAxis().getY());
            transform.setTz(position().getZ() + distance * moveSpeed * scrollFactor * zAxis().getZ());
        });
    }

    /**
     * Reads a column of the local-to-scene matrix. The x, y and z columns are the rig's axes in
     * scene space, and the translation column is its position.
     */
    private final Callback<Transform, Point3D> zAxisCallback = (Transform given0) -> new Point3D(given0.getMxz(), given0.getMyz(), given0.getMzz());
    Point3D zAxis() {
        return zAxisCallback.call(getLocalToSceneTransform());
    }
    private final Callback<Transform, Point3D> xAxisCallback = (Transform given0) -> new Point3D(given0.getMxx(), given0.getMyx(), given0.getMzx());
    Point3D xAxis() {
        return xAxisCallback.call(getLocalToSceneTransform());
    }
    private final Callback<Transform, Point3D> yAxisCallback = (Transform given0) -> new Point3D(given0.getMxy(), given0.getMyy(), given0.getMzy());
    Point3D yAxis() {
        return yAxisCallback.call(getLocalToSceneTransform());
    }
    private final Callback<Transform, Point3D> positionCallback = (Transform given0) -> new Point3D(given0.getTx(), given0.getTy(), given0.getTz());
    Point3D position() {
        return positionCallback.call(getLocalToSceneTransform());
    }

}
