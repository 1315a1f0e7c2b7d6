/*
 * Lets protobuf look up Target constants by wire number, with null for unknown numbers.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Internal;

final class TargetLiteMap implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        return Target.forNumber(number);
    }
}
