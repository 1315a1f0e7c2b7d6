package us.galbevio.gui.lib;

/**
 * Maps the position limit strategies (ActuatorMode) to their XML keys for the limit_strategy
 * element.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class StrategyArrayAdapter extends EnumArrayAdapter<ActuatorMode> {
    protected StrategyArrayAdapter() {
        super(ActuatorMode.class);
    }
}
