/*
 * Streams a source into the module's APPLICATION partition as numbered write packets of at most
 * 256 bytes, waiting for each packet's acknowledgement before sending the next. setup opens the
 * file as sourceStream and closeResources closes whatever sourceStream holds, so a subclass may
 * put other data there before runTask. The loop stops when the stream reports nothing available or
 * the task is cancelled, and any non-OK status fails the task.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import static us.galbevio.gui.lib.Utils.checkArgument;
import static us.galbevio.gui.lib.Utils.checkState;
import static us.galbevio.gui.lib.Utils.closeQuietly;

/**
 * Supports writing partitions and uploading to firmware
 */
public class WriteFileTask extends ModuleTask {

    public WriteFileTask(InetSocketAddress address, File sourceFile) {
        super("WriteTask", address);
        this.sourceFile = sourceFile;
    }

    /**
     * Leaves sourceFile null, so setup's file check fails unless a subclass provides its data some
     * other way.
     */
    protected WriteFileTask(InetSocketAddress address) {
        super("WriteTask", address);
    }

    private File sourceFile;
    /**
     * Package-visible so a subclass can replace the stream with other data before calling
     * runTask().
     */
    InputStream sourceStream; // also set by sub class

    @Override
    protected void setup() throws Exception {
        updateMessage("Opening File");
        // Rejects a missing file and directories before anything is opened.
        checkArgument(sourceFile != null && sourceFile.isFile(), "Invalid file");
        sourceStream = new FileInputStream(sourceFile);
    }

    @Override
    protected void closeResources() {
        closeQuietly(sourceStream);
    }

    @Override
    protected void runTask() throws Exception {
        checkState(sourceStream != null, "Invalid firmware source");

        int step = 256;
        byte[] buffer = new byte[step];

        // -------------------------------------------------------------------------
        // Create Data
        // -------------------------------------------------------------------------

        int byteOffset = 0;
        int sequenceNbr = 0;
        // Index of the last packet, taken from available(): for 600 bytes, 600 / 256 = 2.34 rounds
        // up to 3 packets, so the value is 2. An empty stream gives -1.
        int totalLength = (int) Math.ceil(sourceStream.available() / (double) step) - 1;
        boolean lastPayload = false;
        updateProgress(0, totalLength);
        // One FrameContext is reused for every packet; clearAll resets its request each time.
        FrameContext wireMessage = FrameContext.create();

        // -------------------------------------------------------------------------
        // Push payloads
        // -------------------------------------------------------------------------

        while (sourceStream.available() > 0 && !isCancelled()) {

            // Build the message
            int remaining = sourceStream.available();
            int chunkSize = step;
            // The chunk that covers the remaining bytes is flagged last: 600 bytes are sent as
            // 256, 256 and 88, and only the third is marked. Exactly 256 remaining bytes are also
            // marked last.
            if (remaining <= step) {
                chunkSize = remaining;
                lastPayload = true;
            }
            sourceStream.read(buffer, 0, chunkSize);
            wireMessage.request().clearAll().getWrite()
                    .setSequenceNumber(sequenceNbr)
                    .setPartition(Tier.APPLICATION)
                    .setOffset(byteOffset)
                    .setLength(chunkSize)
                    .setIsLastPacket(lastPayload)
                    .getData().setBytes(buffer, 0, chunkSize);

            // Send and wait for reply
            String context = sequenceNbr == 0 ? "clear partition" : "write request " + (sequenceNbr + 1) + "/" + totalLength;
            // The first packet is labelled as clearing the partition, and the labels of later
            // packets count from 2.
            sendMessage(context, wireMessage);

            // Response
            Packet result = wireMessage.response.write;
            String ackMsg = "Received ack for sequence number " + result.getSequenceNumber() + ". ";
            if (result.hasStatus()) {
                ackMsg += "Status: " + ResultCode.fromNumber(result.status).name() + ". ";
            }
            if (!result.debug.isEmpty()) {
                ackMsg += "Debug: " + result.debug + ". ";
            }
            updateMessage(ackMsg);

            // A missing status is accepted as success.
            if (result.hasStatus() && ResultCode.fromNumber(result.status) != ResultCode.OK) {
                throw fail("Write request failed. Status: " + ResultCode.fromNumber(result.status)
                        + ". Debug: " + result.debug);
            }

            // Update
            updateProgress(sequenceNbr, totalLength);
            sequenceNbr++;
            // The offset advances by the bytes just sent, so the next packet starts right after
            // this one.
            byteOffset += chunkSize;

        }

        // If the task was cancelled, progress stays at the number of packets sent.
        updateProgress(sequenceNbr, totalLength);
    }

}
