package us.galbevio.gui.lib;

/**
 * Maps the position limit_strategy XML values to PositionStrategy through EnumXmlAdapter.
 */
public final class PositionStrategyAdapter extends EnumXmlAdapter<PositionStrategy> {

    protected PositionStrategyAdapter() {
        super(PositionStrategy.class);
    }

}
