/*
 * Maps the mode number in the record's mode config back to a ControlStrategy2, using the same
 * numbering as ControlStrategyController.
 */
package us.galbevio.gui.lib;

public final class ControlStrategyState extends AbstractFeedbackReadings {

    @Override
    public ControlStrategy2 getStrategy() {
        // Without presence bit 0x01 the mode is ignored; a number outside 0 to 4, such as 7, also
        // gives NONE.
        if ((control.presenceBits & 0x01) != 0) {
            switch (control.mode) {
                case 0:
                    return ControlStrategy2.OFF;
                case 1:
                    return ControlStrategy2.DIRECT_PWM;
                case 2:
                    return ControlStrategy2.STRATEGY_2;
                case 3:
                    return ControlStrategy2.STRATEGY_3;
                case 4:
                    return ControlStrategy2.STRATEGY_4;
                default:
                    return ControlStrategy2.NONE;
            }
        }
        return ControlStrategy2.NONE;
    }

    protected ControlStrategyState(TraceRecord msg) {
        super(msg);
        // The mode config is read once here and kept in control.
        control = Checks.checkNotNull(msg).getMeta().getMode();
    }

    private final ModeConfig control;
}
