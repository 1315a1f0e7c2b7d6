/*
 * Holds what is loaded from one log file and builds the charts for it in a JavaFX viewer. Callers
 * chain the setters for the log file, an optional robot config and an optional hrdf file.
 * loadAsync then reads device info and feedback on a background thread into the shared feedback
 * matrices, xyz data and mobile IO list, and posts the property updates to the FX thread.
 * createChartHierarchy gathers charts from those same objects, and getIndexMap pairs device names
 * from the log with names from the config.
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

import us.galbevio.gui.lib.LogReaderFactory;
import us.galbevio.gui.lib.LogReplayer;
import us.galbevio.gui.lib.ags;
import us.galbevio.gui.lib.ajg;
import us.galbevio.gui.lib.DeviceState;
import us.galbevio.gui.lib.aul;
import us.galbevio.gui.lib.ayi;
import us.galbevio.gui.lib.ayj;
import us.galbevio.gui.lib.ayk;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.NamedChart;

public class HebiLogContent {

    public String getDeviceName(int deviceIndex) {
        return chartList.getVisibilityState().getDeviceName(deviceIndex);
    }

    public BooleanProperty hasInfoProperty() {
        return hasInfo;
    }

    /**
     * Every device slot must hold a value; before any load the list is empty, so allMatch is
     * vacuously true even though the hasInfo property still reads false.
     */
    private boolean hasInfo() {
        return deviceInfos.stream().allMatch(Optional::isPresent);
    }

    /**
     * Unwraps the slots in device index order, giving one entry per device; before any load this
     * is an empty array.
     */
    public DeviceState[] getInfo() {
        Checks.a(hasInfo(), "Info not available");
        return deviceInfos.stream().map(Optional::get).toArray(DeviceState[]::new);
    }

    public Optional<List<String>> getNames() {
        if (!hasInfo()) return Optional.empty();
        return Optional.of(deviceInfos.stream()
                .map(Optional::get)
                .map(DeviceState::getName)
                .toList());
    }

    /**
     * Counts device slots from the last load, so it is zero until loading has set them.
     */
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

    /**
     * A null time series and an empty one both count as no usable feedback.
     */
    public boolean hasValidFeedback() {
        if (this.logFeedback.time != null && this.logFeedback.time.size() > 0) {
            return true;
        }
        return false;
    }

    public HebiLogFeedback getFeedback() {
        return this.logFeedback;
    }

    public XyzLogData getXyzData() {
        return this.xyzLogData;
    }

    public BooleanBinding hasValidHrdf() {
        return this.hrdfFile.cT;
    }

    public ObservableList<MobileIoFeedback> getMobileIoList() {
        return this.mobileIoList;
    }

    /**
     * Returns this so the setters can be chained before loadAsync, which reads this file.
     */
    public HebiLogContent setLogFile(File file) {
        logFile.b(file);
        Checks.a(logFile.o.get(), "Input file is not a valid .hebilog file");
        return this;
    }

    /**
     * The stored config is later read by getIndexMap; nothing in this body throws the declared
     * IOException.
     */
    public HebiLogContent setRobotConfig(ajg robotConfig) throws IOException {
        this.robotConfig = robotConfig;
        return this;
    }

    /**
     * The index map is handed to xyzLogData together with kinematics taken from the parsed file,
     * so it should match the device order of the loaded log.
     */
    public HebiLogContent setHrdfFile(File file, aul indexMap) {
        hrdfFile.b(file);
        Checks.a(hrdfFile.cT.get(), "Input file is not a valid hrdf file");
        xyzLogData.setKinematics(hrdfFile.a_2().a_2(), indexMap);
        return this;
    }

    /**
     * Clearing first keeps repeated calls from adding the same charts twice; charts are added from
     * feedback, then xyz data, then each mobile IO in list order.
     */
    public List<TreeItem<NamedChart>> createChartHierarchy() {
        // Add feedback data
        chartList.clear();
        logFeedback.getCharts(chartList);
        xyzLogData.getCharts(chartList);
        for (MobileIoFeedback feedback : mobileIoList) {
            feedback.getCharts(chartList);
        }
        return chartList.createHierarchy();
    }

    /**
     * Both flags are set on the calling thread before the work starts, so bound controls show a
     * busy state at once.
     */
    public CompletableFuture<HebiLogContent> loadAsync() {
        hasInfo.set(false); // reset status
        loading.set(true); // set busy

        // supplyAsync with no executor runs loadContents on the common fork-join pool;
        // whenCompleteAsync with Platform::runLater runs the callback on the FX thread, and the
        // returned future still fails if loading failed.
        return CompletableFuture.supplyAsync(this::loadContents) // compute async
                .whenCompleteAsync((content, error) -> {
                    loading.set(false); // stop busy
                    // The busy flag is cleared on both success and failure, but after an error
                    // hasInfo stays false from the reset above.
                    if (error == null) hasInfo.set(hasInfo()); // update binding
                }, Platform::runLater); // sync GUI updates
    }

    /**
     * Runs off the FX thread, so observable state is only changed through Platform.runLater; read
     * errors come out as IllegalArgumentException.
     */
    private HebiLogContent loadContents() {

        if (this.logFile.o.get()) {
            try {
                ayi inputSource = this.logFile;
                Checks.b(this.logFile.o.get(), "file is not a valid .hebilog");
                // Try-with-resources closes the reader whether reading succeeds or throws.
                try (LogReplayer logReader = LogReaderFactory.a(inputSource.getFile())) {

                    // Read Info
                    HebiLogAnalysis.BasicLogInfo info = logReader.a(new HebiLogAnalysis.BasicLogInfo());
                    int numDevices = info.getNumDevices();

                    // set device info (used for determining the # devices in the data)
                    deviceInfos = IntStream.range(0, numDevices)
                            .mapToObj(info::getInfo)
                            .collect(Collectors.toList());

                    final List<MobileIoFeedback> mobileIos = new ArrayList<>();
                    final String[] names = new String[numDevices];
                    // For three devices where only device 1 is a mobile IO, names gets three
                    // entries and mobileIos gets one feedback initialised with index 1.
                    for (int i = 0; i < numDevices; i++) {
                        names[i] = info.getName(i);
                        if (info.isMobileIO(i)) {
                            mobileIos.add(new MobileIoFeedback().init(i, info.getMinFeedbackCount()));
                        }
                    }
                    // The lists are built before this lambda, so it captures finished values;
                    // because it is queued before the completion callback, names are set before
                    // loading is reported done.
                    Platform.runLater(() -> {
                        mobileIoList.setAll(mobileIos);
                        for (int i = 0; i < names.length; i++) {
                            chartList.getVisibilityState().deviceNameProperty(i).set(names[i]);
                        }
                    });

                    // init matrices to have the correct size
                    logFeedback.init(info.getNumDevices(),
                            info.getMinFeedbackCount(),
                            info.numUserStateEntries);

                    // Read data into matrices
                    logReader.a(new HebiLogAnalysis.FeedbackSynchronizer()
                            .addHandler(logFeedback).addHandlers(mobileIos));
                    // Runs only after the synchronizer pass, since the xyz data is derived from
                    // the filled feedback matrices.
                    xyzLogData.setLogData(logFeedback);

                }
            } catch (IOException ioe) {
                throw new IllegalArgumentException("Error reading input log.", ioe);
            }
        } else {
            throw new IllegalArgumentException("Input file does not have a supported log format");
        }

        return this;
    }

    // Parsing states
    List<Optional<DeviceState>> deviceInfos = Collections.emptyList();
    /**
     * Set only on the FX thread after a successful load, so it can lag behind hasInfo().
     */
    BooleanProperty hasInfo = new SimpleBooleanProperty(false);
    BooleanProperty loading = new SimpleBooleanProperty(false);

    @Getter
    final ChartList chartList = new ChartList();
    final HebiLogFeedback logFeedback = new HebiLogFeedback();
    final XyzLogData xyzLogData = new XyzLogData();
    final ObservableList<MobileIoFeedback> mobileIoList = FXCollections.observableArrayList();

    final ayk logFile = new ayk();
    final ayj hrdfFile = new ayj();
    ajg robotConfig = null;

    public Optional<ajg> getRobotConfig() {
        return Optional.ofNullable(this.robotConfig);
    }

    /**
     * Both name lists must be present; if no robot config is set, the default SAME_INDEX mapping
     * is returned.
     */
    public aul getIndexMap() {
        // use names from logfile and names from hebiconfig to create an index record
        final Optional<List<String>> feedbackNames = getNames();
        final Optional<List<String>> configNames = getRobotConfig().map(ajg::getNames);
        if (!feedbackNames.isEmpty() && !configNames.isEmpty()) {
            // Create index map from configured names
            return XyzLogData.createIndexMap(feedbackNames.get(), configNames.get());
        }
        // use default index map
        return XyzLogData.SAME_INDEX;
    }

    public ags getXmlContent() {
        return this.hrdfFile.getXmlContent();
    }

}
