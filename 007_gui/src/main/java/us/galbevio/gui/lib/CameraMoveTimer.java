/*
 * Advances a FreeCameraNode once per JavaFX pulse according to its movement flags. On each frame
 * handle measures the time since the previous frame and stores it on the node as timeScale. Then,
 * for each active direction, it reads the node's current scene position and axis and writes
 * position plus moveSpeed times timeScale along that axis into the node's Affine translation. The
 * key handlers in FreeCameraNode set the flags and moveSpeed; this timer only reads them and
 * writes the translation.
 */
package us.galbevio.gui.lib;

import javafx.animation.AnimationTimer;

final class CameraMoveTimer extends AnimationTimer {

    /**
     * Keeps the node whose flags are read and whose Affine is moved; constructing the timer does
     * not start it.
     */
    CameraMoveTimer(FreeCameraNode view) {
        this.view = view;
    }

    @Override
    public final void handle(long now) {

        // The first pulse has no earlier timestamp, so it only records now and moves nothing;
        // otherwise the delta would be measured from the -1 sentinel.
        if (lastTime < 0) {
            lastTime = now;
            return;
        }

        // How much time elapsed? (in seconds)
        double deltaTime = (now - lastTime) * 1e-9;
        // Scales movement to a 60 fps frame. A 1/60 s frame gives 1.0, so with moveSpeed 10 the
        // camera moves 10 units per frame. At 30 fps timeScale is 2.0 and each frame moves 20, the
        // same 600 units per second.
        view.timeScale = deltaTime * 60.0;

        // Translate the camera based on the keys pressed
        FreeCameraNode target = view;
        // Forward and back cancel each other: with both held neither branch runs. Each branch
        // re-reads position(), so moves from earlier branches in the same frame add up.
        if (target.movingForward && !target.movingBack) {
            target.transform.setTx(target.position().getX() + target.moveSpeed
                    * target.timeScale * target.zAxis().getX());
            target.transform.setTy(target.position().getY() + target.moveSpeed
                    * target.timeScale * target.zAxis().getY());
            target.transform.setTz(target.position().getZ() + target.moveSpeed
                    * target.timeScale * target.zAxis().getZ());
        }

        // Left and right have no exclusion guard; with both held the two offsets are applied in
        // turn and cancel.
        if (target.movingLeft) {
            target.transform.setTx(target.position().getX() + target.moveSpeed
                    * target.timeScale * -target.xAxis().getX());
            target.transform.setTy(target.position().getY() + target.moveSpeed
                    * target.timeScale * -target.xAxis().getY());
            target.transform.setTz(target.position().getZ() + target.moveSpeed
                    * target.timeScale * -target.xAxis().getZ());
        }

        if (target.movingRight) {
            target.transform.setTx(target.position().getX() + target.moveSpeed
                    * target.timeScale * target.xAxis().getX());
            target.transform.setTy(target.position().getY() + target.moveSpeed
                    * target.timeScale * target.xAxis().getY());
            target.transform.setTz(target.position().getZ() + target.moveSpeed
                    * target.timeScale * target.xAxis().getZ());
        }

        if (target.movingBack && !target.movingForward) {
            target.transform.setTx(target.position().getX()
                    + target.moveSpeed * target.timeScale * -target.zAxis().getX());
            target.transform.setTy(target.position().getY()
                    + target.moveSpeed * target.timeScale * -target.zAxis().getY());
            target.transform.setTz(target.position().getZ()
                    + target.moveSpeed * target.timeScale * -target.zAxis().getZ());
        }

        // Up moves along the negative local y axis because the JavaFX y axis points down.
        if (target.movingUp && !target.movingDown) {
            target.transform.setTx(target.position().getX()
                    + target.moveSpeed * target.timeScale * -target.yAxis().getX());
            target.transform.setTy(target.position().getY()
                    + target.moveSpeed * target.timeScale * -target.yAxis().getY());
            target.transform.setTz(target.position().getZ()
                    + target.moveSpeed * target.timeScale * -target.yAxis().getZ());
        }

        if (target.movingDown && !target.movingUp) {
            target.transform.setTx(target.position().getX() + target.moveSpeed
                    * target.timeScale * target.yAxis().getX());
            target.transform.setTy(target.position().getY() + target.moveSpeed
                    * target.timeScale * target.yAxis().getY());
            target.transform.setTz(target.position().getZ() + target.moveSpeed
                    * target.timeScale * target.yAxis().getZ());
        }

        // Prepare for next
        lastTime = now;
    }

    /**
     * Negative sentinel meaning no frame seen yet; pulse timestamps are nanoseconds.
     */
    private long lastTime = -1;
    private FreeCameraNode view;

}
