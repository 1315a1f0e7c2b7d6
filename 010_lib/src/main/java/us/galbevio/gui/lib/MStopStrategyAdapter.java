package us.galbevio.gui.lib;

/**
 * Maps the mstop strategy XML values to ActuatorMode through EnumXmlAdapter.
 */
public final class MStopStrategyAdapter extends EnumXmlAdapter<ActuatorMode> {

    protected MStopStrategyAdapter() {
        super(ActuatorMode.class);
    }

}
