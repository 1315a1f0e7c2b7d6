package us.galbevio.gui.lib;

/**
 * Binds ActuatorMode elements in XML by handing its class to EnumXmlAdapter.
 */
public final class LimitStrategyAdapter extends EnumXmlAdapter<ActuatorMode> {
	protected LimitStrategyAdapter() {
		super(ActuatorMode.class);
	}
}
