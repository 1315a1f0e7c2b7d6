/*
 * Streams a firmware image to a module in blocks of at most 256 bytes, each sent as a write
 * request to the application partition. The task form checks its file in setup and then streams it
 * in runTask, while the byte-array entry points wrap an image in a stream and call the same static
 * writer. The writer reports progress per block and fails the task when a response reports a
 * status other than OK.
 */
package us.galbevio.gui.lib;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

class FirmwareWriteTask extends ModuleTask {

    public FirmwareWriteTask(InetSocketAddress addr, File file) {
        super("WriteTask", addr);
        this.file = file;
    }

    @Override
    protected final void setup() throws Exception {
        updateMessage("Opening File");
        // The file is only checked here, so a null or non-regular file fails before runTask opens
        // any stream.
        Check.checkArgument(file != null && file.isFile(), "Invalid file: %s", file);
    }

    @Override
    protected void runTask() throws Exception {
        // The stream is closed even if a block write throws.
        try (InputStream inStream = new FileInputStream(file)) {
            writeFirmware(inStream, this, true);
        }
    }

    File file;

    public static void writeFirmware(byte[] firmwareImage, ModuleTask task) throws IOException {
        writeFirmware(new ByteArrayInputStream(firmwareImage), task, true);
    }

    /**
     * Writes the whole image even when the task is cancelled, as writing the application back
     * after a cancel needs.
     */
    public static void restoreFirmware(byte[] firmwareImage, ModuleTask task) throws IOException {
        writeFirmware(new ByteArrayInputStream(firmwareImage), task, false);
    }

    public static void writeFirmware(InputStream firmwareSource, ModuleTask task, boolean stopOnCancel) throws IOException {
        Check.checkState(true, "Invalid firmware source");
        task.resetProgress();

        int totalBlock = 0;
        int offset = 0;
        // For 600 bytes this is ceil(2.34) - 1 = 2, the index of the last block.
        int numBlocks = (int) Math.ceil(firmwareSource.available() / 256.0) - 1;

        // Send data 256 bytes at a time
        boolean done = false;
        // One frame is reused for every block, so clearAll must reset the previous block's fields.
        FrameContext frameToSend = FrameContext.create();
        // With stopOnCancel false, cancelling does not stop the loop, so the whole image is
        // written.
        while (firmwareSource.available() > 0 && !(stopOnCancel && task.isCancelled())) {

            // Send a single block
            int available = firmwareSource.available();
            int messageSize = available > 256 ? 256 : available;
            // For 600 bytes the blocks are 256, 256 and 88, and only the 88-byte block is flagged
            // last.
            if (available <= 256) {
                done = true;
            }
            // Read the block and put it into the write request
            byte[] buffer = new byte[messageSize];
            // A short read means the stream ended sooner than available() reported.
            if (firmwareSource.readNBytes(buffer, 0, messageSize) != messageSize) {
                throw new IllegalStateException("Could not read firmware source");
            }
            frameToSend.request()
                    .clearAll()
                    .getWrite()
                    .setSequenceNumber(totalBlock)
                    .setPartition(Tier.APPLICATION)
                    .setOffset(offset)
                    .setLength(messageSize)
                    .setIsLastPacket(done)
                    .getData()
                    .setBytes(buffer, 0, messageSize);
            task.sendMessage(totalBlock == 0 ? "Formatting target partition" : "Writing block " + totalBlock + "/" + numBlocks, frameToSend);

            // Parse result
            Packet chunkMessage = frameToSend.response.write;
            // A response without a status counts as success.
            if (chunkMessage.hasStatus() && ResultCode.fromNumber(chunkMessage.status) != ResultCode.OK) {
                String specificMessage = String.format("Write request failed. Status: %s. Debug: %s.", ResultCode.fromNumber(chunkMessage.status), chunkMessage.debug.toString());
                task.updateMessage(specificMessage);
                throw task.fail(specificMessage);
            }

            task.updateProgress(totalBlock, numBlocks);
            totalBlock++;
            // Offsets advance by each block's length: 0, 256, 512 for the 600-byte example.
            offset += messageSize;
        }

        // Update final progress state
        task.updateProgress(totalBlock, numBlocks);

    }

}
