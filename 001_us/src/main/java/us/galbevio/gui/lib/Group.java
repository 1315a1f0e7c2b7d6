package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.checkArgument;
import static us.galbevio.gui.lib.Utils.checkNotNull;
import static us.galbevio.gui.lib.Utils.checkState;
import static us.galbevio.gui.lib.Utils.getDoubleProperty;
import static us.galbevio.gui.lib.Utils.isPropertySet;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import us.galbevio.glue.Buffer6;

/**
 * Provides access to a group of modules.
 */
public final class Group {

    /**
     * The channels are started and stopped together by start() and shutdown().
     */
    private ChannelGroup channels;
    private PoolChannel<OutputBytesEvent> outgoing;
    private PoolChannel<InputBytesEvent> incoming;
    private PoolChannel<GroupFeedbackEvent> feedbackChannel;
    private PoolChannel<GroupInfoEvent> info;

    private GroupFeedbackDecoder feedbackDecoder;
    private SyncStage syncStage;
    private FeedbackGrouper feedbackGrouper;
    public final InputBytesLogWriter logWriter;
    private BatchSender batchSender;
    private Pipeline transport;

    /**
     * Sends out the commands that have been queued up for the modules of this group.
     *
     * @see #start()
     */
    public final void tick() {
        // Does nothing on the wire until start() has run the background channels.
        batchSender.sendAll();
    }

    /**
     * Initializes and starts background resources that continuously run in the background.
     *
     * @return <code>this</code> for chaining
     */
    public final Group start() {
        // Statistics are recorded only when startStatistics() returned a recorder, so this may be
        // null.
        channels.start();
        if (statistics != null) {
            statistics.cleanable.setFrequency(statistics.interval);
        }
        return this;
    }

    /**
     * Terminates continuously running background resources. Regular communication is no longer
     * possible once the group has been shutdown.
     */
    public final void shutdown() {
        channels.stop();
        // The statistics recorder is closed here and may be null when statistics are disabled.
        Utils.closeQuietly(statistics);
    }

    /**
     * Stream incoming bytes (all modules of the group) to a disk log file. The address map of the
     * group is written to the file ahead of the header.
     *
     * @throws IOException                if the file could not be created
     * @throws IllegalArgumentException   if the header already contains an address map. It
     *                                    will be inserted automatically.
     * @throws IllegalStateException      if an existing file could not be overwritten
     * @param file        disk location for the log data. The extension <code>.hlog</code> is
     *                       recommended.
     * @param entryHeader used to store metadata alongside the address stream data
     * @see #getLogFile()
     * @see LogHeaderBuilder
     */
    public final void startLogging(File file, LogHeader entryHeader) throws IOException {
        InputBytesLogWriter writer = logWriter;
        // The address map comes from the group itself, so a header that already has one is
        // rejected.
        checkArgument(!entryHeader.hasAddressMap(), "Address map is expected to be empty. It gets added automatically.");
        checkNotNull(file, "Log file can't be empty.");
        ByteBuffer header = writer.buffer;
        // The header buffer is reused, so it is cleared first and flipped after writing so it can
        // be read out whole.
        Buffer6.clear(header);
        // The address map has to come before the other header fields, because LogReader.readHeader
        // stops at the first tag it doesn't know.
        LogFormat.writeHeader(writer.logHeader, header);
        LogFormat.writeHeader(entryHeader, header);
        Buffer6.flip(header);

        // Replace any previous log file
        DiskMetricsWriter logFile = writer.diskWriter;
        checkNotNull(file, "File name can't be empty");
        // Any previous log is closed before the file is deleted, so no open stream is left
        // pointing at it.
        logFile.close();
        if (file.exists()) {
            // The delete result is checked because a failed delete would otherwise leave the old
            // file in place.
            checkState(file.delete(), "Unable to overwrite log file");
        }
        logFile.file = file;
        logFile.writer = BufferedDataOutput.open(file);
        logFile.writer.write(header);
        // Logging is marked active only after the header is written, so no entry can come before
        // the header.
        logFile.open = true;
    }

    /**
     * Stops logging to a file, if currently active.
     *
     * @return Handle to the log file.
     * @see #startLogging(File, LogHeader)
     */
    public final File getLogFile() {
        // Closing the log ends logging and returns the file that was closed.
        return logWriter.diskWriter.close();
    }

    /**
     * Creates a new Group with a UDP backend.
     *
     * @param addressMap the addresses that belong to the group
     * @return a fully initialized group
     * @see #eventHandler
     */
    public static Group create(AddressGroup addressMap) {
        return new Group(addressMap, new UdpTransmitStage(new UdpSocketImpl(184)));
    }

