package us.galbevio.gui.lib;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to PinType4 values for the protobuf runtime; an unknown number yields null.
 */
final class PinTypeValueMap
        implements Internal.EnumLiteMap {
    public final Internal.EnumLite findValueByNumber(int number) {
        return PinType4.forNumber(number);
    }
}
