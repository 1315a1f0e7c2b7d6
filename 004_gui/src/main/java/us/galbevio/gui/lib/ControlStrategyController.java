/*
 * Writes a control strategy into the record's mode config as the numbers 0 to 4, OFF through
 * STRATEGY_4.
 */
package us.galbevio.gui.lib;

public final class ControlStrategyController extends ActuatorConfigWriter {

    protected ControlStrategyController(TraceRecord msg) {
        super(msg);
    }

    @Override
    public ActuatorConfig4 setStrategy(ControlStrategy2 strategy) {
        ModeConfig ctrl = msg.getMutableMeta().getModeConfig();
        switch (strategy) {
            case OFF:
                ctrl.setMode(0);
                break;
            case DIRECT_PWM:
                ctrl.setMode(1);
                break;
            case STRATEGY_2:
                ctrl.setMode(2);
                break;
            case STRATEGY_3:
                ctrl.setMode(3);
                break;
            case STRATEGY_4:
                ctrl.setMode(4);
                break;
            // Any other value, NONE included, throws IllegalArgumentException and leaves the mode
            // unchanged.
            default:
                throw new IllegalArgumentException(String.format("Unknown control strategy %s", strategy));
        }
        return this;
    }

}
