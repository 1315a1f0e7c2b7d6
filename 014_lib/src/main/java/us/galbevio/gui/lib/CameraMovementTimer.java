/*
 * Moves the camera rig once per rendered frame from the movement flags and speed that the rig's
 * key handlers set. Each frame it turns the time since the last frame into a factor where 1 means
 * a 60 fps frame, so speed stays the same at any frame rate. It then shifts the rig's affine
 * translation along the rig's own scene-space axes. Pressing opposite keys for forward/back or
 * up/down cancels out, but left and right are checked on their own.
 */
package us.galbevio.gui.lib;

import javafx.animation.AnimationTimer;

final class CameraMovementTimer extends AnimationTimer {

    // Last update time
    private long lastTimestamp = -1;

    private CameraRig camera;

    CameraMovementTimer(final CameraRig camera) {
        this.camera = camera;
    }

    @Override
    public void handle(final long now) {

        // Initialize
        if (lastTimestamp < 0) {
            // The first frame does not move the camera, because there is no earlier time to take a
            // difference from.
            lastTimestamp = now;
            return;
        }

        // Scale movement by elapsed time relative to 60 frames per second
        final double deltaTimeSeconds = 1e-9 * (now - lastTimestamp);
        // Example: at 30 fps the gap is about 1/30 s, so frameScale is 2 and a moveSpeed of 10
        // moves 20 units per frame. That is the same 600 units per second as 10 units per frame at
        // 60 fps.
        camera.frameScale = 60 * deltaTimeSeconds;

        // Forward
        if (camera.forwardPressed && !(camera.backPressed)) {
            // The step goes along the rig's z axis in scene space. Each component is written
            // straight into the affine transform's translation.
            camera.transform.setTx(camera.position().getX() + camera.moveSpeed * camera.frameScale * camera.zAxis().getX());
            camera.transform.setTy(camera.position().getY() + camera.moveSpeed * camera.frameScale * camera.zAxis().getY());
            camera.transform.setTz(camera.position().getZ() + camera.moveSpeed * camera.frameScale * camera.zAxis().getZ());
        }

        // Left
        if (camera.leftPressed) {
            camera.transform.setTx(camera.position().getX() + camera.moveSpeed * camera.frameScale * -camera.xAxis().getX());
            camera.transform.setTy(camera.position().getY() + camera.moveSpeed * camera.frameScale * -camera.xAxis().getY());
            camera.transform.setTz(camera.position().getZ() + camera.moveSpeed * camera.frameScale * -camera.xAxis().getZ());
        }

        // Right
        if (camera.rightPressed) {
            camera.transform.setTx(camera.position().getX() + camera.moveSpeed * camera.frameScale * camera.xAxis().getX());
            camera.transform.setTy(camera.position().getY() + camera.moveSpeed * camera.frameScale * camera.xAxis().getY());
            camera.transform.setTz(camera.position().getZ() + camera.moveSpeed * camera.frameScale * camera.xAxis().getZ());
        }

        // Backward
        if (camera.backPressed && !(camera.forwardPressed)) {
            camera.transform.setTx(camera.position().getX() + camera.moveSpeed * camera.frameScale * -camera.zAxis().getX());
            camera.transform.setTy(camera.position().getY() + camera.moveSpeed * camera.frameScale * -camera.zAxis().getY());
            camera.transform.setTz(camera.position().getZ() + camera.moveSpeed * camera.frameScale * -camera.zAxis().getZ());
        }

        // Up
        if (camera.upPressed && !(camera.downPressed)) {
            // JavaFX's y axis points down, so "up" moves along the negative y axis.
            camera.transform.setTx(camera.position().getX() + camera.moveSpeed * camera.frameScale * -camera.yAxis().getX());
            camera.transform.setTy(camera.position().getY() + camera.moveSpeed * camera.frameScale * -camera.yAxis().getY());
            camera.transform.setTz(camera.position().getZ() + camera.moveSpeed * camera.frameScale * -camera.yAxis().getZ());
        }

        // Down
        if (camera.downPressed && !(camera.upPressed)) {
            camera.transform.setTx(camera.position().getX() + camera.moveSpeed * camera.frameScale * camera.yAxis().getX());
            camera.transform.setTy(camera.position().getY() + camera.moveSpeed * camera.frameScale * camera.yAxis().getY());
            camera.transform.setTz(camera.position().getZ() + camera.moveSpeed * camera.frameScale * camera.yAxis().getZ());
        }

        // Save timestamp
        lastTimestamp = now;
    }
}
