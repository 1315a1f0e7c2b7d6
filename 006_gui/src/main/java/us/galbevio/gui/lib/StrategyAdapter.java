package us.galbevio.gui.lib;

/**
 * Binds the M-Stop strategy arrays, passing the class that EnumArrayAdapter needs.
 */
public final class StrategyAdapter extends EnumArrayAdapter<ActuatorMode> {
    protected StrategyAdapter() {
        super(ActuatorMode.class);
    }
}
