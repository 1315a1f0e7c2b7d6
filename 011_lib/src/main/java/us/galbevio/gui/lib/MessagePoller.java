/*
 * Sends one request to every registered endpoint per poll. pollAll claims a block of output slots
 * on the target ring, serializes a message into each slot for its endpoint, and publishes the
 * whole block at once. The endpoint list is swapped as a whole, so a poll works on one snapshot.
 * Every message in a poll shares one sequence number and one timestamp.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.DurationMeasure;
import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;

import java.util.List;

public class MessagePoller extends PublishingStage<OutputBytesEvent> implements Measurable, Runnable
{
    /**
     * Replaced as a whole by setMessages; pollAll reads the reference once, so a concurrent swap
     * does not change the list mid-poll.
     */
    public volatile List<Endpoint> messages = Checks.newArrayList(1);

    public static MessagePoller create()
    {
        return new MessagePoller(new RequestSerializer().withDefaults());
    }

    public static MessagePoller createFast()
    {
        RequestSerializer builder = new RequestSerializer().withDefaults().withLowLatency();
        builder.message.setFastMode(true);
        return new MessagePoller(builder);
    }

    public static MessagePoller createBatched()
    {
        RequestSerializer builder = new RequestSerializer();
        builder.message.setSkipping(true).setBinaryTimestamps(true).setAcknowledge(true);
        return new MessagePoller(builder);
    }

    private MessagePoller(RequestSerializer builder)
    {
        this.serializer = Checks.checkNotNull(builder);
    }

    public void pollAll()
    {
        List<Endpoint> sendList = messages;
        int numProviders = sendList.size();
        if (numProviders == 0)
            return; // Ignore empty list

        long pollTime = Clock.nowMicros();
        EventRing queue = this.getTarget().ring;
        queueTimer.start();
        // Claims numProviders slots. With 3 endpoints and next returning 12, slots 10 to 12 are
        // used: endpoint 0 fills 12, endpoint 1 fills 11 and endpoint 2 fills 10.
        long last = queue.next(numProviders);
        queueTimer.stop();
        serializeTimer.start();
        long first = last - (numProviders - 1);
        byte[] buffer = null;
        int bufferLength = 0;
        int lastBlueprint = -1;
        RequestSerializer serializer = this.serializer;
        // One sequence number per poll, not per endpoint.
        long sequenceNumber = sequence++;
        serializer.message.header().setSequence(sequenceNumber);
        for (int i = 0; i < numProviders; i++) {
            Endpoint provider = sendList.get(i);
            OutputBytesEvent queueItem = (OutputBytesEvent) queue.get(last - i);
            queueItem.destination = provider.getAddress();
            queueItem.enqueueTime = pollTime;

            // Check for identical serialization.
            // With one line per provider, we need to compare the previous
            // 'blueprint' id with the next. We can share the same serialized
            // data to avoid doing work twice.
            if (provider.blueprintId == lastBlueprint) {
                // Copies the bytes serialized into the previous slot. Only adjacent endpoints
                // share work, so blueprints 5, 5, 7, 5 still serialize three times.
                queueItem.put(buffer, 0, bufferLength);
                continue;
            }

            // Serialize the message ---
            buffer = queueItem.array;
            bufferLength = buffer.length;
            serializer.message.header().setTimestamp(pollTime);
            // write gets the whole slot array as capacity and returns the encoded length, which
            // becomes the slot's limit.
            bufferLength = this.serializer.encoder.write(buffer, 0, bufferLength, provider.blueprintId, this.serializer.message);
            queueItem.setLimit(bufferLength);
            lastBlueprint = provider.blueprintId;
        }
        serializeTimer.stop();
        // Publishing the range only after every slot is filled keeps consumers from reading a
        // half-written batch.
        queue.publish(first, last);
    }

    private final RequestSerializer serializer;

    private long sequence = 0;

    @Override
    public void run()
    {
        pollAll();
    }

    public final MessagePoller setMessages(List<Endpoint> messages)
    {
        // Drops repeats by equals while keeping first-seen order, so [A, B, A] becomes [A, B]. The
        // contains check makes this quadratic in list size.
        List<Endpoint> unique = Checks.newArrayList(messages.size());
        for (Endpoint provider : messages) {
            if (!unique.contains(provider)) {
                unique.add(provider);
            }
        }
        this.messages = unique;
        return this;
    }

    @Override
    public void setRecorder(MeasurementRecorder recorder)
    {
        this.queueTimer = recorder.newDebugDuration("poller-queue");
        this.serializeTimer = recorder.newDebugDuration("poller-serialize");
    }

    private DurationMeasure queueTimer = DurationMeasure.DISABLED;
    private DurationMeasure serializeTimer = DurationMeasure.DISABLED;

}
