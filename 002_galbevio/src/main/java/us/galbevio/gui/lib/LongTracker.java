package us.galbevio.gui.lib;

/**
 * Frame header of a packet: the sub-address (the destination of a request, the source of a reply)
 * and the sequence number that travels in the echo of the root message.
 */
final class LongTracker {

    long sequence;
    int index;

    /**
     * The outermost header of a packet read by PacketWriter.write: its destination and source
     * sub-addresses (0 when absent).
     */
    int destinationId;
    int sessionKey;

    /**
     * Cleared for the next packet's header.
     */
    LongTracker next() {
        destinationId = 0;
        sessionKey = 0;
        return this;
    }

    LongTracker mutableHeader() {
        return this;
    }

    LongTracker setSequence(long sequence) {
        this.sequence = sequence;
        return this;
    }

    LongTracker setIndex(int index) {
        this.index = index;
        return this;
    }

}
