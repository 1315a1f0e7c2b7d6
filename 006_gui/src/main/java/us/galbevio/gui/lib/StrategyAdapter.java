package us.galbevio.gui.lib;

/**
 * Binds SafetyStrategy arrays, passing the class that ArrayAdapter needs.
 */
public final class StrategyAdapter extends ArrayAdapter<SafetyStrategy> {
    protected StrategyAdapter() {
        super(SafetyStrategy.class);
    }
}
