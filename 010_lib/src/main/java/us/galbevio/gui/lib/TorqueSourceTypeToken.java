/*
 * Passes TorqueSource.class so the shared enum XML adapter serves TorqueSource.
 */
package us.galbevio.gui.lib;

public final class TorqueSourceTypeToken extends EnumXmlAdapter<TorqueSource> {
    protected TorqueSourceTypeToken() {
        super(TorqueSource.class);
    }
}
