/*
 * Specializes the generic enum XML adapter for WindingOrder through its class token.
 */
package us.galbevio.gui.lib;

public final class WindingOrderTypeToken extends EnumXmlAdapter<WindingOrder> {
    protected WindingOrderTypeToken() {
        super(WindingOrder.class);
    }
}
