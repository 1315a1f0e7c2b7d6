package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.stage.Window;

import javax.inject.Inject;

/**
 * Records the selected modules into a .hebilog: while logging, they are asked for feedback at the
 * plot frequency and every packet they answer with is written as a feedback entry, and every info
 * packet the lookup receives from them as an info entry, after a header with the modules'
 * addresses, the start time and the offset from monotonic to wall clock time.
 */
public class DataLogger {

    public final BooleanProperty isLogging = new SimpleBooleanProperty(false);

    /**
     * Set while logging; get() stops the recording and returns the finished file.
     */
    public Lazy<File> loggingTask;

    @Inject
    ChartWindowManager plottingService;

    @Inject
    ModuleSelection moduleSelector;

    @Inject
    FileDialogs fileChooser;

    @Inject
    LookupService lookupService;

    public final void startLogging(ActionEvent event) {
        Check.checkState(!isLogging.get(), "Already logging");
        final Window window = FxUtils.getEventWindow(event);
        final File file = fileChooser.saveFile(window, fileChooser.logChooser, "lastLogChoiceDirectory", ".hebilog");
        // A cancelled dialog leaves everything as it was.
        if (file == null)
            return;
        try {
            final List<SocketEndpoint> modules = moduleSelector.getSelectedModules().stream()
                    .map(Module::getDeviceAddress)
                    .collect(Collectors.toList());
            loggingTask = start(file, modules, plottingService.frequency, lookupService);
            isLogging.set(true);
        } catch (IOException | RuntimeException e) {
            Alerts.showError(e, window);
        }
    }

    /**
     * Starts recording the modules at the given addresses into the file, polled at the frequency
     * (following its changes), with the info packets the lookup hands its subscribers from them;
     * the returned task stops the recording and gives the file.
     */
    public static Lazy<File> start(File file, List<SocketEndpoint> modules, DoubleProperty frequency,
                                   LookupService lookup) throws IOException {
        Check.checkArgument(!modules.isEmpty(), "No modules selected");

        // Header
        final AddressRange[] ranges = modules.stream()
                .map(module -> AddressRange.of(module.socketAddress, module.port))
                .toArray(AddressRange[]::new);
        final long monotonicTime = Clock.monotonicMicros();
        final AddressMap addressMap = AddressMap.of(ranges);
        final LogHeader header = LogHeader.newBuilder()
                .setAddressMap(addressMap)
                .setStartTime(monotonicTime)
                .setAbsoluteTimeOffset(Clock.wallClockMicros() - monotonicTime)
                .build();
        FileUtils.prepareFile(file);
        final FileChannel out = FileChannel.open(file.toPath(), StandardOpenOption.CREATE,
                StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING);
        final ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
        LogFormat.writeHeader(header, buffer);
        buffer.flip();
        out.write(buffer);

        // Every answer of the polled modules goes into the file, under the payload type of its event
        // (the lookup's info events hand over every module's info: only the recorded ones go in)
        final EventSink<InputBytesEvent> writer = (event, sequence, endOfBatch) -> {
            final int length = event.remaining();
            final long key = AddressRange.of(event.source, event.checksum()).key();
            if (addressMap.indexOfKey(key) == -1)
                return;
            synchronized (buffer) {
                buffer.clear();
                LogFormat.writeEntry(event.type, event.rxTimestamp, key, event.array, event.buffer.position(), length, buffer);
                buffer.flip();
                if (out.isOpen())
                    out.write(buffer);
            }
        };

        final ChannelGroup channels = ChannelGroup.create("logger");
        final PoolChannel<OutputBytesEvent> outgoing = channels.outputChannel();
        final PoolChannel<InputBytesEvent> incoming = channels.inputChannel();
        final BatchSender poller = BatchSender.create().setAddresses(modules);
        final UdpTransmitStage socket = new UdpTransmitStage(new UdpSocketImpl(136));
        poller.connect(outgoing).connect(socket);
        socket.connect(incoming).connect(writer);
        channels.start();
        lookup.registerInfoBytesSubscriber(writer);

        final Scheduler pollTask = SchedulerFactory.high(poller::sendAll);
        final InvalidationListener frequencyListener = o -> pollTask.setFrequency(frequency.get());
        frequency.addListener(frequencyListener);
        pollTask.setFrequency(frequency.get());

        return () -> {
            lookup.unregisterInfoBytesSubscriber(writer);
            frequency.removeListener(frequencyListener);
            pollTask.setFrequency(0);
            pollTask.dispose();
            channels.stop();
            synchronized (buffer) {
                try {
                    out.close();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return file;
        };
    }

}
