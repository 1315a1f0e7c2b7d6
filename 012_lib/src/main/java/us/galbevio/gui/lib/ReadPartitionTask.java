package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.RoundingMode;

/**
 * Reads a partition of the module into a file.
 */
final class ReadPartitionTask extends ModuleTask {

    public ReadPartitionTask(ModuleAddress address, Partition partition, File sink) {
        super("ReadTask", address);
        this.file = checkNotNull(sink);
        this.partition = checkNotNull(partition);
    }

    @Override
    protected final void setup() throws IOException {
        updateMessage("Opening File");
        checkArgument(file != null, "Invalid file");
        sink = new FileOutputStream(file);
    }

    @Override
    protected final void cleanup() {
        IoUtil.closeQuietly(sink);
    }

    @Override
    protected final void performTask() throws Exception {
        // Query for length
        final Message length = Message.create();
        length.request()
                .setExpectResponse(true)
                .length()
                .setPartition(partition);
        sendRequest("Requesting partition size", length);

        LengthResponse response = length.response.lengthResponse;
        String message = "Received length request response for partition " + partition;
        if (response.hasLength()) message += "Length: " + response.length + ". ";
        if (response.hasStatus()) message += "Status: " + StatusCode.fromValue(response.status).name() + ". ";
        if (response.hasDebug()) message += "Debug: " + response.debug.decode(TextCodecs.DEFAULT) + ". ";
        updateMessage(message);

        if (response.hasStatus() && StatusCode.fromValue(response.status) != StatusCode.OK) {
            throw error("Failed while requesting length. Task failed. Status: " + StatusCode.fromValue(response.status) + ". Debug: " + response.debug.decode(TextCodecs.DEFAULT));
        }

        final int numBytes = response.length;
        final int maxNumBlock = 375;
        // Highest block index: 1000 bytes in 375-byte blocks needs ceil(2.67) = 3 reads, shown as
        // 0/2, 1/2 and 2/2.
        final int totalMessages = MathUtil.roundToInt(numBytes / (double) maxNumBlock, RoundingMode.CEILING) - 1;
        int currentMessages = 0;
        int currentBytes = 0;

        // Read from device
        final Message read = Message.create();
        while (currentBytes < numBytes) {
            // Each request asks for at most 375 bytes; the last block takes whatever remains.
            int numRead = Math.min(maxNumBlock, numBytes - currentBytes);

            read.clear().request()
                    .setExpectResponse(true)
                    .read()
                    .setPartition(partition)
                    .setOffset(currentBytes)
                    .setLength(numRead);

            sendRequest("Reading " + currentMessages + "/" + totalMessages, read);

            ReadResponse readResponse = read.response.readResponse;
            message = "Received read response for " + readResponse.data.length() + " bytes at offset 0x"
                    + Long.toString(readResponse.offset & 0xFFFF_FFFFL, 16) + ". ";
            if (readResponse.hasStatus())
                message += "Status: " + StatusCode.fromValue(readResponse.status).name() + ". ";
            if (readResponse.hasDebug())
                message += "Debug: " + readResponse.debug.decode(TextCodecs.DEFAULT) + ". ";
            updateMessage(message);

            if (readResponse.hasStatus() && StatusCode.fromValue(readResponse.status) != StatusCode.OK) {
                throw error("Failed while reading. Task failed. Status: " + StatusCode.fromValue(readResponse.status) + ". Debug: " + readResponse.debug.decode(TextCodecs.DEFAULT));
            }

            updateProgress(currentMessages, totalMessages);
            currentMessages++;
            // Moves on by the requested length, not by the number of bytes returned.
            currentBytes += numRead;

            DataBlock dataBlock = readResponse.data;
            // Writes exactly the bytes returned, flushing after each block so a failure keeps what
            // was read so far.
            sink.write(dataBlock.bytes, 0, dataBlock.length());
            sink.flush();
            updateMessage("Wrote " + readResponse.length + " bytes to sink");
        }

        // Shows the read as complete; for an empty partition both values are -1.
        updateProgress(totalMessages, totalMessages);
    }

    private final File file;
    private final Partition partition;
    private OutputStream sink;

}
