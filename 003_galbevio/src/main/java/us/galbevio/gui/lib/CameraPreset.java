package us.galbevio.gui.lib;

import javafx.geometry.Point3D;

/**
 * Preset orientations of an orbit camera, as heading (about y) and pitch (about x) in degrees.
 */
public enum CameraPreset {

    FRONT(0, 0),
    LEFT(-90, 0),
    RIGHT(90, 0),
    TOP(0, -90),
    BOTTOM(0, 90),
    ISOMETRIC(-45, -35.264);

    CameraPreset(double heading, double pitch) {
        this.heading = heading;
        this.pitch = pitch;
    }

    private final double heading;
    private final double pitch;

    public Transform2 orientation() {
        return Transform2.ofAxisAngle(new Point3D(0, 1, 0), Math.toRadians(heading))
                .multiply(Transform2.ofAxisAngle(new Point3D(1, 0, 0), Math.toRadians(pitch)));
    }

}
