package us.galbevio.gui.lib;

/**
 * Carries the HallOrder class object for code that needs the type at runtime.
 */
public final class HallOrderTypeToken extends EnumXmlAdapter<HallOrder> {
    protected HallOrderTypeToken() {
        super(HallOrder.class);
    }
}
