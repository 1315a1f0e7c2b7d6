/*
 * Specializes EnumAdapter for ConnectorType2, the adapter named on that enum.
 */
package us.galbevio.gui.lib;

public final class ConnectorTypeAdapter extends EnumAdapter<ConnectorType2> {
    protected ConnectorTypeAdapter() {
        super( ConnectorType2.class );
    }
}
