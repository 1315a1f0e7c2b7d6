/*
 * Drives the owning OrbitCameraView's keyboard movement once per rendered frame: the view's key
 * handlers set its move flags and moveSpeed, and this timer reads them and shifts
 * cameraTransform's translation along the view's scene-space axes. It also writes
 * owner.frameScale, so distance follows elapsed time rather than frame count. The owner starts it
 * in its constructor, and no shown code stops it.
 */
package us.galbevio.gui.lib;

import javafx.animation.AnimationTimer;

/**
 * The Timer which handles moving the camera each frame
 * based on the key inputs
 */
final class CameraMoveTimer extends AnimationTimer {

    /**
     * Reads and writes the view's package-private fields directly, so the view and this timer
     * share the movement state.
     */
    private OrbitCameraView owner;
    /**
     * Negative until the first frame, meaning no earlier timestamp exists yet.
     */
    private long lastTime = -1;

    CameraMoveTimer(OrbitCameraView parent) {
        this.owner = parent;
    }

    @Override
    public final void handle(long now) {

        // The first frame only records its time, since a delta needs two timestamps.
        if (lastTime < 0) {
            lastTime = now;
            return;
        }

        // AnimationTimer passes nanoseconds, so this is the number of seconds since the previous
        // frame.
        double deltaTime = (now - lastTime) * 1e-9;
        // Scales to 60 frames per second: a 16.7 ms frame gives about 1.0 and a 33.3 ms frame
        // gives 2.0, so holding a key covers the same distance at any frame rate.
        owner.frameScale = deltaTime * 60.0;

        // Forward and backward cancel when both are held; the step is moveSpeed * frameScale along
        // the local Z axis from the current origin, e.g. 10 * 1.0 = 10 units per frame at 60 fps.
        if (owner.moveForward && !owner.moveBackward) {
            owner.cameraTransform.setTx(owner.getOrigin().getX() + owner.moveSpeed * owner.frameScale * owner.getZAxis().getX());
            owner.cameraTransform.setTy(owner.getOrigin().getY() + owner.moveSpeed * owner.frameScale * owner.getZAxis().getY());
            owner.cameraTransform.setTz(owner.getOrigin().getZ() + owner.moveSpeed * owner.frameScale * owner.getZAxis().getZ());
        }

        if (owner.moveLeft) {
            owner.cameraTransform.setTx(owner.getOrigin().getX() + owner.moveSpeed * owner.frameScale * -owner.getXAxis().getX());
            owner.cameraTransform.setTy(owner.getOrigin().getY() + owner.moveSpeed * owner.frameScale * -owner.getXAxis().getY());
            owner.cameraTransform.setTz(owner.getOrigin().getZ() + owner.moveSpeed * owner.frameScale * -owner.getXAxis().getZ());
        }

        if (owner.moveRight) {
            owner.cameraTransform.setTx(owner.getOrigin().getX() + owner.moveSpeed * owner.frameScale * owner.getXAxis().getX());
            owner.cameraTransform.setTy(owner.getOrigin().getY() + owner.moveSpeed * owner.frameScale * owner.getXAxis().getY());
            owner.cameraTransform.setTz(owner.getOrigin().getZ() + owner.moveSpeed * owner.frameScale * owner.getXAxis().getZ());
        }

        if (owner.moveBackward && !owner.moveForward) {
            owner.cameraTransform.setTx(owner.getOrigin().getX() + owner.moveSpeed * owner.frameScale * -owner.getZAxis().getX());
            owner.cameraTransform.setTy(owner.getOrigin().getY() + owner.moveSpeed * owner.frameScale * -owner.getZAxis().getY());
            owner.cameraTransform.setTz(owner.getOrigin().getZ() + owner.moveSpeed * owner.frameScale * -owner.getZAxis().getZ());
        }

        // Up moves against the local Y axis, because JavaFX Y grows downward; Q and E held
        // together cancel.
        if (owner.moveUp && !owner.moveDown) {
            owner.cameraTransform.setTx(owner.getOrigin().getX() + owner.moveSpeed * owner.frameScale * -owner.getYAxis().getX());
            owner.cameraTransform.setTy(owner.getOrigin().getY() + owner.moveSpeed * owner.frameScale * -owner.getYAxis().getY());
            owner.cameraTransform.setTz(owner.getOrigin().getZ() + owner.moveSpeed * owner.frameScale * -owner.getYAxis().getZ());
        }

        if (owner.moveDown && !owner.moveUp) {
            owner.cameraTransform.setTx(owner.getOrigin().getX() + owner.moveSpeed * owner.frameScale * owner.getYAxis().getX());
            owner.cameraTransform.setTy(owner.getOrigin().getY() + owner.moveSpeed * owner.frameScale * owner.getYAxis().getY());
            owner.cameraTransform.setTz(owner.getOrigin().getZ() + owner.moveSpeed * owner.frameScale * owner.getYAxis().getZ());
        }

        // Updated only after moving, so the next delta spans exactly one frame.
        lastTime = now;

    }
}
