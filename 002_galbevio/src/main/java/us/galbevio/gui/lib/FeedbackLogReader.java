package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * Replays a feedback log as a sequence of group feedback events, using the address map stored in
 * the log header.
 */
public final class FeedbackLogReader implements Closeable {

    /**
     * Iterates through all available feedback events and invokes the feedback handler for each event.
     * Blocks until we reach the end of the stream and closes the reader afterwards. The handler
     * receives the group feedback with the most recent state loaded into it. This
     * is updated in-place, no copies are made.
     * <p>
     * The timestamp of the feedback group is set to the current time.
     *
     * @param handler that receives the feedback groups
     */
    public static void read(FeedbackLogReader r, FeedbackListener<GroupFeedbackEvent> handler) throws IOException {
        try {
            FeedbackPoller.Handler listener = new EventAdapter(handler);
            Preconditions2.checkNotNull(r);
            Preconditions2.checkNotNull(listener);
            try {
                while (r.hasNext()) {
                    // The same event object is refilled on every pass, so handlers that keep it
                    // must copy it.
                    r.decoder.copyTo(r.feedback);
                    r.feedback.timestamp = Timestamps.monotonicMicros();
                    listener.onEvent(r.feedback, r.eventIndex++, true);
                }
            } finally {
                // The reader is closed even when the handler throws.
                Argument.close(r);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // Checked exceptions other than IOException are wrapped so that the method only
            // declares IOException.
            throw Throwables.propagate(e);
        }
    }

    public static FeedbackLogReader open(File logFile) throws IOException {
        return new FeedbackLogReader(logFile);
    }

    public static int count(File logFile) throws IOException {
        FeedbackLogReader reader = FeedbackLogReader.open(logFile);
        // Counting only needs the cycle boundaries, so copying into the event is switched off.
        reader.decoder.decodingEnabled = false;
        int numFeedback = 0;
        try {
            while (reader.hasNext()) {
                numFeedback++;
            }
        } finally {
            Argument.close(reader);
        }
        return numFeedback;
    }

    @Override
    public void close() throws IOException {
        logFile.close();
    }

    private FeedbackLogReader(File logFile) throws IOException {
        Preconditions2.checkNotNull(logFile);
        Preconditions2.checkArgument(logFile.exists(), "File does not exist");
        this.logFile = LogReader.open(logFile);
        this.header = this.logFile.readHeader();
        // Without an address map there is no way to map entries to device slots.
        Preconditions2.checkArgument(header.hasAddressMap(), "Log must contain an address map");
        AddressMap addressMap = header.getAddressMap();
        int numDevices = addressMap.size();
        decoder = new FeedbackDecoder(addressMap);
        feedback = new GroupFeedbackEvent(numDevices);
    }

    private boolean hasNext() {
        try {
            while (logFile.findEntryFormat()) {
                logFile.readEntry(entry);
                // Entries that are not feedback payloads are skipped.
                if (PayloadType.fromTag(entry.magic) != PayloadType.Feedback) continue;
                AddressRange endpoint = EndpointKeys.endpointOf(entry.source);
                if (decoder.decode(endpoint.address(), endpoint.subAddress,
                        entry.timestamp, entry.payload, 0, entry.length)) {
                    return true;
                }
            }
        } catch (EOFException e) {
            // Truncated log: warn and stop reading
            System.err.println("Warning: " + e.getMessage());
            return false;
        } catch (IOException e) {
            throw Throwables.propagate(e);
        }
        return false;
    }

    private long eventIndex = 0;

    public final LogHeader header;
    private final FeedbackDecoder decoder;
    private final LogReader logFile;
    private final LogEntry entry = LogEntry.create();
    private final GroupFeedbackEvent feedback;

}
