/*
 * Turns incoming feedback events into analysis results and hands each result to every registered
 * listener. The constructor builds a channel group with one pooled analysis channel and passes a
 * DeltaPrinter to a timer. After injection, init connects the analysis service to that channel,
 * registers the listener fan-out, starts the channels, subscribes to feedback events and submits a
 * worker that polls until the event source stops. close cancels that worker.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import org.agrona.concurrent.BackoffIdleStrategy;
import org.agrona.concurrent.IdleStrategy;

public class AnalysisPipeline {

    public AnalysisPipeline()
    {
        FrequencyTimers.createNormal(new DeltaPrinter(this));
        channels = ChannelGroup.create("rima-comms");
        PipelineBuilder<AnalysisResult> builder = PoolChannel.newBuilder("analysis", AnalysisResult::new);
        builder.bufferSize = 64;
        analysisChannel = channels.register(builder.build());
        pollTask = null;
        listeners = Lists.withCapacity(8);
    }

    @PreDestroy
    public void close() throws IOException
    {
        if (pollTask != null)
        {
            // Passing true asks the executor to interrupt the worker thread; close does nothing if
            // init never assigned pollTask.
            pollTask.cancel(true);
        }
    }

    @PostConstruct
    public void init() throws IOException
    {
        analysisService.connect(analysisChannel);

        AnimationBinder.registerHandler(analysisChannel, (event, timestamp, eventCode) -> {
            for (java.util.function.Consumer<AnalysisResult> listener : listeners)
            {
                listener.accept(event);
            }
        });

        channels.start();

        aeronEvents.addSubscription(FeedbackSettings::newInstance, event -> {
            // Runs on the polling thread, while DeltaPrinter reads the same counter from its
            // timer.
            eventCount++;
            analysisService.analyze(event);
        });

        // Polls the subscriptions on a worker thread until the event source stops running
        pollTask = executorService.submit(() -> {
            IdleStrategy strategy = new BackoffIdleStrategy();
            while (aeronEvents.running)
            {
                // The number returned by pollAll is the work count given to the idle strategy,
                // which backs off progressively while polls return zero and resets once work
                // arrives.
                strategy.idle(aeronEvents.pollAll());
            }
        });
    }


    long eventCount = 0;

    private ChannelGroup channels;
    private PoolChannel<AnalysisResult> analysisChannel;

    private Future<?> pollTask;
    public List<java.util.function.Consumer<AnalysisResult>> listeners;

    @Inject
    ExecutorService executorService;
    @Inject
    FeedbackAnalysisService analysisService;
    @Inject
    SubscriptionManager aeronEvents;

}
