package us.galbevio.gui.lib;

/**
 * Maps the mstop strategy XML values to SafetyStrategy through XmlAdapterBase.
 */
public final class MStopStrategyAdapter extends XmlAdapterBase<SafetyStrategy> {

    protected MStopStrategyAdapter() {
        super(SafetyStrategy.class);
    }

}
