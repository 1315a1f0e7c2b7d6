package us.galbevio.gui.lib;

/**
 * Maps the mstop strategy XML values to SafetyStrategy through EnumXmlAdapter.
 */
public final class MStopStrategyAdapter extends EnumXmlAdapter<SafetyStrategy> {

    protected MStopStrategyAdapter() {
        super(SafetyStrategy.class);
    }

}
