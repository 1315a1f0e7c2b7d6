/*
 * Reads a log file in two phases. readHeader consumes the leading tagged header records into a
 * LogHeader. After that, the caller alternates seekNextEntry and readEntry until seekNextEntry
 * returns false. entryTag is shared state between these calls and holds the last four bytes read
 * as a tag. readHeader leaves the first tag it does not recognise there, and seekNextEntry checks
 * that tag before it reads more bytes.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.checkArgument;
import static us.galbevio.gui.lib.Utils.checkNotNull;
import static us.galbevio.gui.lib.Utils.checkState;

import java.io.Closeable;
import java.io.DataInput;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;

/**
 * Use open to access a log for reading and then iterate until there is no more output.
 *
 */
public final class LogReader implements Closeable {

    /**
     * Provides access to a log for reading
     *
     * @param file to open for reading
     * @return LogReader for accessing the contents
     * @throws IOException in case the file could not be opened
     */
    public static LogReader open(File file) throws IOException {
        return new LogReader(BufferedDataInput.open(file));
    }

    public final BufferedDataInput reader;

    private LogReader(BufferedDataInput reader) {
        this.reader = checkNotNull(reader);
        // Both buffer views are set to big-endian, so multi-byte values are decoded most
        // significant byte first.
        reader.readOnlyView.order(ByteOrder.BIG_ENDIAN);
        reader.buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public final LogHeader readHeader() throws IOException {
        LogHeaderBuilder builder = new LogHeaderBuilder();
        // Reads one 4-byte tag per record while at least 4 bytes remain; the first unrecognised
        // tag ends the header.
        while (reader.ensureAvailable(4)) {
            entryTag = reader.readInt();
            int type = entryTag;
            boolean read;
            switch (type) {
                case 1940979714: { // address map
                    DataInput reader = this.reader;
                    // The first short is read and discarded; the second is the entry count. For a
                    // count of 2, the record is 4 tag bytes, 2 plus 2 short bytes and 2 times 8
                    // key bytes, 24 bytes in all.
                    reader.readShort();
                    short len = reader.readShort();
                    SocketEndpoint[] res = new SocketEndpoint[len];
                    for (int i = 0; i < len; i++) {
                        res[i] = WireAddresses.fromKey(reader.readLong());
                    }
                    AddressGroup addrMap = AddressGroup.of(res);
                    checkState(addrMap.size() > 0, "Address Map in log file is empty");
                    // setAddressMap also rejects an empty map, so an empty stored map fails here
                    // as well.
                    builder.setAddressMap(addrMap);
                    read = true;
                    break;
                }
                case 1940979715: { // start time
                    long nano = reader.readLong();
                    checkState(nano >= 0, "Start time in log file can't be negative");
                    checkArgument(nano >= 0, "time must be positive");
                    builder.startTime = nano;
                    read = true;
                    break;
                }
                case 1940979716: { // absolute time offset
                    long offset = reader.readLong();
                    builder.setAbsoluteTimeOffset(offset);
                    read = true;
                    break;
                }
                default:
                    // The unknown tag stays in entryTag, so when it is an entry tag seekNextEntry
                    // accepts it without reading further.
                    read = false;
            }
            if (!read) {
                break;
            }
        }
        return builder.build();
    }

    public final boolean seekNextEntry() throws IOException {
        // Rolling window: each new byte shifts in at the low end and the oldest byte drops off the
        // top, so a tag is found at any byte offset, even after unreadable data.
        while (!isEntryTag(entryTag)) {
            if (reader.available() == 0) {
                return false;
            }
            // Reading the byte unsigned keeps the value in 0 to 255; a sign-extended byte would
            // set all upper bits through the OR.
            int b = reader.readUnsignedByte();
            entryTag = (entryTag << 8) | b;
        }
        return true;
    }

    private static boolean isEntryTag(int tag) {
        // The same two tags that PayloadType maps to Feedback and Info.
        return tag == 1940979713 || tag == 1940979717;
    }

    public final void readEntry(LogEntry entry) throws IOException {
        // Precondition: the last seekNextEntry call returned true.
        checkState(isEntryTag(entryTag), "Unknown entry format");
        entry.magic = entryTag;

        // reset tag to continue search on failure
        entryTag = -1941009330;

        // Read Header
        if (!reader.ensureAvailable(8 + 4 + 8)) {
            throw new EOFException("Unexpected end of file (partial entry header).");
        }

        // The entry header is 20 bytes: an 8-byte source, a 4-byte payload length and an 8-byte
        // timestamp.
        entry.source = reader.readLong();
        entry.length = reader.readInt();
        entry.timestamp = reader.readLong();

        // Read payload
        if (!reader.ensureAvailable(entry.length)) {
            throw new EOFException("Unexpected end of file (partial entry payload).");
        }
        // The caller owns the payload array, and it is never grown; on this error the payload
        // bytes stay unread, so the next seekNextEntry scans from the start of the payload.
        if (entry.length > entry.payload.length) {
            throw new IndexOutOfBoundsException("Buffer is not large enough for " + entry.length + " bytes");
        }
        reader.readFully(entry.payload, 0, entry.length);
    }

    @Override
    public final void close() throws IOException {
        reader.close();
    }

    private int entryTag;

}
