/*
 * Replays a recorded log as grouped feedback frames. Opening reads the header, which must carry an
 * address map, and sizes a FeedbackSynchronizer and one reusable frame from it. hasNext walks
 * entries, offers only Feedback payloads with their logged timestamps, and stops once a group
 * completes. readAll copies that group into the frame, hands it to the consumer with a running
 * index, and closes the reader when it returns or throws.
 */
package us.galbevio.gui.lib;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

import static us.galbevio.gui.lib.WireAddresses.fromKey;
import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;
import static us.galbevio.gui.lib.Utils.closeQuietly;

public final class LogReader2 {

    //// Factory

    public static LogReader2 open(File logFile) throws IOException {
        return new LogReader2(logFile);
    }

    /**
     * IOException passes through unchanged. Any other failure, including one thrown by the
     * callback, is rethrown through Throwables.propagate.
     */
    public static void forEach(LogReader2 log, EventHandler2<GroupFeedbackEvent> callback) throws IOException {
        try {
            readAll(log, new EventCallbackAdapter(callback));
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) {
            throw Throwables.propagate(ex);
        }
    }

    /**
     * The count is the number of times hasNext succeeds, and the reader is closed even if scanning
     * throws.
     */
    public static int countEntries(File logFile) throws IOException {
        LogReader2 reader = LogReader2.open(logFile);
        reader.feedbackDecoder.decodingEnabled = false; // entries are only counted
        int count = 0;
        try {
            while (reader.hasNext())
                count++;
        } finally {
            reader.stop();
        }
        return count;
    }

    private static void readAll(LogReader2 log, EventConsumer<GroupFeedbackEvent> consumer) throws Exception {
        checkNotNull(log);
        checkNotNull(consumer);
        try {

            while (log.hasNext()) {
                // The same frame object is refilled for every group, so a consumer that keeps one
                // must copy it.
                log.feedbackDecoder.copyTo(log.frame);
                // The frame's timestamp is the replay time; the logged timestamps went to the
                // synchronizer in hasNext.
                log.frame.timestamp = Clock.monotonicMicros();
                consumer.accept(log.frame, log.index++);
            }
            // Not checking return value..

        } finally {
            log.stop();
        }
    }

    //// Public

    public final LogHeader header;
    private long index = 0L;

    //// Internal

    private final LogReader reader;
    private final LogEntry message = LogEntry.create();
    private final FeedbackSynchronizer feedbackDecoder;
    private final GroupFeedbackEvent frame;

    void stop() {
        closeQuietly(reader);
    }

    private boolean hasNext() {
        try {
            while (reader.findEntryFormat()) {
                reader.readEntry(message);

                final PayloadType entryType = PayloadType.fromTag(message.magic);
                if (entryType == PayloadType.Feedback) {
                    final SocketEndpoint address = fromKey(message.source);
                    if (feedbackDecoder.offerPacket(
                            address.socketAddress,
                            address.port,
                            message.timestamp,
                            message.payload,
                            0,
                            message.length))
                        return true;
                }
            }

        } catch (EOFException e) {
            // An early end of file only prints a warning and is treated as no more frames.
            System.err.println("Warning: " + e.getMessage());
        } catch (IOException e) {
            throw Throwables.propagate(e);
        }
        return false;
    }

    private LogReader2(File filePath) throws IOException {
        checkNotNull(filePath);
        checkArgument(filePath.exists(), "File does not exist");
        reader = LogReader.open(filePath);

        // The header must be read before any entry lookup, since its address map defines the group
        // layout.
        header = reader.readHeader();
        checkArgument(header.hasAddressMap(), "Log must contain an address map");
        final AddressMap group = header.getAddressMap();
        feedbackDecoder = new FeedbackSynchronizer(group);
        frame = new GroupFeedbackEvent(group.size());
    }

}
