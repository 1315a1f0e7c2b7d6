/*
 * Encodes commands into pooled outgoing byte events and publishes them through a "command" channel
 * group. The constructor only creates the output channel, the input channel and the pipeline.
 * start must run before sends take effect, because it wires output to pipeline to input and then
 * starts the group; stop shuts the group down. The Optional and Stream overloads route each
 * present address to the single-address send.
 */
package us.galbevio.gui.lib;

import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

public class CommandSender {
    private ChannelGroup channels = ChannelGroup.create("command");
    private PoolChannel<OutputBytesEvent> outgoing;
    private PoolChannel<InputBytesEvent> incoming;
    private Pipeline pipeline;

    public final void send(Optional<SocketEndpoint> addr, CommandBuilder commandBuilder) {
    // An empty Optional sends nothing and raises no error.
    if (addr.isPresent()) {
        send(addr.get(), commandBuilder);
    }
}

    public final void send(Stream<SocketEndpoint> addresses, CommandBuilder commandBuilder) {
    addresses.forEach((address) -> {
        send(address, commandBuilder);
    });
}

    public final void send(SocketEndpoint addr, CommandBuilder commandBuilder) {
    // Null and the any-address endpoint are rejected before a sequence slot is claimed, so a
    // failed check never leaves a claimed slot behind.
    Check.checkArgument(!(Check.checkNotNull(addr)).equals(Ipv4Addresses.anyAddress), "Address can't be empty");
    Check.checkNotNull(commandBuilder);
    long ts = Clock.monotonicMicros();
    // Claims the next sequence and fills that pooled event in place; the encoder gets the buffer
    // and its capacity, and its return value becomes the event length.
    long id = this.outgoing.sequencer.next();
    OutputBytesEvent cmd = this.outgoing.get(id);
    cmd.setLength(commandBuilder.encode(addr.port, cmd.array, cmd.array.length));
    cmd.destination = addr.socketAddress;
    cmd.timestamp = ts;
    // Publishing happens only after length, destination and timestamp are all set.
    this.outgoing.advanceTime(id);
}

    @PostConstruct
    public final void start() {
    this.outgoing.connect(this.pipeline);
        (this.pipeline).connect(this.incoming);
    this.channels.start();
}

    @PreDestroy
    public final void stop() {
    this.channels.stop();
}

    public CommandSender() {
        this.outgoing = this.channels.outputChannel();
        this.incoming = this.channels.inputChannel();
        this.pipeline = PipelineFactory.create();
    }
}
