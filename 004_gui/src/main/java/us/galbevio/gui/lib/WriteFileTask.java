package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.InetSocketAddress;

import static us.galbevio.gui.lib.Utils.checkArgument;
import static us.galbevio.gui.lib.Utils.checkState;
import static us.galbevio.gui.lib.Utils.closeQuietly;

/**
 * Supports writing partitions and uploading to firmware
 */
public class WriteFileTask extends ModuleTask {

    /**
     * Source file is checked in onStart, not here, so null is accepted at construction.
     */
    public WriteFileTask(InetSocketAddress address, File sourceFile) {
        super("WriteTask", address);
        this.sourceFile = sourceFile;
    }

    protected WriteFileTask(InetSocketAddress address) {
        super("WriteTask", address);
    }

    private File sourceFile;
    /**
     * Package-visible so a subclass can replace the stream with other data before calling
     * execute().
     */
    InputStream sourceStream; // also set by sub class

    @Override
    protected void onStart() throws Exception {
        updateMessage("Opening File");
        checkArgument(sourceFile != null && sourceFile.isFile(), "Invalid file");
        sourceStream = new FileInputStream(sourceFile);
    }

    @Override
    protected void onFinish() {
        closeQuietly(sourceStream);
    }

    @Override
    protected void execute() throws Exception {
        checkState(sourceStream != null, "Invalid firmware source");

        int step = 256;
        byte[] buffer = new byte[step];

        // -------------------------------------------------------------------------
        // Create Data
        // -------------------------------------------------------------------------

        int byteOffset = 0;
        int sequenceNbr = 0;
        // Despite its name this is the last chunk index: 600 bytes gives ceil(600/256) - 1 = 2.
        int totalLength = Rounding.divide(sourceStream.available() / (double) step, RoundingMode.CEILING) - 1;
        boolean lastPayload = false;
        updateProgress(0, totalLength);

        // -------------------------------------------------------------------------
        // Push payloads
        // -------------------------------------------------------------------------

        while (sourceStream.available() > 0 && !isCancelled()) {

            // Build the message
            int remaining = sourceStream.available();
            int chunkSize = step;
            if (remaining <= step) {
                chunkSize = remaining;
                lastPayload = true;
            }
            sourceStream.read(buffer, 0, chunkSize);
            Reply2 chunk = Reply2.newBuilder()
                    .setCount(sequenceNbr)
                    .setScope(Target.APPLICATION)
                    .setIndex(byteOffset)
                    .setTotal(chunkSize)
                    .setFlag(lastPayload)
                    .setPayload(ByteString.copyFrom(buffer, 0, chunkSize))
                    .build();

            SettingsMessage settings = SettingsMessage.newBuilder()
                    .setFlagA(true)
                    .setSection2(chunk)
                    .build();
            DisplayState wireMessage = DisplayState.newBuilder()
                    .setInfo(settings).build();

            // Send and wait for reply
            String context = sequenceNbr == 0 ? "clear partition" : "write request " + (sequenceNbr + 1) + "/" + totalLength;
            DisplayState response = sendAndAwaitAck(context, wireMessage);

            // Response
            Reply2 result = response.getStatus().getSection2();
            String ackMsg = "Received ack for sequence number " + result.getCount() + ". ";
            if (result.hasStatus()) {
                ackMsg += "Status: " + result.getStatus().name() + ". ";
            }
            if (result.hasMessage()) {
                ackMsg += "Debug: " + result.getMessageText() + ". ";
            }
            updateMessage(ackMsg);

            if (result.hasStatus() && result.getStatus() != StatusCode.OK) {
                throw fail("Write request failed. Status: " + result.getStatus()
                        + ". Debug: " + result.getMessageText());
            }

            // Update
            updateProgress(sequenceNbr, totalLength);
            sequenceNbr++;
            byteOffset += chunkSize;

        }

        updateProgress(sequenceNbr, totalLength);
    }

}
