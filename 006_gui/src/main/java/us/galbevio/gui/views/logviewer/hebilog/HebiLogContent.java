/*
 * Holds one log viewer's input: a log file, an optional HRDF kinematics file and robot config,
 * plus the feedback, xyz and mobile IO data read from the log. A valid log file must be set before
 * loadAsync, which runs loadContents off the JavaFX thread. Loading builds per-device info, fills
 * logFeedback in one synchronized pass and hands it to xyzLogData, posting names and mobile IO
 * entries to the JavaFX thread. createChartHierarchy then gathers charts from every source into
 * chartList.
 */
package us.galbevio.gui.views.logviewer.hebilog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.application.Platform;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

import lombok.Getter;

import us.galbevio.gui.lib.DeviceInfo;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.HrdfFile;
import us.galbevio.gui.lib.HrdfModel;
import us.galbevio.gui.lib.LogFile;
import us.galbevio.gui.lib.LogReader;
import us.galbevio.gui.lib.LogReaderFactory;
import us.galbevio.gui.lib.RobotConfig;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogAnalysis.BasicLogInfo;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogAnalysis.FeedbackSynchronizer;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.NamedChart;

/**
 * Manages display model / input data
 *
 */
public class HebiLogContent {

    /**
     * One entry per logged device; starts empty, so getNumJoints is 0 before loading, and any
     * empty entry makes hasInfo false.
     */
    List<Optional<DeviceInfo>> deviceInfos = Collections.emptyList();
    BooleanProperty hasInfo = new SimpleBooleanProperty(false);
    BooleanProperty loading = new SimpleBooleanProperty(false);

    @Getter final ChartList chartList = new ChartList();
    final HebiLogFeedback logFeedback = new HebiLogFeedback();
    final XyzLogData xyzLogData = new XyzLogData();
    final ObservableList<MobileIoFeedback> mobileIoList = FXCollections.observableArrayList();
    final LogFile logFile = new LogFile();
    final HrdfFile hrdfFile = new HrdfFile();
    RobotConfig robotConfig = null;

    public String getDeviceName(int deviceIndex) {
        return chartList.getVisibilityState().getDeviceName(deviceIndex);
    }

    public BooleanProperty hasInfoProperty() {
        return hasInfo;
    }

    /**
     * Calls Optional.get on every entry, so it throws NoSuchElementException if any device lacks
     * info; check hasInfoProperty first.
     */
    public DeviceInfo[] getInfo() {
        return deviceInfos.stream()
                .map(Optional::get)
                .toArray(DeviceInfo[]::new);
    }

    public int getNumJoints() {
        return deviceInfos.size();
    }

    public ReadOnlyBooleanProperty loadingProperty() {
        return loading;
    }

    public String getFileName() {
        return logFile.getFile().getName();
    }

    public File getFile() {
        return logFile.getFile();
    }

