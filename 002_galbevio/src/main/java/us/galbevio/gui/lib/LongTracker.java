package us.galbevio.gui.lib;

/**
 * Frame header of a packet: the sub-address (the destination of a request, the source of a reply)
 * and the sequence number that travels in the echo of the root message.
 */
final class LongTracker {

    long sequence;
    int index;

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
