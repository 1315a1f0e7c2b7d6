/*
 * Maps TorqueSource values to and from XML text through the shared enum adapter.
 */
package us.galbevio.gui.lib;

public final class TorqueSourceAdapter extends EnumXmlAdapter<TorqueSource> {
    protected TorqueSourceAdapter() {
        super(TorqueSource.class);
    }
}
