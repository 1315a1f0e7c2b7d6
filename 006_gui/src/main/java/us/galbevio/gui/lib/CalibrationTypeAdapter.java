/*
 * Maps CalibrationType values to and from XML text through the shared enum adapter.
 */
package us.galbevio.gui.lib;

public final class CalibrationTypeAdapter extends EnumXmlAdapter<CalibrationType> {
    protected CalibrationTypeAdapter() {
        super(CalibrationType.class);
    }
}
