/*
 * Copies a module partition into a local file. setup opens the file before the connection is made.
 * The task then asks for the partition length and reads the partition in chunks of at most 375
 * bytes, writing and flushing each chunk as it arrives. closeResources closes the file.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Check.checkArgument;
import static us.galbevio.gui.lib.Check.checkNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.math.RoundingMode;

/**
 * Reads a partition of the module into a file.
 */
final class ReadPartitionTask extends ModuleTask {

    public ReadPartitionTask(InetSocketAddress address, Tier partition, File sink) {
        super("ReadTask", address);
        this.file = checkNotNull(sink);
        this.partition = checkNotNull(partition);
    }

    @Override
    protected final void setup() throws IOException {
        updateMessage("Opening File");
        checkArgument(file != null, "Invalid file");
        // FileOutputStream creates or truncates the file here, before anything is read from the
        // module.
        sink = new FileOutputStream(file);
    }

    @Override
    protected final void closeResources() {
        Utils.closeQuietly(sink);
    }

    @Override
    protected final void runTask() throws Exception {
        // Query for length
        final FrameContext length = FrameContext.create();
        length.request()
                .getPartitionLengthRequest()
                .setPartition(partition);
        sendMessage("Requesting partition size", length);

        PartitionLength response = length.response.partitionLengthRequest;
        String message = "Received length request response for partition " + partition;
        if (response.hasLength()) message += "Length: " + response.length + ". ";
        if (response.hasStatus()) message += "Status: " + ResultCode.fromNumber(response.status).name() + ". ";
        if (response.hasDebug()) message += "Debug: " + response.debug.toString() + ". ";
        updateMessage(message);

        // A missing status counts as success, as it does in the read loop below.
        if (response.hasStatus() && ResultCode.fromNumber(response.status) != ResultCode.OK) {
            throw fail("Failed while requesting length. Task failed. Status: " + ResultCode.fromNumber(response.status) + ". Debug: " + response.debug.toString());
        }

        final int numBytes = response.length;
        final int maxNumBlock = 375;
        // This is the index of the last chunk, not the chunk count. For 1000 bytes, ceil(1000 /
        // 375) - 1 = 2, and the loop reports 0/2, 1/2 and 2/2 for chunks of 375, 375 and 250
        // bytes.
        final int totalMessages = DoubleMath.roundToInt(numBytes / (double) maxNumBlock, RoundingMode.CEILING) - 1;
        int currentMessages = 0;
        int currentBytes = 0;

        // Read from device
        final FrameContext read = FrameContext.create();
        while (currentBytes < numBytes) {
            // Shortens the last chunk to what remains: at offset 750 of 1000, 250 bytes are
            // requested.
            int numRead = Math.min(maxNumBlock, numBytes - currentBytes);

            // The same FrameContext is cleared and reused for every chunk.
            read.clear().request()
                    .getRead()
                    .setPartition(partition)
                    .setOffset(currentBytes)
                    .setLength(numRead);

            sendMessage("Reading " + currentMessages + "/" + totalMessages, read);

            Block readResponse = read.response.read;
            // The mask prints the offset as an unsigned 32-bit hex value, so a negative int
            // appears as its two's-complement form without a minus sign.
            message = "Received read response for " + readResponse.data.size() + " bytes at offset 0x"
                    + Long.toString(readResponse.offset & 0xFFFF_FFFFL, 16) + ". ";
            if (readResponse.hasStatus())
                message += "Status: " + ResultCode.fromNumber(readResponse.status).name() + ". ";
            if (readResponse.hasDebug())
                message += "Debug: " + readResponse.debug.toString() + ". ";
            updateMessage(message);

            if (readResponse.hasStatus() && ResultCode.fromNumber(readResponse.status) != ResultCode.OK) {
                throw fail("Failed while reading. Task failed. Status: " + ResultCode.fromNumber(readResponse.status) + ". Debug: " + readResponse.debug.toString());
            }

            // Progress is reported before the counter advances, so the last chunk reports
            // totalMessages of totalMessages.
            updateProgress(currentMessages, totalMessages);
            currentMessages++;
            currentBytes += numRead;

            EntryList dataBlock = readResponse.data;
            // Writes only the first size bytes of the backing array; flushing after each chunk
            // keeps the file in step with progress.
            sink.write(dataBlock.array(), 0, dataBlock.size());
            sink.flush();
            updateMessage("Wrote " + readResponse.length + " bytes to sink");
        }

        updateProgress(totalMessages, totalMessages);
    }

    private final File file;
    private final Tier partition;
    private OutputStream sink;

}
