/*
 * Copies one partition of a module's storage into a local file. setup opens the file before the
 * connection exists. runTask first asks the module for the partition length, then reads it in
 * requests of at most 256 bytes, writing and flushing each chunk as it arrives. closeResources
 * closes the file whether the task succeeds, fails or is cancelled. A non-OK status in any reply
 * fails the task, and the file keeps whatever was written up to that point.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

final class PartitionReadTask extends ModuleTask {

    private final File targetFile;
    private final Tier partition;
    private OutputStream output;

    public PartitionReadTask(InetSocketAddress address, Tier partition, File targetFile) {
        super("ReadTask", address);
        this.targetFile = Check.checkNotNull(targetFile);
        this.partition = Check.checkNotNull(partition);
    }

    @Override
    protected final void setup() throws IOException {
        updateMessage("Opening File");
        Check.checkArgument(targetFile != null, "Invalid file");
        // FileOutputStream creates the file, or truncates an existing one, before any data is
        // requested.
        output = new FileOutputStream(targetFile);
    }

    @Override
    protected final void closeResources() {
        Utils.closeQuietly(output);
    }

    @Override
    protected final void runTask() throws Exception {

        // -- Query size
        FrameContext request = FrameContext.create();
        request.request().getPartitionLengthRequest().setPartition(partition);
        sendMessage("Requesting partition size", request);
        PartitionLength response = request.response.partitionLengthRequest;

        String lengthRequestStatus = "Received length request response for partition " + partition;
        // Only the fields present in the reply are added to the status text.
        if (response.hasLength()) {
            lengthRequestStatus += "Length: " + response.length + ". ";
        }
        if (response.hasStatus()) {
            lengthRequestStatus += "Status: " + ResultCode.fromNumber(response.status).name() + ". ";
        }
        if (response.hasDebug()) {
            lengthRequestStatus += "Debug: " + response.debug.toString() + ". ";
        }
        // Only an explicit non-OK status fails; a reply without a status is accepted.
        updateMessage(lengthRequestStatus);

        // Check if read succeeded
        if (response.hasStatus() && ResultCode.fromNumber(response.status) != ResultCode.OK)
            throw fail("Failed while requesting length. Task failed. Status: " + ResultCode.fromNumber(response.status)
                    + ". Debug: " + response.debug.toString());

        int numBytes = response.length;
        int chunkSize = 256;
        // For 600 bytes: ceil(600/256) = 3 chunks, read at offsets 0, 256 and 512 with lengths
        // 256, 256 and 88, and shown as "Reading 0/2" through "Reading 2/2".
        int numChunks = (int) Math.ceil((double) numBytes / chunkSize);
        int chunkIndex = 0;

        // One context is reused; clear() drops the previous request and response before each read.
        final FrameContext readFile = FrameContext.create();
        int readOffset = 0;
        while (readOffset < numBytes) {
            final int bytesToRead = Math.min(chunkSize, numBytes - readOffset);
            readFile.clear().request().getRead().setPartition(partition).setOffset(readOffset).setLength((bytesToRead));
            sendMessage("Reading " + chunkIndex + "/" + (numChunks - 1), readFile);

            Block chunk = readFile.response.read;
            // Masking with 0xFFFFFFFF prints the offset as unsigned, so a negative int offset
            // shows as its 32-bit hex value.
            String readStatus = "Received read response for " + chunk.data.size() + " bytes at offset 0x"
                    + Long.toString(chunk.offset & 0xFFFFFFFFL, 16) + ". ";
            if (chunk.hasStatus()) {
                readStatus += "Status: " + ResultCode.fromNumber(chunk.status).name() + ". ";
            }
            if (chunk.hasDebug()) {
                readStatus += "Debug: " + chunk.debug.toString() + ". ";
            }
            updateMessage(readStatus);

            // Check if query succeeded
            if (chunk.hasStatus() && ResultCode.fromNumber(chunk.status) != ResultCode.OK)
                throw fail("Failed while reading. Task failed. Status: " + ResultCode.fromNumber(chunk.status)
                        + ". Debug: " + chunk.debug.toString());

            // If successful write
            updateProgress(chunkIndex, numChunks - 1);
            chunkIndex++;
            readOffset += bytesToRead;
            // Writes the bytes the reply actually carried, chunk.data.size(), while readOffset
            // advances by the requested length.
            output.write(chunk.data.array(), 0, chunk.data.size());
            output.flush();
            updateMessage("Wrote " + chunk.length + " bytes to sink");
        }
        // Marks progress as complete once the loop ends.
        updateProgress(numChunks - 1, numChunks - 1);
    }


}
