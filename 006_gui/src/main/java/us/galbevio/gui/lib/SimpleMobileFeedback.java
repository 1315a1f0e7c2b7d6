/*
 * Holds one snapshot of mobile device readings: altitude, AR orientation as W, X, Y and Z
 * components, AR position as X, Y and Z, an AR quality level and battery level. A new instance is
 * reset so that every double reads NaN and quality reads NotAvailable until copyFrom pulls all ten
 * values from another Mobile.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The generated equals reads fields directly and compares doubles with Double.compare, so two
 * reset instances with all-NaN values are equal even though NaN == NaN is false.
 */
@EqualsAndHashCode(doNotUseGetters = true) @ToString(doNotUseGetters = true)
public final class SimpleMobileFeedback implements Mobile {

    public SimpleMobileFeedback() {
        reset();
    }

    @Override
    public final double getAltitude() {
        return altitude;
    }

    @Override
    public final double getArOrientationW() {
        return arOrientationW;
    }

    @Override
    public final double getArOrientationX() {
        return arOrientationX;
    }

    @Override
    public final double getArOrientationY() {
        return arOrientationY;
    }

    @Override
    public final double getArOrientationZ() {
        return arOrientationZ;
    }

    @Override
    public final double getArPositionX() {
        return arPositionX;
    }

    @Override
    public final double getArPositionY() {
        return arPositionY;
    }

    @Override
    public final double getArPositionZ() {
        return arPositionZ;
    }

    @Override
    public final ArQuality getArQuality() {
        return arQuality;
    }

    @Override
    public final double getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Copies field by field with no checks, so NaN readings and the source's quality carry over as
     * they are.
     */
    public final void copyFrom(Mobile mobile) {
        this.altitude = mobile.getAltitude();
        this.arOrientationW = mobile.getArOrientationW();
        this.arOrientationX = mobile.getArOrientationX();
        this.arOrientationY = mobile.getArOrientationY();
        this.arOrientationZ = mobile.getArOrientationZ();
        this.arPositionX = mobile.getArPositionX();
        this.arPositionY = mobile.getArPositionY();
        this.arPositionZ = mobile.getArPositionZ();
        this.arQuality = mobile.getArQuality();
        this.batteryLevel = mobile.getBatteryLevel();
    }

    /**
     * NaN keeps a missing reading apart from a real zero, and callers must test it with
     * Double.isNaN because NaN compares unequal to everything.
     */
    final void reset() {
        altitude = Double.NaN;
        arOrientationW = Double.NaN;
        arOrientationX = Double.NaN;
        arOrientationY = Double.NaN;
        arOrientationZ = Double.NaN;
        arPositionX = Double.NaN;
        arPositionY = Double.NaN;
        arPositionZ = Double.NaN;
        arQuality = ArQuality.NotAvailable;
        batteryLevel = Double.NaN;
    }

    private double altitude;
    private double arOrientationW;
    private double arOrientationX;
    private double arOrientationY;
    private double arOrientationZ;
    private double arPositionX;
    private double arPositionY;
    private double arPositionZ;
    private ArQuality arQuality;
    private double batteryLevel;

}
