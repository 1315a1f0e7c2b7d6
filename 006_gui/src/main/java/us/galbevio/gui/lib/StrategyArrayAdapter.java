package us.galbevio.gui.lib;

/**
 * Maps LimitStrategy constants to their XML keys for the limit_strategy element.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class StrategyArrayAdapter extends EnumArrayAdapter<LimitStrategy> {
    protected StrategyArrayAdapter() {
        super(LimitStrategy.class);
    }
}
