package us.galbevio.gui.lib;

import com.google.protobuf.Internal;

/**
 * Number lookup for StatusCode4; an unknown number yields null rather than throwing.
 */
final class StatusCodeLiteMap implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        return StatusCode4.forNumber(number);
    }
}
