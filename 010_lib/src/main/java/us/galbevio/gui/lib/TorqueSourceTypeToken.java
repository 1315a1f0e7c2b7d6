package us.galbevio.gui.lib;

/**
 * Carries the TorqueSource class object for code that needs the type at runtime.
 */
public final class TorqueSourceTypeToken extends TypeTokenBase<TorqueSource> {
    protected TorqueSourceTypeToken() {
        super(TorqueSource.class);
    }
}
