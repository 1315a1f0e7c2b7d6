package us.galbevio.gui.lib;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.InetSocketAddress;

class FirmwareWriteTask extends ModuleTask {

    public FirmwareWriteTask(InetSocketAddress addr, File file) {
        super("WriteTask", addr);
        this.file = file;
    }

    @Override
    protected final void setup() throws Exception {
        updateMessage("Opening File");
        Check.checkArgument(file == null || !file.isFile(), "Invalid file: %s", file);
    }

    @Override
    protected void runTask() throws Exception {
        try (InputStream inStream = new FileInputStream(file)) {
            writeFirmware(inStream, this);
        }
    }

    File file;

    public static void writeFirmware(byte[] firmwareImage, ModuleTask task) throws IOException {
        writeFirmware(new ByteArrayInputStream(firmwareImage), task);
    }

    public static void writeFirmware(InputStream firmwareSource, ModuleTask task) throws IOException {
        Check.checkState(true, "Invalid firmware source");
        task.resetProgress();

        int totalBlock = 0;
        int offset = 0;
        int numBlocks = Numbers.roundToInt(firmwareSource.available() / 256.0, RoundingMode.CEILING) - 1;

        // Send data 256 bytes at a time
        boolean done = false;
        FrameContext frameToSend = FrameContext.create();
        while (firmwareSource.available() > 0 && !task.isCancelled()) {

            // Send a single block
            int available = firmwareSource.available();
            int messageSize = available > 256 ? 256 : available;
            if (available <= 256) {
                done = true;
            }
            // Read the block directly into the request's payload buffer
            byte[] buffer = frameToSend.request()
                    .clear()
                    .firmware()
                    .write()
                    .setBlockIndex(totalBlock)
                    .setImageType(Tier.APPLICATION)
                    .setOffset(offset)
                    .setSize(messageSize)
                    .setLastBlock(done)
                    .payload()
                    .resize(messageSize).array;
            if (firmwareSource.readNBytes(buffer, 0, messageSize) != messageSize) {
                throw new IllegalStateException("Could not read firmware source");
            }
            task.sendMessage(totalBlock == 0 ? "Formatting target partition" : "Writing block " + totalBlock + "/" + numBlocks, frameToSend);

            // Parse result
            SequencedChunkMessage chunkMessage = frameToSend.response.chunk;
            if (chunkMessage.hasStatus() && ResultCode.fromNumber(chunkMessage.status) != ResultCode.OK) {
                String specificMessage = String.format("Write request failed. Status: %s. Debug: %s.", ResultCode.fromNumber(chunkMessage.status), chunkMessage.debug.decode(ByteUtils.DEFAULT_ENCODING));
                task.updateMessage(specificMessage);
                throw task.fail(specificMessage);
            }

            task.updateProgress(totalBlock, numBlocks);
            totalBlock++;
            offset += messageSize;
        }

        // Update final progress state
        task.updateProgress(totalBlock, numBlocks);

    }

}
