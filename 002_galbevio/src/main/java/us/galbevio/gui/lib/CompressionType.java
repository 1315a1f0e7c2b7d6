/*
 * Compression choices for a session message; SessionMessage checks wire numbers with forNumber and
 * reads and writes JSON names through the lookup from getValueLookup.
 */
package us.galbevio.gui.lib;

public enum CompressionType implements EnumValue {
    NO_COMPRESSION("NO_COMPRESSION");
    ;
    @Override
    public final String getName() { return this.name; }

    @Override
    public final int getNumber() { return this.number; }

    private final String name;
    private final int number;

    private CompressionType(String name) {
        this.name = name;
        // Every constant is numbered 0, the only index forNumber resolves.
        this.number = 0;
    }

    public static CompressionTypeRegistry getValueLookup() {
        return CompressionTypeRegistry.INSTANCE;
    }

    public static CompressionType forNumber(final int number) {
        return CompressionTypeRegistry.getTypeAt(number);
    }

}
