package us.galbevio.gui.lib;

import java.io.File;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.glue.Buffer6;

public class LogRecorder {

    /**
     * Null until a recording starts. Calling it unregisters the listeners, stops the flush loop,
     * shuts the group down and returns the log file.
     */
    public Lazy<File> stopLogging; // function to end the logging and return a file
    public final BooleanProperty logging = new SimpleBooleanProperty(false);

    @Inject
    AppState plottingService;

    @Inject
    ModuleSelector moduleSelector;

    @Inject
    LookupService lookupService;

    @Inject
    FileDialogs fileChooser;

    // Attempt to open the logger for the indicated address range
    public final void startLogging(ActionEvent actionEvent) {

        // Only one recording may run at a time.
        Checks.checkState(!logging.get(), "Already logging");
        Window window = FxUtils.getEventWindow(actionEvent);

        // Check where to log to
        fileChooser.logChooser.getExtensionFilters().setAll(fileChooser.logFilters);
        File logFile = fileChooser.saveFile(window, fileChooser.logChooser, "lastLogChoiceDirectory", ".hebilog");
        // A cancelled file chooser returns null, so the method ends without side effects.
        if (logFile == null) {
            // user hit cancel but don't break what we're doing
            return;
        }

        // Prepare logging
        AddressRange[] ranges = moduleSelector.getSelectedModules().stream()
                .map(ModuleHandle::getAddressRange)
                .toArray(AddressRange[]::new);
        // Only the address ranges of the modules selected now are recorded.
        AddressMap map = AddressMap.indexMap(ranges);
        ModuleGroup logGroup = ModuleGroup.create(map);
        FrequencyTimer logFrequency = FrequencyTimers.createHighPriority(logGroup::flush);

        try {

            // Build the header with the offset between wall clock and monotonic time
            long monotonicTime = TimeSource.monotonicMicros();
            long wallTime = TimeSource.wallClockMicros();
            // The header stores wall time minus monotonic time, so readers can turn monotonic
            // stamps into wall clock time. For example, a wall time of 1000 and a monotonic time
            // of 400 give an offset of 600.
            Checks.checkArgument(wallTime >= 0L && monotonicTime >= 0L, "time must be positive");
            LogHeader header = LogHeader.newBuilder()
                    .setAbsoluteTimeOffset(wallTime - monotonicTime)
                    .build();

            // Open the log file
            logGroup.channels.reset();
            if (logGroup.requestLoop != null) {
                RequestLoop requestLoop = logGroup.requestLoop;
                requestLoop.timer.setFrequency(requestLoop.frequency);
            }
            StatisticsSource source = logGroup.statisticsSource;
            // The address map is written separately, before the header.
            Checks.checkArgument(!header.hasAddressMap(), "Address map is expected to be empty. It gets added automatically.");
            Checks.checkNotNull(logFile, "Log file can't be empty.");
            // The buffer is cleared, filled with the address map and then the header, and flipped
            // for reading. The file therefore starts with the address map, followed by the header.
            Buffer6.clear(source.buffer);
            LogFormat.writeAddressMap(source.addressMap, source.buffer);
            LogFormat.writeHeader(header, source.buffer);
            Buffer6.flip(source.buffer);
            DiskWriter writer = source.diskWriter;
            Checks.checkNotNull(logFile, "File name can't be empty");
            // The previous writer is closed before an existing file is deleted and reopened.
            writer.close();
            if (logFile.exists()) {
                Checks.checkState(logFile.delete(), "Unable to overwrite log file");
            }
            FileUtil.createParentDirs(logFile);
            writer.file = logFile;
            writer.channel = LogFiles.open(logFile);
            writer.channel.write(source.buffer);
            writer.active = true;
            // Set only after the header has been written, so a failure before this point leaves
            // logging false.
            logging.set(true);

            // Add a listener to capture updated messages
            EventSink logListener = logGroup.incomingListener;
            lookupService.registerInfoBytesSubscriber(logListener);

            // Add listener so it adjusts recording rate
            InvalidationListener frequencyListener = observable -> logFrequency.setFrequency(plottingService.frequency.get());
            // The recording rate follows the frequency in AppState, and it is applied once here
            // because the listener only fires on later changes.
            plottingService.frequency.addListener(frequencyListener);
            logFrequency.setFrequency(plottingService.frequency.get());

            // Do some housekeeping once the stop method is called
            stopLogging = () -> {
                lookupService.unregisterInfoBytesSubscriber(logListener);
                plottingService.frequency.removeListener(frequencyListener);
                // The frequency is set to zero and the timer disposed before the file is fetched,
                // so no flush runs during shutdown.
                logFrequency.setFrequency(0);
                logFrequency.dispose(); // turn off the loop. After this no more flushes are triggered.
                File finishedFile = logGroup.getStatisticsFile();
                logGroup.shutdown();
                logging.set(false);
                return finishedFile;
            };

            // If anything goes wrong, cleanup.
        } catch (Exception e) {
            // If an error occurs after the file was opened, the partial file is deleted. logging
            // may already be true at that point and is not reset.
            RingCounter.showError(e, window);
            logFrequency.dispose();
            if (logGroup.statisticsSource.diskWriter.active) {
                logGroup.getStatisticsFile().delete();
            }
            logGroup.shutdown();
        }

    }
}
