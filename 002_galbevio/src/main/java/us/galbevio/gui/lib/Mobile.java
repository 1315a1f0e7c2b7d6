package us.galbevio.gui.lib;

/**
 * Read view of a module's SimpleMobileFeedbackProperty values; the property class implements it.
 */
public interface Mobile {

    double getAltitude();

    double getArOrientationW();

    double getArOrientationX();

    double getArOrientationY();

    double getArOrientationZ();

    double getArPositionX();

    double getArPositionY();

    double getArPositionZ();

    ArQuality getArQuality();

    double getBatteryLevel();

}