    /**
     * The address map has to be non-empty, and its order sets the module index used by the
     * decoders.
     */
    private Group(AddressGroup addressMap, Pipeline transport) {
        RANDOM.nextInt();
        id = NEXT_ID.getAndIncrement();

        checkArgument(checkNotNull(addressMap).size() > 0, "Group must contain at least one module");
        checkNotNull(addressMap);

        this.transport = transport;

        // Pipeline: Defer transmission command to batch sender
        batchSender = BatchSender.create();

        // Batch send setup
        for (int i = 0; i < addressMap.size() /* order retained */; i++) {
            SocketEndpoint address = addressMap.get(i);
            // Duplicate addresses are skipped, so each recipient gets the batch only once while
            // the first-seen order is kept.
            if (!batchSender.addresses.contains(address)) {
                batchSender.addresses.add(address);
            }
        }

        // Events Nodes
        feedbackDecoder = new GroupFeedbackDecoder(addressMap.toAddressMap());
        syncStage = new SyncStage();
        feedbackGrouper = FeedbackGrouper.create(addressMap);
        logWriter = InputBytesLogWriter.create(addressMap);

        // Event channels
        channels = ChannelGroup.create("group" + id);
        outgoing = channels.outputChannel();

        PipelineBuilder<InputBytesEvent> inputBuilder = PoolChannel.newBuilder(channels.name + ("input-bytes-fbk"),
                new FeedbackInputBytesEventFactory());
        // Each channel gets its own capacity (4096 input events, 1024 feedback events, 128 info
        // events) before the defaults fill in the rest.
        inputBuilder.bufferSize = 4096;
        inputBuilder = inputBuilder.broadcast();
        inputBuilder.executor = channels.executorProvider.createExecutor();
        incoming = channels.register(inputBuilder.build());

        PipelineBuilder<GroupFeedbackEvent> feedbackBuilder = PoolChannel.newBuilder(channels.name + ("group-feedback"),
                new GroupFeedbackEventFactory(addressMap.size()));
        feedbackBuilder.bufferSize = 1024;
        feedbackBuilder = feedbackBuilder.broadcast();
        feedbackBuilder.executor = channels.executorProvider.createExecutor();
        feedbackChannel = channels.register(feedbackBuilder.build());

        PipelineBuilder<GroupInfoEvent> infoBuilder = PoolChannel.newBuilder(channels.name + ("group-info"),
                new GroupInfoEventFactory(addressMap.size()));
        infoBuilder.bufferSize = 128;
        infoBuilder = infoBuilder.broadcast();
        infoBuilder.executor = channels.executorProvider.createExecutor();
        info = channels.register(infoBuilder.build());

        // Join nodes to form pipeline (flow downstream)
        batchSender.connect(outgoing).connect(transport);
        // The stages are attached in this order: raw input, then the log writer, then the feedback
        // decoder, then the sync stage.
        transport.connect(incoming).connect(logWriter).connect(feedbackDecoder).connect(syncStage);
        feedbackDecoder.connect(feedbackChannel);
        feedbackGrouper.connect(info);

        // Handle decoded events
        eventHandler = new GroupEventHandler(this, addressMap);

        // Runs last because it wires the recorder into feedbackDecoder, logWriter and the
        // transport, which all have to exist by then.
        statistics = startStatistics();
    }

    public final EventSink<InputBytesEvent> eventHandler;
    private HistogramLogRecorder statistics;
    private static final Random RANDOM = new Random(System.currentTimeMillis());
    private int id;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(0);


    private HistogramLogRecorder startStatistics() {
        // Statistics are opt-in through a system property; without it, start() and shutdown() skip
        // the recorder.
        if (!isPropertySet("hebi.statistics.group")) {
            return null;
        }
        try {
            double freq = getDoubleProperty("hebi.statistics.frequency");
            Maybe<String> dir = Maybe.ofNullable(System.getProperty("hebi.group.log.directory"));
            // The file defaults to the working directory and is named by group id, for example
            // group-0.hlog.
            File path = new File(dir.or("./"), "group-" + id + ".hlog");
            System.out.println(String.format("Recording statistics for group-%d at %1.0fHz in %s",
                    id, freq, path.getPath()));
            HistogramLogRecorder rec = new HistogramLogRecorder(path, freq);
            feedbackDecoder.attachTo(rec);
            logWriter.attachTo(rec);
            if (transport instanceof MetricsSource) {
                ((MetricsSource) transport).attachTo(rec);
            }
            return rec;
        } catch (IOException e) {
            System.err.println("Could not start statistics file. Message: " + e.getMessage());
            return null;
        }
    }

}
