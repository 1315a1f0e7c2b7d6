/*
 * Double-buffers bytes bound for a channel. swapAndWrite exchanges the fill and drain buffers
 * under lockHolder's lock and clears the new fill buffer. It then flips and writes the drained one
 * after unlocking, so the channel write does not hold the lock.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

import us.galbevio.glue.Buffer6;

public final class DoubleBufferedChannelWriter {

	public BufferLock lockHolder;

	public ByteBuffer fillBuffer;
	private ByteBuffer drainBuffer;

	public DoubleBufferedChannelWriter() {
	}

	public final void swapAndWrite(WritableByteChannel channel) throws IOException {
		try {

			// Swap
			lockHolder.lock.lock();
			final ByteBuffer tmp = drainBuffer;
			drainBuffer = fillBuffer;
			fillBuffer = tmp;
			// The buffer handed back for filling is cleared while still locked, so fillers never
			// see bytes that were already drained.
			Buffer6.clear(fillBuffer);
			lockHolder.afterSwap(500000L);
		} finally {
			lockHolder.lock.unlock();
		}
		Buffer6.flip(drainBuffer);
		if (drainBuffer.hasRemaining())
			channel.write(drainBuffer);
	}

	public DoubleBufferedChannelWriter(final byte channelID) {
		lockHolder = new BufferLock();
		// Each buffer holds 33554432 bytes (32 * 1024 * 1024) and is allocated directly, outside
		// the Java heap.
		fillBuffer = ByteBuffer.allocateDirect(33554432);
		drainBuffer = ByteBuffer.allocateDirect(33554432);
	}

}
