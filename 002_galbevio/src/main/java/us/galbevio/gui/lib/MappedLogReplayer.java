/*
 * Replays a log directly from a memory-mapped file. It reads header entries into a
 * LogHeaderBuilder, reports the header, then walks the entries, realigning byte by byte on unknown
 * tags. Each entry from a known source goes to the visitor, with reads confined to its payload.
 * Values are stored big-endian, so each raw little-endian read is byte-reversed.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Check.checkState;
import static us.galbevio.gui.lib.EndpointKeys.endpointOf;

import java.io.EOFException;
import java.io.IOException;

final class MappedLogReplayer extends LogReplayer {

    @Override
    public final void close() throws IOException {
        source.close();
    }

    MappedLogReplayer(final MappedFile source) {
        this.source = source;
    }

    @Override
    public final <T extends LogVisitor> T replay(final T consumer) throws IOException {
        final CodedInput input = CodedInput.mapped();
        // Points the input at the mapped file's memory for its full capacity.
        input.reset(null, source.address, source.capacity);

        // Header
        input.pushLimit(source.capacity); // allow to read within file size (incl. entries!)
        final LogHeaderBuilder builder = LogHeader.newBuilder();
        int format;
        formatSearch:
        while (true) {
            if (input.remaining() < 4) {
                format = LogFormat.UnknownFormat;
                break;
            }
            // Reversing the little-endian read gives the big-endian tag, e.g. stored bytes 73 B1
            // 00 03 give StartTimeFormat.
            switch (format = Integer.reverseBytes(input.readRawLittleEndian32())) {
                case LogFormat.AddressMapFormat:
                    input.readUInt16(); // device id (unused)
                    final int size = Short.reverseBytes(input.readRawShort());
                    final AddressRange[] endpoints = new AddressRange[size];
                    for (int i = 0; i < size; i++) {
                        endpoints[i] = endpointOf(Long.reverseBytes(input.readRawLittleEndian64()));
                    }
                    AddressMap addressMap = AddressMap.of(endpoints);
                    checkState(addressMap.size() > 0, "Address Map in log file is empty");
                    builder.setAddressMap(addressMap);
                    break;

                case LogFormat.StartTimeFormat:
                    long logStartTime = Long.reverseBytes(input.readRawLittleEndian64());
                    checkState(logStartTime >= 0, "Start time in log file can't be negative");
                    builder.setStartTime(logStartTime);
                    break;

                case LogFormat.AbsoluteTimeOffsetFormat:
                    long absoluteTimeOffset = Long.reverseBytes(input.readRawLittleEndian64());
                    builder.setAbsoluteTimeOffset(absoluteTimeOffset);
                    break;

                default:
                    // The first non-header tag stays in format and is treated as the first entry
                    // tag.
                    break formatSearch;

            }
        }

        // Notify consumer
        consumer.onHeader(builder.build());

        // Fast access later on
        final AddressMap map = builder.addressMap;

        // Entries
        while (!input.isAtEnd() && !consumer.isDone()) {

            // Read in valid entry format
            if (!LogFormat.isValidFormat(format)) {
                // An unrecognized tag is shifted one byte at a time until the last four bytes form
                // a valid tag, which resynchronizes after corrupt data.
                format = (format << 8) | (input.readRawByte() & 0xFF);
                continue;
            }

            // Read entry header
            if (input.remaining() < 20) {
                throw new EOFException("Unexpected end of file (partial entry header).");
            }
            // The entry header order is source, length, timestamp, matching writeEntry.
            final long source = Long.reverseBytes(input.readRawLittleEndian64());
            final int length = Integer.reverseBytes(input.readRawLittleEndian32());
            final long timestamp = Long.reverseBytes(input.readRawLittleEndian64());

            // Throw out partial entries
            if (input.remaining() < length) {
                throw new EOFException("Unexpected end of file (partial entry payload).");
            }

            // Process valid data
            final int id = map.indexOfKey(source);
            // The limit stops the consumer at the payload's end, and the old limit is restored in
            // finally.
            int oldLimit = input.pushLimit(length);
            try {
                if (id != -1) {
                    consumer.onEntry(PayloadType.fromTag(format), id, timestamp, input);
                }
            } finally {
                // Make sure new entries still get properly parsed
                // even when consumer is not well behaved
                int remainingInEntry = input.remaining();
                // Skipping what the consumer left unread puts the input on the next tag, e.g. a
                // 12-byte payload of which 5 bytes were read skips 7.
                if (remainingInEntry > 0) {
                    input.skip(remainingInEntry);
                }
                input.popLimit(oldLimit);
            }

            // Read next entry
            format = input.remaining() < 4 ?
                    LogFormat.UnknownFormat :
                    Integer.reverseBytes(input.readRawLittleEndian32());

        }

        // EoF signal to consumer
        consumer.onEoF();

        // onEoF is called whether the loop ended at end of input or because the consumer reported
        // done.
        return consumer;
    }

    private MappedFile source;

}
