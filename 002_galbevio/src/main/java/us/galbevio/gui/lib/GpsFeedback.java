package us.galbevio.gui.lib;

/**
 * Read view of a module's GpsFeedbackProperty values; the property class implements it.
 */
public interface GpsFeedback {

    double getAltitude();

    double getHeading();

    double getHorizontalAccuracy();

    double getLatitude();

    double getLongitude();

    double getTimestamp();

    double getVerticalAccuracy();

}
