/*
 * Holds everything known about one opened log: per-device info, parsed feedback, derived position
 * data, mobile IO streams, the optional kinematics file and the chart tree built from them.
 * Callers set the log file (and optionally the hrdf file), call loadAsync, and once the future
 * completes build the chart hierarchy. Loading replays the log twice, first for a device summary
 * and then for synchronized feedback. The loading and hasInfo properties change only on the JavaFX
 * thread, so views can bind to them.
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

import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.DeviceState;
import us.galbevio.gui.lib.SelectedHrdfFile;
import us.galbevio.gui.lib.LogFileSource;
import us.galbevio.gui.lib.LogReaderFactory;
import us.galbevio.gui.lib.LogReplayer;
import us.galbevio.gui.lib.Robot;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.NamedChart;

public class HebiLogContent {

  // General
  List<Optional<DeviceState>> deviceInfos = Collections.emptyList();
  /**
   * Reset to false when each load starts and set only after a successful load.
   */
  BooleanProperty hasInfo = new SimpleBooleanProperty(false);
  BooleanProperty loading = new SimpleBooleanProperty(false);

  // Visibility state
  final ChartList chartList = new ChartList();

  // Log specific info
  final HebiLogFeedback logFeedback = new HebiLogFeedback();
  final XyzLogData xyzLogData = new XyzLogData();
  final ObservableList<MobileIoFeedback> mobileIoList = FXCollections.observableArrayList();

  // Parsed input files
  final LogFileSource logFile = new LogFileSource();
  final SelectedHrdfFile hrdfFile = new SelectedHrdfFile();

  public String getDeviceName(int index) {
    return chartList.getVisibilityState().getDeviceName(index);
  }

  public BooleanProperty hasInfoProperty() {
    return hasInfo;
  }

  /**
   * Calls Optional.get on every entry, so it throws if any device lacks info; check hasInfo first.
   */
  public DeviceState[] getInfo() {
    return deviceInfos.stream().map(Optional::get).toArray(DeviceState[]::new);
  }

  /**
   * Equals the device count of the last loaded log, and zero before any load.
   */
  public int getNumJoints() {
    return deviceInfos.size();
  }

  public ReadOnlyBooleanProperty loadingProperty() {
    return loading;
  }

  public String getLogPath() {
    return logFile.getFile().getPath();
  }

  /**
   * A null time list means feedback was never initialized, which counts as invalid, as does an
   * empty one.
   */
  public boolean hasValidFeedback() {
    if (logFeedback.time != null && logFeedback.time.size() > 0) return true;
    return false;
  }

  public HebiLogFeedback getFeedback() {
    return logFeedback;
  }

  public XyzLogData getXyzData() {
    return xyzLogData;
  }

  public BooleanBinding hasValidHrdf() {
    return hrdfFile.isValid;
  }

  public ObservableList<MobileIoFeedback> getMobileIoList() {
    return mobileIoList;
  }

  public HebiLogContent setLogFile(File logFile) {
    this.logFile.setFile(logFile);
    // Validity is read after setFile, so it reflects the new file; an invalid file raises an
    // argument error.
    Checks.checkArgument(this.logFile.valid.get(), "Input file is not a valid .hebilog file");
    return this;
  }

  public HebiLogContent setHrdfFile(File hrdfFile) {
    this.hrdfFile.setFile(hrdfFile);
    Checks.checkArgument(this.hrdfFile.isValid.get(), "Input file is not a valid hrdf file");
    // The model is rebuilt from each newly set hrdf, so position data follows the latest
    // kinematics.
    xyzLogData.setKinematics(this.hrdfFile.getContent().buildModel());
    return this;
  }

  public List<TreeItem<NamedChart>> createChartHierarchy() {

    // Cleanup from potential previous creation of this tree
    chartList.clear();

    // Log specific info
    logFeedback.getCharts(chartList);
    // Mobile IO charts come from mobileIoList, which loading fills on the JavaFX thread, so this
    // must run after loadAsync completes.
    xyzLogData.getCharts(chartList);
    for (MobileIoFeedback mobileIo : mobileIoList)
      mobileIo.getCharts(chartList);

    return chartList.createHierarchy();
  }

  public CompletableFuture<HebiLogContent> loadAsync() {
    hasInfo.set(false);
    loading.set(true);
    // Loading runs on the common pool, and the flags are updated on the JavaFX thread. If loading
    // throws, the future completes exceptionally and loading is still reset.
    return CompletableFuture.supplyAsync(this::loadContents)
        .whenCompleteAsync((c, error) -> {
          loading.set(false);
          // On error hasInfo keeps the false set at the start of loadAsync.
          if (error == null) hasInfo.set(hasInfo());
        }, Platform::runLater);
  }

  private HebiLogContent loadContents() {

    // Check that at least the log files are valid
    if (logFile.valid.get()) {

      Checks.checkState(logFile.valid.get(), "file is not a valid .hebilog");

      // Read log file
      try (LogReplayer fileReader = LogReaderFactory.open(logFile.getFile())) {

        // Get basic info
        HebiLogAnalysis.BasicLogInfo info = fileReader.replay(new HebiLogAnalysis.BasicLogInfo());

        // Set device info
        int numDevices = info.getNumDevices();
        // One entry per device index from 0 to numDevices - 1; entries may be empty, which hasInfo
        // detects.
        deviceInfos = IntStream.range(0, numDevices).mapToObj(info::getInfo).collect(Collectors.toList());

        // Set plot info
        final List<MobileIoFeedback> mobileIos = new ArrayList<>();
        // Names and mobile IO handlers are gathered on the loader thread and handed to the JavaFX
        // thread as finished values.
        final String[] names = new String[numDevices];
        for (int i = 0; i < numDevices; i++) {
          names[i] = info.getName(i);
          if (info.isMobileIO(i)) {
            // Each handler is keyed by its device index and sized by the same minimum feedback
            // count as logFeedback.
            mobileIos.add(new MobileIoFeedback().init(i, info.getMinFeedbackCount()));
          }
        }
        // The observable list and name properties feed the UI, so they are updated on the JavaFX
        // thread.
        Platform.runLater(() -> {
          mobileIoList.setAll(mobileIos);
          for (int i = 0; i < names.length; i++) {
            chartList.getVisibilityState().deviceNameProperty(i).set(names[i]);
          }
        });

        // Read feedback and assign it to the different objects
        logFeedback.init(info.getNumDevices(), info.getMinFeedbackCount());
        // The second replay sends each synchronized feedback frame to logFeedback and to every
        // mobile IO handler.
        fileReader.replay(new HebiLogAnalysis.FeedbackSynchronizer()
            .addHandler(logFeedback)
            .addHandlers(mobileIos)
        );
        // Position data is derived only after all feedback has been read.
        xyzLogData.setLogData(logFeedback);
      } catch (IOException ex) {
        // I/O failures surface as an argument error, so the returned future completes
        // exceptionally.
        throw new IllegalArgumentException("Error reading input log.", ex);
      }

      // Done
      return this;
    }

    // Unable to load log content
    throw new IllegalArgumentException("Input file does not have a supported log format");
  }

  private boolean hasInfo() {
    // A log with zero devices yields true, since allMatch on an empty stream is true.
    return deviceInfos.stream().allMatch(Optional::isPresent);
  }

  public Robot getXmlContent() {
    return hrdfFile.getXmlContent();
  }

  public ChartList getChartList() {
    return chartList;
  }

}
