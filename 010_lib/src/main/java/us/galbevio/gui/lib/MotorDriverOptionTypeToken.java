package us.galbevio.gui.lib;

/**
 * Carries the MotorDriverOption class object for code that needs the type at runtime.
 */
public final class MotorDriverOptionTypeToken extends TypeTokenBase<MotorDriverOption> {
    protected MotorDriverOptionTypeToken() {
        super(MotorDriverOption.class);
    }
}
