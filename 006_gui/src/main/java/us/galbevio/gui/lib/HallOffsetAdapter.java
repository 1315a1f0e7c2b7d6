/*
 * Maps HallOffset values to and from XML text through the shared enum adapter.
 */
package us.galbevio.gui.lib;

public final class HallOffsetAdapter extends EnumXmlAdapter<HallOffset> {
    protected HallOffsetAdapter() {
        super(HallOffset.class);
    }
}
