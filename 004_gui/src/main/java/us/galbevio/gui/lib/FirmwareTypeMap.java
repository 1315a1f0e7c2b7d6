/*
 * Looks up FirmwareType3_4 constants by wire number through forNumber, giving null for unmatched
 * numbers.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Internal;

final class FirmwareTypeMap implements Internal.EnumLiteMap {

    public final Internal.EnumLite findValueByNumber(
        final int number) {
      return FirmwareType3_4.forNumber(number);
    }

}
