package us.galbevio.gui.lib;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to PinType values for the protobuf runtime; an unknown number yields null.
 */
final class PinTypeValueMap
        implements Internal.EnumLiteMap {
    public final Internal.EnumLite findValueByNumber(int number) {
        return PinType.forNumber(number);
    }
}
