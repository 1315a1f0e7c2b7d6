/*
 * Contract for getting ByteBuffers of a given capacity and handing them back.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

public interface BufferPool {

    public ByteBuffer allocate(final int capacity);

    public void release(final ByteBuffer buf);
}