    public boolean hasValidFeedback() {
        // time may be null before loading, so feedback counts as valid only once it exists and
        // holds at least one sample.
        if (logFeedback.time != null && logFeedback.time.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public HebiLogFeedback getFeedback() {
        return logFeedback;
    }

    public XyzLogData getXyzData() {
        return xyzLogData;
    }

    public BooleanBinding hasValidHrdf() {
        return hrdfFile.validBinding;
    }

    public ObservableList<MobileIoFeedback> getMobileIoList() {
        return mobileIoList;
    }

    public HebiLogContent setLogFile(File file) {
        logFile.setFile(file);
        HandlerUtils.require(logFile.valid.get(), "Input file is not a valid .hebilog file");
        return this;
    }

    public HebiLogContent setRobotConfig(RobotConfig robotConfig) throws IOException {
        this.robotConfig = robotConfig;
        return this;
    }

    public HebiLogContent setHrdfFile(File file) {
        hrdfFile.setFile(file);
        HandlerUtils.require(hrdfFile.validBinding.get(), "Input file is not a valid hrdf file");
        // The model's kinematics go to xyzLogData, which pairs them with the feedback passed in at
        // the end of loading.
        xyzLogData.setKinematics(hrdfFile.getModel().getKinematics());
        return this;
    }

    public List<TreeItem<NamedChart>> createChartHierarchy() {

        // Clearing first makes repeated calls rebuild the hierarchy rather than append duplicate
        // charts.
        chartList.clear();

        logFeedback.getCharts(chartList);
        xyzLogData.getCharts(chartList);

        // mobileIoList is filled through Platform.runLater during loading, so this sees the mobile
        // IO devices only after that update has run.
        for (MobileIoFeedback feedback : mobileIoList) {
            feedback.getCharts(chartList);
        }

        return chartList.createHierarchy();

    }

    public CompletableFuture<HebiLogContent> loadAsync() {
        hasInfo.set(false);
        loading.set(true);
        // Contents are read on a common-pool thread; the continuation runs on the JavaFX thread
        // via Platform.runLater, so property listeners only ever see updates there. If loading
        // throws, loading is still reset.
        return CompletableFuture
                .supplyAsync(this::loadContents)
                .whenCompleteAsync((content, error) -> {
                    loading.set(false);
                    // hasInfo is set only on success, so a failed load leaves it false from the
                    // reset at the start.
                    if (error == null) hasInfo.set(hasInfo());
                }, Platform::runLater);
    }

    private HebiLogContent loadContents() {

        // Thrown outside the try, so this IllegalArgumentException reaches the future unwrapped by
        // the IOException handler.
        if (!this.logFile.valid.get()) {
            throw new IllegalArgumentException("Input file does not have a supported log format");
        }

        try {
            HandlerUtils.requireValid(this.logFile.valid.get(), "file is not a valid .hebilog");
            File src = this.logFile.getFile();

            // Open log file
            try (LogReader reader = LogReaderFactory.open(src)) {

                // Create list of disconnected info for all devices
                BasicLogInfo info = reader.visit(new BasicLogInfo());
                int numDevices = info.getNumDevices();
                // For example, a log with three devices yields entries 0, 1 and 2, each from
                // info.getInfo(i).
                deviceInfos = IntStream.range(0, numDevices)
                        .mapToObj(info::getInfo)
                        .collect(Collectors.toList());

                // Set device names and register mobile IO devices
                final List<MobileIoFeedback> mobileIos = new ArrayList<>();
                final String[] names = new String[numDevices];
                // Mobile IO handlers get the smallest feedback count across devices, the same
                // count logFeedback is initialized with, keeping all series the same length.
                int minFeedbackCount = info.getMinFeedbackCount();
                for (int i = 0; i < numDevices; i++) {
                    names[i] = info.getName(i);
                    if (info.isMobileIO(i)) {
                        mobileIos.add(new MobileIoFeedback().init(i, minFeedbackCount));
                    }
                }
                // Posted without waiting, so feedback reading below continues while the JavaFX
                // thread applies names and the mobile IO list.
                Platform.runLater(() -> {
                    mobileIoList.setAll(mobileIos);
                    for (int i = 0; i < names.length; i++) {
                        chartList.getVisibilityState().deviceNameProperty(i).set(names[i]);
                    }
                });

                // Read synchronized feedback
                logFeedback.init(info.getNumDevices(), info.getMinFeedbackCount());
                // A second pass over the log feeds each synchronized sample to logFeedback and
                // every mobile IO handler together.
                reader.visit(new FeedbackSynchronizer()
                        .addHandler(logFeedback)
                        .addHandlers(mobileIos));

                // Pass feedback on to the xyz data
                xyzLogData.setLogData(logFeedback);

            }

            return this;

        } catch (IOException e) {
            // IO errors are rethrown unchecked so the future from loadAsync completes
            // exceptionally.
            throw new IllegalArgumentException("Error reading input log.", e);
        }

    }

    private boolean hasInfo() {
        // Also true for zero devices, since allMatch on an empty stream is true.
        return deviceInfos.stream().allMatch(Optional::isPresent);
    }

    public Optional<RobotConfig> getRobotConfig() {
        // robotConfig stays null until setRobotConfig is called, hence the Optional.
        return Optional.ofNullable(robotConfig);
    }

    public HrdfModel getXmlContent() {
        return hrdfFile.getXmlContent();
    }

}
