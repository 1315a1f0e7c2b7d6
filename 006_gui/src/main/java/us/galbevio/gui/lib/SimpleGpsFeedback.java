/*
 * Holds one mutable snapshot of GPS feedback as seven doubles that start as NaN; copyFrom
 * overwrites them from any GpsFeedback, and reset sets them back to NaN.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleGpsFeedback implements GpsFeedback {

    @Getter private double altitude;

    @Getter private double heading;

    @Getter private double horizontalAccuracy;

    @Getter private double latitude;

    @Getter private double longitude;

    @Getter private double timestamp;

    @Getter private double verticalAccuracy;

    public SimpleGpsFeedback() {
        reset();
    }

    /**
     * Reads each getter of gps and overwrites the matching field; a null gps throws
     * NullPointerException at the first read, before any field changes.
     */
    public final void copyFrom(GpsFeedback gps) {
        this.altitude = gps.getAltitude();
        this.heading = gps.getHeading();
        this.horizontalAccuracy = gps.getHorizontalAccuracy();
        this.latitude = gps.getLatitude();
        this.longitude = gps.getLongitude();
        this.timestamp = gps.getTimestamp();
        this.verticalAccuracy = gps.getVerticalAccuracy();
    }

    /**
     * NaN marks a field not yet filled by copyFrom; test it with Double.isNaN, because NaN == NaN
     * is false.
     */
    final void reset() {
        altitude = Double.NaN;
        heading = Double.NaN;
        horizontalAccuracy = Double.NaN;
        latitude = Double.NaN;
        longitude = Double.NaN;
        timestamp = Double.NaN;
        verticalAccuracy = Double.NaN;
    }

}
