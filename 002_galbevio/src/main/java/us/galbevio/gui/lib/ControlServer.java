/*
 * Runs each decoded request through one SignalMapper chosen by the request's index, or through
 * every mapper for index 16383. It sends a reply to the requester for each mapper that reports a
 * change. The request and reply state objects are reused for every packet.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * UDP server that maps each received request onto its {@link SignalMapper} peers and replies
 * for every peer that was updated.
 */
public class ControlServer extends BufferedUdpServer {

    public ControlServer(InetAddress address, int port) throws IOException {
        super(address, port);
        setSenderId(new Random().nextInt());
    }

    public final ControlServer setDevices(List<SignalMapper> peers) {
        this.peers = Collections.unmodifiableList(Preconditions.checkNotNull(peers));
        return this;
    }

    /**
     * Masking to 31 bits keeps the seed non-negative, so the upper 32 bits of a network id carry
     * only the peer index.
     */
    public final ControlServer setSenderId(int seed) {
        this.seed = (seed & 0x7fffffff);
        return this;
    }

    private void sendToPeer(int peerIdx, long receiveTime, InetSocketAddress source, CodedOutput tx) throws IOException {
        SignalMapper peer = peers.get(peerIdx);
        if (peer.disabled) return;

        // The reply state is cleared before each mapper fills it, so nothing carries over from one
        // peer to the next.
        if (peer.update(source, state, remoteState.clear())) {
            // Metadata
            txCounter.setIndex(peerIdx);
            remoteState.setReceiveTime(receiveTime);
            // The cast comes before the shift, so the index lands in the upper half: seed
            // 0x12345678 and peer 3 give 0x0000000312345678.
            long networkId = seed | (long) peerIdx << 32;
            remoteState.setNetworkId(networkId);

            // Send
            PacketWriter.write(txCounter, remoteState, tx);
            sendPacket(source);
        }
    }

    /**
     * Always returns false; replies are sent inside sendToPeer.
     */
    @Override
    public final boolean process(InetSocketAddress source, CodedInput rx, CodedOutput tx) throws IOException {
        // No peers yet
        if (peers.isEmpty()) return false;

        long receiveTime = Timestamps.monotonicMicros();

        // Decode request
        PacketWriter.readFrom(rx, rxCounter.mutableHeader(), state.clear());

        // Echo sequence and select peers
        txCounter.mutableHeader().setSequence(rxCounter.sequence);
        int peerIdx = rxCounter.index;
        // Capping the count keeps every real index below the 16383 sentinel.
        int numberOfPeers = Math.min(peers.size(), 16382);
        if (peerIdx == 16383) {
            // Process all peers in order
            for (int i = 0; i < numberOfPeers; i++) {
                sendToPeer(i, receiveTime, source, tx);
                // Each reply is written from the start of the output, because sendPacket sends
                // from position 0 up to the writer's position.
                tx.reset(); // reset to start of data
            }
        } else {
            // An out-of-range index is dropped without a reply, for example index 5 with three
            // peers.
            if (peerIdx < 0 || peerIdx >= numberOfPeers) return false;
            // Normal peer operation
            sendToPeer(peerIdx, receiveTime, source, tx);
        }

        // Done
        return false;
    }

    // State
    private long seed;
    private LongTracker rxCounter = new LongTracker();
    private LongTracker txCounter = new LongTracker();
    private HebiMessage state = HebiMessage.create();
    private HebiMessage remoteState = HebiMessage.create();

    // Configuration
    private List<SignalMapper> peers = Collections.emptyList();

}
