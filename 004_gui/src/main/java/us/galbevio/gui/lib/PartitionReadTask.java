/*
 * Copies one partition from a module into a local file. onStart opens the file and onFinish closes
 * it, around execute. execute first asks for the partition length, then requests the data in
 * 256-byte chunks at increasing offsets, checks each reply's status and sizes, and appends the
 * reply payload to the file. A non-OK status or an inconsistent reply ends the task with an
 * exception.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.RoundingMode;
import java.net.InetSocketAddress;

import static us.galbevio.gui.lib.Utils.checkArgument;
import static us.galbevio.gui.lib.Utils.checkNotNull;
import static us.galbevio.gui.lib.Utils.closeQuietly;

public final class PartitionReadTask extends ModuleTask {

    public PartitionReadTask(InetSocketAddress address, Target partition, File outputFile) {
        super("ReadTask", address);
        this.outputFile = checkNotNull(outputFile);
        this.partition = checkNotNull(partition);
    }

    private final File outputFile;
    private OutputStream sink;
    private final Target partition;


    @Override
    protected final void onStart() throws IOException {
        updateMessage("Opening File");
        checkArgument(outputFile != null, "Invalid file");
        // Opening the stream truncates an existing file, so a failed read leaves an empty or
        // partial file behind.
        sink = new FileOutputStream(outputFile);
    }

    @Override
    protected final void onFinish() {
        // Also runs when onStart failed before sink was assigned, so sink may still be null here.
        closeQuietly(sink);
    }

    @Override
    protected final void execute() throws Exception {
        // Chunk size, which is also the buffer size, so a reply payload larger than 256 bytes is
        // rejected below.
        int step = 256;
        byte[] buffer = new byte[step];

        // -------------------------------------------------------------------------
        // Request length
        // -------------------------------------------------------------------------

        // Build the request message
        DisplayStateBuilder lengthRequest = DisplayState.newBuilder();
        lengthRequest.clearHeader()
                .getInfoBuilder().setFlagA(true)
                .getHeaderBuilder().setPartition(partition);
        // The length request sets flag A in the info section and the partition in the header.
        DisplayState lengthResponse = sendAndAwaitAck("request partition size", lengthRequest.build());

        // Response
        ModeDetailMessage lengthInfo = lengthResponse.getStatus().getSection4();
        String lengthMsg = "Received length request response for partition " + partition;
        if (lengthInfo.hasCount()) {
            lengthMsg += "Length: " + lengthInfo.getCount() + ". ";
        }
        if (lengthInfo.hasLevel()) {
            lengthMsg += "Status: " + lengthInfo.getLevel().name() + ". ";
        }
        if (lengthInfo.hasLabel()) {
            lengthMsg += "Debug: " + lengthInfo.getLabel() + ". ";
        }
        updateMessage(lengthMsg);

        // A missing level is accepted; only an explicit non-OK level fails the task.
        if (lengthInfo.hasLevel() && lengthInfo.getLevel() != StatusCode.OK) {
            throw fail("Failed while requesting length. Task failed. Status: " + lengthInfo.getLevel()
                    + ". Debug: " + lengthInfo.getLabel());
        }

        // Create data
        int totalLength = lengthInfo.getCount();
        // Index of the last chunk, rounding up: for 1000 bytes, 1000 / 256 = 3.9 rounds up to 4
        // chunks, so the last index is 3. A length of 0 gives -1, and the read loop below never
        // runs.
        int lastProgressStep = Rounding.divide((double) totalLength / step, RoundingMode.CEILING) - 1;

        // -------------------------------------------------------------------------
        // Read from partition
        // -------------------------------------------------------------------------

        int sequenceNbr = 0;
        int remaining = totalLength;
        while (remaining > 0) {

            // Build the request message
            int count = Math.min(step, remaining);
            DisplayStateBuilder readRequest = DisplayState.newBuilder();
            // The offset is the number of bytes already requested, that is totalLength minus
            // remaining.
            readRequest.getInfoBuilder().setFlagA(true)
                    .getReadBuilder()
                    .setPartition(partition)
                    .setOffset(totalLength - remaining)
                    .setCount(count);
            readRequest.build();

            // Send request and wait for reply
            DisplayState readResponse = sendAndAwaitAck("read request " + (sequenceNbr + 1) + "/" + lastProgressStep, readRequest.build());
            FeedbackMessage readResult = readResponse.getStatus().getSection1();

            // Debug
            String readMsg = "Received read response for " + readResult.getPayload().size()
                    + " bytes at offset 0x" + Long.toString(readResult.getLimit() & 0xFFFFFFFFL, 16) + ". ";
            if (readResult.hasStatus()) {
                readMsg += "Status: " + readResult.getStatus().name() + ". ";
            }
            if (readResult.hasMessage()) {
                readMsg += "Debug: " + readResult.getMessage() + ". ";
            }
            updateMessage(readMsg);

            // Final check
            if (readResult.hasStatus() && readResult.getStatus() != StatusCode.OK) {
                throw fail("Failed while reading. Task failed. Status: " + readResult.getStatus()
                        + ". Debug: " + readResult.getMessage());
            }

            // Continue reading
            updateProgress(sequenceNbr, lastProgressStep);
            sequenceNbr++;
            remaining -= count;

            // Write to disk
            ByteString readPayload = readResult.getPayload();
            // The reply's offset field is used as the number of bytes to write. It must lie
            // between 0 and the payload size, and the payload must fit in the 256-byte buffer.
            int writeLength = readResult.getOffset();
            if (readPayload.size() > buffer.length || writeLength < 0 || writeLength > readPayload.size()) {
                throw fail("Invalid read response. Payload size: " + readPayload.size()
                        + ", length: " + writeLength + ". Task failed.");
            }
            // copyTo places the whole payload at the start of the buffer, but only writeLength
            // bytes of it reach the file.
            readPayload.copyTo(buffer, 0);
            sink.write(buffer, 0, readResult.getOffset());
            // Flushing after each chunk keeps the file on disk up to date with the chunks received
            // so far.
            sink.flush();
            updateMessage("Wrote " + readResult.getOffset() + " bytes to sink");
        }

        updateProgress(lastProgressStep, lastProgressStep);
    }

}
