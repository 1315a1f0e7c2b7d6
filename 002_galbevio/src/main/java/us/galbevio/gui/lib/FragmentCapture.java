/*
 * Records the arguments of the last fragment it was handed, keeping references only, so a caller
 * can read buffer, offset, length and header after a poll.
 */
package us.galbevio.gui.lib;

import io.aeron.logbuffer.FragmentHandler;
import io.aeron.logbuffer.Header;

import org.agrona.DirectBuffer;

public final class FragmentCapture implements FragmentHandler {

    DirectBuffer buffer;
    int offset;
    int length;
    Header header;

    @Override
    public final void onFragment(DirectBuffer buffer, int offset, int length, Header header) {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
        this.header = header;
    }
}
