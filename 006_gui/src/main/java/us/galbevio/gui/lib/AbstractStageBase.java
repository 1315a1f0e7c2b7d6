package us.galbevio.gui.lib;

public abstract class AbstractStageBase<T extends StageOutput> implements OutputSetter<T> {

    public AbstractStageBase() {
    }

    @Override
    public final Channel<T> setOutput(Channel<T> channel) {
        // The output channel can be set only once.
        Preconditions.verify(this.channel == null, "Output channel is already set.");
        return this.channel = channel;
    }

    public final T execute() {
        // Claims the next buffer slot; finish publishes it, so each execute must be paired with
        // one finish.
        startTime = channel.buffer.next();
        output = channel.get(startTime);
        return output;
    }

    public final void finish() {
        // The timestamp is set at finish, not at execute.
        output.timestamp = TimeSource.now();
        channel.release(startTime);
    }

    protected final Channel<T> getChannel() {
        return channel;
    }

    private Channel<T> channel = null;
    private long startTime;
    private T output;

}
