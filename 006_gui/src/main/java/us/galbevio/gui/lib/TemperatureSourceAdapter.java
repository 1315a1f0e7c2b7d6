/*
 * Maps TemperatureSource values to and from XML text through the shared enum adapter.
 */
package us.galbevio.gui.lib;

public final class TemperatureSourceAdapter extends EnumXmlAdapter<TemperatureSource> {
    protected TemperatureSourceAdapter() {
        super(TemperatureSource.class);
    }
}
