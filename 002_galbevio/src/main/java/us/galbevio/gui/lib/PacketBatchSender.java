package us.galbevio.gui.lib;

import java.util.List;

/**
 * Prebuilds and caches packets that are sent often
 */
public class PacketBatchSender extends EventWorker<Event2> implements Runnable {

  /**
   * Encodes the packets, always filling in the current timestamp and a
   * different sequence number for each batch. The encoded bytes are reused
   * for following destinations with the same key.
   */
  private final PacketEncoder builder;

  /**
   * All packets to be sent
   */
  public volatile List<Endpoint> packets = CommonUtil.newArrayList(1);

  /**
   * Global packet count
   */
  private long sequence = 0L;

  /**
   * Creating a packet batch with all fields filled in
   */
  public static PacketBatchSender createDefault() {
    // Turns on every framing field, plus padding.
    PacketEncoder builder = new PacketEncoder();
    builder.config.withCrc(true)
      .withHeader(true)
      .withFooter(true)
      .withChecksum(true)
      .withLength(true)
      .withSequence(true)
      .withTimestamp(true);
    builder.config.withPadding(true);
    return new PacketBatchSender(builder);
  }

  /**
   * Creating a packet batch with only length, sequence and timestamp filled in
   */
  public static PacketBatchSender createMinimal() {
    PacketEncoder builder = new PacketEncoder();
    builder.config.withLength(true)
      .withSequence(true)
      .withTimestamp(true);
    return new PacketBatchSender(builder);
  }

  private PacketBatchSender(PacketEncoder builder) {
    this.builder = Checks.checkNotNull(builder);
  }

  /**
   * Sends one packet to each destination
   */
  public void sendPackets() {

    // Get sequence of packets to send
    List<Endpoint> destinations = packets;
    // Takes one snapshot of the volatile list. setPackets replaces the list instead of changing
    // it, so the snapshot stays consistent.
    int size = destinations.size();

    // Don't proceed if there's nothing to be sent
    if (size == 0) {
      // Returns before claiming, so no ring slots are taken for an empty batch.
      return;
    }

    // Update time
    long timestamp = Timing.monotonicMicros();

    // Claim events
    final RingBuffer<Event2> ringBuffer = getChannel().ring;
    final long hi = ringBuffer.next(size);
    // The claimed range is [lo, hi]. For example, size 3 with next returning 12 gives slots 10 to
    // 12.
    final long lo = hi - (size - 1);

    // Setup bytes
    int copySize = 0;
    byte[] copyData = null;
    int prevKey = -1;
    PacketEncoder builder = this.builder;
    // The counter advances once per call, not once per destination.
    builder.config.setSequence(sequence++);

    // Fill each event with current packet data
    for (int i = 0; i < size; i++) {
      Endpoint destination = destinations.get(i);
      // Destination i goes to slot hi - i, so the list is written into the ring in reverse order.
      Event2 event = ringBuffer.get(hi - i);

      // Set current time and destination
      event.destination = destination.address();
      event.timestamp = timestamp;

      // Make copy or update internal packet data
      if (destination.key == prevKey) {
        event.copyFromArray(copyData, 0, copySize);
      } else {
        prevKey = destination.key;
        copyData = ((ByteEvent) event).array;
        builder.config.setTimestamp(timestamp);
        copySize = builder.codec.encode(copyData, 0, copyData.length, prevKey, builder.config);
        event.setLength(copySize);
      }

    }

    // Publish
    ringBuffer.publish(lo, hi);

  }

  @Override
  public void run() {
    sendPackets();
  }

  /**
   * Removes duplicates and keeps the first occurrence in order. contains makes this quadratic in
   * the list size.
   */
  public final PacketBatchSender setPackets(List<Endpoint> packets) {
    List<Endpoint> addresses;
    addresses = CommonUtil.newArrayList(packets.size());
    for (Endpoint endpoint : packets) {
      if (!addresses.contains(endpoint))
        addresses.add(endpoint);
    }
    this.packets = addresses;
    return this;
  }

}
