/*
 * Owns one Aeron client, connected when the object is created, and a list of pollers that pollAll
 * drives. Each addSubscription opens an IPC subscription on stream 1003 whose fragments are
 * reassembled and decoded into one reused message per subscription. close shuts the subscriptions
 * before the client.
 */
package us.galbevio.gui.lib;

import io.aeron.Aeron;
import io.aeron.FragmentAssembler;
import io.aeron.Subscription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

/**
 * Interface to Aeron.
 */
public class SubscriptionManager {

    @PostConstruct
    public void init() throws IOException {}

    @PreDestroy
    public void close() throws IOException {
        running = false;
        for (AutoCloseable resource : resources) {
            Argument.closeQuietly(resource);
        }
        Argument.closeQuietly(aeron);
    }
    volatile boolean running = true;

    /**
     * Runs every poller once and returns the total fragment count; zero means nothing arrived.
     */
    public final int pollAll() {
        int fragments = 0;
        for (IntSupplier poller : pollers) {
            fragments += poller.getAsInt();
        }
        return fragments;
    }

    private final Aeron aeron = Aeron.connect();
    private List<IntSupplier> pollers = new ArrayList<>();
    private List<AutoCloseable> resources = new ArrayList<>();

    public final <T extends AbstractMessage> void addSubscription(Supplier<T> messageFactory, MessageHandler<T> handler) {
        Subscription subscription = aeron.addSubscription("aeron:ipc", 1003);
        // One message instance is made per subscription and reused for every message on it.
        MessageFragmentHandler<T> fragmentHandler = new MessageFragmentHandler<>(messageFactory.get(), handler);
        FragmentCapture dataCapture = new FragmentCapture();
        // Joins the fragments of a message larger than one frame before the handler sees it.
        FragmentAssembler assembler = new FragmentAssembler(fragmentHandler, 1024, true);

        resources.add(subscription);
        pollers.add(() -> {
            dataCapture.buffer = null;
            dataCapture.offset = 0;
            dataCapture.length = 0;
            dataCapture.header = null;
            // Reads at most 10000 fragments per call.
            int fragments = subscription.poll(assembler, 10000);
            if (dataCapture.buffer != null) {
                fragmentHandler.onFragment(dataCapture.buffer, dataCapture.offset, dataCapture.length, dataCapture.header);
            }
            return fragments;
        });

    }

}
