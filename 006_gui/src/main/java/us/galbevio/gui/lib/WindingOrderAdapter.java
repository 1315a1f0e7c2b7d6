/*
 * Maps WindingOrder values to and from XML text through the shared enum adapter.
 */
package us.galbevio.gui.lib;

public final class WindingOrderAdapter extends EnumXmlAdapter<WindingOrder> {
    protected WindingOrderAdapter() {
        super(WindingOrder.class);
    }
}
