package us.galbevio.gui.lib;

/**
 * Output port that writes directly into a connected {@link Channel}: claim the
 * next slot, write into it, and publish it so that consumers can process it.
 */
public abstract class AbstractOutputPort<T extends ajw> implements OutputPort<T> {

    /**
     * A port connects once; a second connect fails.
     */
    public final Channel<T> connect(Channel<T> output) {
        ah.b(channel == null, "Output channel is already set.");
        channel = output;
        return output;
    }

    /**
     * Claim before each publish: publish uses the sequence and slot from the most recent claim,
     * and both fail before connect.
     */
    public final T claim() {
        sequence = channel.b.j();
        current = channel.c(sequence);
        return current;
    }

    public final void publish() {
        current.T = ajt.r();
        channel.publish(sequence);
    }

    protected final Channel<T> channel() {
        return channel;
    }

    private Channel<T> channel = null;
    private long sequence;
    private T current;

}
