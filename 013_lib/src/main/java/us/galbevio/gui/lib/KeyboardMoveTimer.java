/*
 * Per-frame driver for keyboard movement of an OrbitCameraPane. On each animation pulse it turns
 * the elapsed time into a count of 60 Hz frames, then shifts the pane's worldTransform translation
 * along the camera's own axes for each held-key flag. It reads and writes the camera's
 * package-private flags, speed and transform directly, so those fields are state shared between
 * the scene key handler and this timer.
 */
package us.galbevio.gui.lib;

import javafx.animation.AnimationTimer;

final class KeyboardMoveTimer extends AnimationTimer {

    /**
     * -1 marks that no pulse has been seen yet; the first handle call only records the time, so
     * the first step isn't measured from zero.
     */
    private long lastTimestamp = -1;
    private OrbitCameraPane camera;

    KeyboardMoveTimer(OrbitCameraPane camera) {
        this.camera = camera;
    }

    @Override
    public final void handle(long now) {
        if (lastTimestamp < 0) {
            lastTimestamp = now;
            return;
        }
        // AnimationTimer timestamps are in nanoseconds. Example: pulses 1/30 s apart give dt
        // 0.0333 and frameSeconds 2.0, so with moveSpeed 10 each pulse moves 20 units, the same
        // 600 units per second as at 60 Hz.
        double dt = (now - lastTimestamp) * 1e-9;

        // frameSeconds = elapsed time in units of 60 Hz frames
        camera.frameSeconds = dt * 60;

        // Opposing keys held together cancel. Forward/back and up/down are each guarded by the
        // other key. Left and right both apply, and their steps undo each other because each reads
        // the origin the previous step wrote.
        if (camera.forwardPressed && !camera.backPressed) {
            camera.worldTransform.setTx(camera.getOrigin().getX() + camera.moveSpeed * camera.frameSeconds * camera.getZAxis().getX());
            camera.worldTransform.setTy(camera.getOrigin().getY() + camera.moveSpeed * camera.frameSeconds * camera.getZAxis().getY());
            camera.worldTransform.setTz(camera.getOrigin().getZ() + camera.moveSpeed * camera.frameSeconds * camera.getZAxis().getZ());

        }
        if (camera.leftPressed) {
            camera.worldTransform.setTx(camera.getOrigin().getX() + camera.moveSpeed * camera.frameSeconds * -camera.getXAxis().getX());
            camera.worldTransform.setTy(camera.getOrigin().getY() + camera.moveSpeed * camera.frameSeconds * -camera.getXAxis().getY());
            camera.worldTransform.setTz(camera.getOrigin().getZ() + camera.moveSpeed * camera.frameSeconds * -camera.getXAxis().getZ());

        }
        if (camera.rightPressed) {
            camera.worldTransform.setTx(camera.getOrigin().getX() + camera.moveSpeed * camera.frameSeconds * camera.getXAxis().getX());
            camera.worldTransform.setTy(camera.getOrigin().getY() + camera.moveSpeed * camera.frameSeconds * camera.getXAxis().getY());
            camera.worldTransform.setTz(camera.getOrigin().getZ() + camera.moveSpeed * camera.frameSeconds * camera.getXAxis().getZ());

        }
        if (camera.backPressed && !camera.forwardPressed) {
            camera.worldTransform.setTx(camera.getOrigin().getX() + camera.moveSpeed * camera.frameSeconds * -camera.getZAxis().getX());
            camera.worldTransform.setTy(camera.getOrigin().getY() + camera.moveSpeed * camera.frameSeconds * -camera.getZAxis().getY());
            camera.worldTransform.setTz(camera.getOrigin().getZ() + camera.moveSpeed * camera.frameSeconds * -camera.getZAxis().getZ());
        }
        // Up moves along the negative camera Y axis, because JavaFX Y points down on screen.
        if (camera.upPressed && !camera.downPressed) {
            camera.worldTransform.setTx(camera.getOrigin().getX() + camera.moveSpeed * camera.frameSeconds * -camera.getYAxis().getX());
            camera.worldTransform.setTy(camera.getOrigin().getY() + camera.moveSpeed * camera.frameSeconds * -camera.getYAxis().getY());
            camera.worldTransform.setTz(camera.getOrigin().getZ() + camera.moveSpeed * camera.frameSeconds * -camera.getYAxis().getZ());
        }
        if (camera.downPressed && !camera.upPressed) {
            camera.worldTransform.setTx(camera.getOrigin().getX() + camera.moveSpeed * camera.frameSeconds * camera.getYAxis().getX());
            camera.worldTransform.setTy(camera.getOrigin().getY() + camera.moveSpeed * camera.frameSeconds * camera.getYAxis().getY());
            camera.worldTransform.setTz(camera.getOrigin().getZ() + camera.moveSpeed * camera.frameSeconds * camera.getYAxis().getZ());
        }

        // Updated last so that dt always spans one pulse.
        lastTimestamp = now;
    }

}
