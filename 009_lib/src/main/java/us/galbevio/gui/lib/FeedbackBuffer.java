/*
 * Double-buffers bytes: producers fill writeBuffer, and flushTo swaps it with the read side under
 * the guard's lock, then drains the swapped-out bytes to a channel. It also builds chart suppliers
 * for a single named feedback field.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Locale;
import java.util.function.Supplier;

import us.galbevio.glue.Buffer6;

/**
 * Double buffer
 *
 */
public final class FeedbackBuffer {

    public static Supplier<ChartSource> feedbackSupplier(String fieldName) {
        // Locale.ENGLISH keeps the lowercasing independent of the default locale.
        final String _name = fieldName.toLowerCase(Locale.ENGLISH);
        return () -> new ChartSpecBuilder()
                .setRange(-1, 1)
                .addSolidTrace(ColorPalette.labelColor, _name, ExpressionCompiler.compile("fbk." + _name))
                .data;
    }

    public FeedbackBuffer() {
    }

    public FeedbackBuffer(byte marker) {
        guard = new BufferLock();
        writeBuffer = ByteBuffer.allocateDirect(32 * 1024 * 1024);
        readBuffer = ByteBuffer.allocateDirect(32 * 1024 * 1024);
    }

    public final void flushTo(WritableByteChannel channel) throws IOException {
        try {
            guard.lock.lock();
            ByteBuffer fastWrite = readBuffer;
            readBuffer = writeBuffer;
            writeBuffer = fastWrite;
            Buffer6.clear(writeBuffer);
            guard.await(500000L);
        } finally {
            guard.lock.unlock();
        }
        // Flip and write run after the unlock, so a slow channel does not hold the lock; a write
        // may be partial, hence the loop.
        Buffer6.flip(readBuffer);
        while (readBuffer.hasRemaining()) channel.write(readBuffer);
    }

    public BufferLock guard;
    public ByteBuffer writeBuffer;
    private ByteBuffer readBuffer;

}
