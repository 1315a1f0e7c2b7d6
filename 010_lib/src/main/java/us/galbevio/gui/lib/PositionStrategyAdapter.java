package us.galbevio.gui.lib;

/**
 * Maps the position limit_strategy XML values to ActuatorMode through EnumXmlAdapter.
 */
public final class PositionStrategyAdapter extends EnumXmlAdapter<ActuatorMode> {

    protected PositionStrategyAdapter() {
        super(ActuatorMode.class);
    }

}
