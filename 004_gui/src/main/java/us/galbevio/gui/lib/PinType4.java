/*
 * Lists the five pin modes in the protobuf schema and converts between them and their wire numbers
 * 0 to 4. Descriptor lookups depend on each constant's index matching its position in the schema's
 * list of enum values.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;

public enum PinType4
        implements ProtocolMessageEnum {
    NOT_AVAILABLE(0, 0),
    DIGITAL_IN(1, 1),
    DIGITAL_OUT(2, 2),
    ANALOG_IN(3, 3),
    PWM_OUT(4, 4);

    private final int index;
    private final int number;

    public final int getNumber() {
        return this.number;
    }

    /**
     * Reverse of getNumber: any number outside 0 to 4 gives null instead of throwing, so callers
     * that decode wire data must handle null.
     */
    public static PinType4 forNumber(int number) {
        switch (number) {
            case 0: {
                return NOT_AVAILABLE;
            }
            case 1: {
                return DIGITAL_IN;
            }
            case 2: {
                return DIGITAL_OUT;
            }
            case 3: {
                return ANALOG_IN;
            }
            case 4: {
                return PWM_OUT;
            }
        }
        return null;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // The index, not the wire number, selects the value descriptor; for every constant here
        // the two are equal.
        return (Descriptors.EnumValueDescriptor) this.getEnumDescriptor().getValues().get(this.index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return PinType4.getEnumDescriptor();
    }

    private static Descriptors.EnumDescriptor getEnumDescriptor() {
        // Relies on PinType4 being the first enum type declared in PinTypeMessage's descriptor;
        // reordering the schema would silently change this lookup.
        return (Descriptors.EnumDescriptor) PinTypeMessage.getDescriptor().getEnumTypes().get(0);
    }

    static {
        new PinTypeValueMap();
        PinType4.values();
    }

    PinType4(int index, int number) {
        this.index = index;
        this.number = number;
    }
}
