/*
 * Enumerates the pin types that PinConfig2 stores as plain int numbers, 0 for NOT_AVAILABLE up to
 * 4 for PWM_OUT. descriptor returns the PinTypeRegistry singleton handed to JSON enum reads and
 * writes, and forNumber delegates lookup to its modeAt.
 */
package us.galbevio.gui.lib;

//region: PinType

public enum PinType implements EnumValue
{
    NOT_AVAILABLE("NOT_AVAILABLE", 0),
    DIGITAL_IN("DIGITAL_IN", 1),
    DIGITAL_OUT("DIGITAL_OUT", 2),
    ANALOG_IN("ANALOG_IN", 3),
    PWM_OUT("PWM_OUT", 4);

    private final String name;
    private final int number;

    private PinType(String name, int number)
    {
        this.name = name;
        this.number = number;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public int getNumber()
    {
        return number;
    }

    public static PinTypeRegistry descriptor()
    {
        return PinTypeRegistry.INSTANCE;
    }

    public static PinType forNumber(int value)
    {
        return PinTypeRegistry.modeAt(value);
    }

}
// endregion: PinType
