package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Check.checkArgument;
import static us.galbevio.gui.lib.Check.checkState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Basic component for reading/writing the format of individual
 * log messages. Or in other words: the interface between the
 * log file and known types.
 */
public final class LogFormat {

    // Format = 4 bytes : first byte must not be 72 (=H)
    public static final int FeedbackFormat = 0x73B10001;
    public static final int InfoFormat = 0x73B10005;

    // Header Entries
    public static final int AddressMapFormat = 0x73B10002;
    public static final int StartTimeFormat = 0x73B10003;
    public static final int AbsoluteTimeOffsetFormat = 0x73B10004;
    /**
     * Sentinel value that isValidFormat never accepts, so the byte scan starts from a rejected
     * state.
     */
    public static final int UnknownFormat = 0x8C4E8C4E;

    /**
     * Only entry tags are valid here; header tags are not.
     */
    static boolean isValidFormat(final int logFormat) {
        switch (logFormat) {
            case FeedbackFormat:
            case InfoFormat:
                return true;
        }
        return false;
    }

    /**
     * Records are written in a fixed order, each optional record only if it is present. An empty
     * address map is refused because readers reject it.
     */
    public static void writeHeader(final LogHeader header, final ByteBuffer out) {

        if (header.hasAddressMap()) {
            final AddressMap addressMap = header.getAddressMap();
            final int count = addressMap.size();
            checkState(count > 0, "can't write empty header map");
            out.putInt(AddressMapFormat);
            // The device id is always 0; readers skip it.
            final int deviceId = 0; // Not yet used
            out.putShort((short) deviceId);
            out.putShort((short) count);
            for (int i = 0; i < count; i++) {
                out.putLong(addressMap.get(i).key());
            }
        }

        if (header.hasStartTime()) {
            out.putInt(StartTimeFormat);
            out.putLong(header.getStartTime());
        }

        if (header.hasAbsoluteTimeOffset()) {
            out.putInt(AbsoluteTimeOffsetFormat);
            out.putLong(header.getAbsoluteTimeOffset());
        }

    }

    /**
     * Writes the entry layout that LogReader.readEntry expects: the tag, then 20 header bytes,
     * then the payload.
     */
    public static void writeEntry(final PayloadType payloadType,
                                  final long timestamp, final long source,
                                  byte[] buffer, int offset, int length, final ByteBuffer out) {


        int format = PayloadType.toTag(payloadType);
        // Checked because the readers decode every field as big-endian.
        checkArgument(out.order() == ByteOrder.BIG_ENDIAN, "expected big endian buffer");
        out.putInt(format);
        out.putLong(source);
        out.putInt(length);
        out.putLong(timestamp);
        out.put(buffer, offset, length);

    }

    public LogFormat() {
    }

    public float[] scratch = new float[0];
    public int length = 0;

}
