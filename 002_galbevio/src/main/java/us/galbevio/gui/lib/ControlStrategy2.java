/*
 * Maps five control strategies to the fixed integer codes 0 to 4 and back. getName and getNumber
 * satisfy the EnumValue contract, while lookups by number go through the shared
 * ControlStrategyResolver table.
 */
package us.galbevio.gui.lib;

public enum ControlStrategy2 implements EnumValue {
    OFF("OFF", 0),
    DIRECT_PWM("DIRECT_PWM", 1),
    STRATEGY_2("STRATEGY_2", 2),
    STRATEGY_3("STRATEGY_3", 3),
    STRATEGY_4("STRATEGY_4", 4),
    ;
    private final String name;
    final int code;
    ControlStrategy2(final String name, final int code) {
        this.name = name;
        this.code = code;
    }
    @Override
    public final String getName() {
        return name;
    }
    @Override
    public final int getNumber() {
        return code;
    }
    public static ControlStrategyResolver resolver() {
        return ControlStrategyResolver.INSTANCE;
    }
    public static ControlStrategy2 forNumber(final int code) {
        return ControlStrategyResolver.INSTANCE.forCode(code);
    }
    /**
     * Codes outside 0 to 4 make forNumber return null, so forNumberOrDefault(7, OFF) yields OFF.
     */
    public static ControlStrategy2 forNumberOrDefault(final int code, final ControlStrategy2 defaultValue) {
        ControlStrategy2 result = forNumber(code);
        return (result == null) ? defaultValue : result;
    }
}
