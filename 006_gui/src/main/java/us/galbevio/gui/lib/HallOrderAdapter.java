/*
 * Maps HallOrder values to and from XML text through the shared enum adapter.
 */
package us.galbevio.gui.lib;

public final class HallOrderAdapter extends EnumXmlAdapter<HallOrder> {
    protected HallOrderAdapter() {
        super(HallOrder.class);
    }
}
