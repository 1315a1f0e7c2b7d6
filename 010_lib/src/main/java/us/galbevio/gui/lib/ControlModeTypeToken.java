/*
 * Supplies ControlMode.class so the shared enum XML adapter handles ControlMode values.
 */
package us.galbevio.gui.lib;

public final class ControlModeTypeToken extends EnumXmlAdapter<ControlMode> {
    protected ControlModeTypeToken() {
        super(ControlMode.class);
    }
}
