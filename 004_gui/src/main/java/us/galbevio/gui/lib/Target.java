/*
 * Protocol enum with four constants, each holding an index into its descriptor's value list and a
 * wire number; for every constant the two are equal.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;

public enum Target implements ProtocolMessageEnum {
    ALL(0, 0),
    APPLICATION(1, 1),
    DATABASE(2, 2),
    BOOTLOADER(3, 3);

    /**
     * Position in the descriptor's value list, used by getValueDescriptor.
     */
    private final int index;
    private final int number;

    static {
        new TargetLiteMap();
        values();
    }

    @Override
    public final int getNumber() {
        return this.number;
    }

    public static Target forNumber(int value) {
        switch (value) {
            case 0:
                return ALL;
            case 1:
                return APPLICATION;
            case 2:
                return DATABASE;
            case 3:
                return BOOTLOADER;
            default:
                // Unrecognized numbers, e.g. 7 or -1, give null rather than an exception, so
                // callers must check the result.
                return null;
        }
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    private static Descriptors.EnumDescriptor getDescriptor() {
        // The enum is the first nested enum type of the Partitions message descriptor.
        return BootloaderProto.partitionsDescriptor.getEnumTypes().get(0);
    }

    Target(int i, int i2) {
        this.index = i;
        this.number = i2;
    }
}
