/*
 * Mirrors a pixel image held in a memory-mapped file into a JavaFX Image. open creates any missing
 * parent directories, maps the file and wraps the mapping in a HeaderReader. updateImage is meant
 * to be called repeatedly: it takes the shared lock without waiting and checks the header. It then
 * rebuilds the local direct buffer and PixelBuffer when the size changes, copies the mapped pixel
 * bytes into them and passes the frame data to applyFrame. applyFrame always updates the
 * properties and the PixelBuffer on the FX thread.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.image.Image;
import javafx.scene.image.PixelBuffer;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.WritableImage;

import us.galbevio.glue.Buffer6;
import us.galbevio.glue.DirectBuffer6;

public class FileBackedImage implements Closeable {

    // Public interface
    public final ObjectProperty<Image> image = new SimpleObjectProperty<>();
    public final DoubleProperty angle = new SimpleDoubleProperty(0);

    public static FileBackedImage open(String filePath) throws FileNotFoundException {
        File backingFile = Preconditions.checkNotNull(new File(filePath));
        // A missing parent directory is created, and a failed mkdirs throws IllegalStateException
        // through checkState; a bare file name has no parent and skips this step.
        File dirs = backingFile.getParentFile();
        if (dirs != null && (!dirs.exists() || !dirs.isDirectory()))
            Preconditions.checkState(dirs.mkdirs(), "Could not create directory for backing file");

        // Mode "rw" creates the file if it does not exist yet.
        RandomAccessFile memFile = new RandomAccessFile(backingFile, "rw");
        var memoryRegions = new MappedRegions(memFile.getChannel());
        var buffers = new MappedLockBuffers(memoryRegions, 128);
        var reader = new HeaderReader(buffers);
        return new FileBackedImage(reader);
    }

    public final Image getImage() {
        return image.get();
    }

    public final boolean updateImage() {
        // tryLock never waits: if the lock is held elsewhere, the call returns false and the image
        // keeps its current content.
        if (!source.buffer.lock.tryLock()) return false;
        try {
            // Only flags equal to 4 with a zero int at header byte 32 are accepted; that 4 is also
            // the bytes per pixel in dataSize below, so the mapped size equals the local buffer's
            // capacity.
            if (source.getFlags() != 4 || source.buffer.headerBuffer.getInt(32) != 0) {
                System.err.println("Source image does not have a bgra format");
                return false;
            }

            // Check if update needed
            if (source.getTimestamp() == frame.get()) {
                // For the same frame timestamp the copy is skipped only if the derived angle is
                // also unchanged, and a NaN duration counts as angle 0. frame and angle are
                // written later on the FX thread, so a call made before that runs compares against
                // the older values.
                double angle = source.getDuration();
                angle = Double.isNaN(angle) ? 0 : AngleUnit.RADIANS.convert(angle);
                if (this.angle.get() == angle)
                    return false;
            }

            // Check if re=creation of buffer needed
            int rows = source.getRowCount();
            int cols = source.getColumnCount();
            if (pixelBuffer == null || pixelBuffer.getWidth() != rows || pixelBuffer.getHeight() != cols) {

                // Create pixel buffer backed by a local direct buffer
                if (pixelBytes == null || pixelBytes.capacity() != rows * cols * 4) {
                    // The direct buffer is reused when its capacity already fits; for example 640
                    // by 480 pixels needs 640*480*4 = 1,228,800 bytes.
                    pixelBytes = ByteBuffer.allocateDirect(rows * cols * 4);
                }
                // Each new PixelBuffer needs a new WritableImage wrapping it, which the next line
                // publishes through image.
                pixelBuffer = new PixelBuffer<>(rows, cols, pixelBytes, PixelFormat.getByteBgraPreInstance());

                // Image wraps the pixel buffer and is created on the FX thread
                FxUtils.runOnFxThread(() -> image.set(new WritableImage(pixelBuffer)));
            }

            // Copy from source file into local buffer
            Buffer6.rewind(pixelBytes);
            ByteBuffer target = pixelBytes;
            MappedLockBuffers buffers = source.buffer;
            // The entry mapping is sized rows*cols*flags and is remapped only when that size
            // differs from the current mapping.
            int dataSize = source.getRowCount() * source.getColumnCount() * source.getFlags();
            if (buffers.entryBuffer == null || buffers.entryBuffer.capacity() != dataSize) {
                // Release the previous mapping before mapping the new size
                if (buffers.entryBuffer != null) {
                    MappedRegions regions = buffers.memory;
                    ByteBuffer oldBuffer = buffers.entryBuffer;
                    // The old mapping is removed from the regions' list and its cleaner is invoked
                    // before the new one is mapped; a buffer missing from the list throws
                    // IllegalStateException.
                    Preconditions.checkState(regions.buffers.remove(oldBuffer), "Buffer does not belong to this file");
                    DirectBuffer6.invokeCleaner(oldBuffer);
                }
                buffers.entryBuffer = buffers.memory.map(buffers.totalSize, dataSize);
            }
            // put copies every remaining mapped byte; both buffers are rewound so the copy starts
            // at byte 0 and the PixelBuffer reads from the start.
            target.put(Buffer6.rewind(buffers.entryBuffer));
            Buffer6.rewind(pixelBytes);
            applyFrame(
                    source.getTimestamp(),
                    source.buffer.headerBuffer.getLong(0),
                    source.getDuration());
            return true;
        } finally {
            source.buffer.lock.unlock();
        }
    }

    private void applyFrame(long frameTimestamp, long timestamp, double duration) {
        if (Platform.isFxApplicationThread()) {
            frame.set(frameTimestamp);
            this.timestamp.set(timestamp);
            // A null dirty region marks the whole buffer as changed so the image redraws;
            // PixelBuffer must be updated on the FX thread, which is why the method reposts itself
            // otherwise.
            pixelBuffer.updateBuffer(b -> null);
            if (Double.isNaN(duration)) {
                angle.set(0);
                hasAngle.set(false);
            } else {
                angle.set(AngleUnit.RADIANS.convert(duration));
                hasAngle.set(true);
            }
        } else {
            Platform.runLater(() -> applyFrame(frameTimestamp, timestamp, duration));
        }
    }

    private FileBackedImage(HeaderReader source) {
        this.source = Preconditions.checkNotNull(source);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    private HeaderReader source;
    private ByteBuffer pixelBytes = null;
    private PixelBuffer<ByteBuffer> pixelBuffer = null;
    private BooleanProperty hasAngle = new SimpleBooleanProperty(false);
    /**
     * -1 means no frame has been applied yet, so the first updateImage call copies unless the
     * source timestamp is also -1.
     */
    private LongProperty frame = new SimpleLongProperty(-1);
    private LongProperty timestamp = new SimpleLongProperty(-1);

}
