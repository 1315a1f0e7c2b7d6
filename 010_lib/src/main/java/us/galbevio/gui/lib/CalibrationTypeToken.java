/*
 * Binds the generic enum XML adapter to CalibrationType through its class token.
 */
package us.galbevio.gui.lib;

public final class CalibrationTypeToken extends EnumXmlAdapter<CalibrationType> {
    protected CalibrationTypeToken() {
        super(CalibrationType.class);
    }
}
