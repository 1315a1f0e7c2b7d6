/*
 * Replays a log through LogReader, first rewinding to the start of the file, so only
 * RewindableFileBuffer inputs work. One LogEntry and one CodedInput are reused for every entry.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final class StreamLogReplayer extends LogReplayer {

    @Override
    public final void close() throws IOException {
        reader.close();
    }

    StreamLogReplayer(final LogReader reader) {
        this.reader = reader;
    }

    @Override
    public final <T extends LogVisitor> T replay(final T visitor) throws IOException {
        if (!(reader.input instanceof RewindableFileBuffer)) {
            throw new UnsupportedOperationException("Only supported when reading files");
        }

        // Reset reader to beginning of file
        ((RewindableFileBuffer) reader.input).rewind();

        // Header
        final LogHeader logHeader = reader.readHeader();
        visitor.onHeader(logHeader);
        // A visitor that is done after the header returns without onEoF.
        if (visitor.isDone()) return visitor;

        // Entries
        final AddressMap addressMap = logHeader.getAddressMap();
        final CodedInput payload = CodedInput.streamed();
        final LogEntry entry = LogEntry.create();
        // findEntryFormat returns false at end of stream, which ends the loop normally.
        while (!visitor.isDone() && reader.findEntryFormat()) {
            reader.readEntry(entry);
            final int index = addressMap.indexOfKey(entry.source);
            // Entries from sources outside the header's map are skipped, and readEntry has already
            // consumed their bytes.
            if (index == -1) continue;
            payload.reset(entry.payload, 0, entry.length);
            PayloadType type = PayloadType.fromTag(entry.magic);
            visitor.onEntry(type, index, entry.timestamp, payload);
        }

        // EoF signal to visitor
        visitor.onEoF();

        return visitor;
    }

    private LogReader reader;

}
