package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * The first constructor argument is the position in the descriptor's value list and the second is
 * the wire number; both happen to match here.
 */
public enum StatusCode4 implements ProtocolMessageEnum{
    OK(0, 0),
    ERROR(1, 1),
    OUT_OF_RANGE(2, 2);

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, and parsers use that null to keep the raw
     * value as an unknown field.
     */
    public static StatusCode4 forNumber(int number) {
        switch (number) {
            case 0:
                return OK;
            case 1:
                return ERROR;
            case 2:
                return OUT_OF_RANGE;
            default:
                return null;
        }
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getEnumDescriptor().getValues().get(index);
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getEnumDescriptor();
    }

    private static Descriptors.EnumDescriptor getEnumDescriptor() {
        // Takes the first enum type declared inside EmptyMessage2_4's descriptor, so reordering
        // enums there changes which one this maps to.
        return EmptyMessage2_4.getDescriptor().getEnumTypes().get(0);
    }

    // results are discarded; only the side effects of creating them remain
    static {
        new StatusCodeLiteMap();
        values();
    }

    private final int index;
    private final int number;

    StatusCode4(int index, int number) {
        this.index = index;
        this.number = number;
    }

}
