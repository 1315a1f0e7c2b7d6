package us.galbevio.gui.lib;

/**
 * Enumerates all supported encryption types.
 */
public enum EncryptionType implements EnumValue {

    /**
     * Number 0 is also the index this constant takes in the registry's lookup array, so numbers
     * must stay dense from zero.
     */
    NO_ENCRYPTION(0, "NO_ENCRYPTION"),
    ;

    private final int number;
    private final String name;

    EncryptionType(final int number, final String name) {
        this.number = number;
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * Returns the shared lookup that resolves constants by name or number.
     */
    public static EncryptionTypeRegistry getRegistry() {
        return EncryptionTypeRegistry.INSTANCE;
    }

    /**
     * Returns the constant with the given number, or null if there is none.
     */
    public static EncryptionType fromNumber(final int number) {
        return EncryptionTypeRegistry.findByNumber(number);
    }

}
