/*
 * Enumerates three encoder kinds, each pairing a name with a wire number from 0 to 2, and forwards
 * lookups by number and by name to EncoderTypeMap.
 */
package us.galbevio.gui.lib;

public enum EncoderType implements EnumValue {
    None("None", 0),
    IoBoardQuadrature("IoBoardQuadrature", 1),
    Zetec("Zetec", 2),;

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    private EncoderType(String name, int ordinal) {
        this.name = name;
        this.number = ordinal;
    }

    private final String name;
    final int number;

    public static EncoderTypeMap getValueMap() {
        return EncoderTypeMap.INSTANCE;
    }

    /**
     * Returns null for unknown numbers, and MachineConfig's binary reader relies on that to drop
     * them.
     */
    public static EncoderType forNumber(int value) {
        return EncoderTypeMap.valueOf(value);
    }


}
