package us.galbevio.gui.lib;

/**
 * Maps the position limit_strategy XML values to PositionStrategy through XmlAdapterBase.
 */
public final class PositionStrategyAdapter extends XmlAdapterBase<PositionStrategy> {

    protected PositionStrategyAdapter() {
        super(PositionStrategy.class);
    }

}
