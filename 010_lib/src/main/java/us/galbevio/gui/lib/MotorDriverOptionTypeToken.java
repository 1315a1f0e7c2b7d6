package us.galbevio.gui.lib;

/**
 * Carries the MotorDriverOption class object for code that needs the type at runtime.
 */
public final class MotorDriverOptionTypeToken extends EnumXmlAdapter<MotorDriverOption> {
    protected MotorDriverOptionTypeToken() {
        super(MotorDriverOption.class);
    }
}
