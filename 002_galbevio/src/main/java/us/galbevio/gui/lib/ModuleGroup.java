/*
 * Builds a group from a non-empty address map. It wires an outgoing queue of unique targets
 * through an output port to the transport, and wires the transport through an input port, the
 * input log writer, the command router and the status tracker. The router also feeds a feedback
 * port, and the info collector feeds an info port. Ids come from a static counter, starting at 0
 * for each class load, and are used in the channel prefix and the statistics file name.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class ModuleGroup {
public final ChannelHub channels;

public final void flush() {
outgoingQueue.flush();
}

public final void shutdown() {
channels.shutdown2();
Argument.close(statistics);
}

/**
 * This is the input log writer's file, not the histogram .hlog file.
 */
public final File getStatisticsFile() {
return statisticsSource.diskWriter.file();
}

public static ModuleGroup create(AddressMap addressMap) {
// Every public construction goes through here with a UDP-backed transport.
return new ModuleGroup(addressMap, new UdpEventHandler(new UdpSender(184)));
}
private ModuleGroup(AddressMap addressMap, FeedbackListener transport) {
random.nextInt();
groupId = nextGroupId.getAndIncrement();
Preconditions2.checkArgument(Preconditions2.checkNotNull(addressMap).size() > 0, "Group must contain at least one module");
Preconditions2.checkNotNull(addressMap);
this.transport = transport;

this.outgoingQueue = OutgoingQueue.create();
// The contains check adds each target only once, in first-seen order, even if the map repeats it.
for (int i = 0; i < addressMap.size(); i++) {
AddressRange module = addressMap.get(i);
if (!outgoingQueue.targets.contains(module)) {
outgoingQueue.targets.add(module);
}
}
this.commandRouter = new CommandRouter(addressMap);
this.statusTracker = new StatusTracker();
this.infoBroadcaster = FeedbackCollector.create(addressMap);
this.statisticsSource = InputBytesLogWriter.create(addressMap);
this.channels = ChannelHub.create("group" + groupId);
outgoing = channels.newOutputBytesChannel();

PortBuilder inputBuilder = Port.builder(channels.prefix + "input-bytes-fbk", InputBytesEvent.feedbackFactory());
inputBuilder.capacity = 4096;
// The builder returned by prepare is the one that gets settings and is built. The input, feedback
// and info ports follow the same pattern.
inputBuilder = inputBuilder.prepare();
inputBuilder.settings = channels.settingsFactory.create();
incoming = channels.register(inputBuilder.build());

// The codec is sized by the number of modules in the group.
PortBuilder feedbackBuilder = Port.builder(channels.prefix + "group-feedback", new FeedbackCodec(addressMap.size()));
feedbackBuilder.capacity = 1024;
feedbackBuilder = feedbackBuilder.prepare();
feedbackBuilder.settings = channels.settingsFactory.create();
feedback = channels.register(feedbackBuilder.build());

PortBuilder infoBuilder = Port.builder(channels.prefix + "group-info", new GroupInfoCodec(addressMap.size()));
infoBuilder.capacity = 128;
infoBuilder = infoBuilder.prepare();
infoBuilder.settings = channels.settingsFactory.create();
info = channels.register(infoBuilder.build());

// Each chain links the stages in the order written, so events flow left to right.
outgoingQueue.connect(outgoing).connect(transport);
transport.connect(incoming).connect(statisticsSource).connect(commandRouter).connect(statusTracker);
commandRouter.connect(feedback);
infoBroadcaster.connect(info);

incomingListener = new GroupEventListener(this, addressMap);

// This must run last, because startStatistics connects to commandRouter, statisticsSource and
// transport, which are assigned above.
statistics = startStatistics();
}
/**
 * Filters incoming events down to this group's modules before they are written to
 * statisticsSource.
 */
public final EventSink<InputBytesEvent> incomingListener;
// null when group statistics are disabled
public final HistogramLogWriter statistics;
private Port<OutputBytesEvent> outgoing;
private Port<InputBytesEvent> incoming;
private Port<FeedbackGroup> feedback;
private Port<us.galbevio.gui.lib.GroupInfo> info;

private CommandRouter commandRouter;
private StatusTracker statusTracker;
private FeedbackCollector infoBroadcaster;
private OutgoingQueue outgoingQueue;

private FeedbackListener transport;
public final InputBytesLogWriter statisticsSource;

/**
 * Returns null when the hebi.statistics.group flag is off or the file cannot be opened. The group
 * then runs without histograms. The rate defaults to 1.0, and the first group writes group-0.hlog.
 */
private HistogramLogWriter startStatistics() {
if (!Preconditions2.getBoolean("hebi.statistics.group"))
return null;

try {
double rate = Preconditions2.getDouble("hebi.statistics.frequency", 1.0);

PathResolver dir = PathResolver.of(System.getProperty("hebi.group.log.directory"));
File file = new File((String) dir.resolve("./"), "group-" + groupId + ".hlog");
// %1.0f prints the rate without decimals, so 1.0 shows as 1Hz.
System.out.println(String.format("Recording statistics for group-%d at %1.0fHz in %s", groupId, rate, file.getPath()));

HistogramLogWriter statistics = new HistogramLogWriter(file, rate);
commandRouter.connect(statistics);
statisticsSource.connect(statistics);

// The transport gets the writer only if it implements WriterRegistrar.
if (transport instanceof WriterRegistrar)
((WriterRegistrar) transport).register(statistics);

return statistics;

} catch (IOException e) {
System.err.println("Could not start statistics file. Message: " + e.getMessage());
return null;
}
}
private static final Random random = new Random(System.currentTimeMillis());
private int groupId;
private static final AtomicInteger nextGroupId;
static {
nextGroupId = new AtomicInteger(0);
}
}
