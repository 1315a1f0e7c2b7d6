package us.galbevio.gui.lib;

/**
 * Device states with numbers 0 to 6; getNumber must match the index in DeviceStateHelper.states.
 */
public enum DeviceState2 implements EnumValue {

    STATE_0("STATE_0",0),
    STATE_1("STATE_1",1),
    STATE_2("STATE_2",2),
    STATE_3("STATE_3",3),
    STATE_4("STATE_4",4),
    STATE_5("STATE_5",5),
    STATE_ERROR("STATE_ERROR",6);


    private final String label;

    @Override
    public final String getName() {
        return this.label;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Returns the lookup that finds states by name or number.
     */
    public static EnumLookup converter() {
        return DeviceStateHelper.INSTANCE;
    }

    /**
     * Returns the state for the given number, or null if there is none.
     */
    public static DeviceState2 forNumber(final int value) {
        // Numbers outside 0 to 6 give null.
        return DeviceStateHelper.INSTANCE.getState(value);
    }

    final int value;

    DeviceState2(final String label, final int value) {
        this.label = label;
        this.value = value;
    }
}
