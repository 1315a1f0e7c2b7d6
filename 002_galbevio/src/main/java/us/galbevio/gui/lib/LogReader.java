/*
 * Reads a big-endian log from a ChannelDataInput in steps that must run in order. readHeader
 * consumes header entries and keeps the first non-header tag. findEntryFormat slides byte by byte
 * until that tag is a valid entry tag. readEntry reads the fixed entry header and the payload,
 * then clears the tag. The format field carries this state between calls, so each readEntry must
 * follow a successful findEntryFormat.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Check.checkState;
import static us.galbevio.gui.lib.EndpointKeys.endpointOf;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;

public final class LogReader implements Closeable {

    public static LogReader open(final File file) throws IOException {
        return new LogReader(ChannelDataInput.open(file));
    }

    private LogReader(final ChannelDataInput input) {
        this.input = Check.requireNonNull(input);
        final ByteOrder order = ByteOrder.BIG_ENDIAN;
        // Both buffers use the byte order that LogFormat.writeEntry requires when writing.
        this.input.readOnlyBuffer.order(order);
        this.input.buffer.order(order);
    }

    public final LogHeader readHeader() throws IOException {
        final LogHeaderBuilder builder = LogHeader.newBuilder();

        int format;
        formatSearch:
        while (true) {
            // With fewer than four bytes left, the header ends with UnknownFormat, so
            // findEntryFormat then finds no entry.
            if (!input.ensureAvailable(4)) {
                format = LogFormat.UnknownFormat;
                break;
            }
            switch (format = input.readInt()) {
                case LogFormat.AddressMapFormat:
                    input.readShort(); // device id (unused)
                    final int size = input.readShort();
                    final AddressRange[] endpoints = new AddressRange[size];
                    for (int i = 0; i < size; i++) {
                        endpoints[i] = endpointOf(input.readLong());
                    }
                    AddressMap addressMap = AddressMap.of(endpoints);
                    checkState(addressMap.size() > 0, "Address Map in log file is empty");
                    builder.setAddressMap(addressMap);
                    break;

                case LogFormat.StartTimeFormat:
                    long logStartTime = input.readLong();
                    checkState(logStartTime >= 0, "Start time in log file can't be negative");
                    builder.setStartTime(logStartTime);
                    break;

                case LogFormat.AbsoluteTimeOffsetFormat:
                    long timeOffset = input.readLong();
                    builder.setAbsoluteTimeOffset(timeOffset);
                    break;

                default:
                    // Any other tag ends the header, and it stays in format as the first entry tag
                    // instead of being read again.
                    break formatSearch;

            }
        }
        this.format = format;

        return builder.build();
    }

    public final boolean findEntryFormat() throws IOException {
        while (!LogFormat.isValidFormat(format)) {
            if (input.available() == 0) {
                return false; // end of stream
            }
            int data = input.readUnsignedByte();
            // Shifting drops the oldest byte, so the last four bytes read are always the ones
            // tested. After readEntry resets to UnknownFormat, whose bytes never start a valid
            // tag, four shifts load the next four bytes.
            format = (format << 8) | data;
        }
        return true;
    }

    public final void readEntry(final LogEntry out) throws IOException {

        // Confirm format was checked prior to reading entry
        int format = this.format;
        final ChannelDataInput input = this.input;
        checkState(LogFormat.isValidFormat(format), "Unknown entry format");

        // Update entry
        out.magic = format;
        // The 20 bytes are 8 for source, 4 for length and 8 for timestamp, in the order writeEntry
        // puts them.
        if (!input.ensureAvailable(20)) {
            throw new EOFException("Unexpected end of file (partial entry header).");
        }
        out.source = input.readLong();
        out.length = input.readInt();
        out.timestamp = input.readLong();

        // Read payload
        if (!input.ensureAvailable(out.length)) {
            throw new EOFException("Unexpected end of file (partial entry payload).");
        }
        // The caller's payload array is not grown, so an entry longer than it throws.
        if (out.length > out.payload.length) {
            throw new IndexOutOfBoundsException("Buffer is not large enough for " + out.length + " bytes");
        }
        input.readFully(out.payload, 0, out.length);

        // Clear old format so it doesn't get reused
        this.format = LogFormat.UnknownFormat;
    }

    @Override
    public final void close() throws IOException {
        input.close();
    }

    final ChannelDataInput input;
    private int format;

}
