package us.galbevio.gui.lib;

/**
 * Binds PositionLimitStrategy elements in XML by handing its class to ClassAdapter.
 */
public final class LimitStrategyAdapter extends ClassAdapter<PositionLimitStrategy> {
	protected LimitStrategyAdapter() {
		super(PositionLimitStrategy.class);
	}
}
