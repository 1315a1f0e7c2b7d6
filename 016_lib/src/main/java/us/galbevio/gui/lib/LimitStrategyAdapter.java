package us.galbevio.gui.lib;

/**
 * Binds PositionLimitStrategy elements in XML by handing its class to EnumXmlAdapter.
 */
public final class LimitStrategyAdapter extends EnumXmlAdapter<PositionLimitStrategy> {
	protected LimitStrategyAdapter() {
		super(PositionLimitStrategy.class);
	}
}
