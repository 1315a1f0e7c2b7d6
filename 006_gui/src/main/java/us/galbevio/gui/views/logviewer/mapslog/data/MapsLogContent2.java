/*
 * Loads a log file on a background thread and keeps the decoded feedback for charting. Call
 * setLogFile first; loadAsync then runs loadContents. That reads the file in two passes: the first
 * counts response entries, and the second decodes entries into an ObjectCollector and a
 * MapsLogFeedback whose buffers are sized by that count. When decoding ends, the feedback's time
 * samples are copied into timeLookup. The loading flag is set before the task starts and cleared
 * on the JavaFX thread when it ends, whether it succeeded or failed. After loading, getIndexAt
 * turns a time into a sample index and createChartHierarchy builds the chart tree.
 */
package us.galbevio.gui.views.logviewer.mapslog.data;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeItem;

import lombok.Getter;

import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.HrdfModel;
import us.galbevio.gui.lib.LogFileModel;
import us.galbevio.gui.lib.MapsEntryDecoder;
import us.galbevio.gui.lib.MapsLogHandler;
import us.galbevio.gui.lib.MapsLogReader;
import us.galbevio.gui.lib.ObjectCollector;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.NamedChart;

public class MapsLogContent2 {

    /**
     * The result of the last lookup, passed back to findIndex as its starting hint; only
     * getIndexAt writes it.
     */
    int prevTimeIndex = 0;

    public List<TreeItem<NamedChart>> createChartHierarchy() {
        // Clearing first makes repeated calls rebuild the tree rather than add charts to the
        // previous set.
        chartList.clear();
        fbk.getCharts(chartList);
        return chartList.createHierarchy();
    }

    public int getNumJoints() {
        // numJoints stays -1 until robot feedback is decoded, so a log without robot data reports
        // 0.
        return Math.max(0, fbk.numJoints);
    }

    public boolean hasValidFeedback() {
        return fbk != null;
    }

    public int getIndexAt(double time) {
        // The last index of timeLookup is the upper bound; before loading, the array is empty and
        // that bound is -1.
        prevTimeIndex = HandlerUtils.findIndex(timeLookup, timeLookup.length - 1, time, prevTimeIndex);
        return prevTimeIndex;
    }

    public String getFileName() {
        return logFile.getFile().getName();
    }

    public ReadOnlyBooleanProperty loadingProperty() {
        return loading;
    }

    public MapsLogContent2 setLogFile(File file) {
        logFile.setFile(file);
        // Validity is checked as soon as the file is set, so a bad file is reported here and not
        // only when loading.
        HandlerUtils.checkArgument(logFile.valid.get(), "Input file is not a valid .mapslog file");
        return this;
    }

    public MapsLogContent2 setHrdf(HrdfModel hrdf) {
        this.hrdf = hrdf;
        return this;
    }

    public Optional<HrdfModel> getHrdf() {
        return Optional.ofNullable(hrdf);
    }

    public CompletableFuture<MapsLogContent2> loadAsync() {
        loading.set(true);
        // Platform::runLater is the executor, so loading goes back to false on the JavaFX thread;
        // this happens on success or failure, and the returned future keeps the original result or
        // exception.
        return CompletableFuture.supplyAsync(this::loadContents)
                .whenCompleteAsync((content, error) -> loading.set(false), Platform::runLater);
    }

    private MapsLogContent2 loadContents() {
        var valid = logFile.valid.get();
        if (!valid)
            throw new IllegalArgumentException("Input file does not have a supported log format");

        try {
            HandlerUtils.checkState(logFile.valid.get(), "file is not a valid .mapslog");
            var file = logFile.getFile();
            // try-with-resources closes the reader after both passes, even if a pass throws.
            try (var reader = new MapsLogReader(file, (byte) 0)) {
                // Quick info pass
                MapsLogAnalysis.EntryCounter count = reader.read(new MapsLogAnalysis.EntryCounter());

                // Populate
                objects = new ObjectCollector();
                // Sizing with the counted responses gives every buffer its capacity before the
                // decode pass.
                fbk = new MapsLogFeedback().init(count.getNumResponses());
                // A single decoding pass feeds both objects and fbk through the combined handler.
                var handler = MapsLogHandler.combineHandlers(objects, fbk);
                reader.read(new MapsEntryDecoder(handler));
                // Copied once after decoding, so getIndexAt searches a plain array.
                timeLookup = fbk.time.toArray();
            }

            return this;

        } catch (IOException e) {
            // The I/O error is printed and then rethrown with its cause, which completes the
            // loadAsync future exceptionally.
            System.err.println(e);
            throw new IllegalArgumentException("Error reading input log.", e);
        }
    }

    @Getter
    final ChartList chartList = new ChartList();
    /**
     * Written only by this class; callers get it read-only through loadingProperty.
     */
    final BooleanProperty loading = new SimpleBooleanProperty(false);

    final LogFileModel logFile = new LogFileModel();
    HrdfModel hrdf;

    // All data
    public MapsLogFeedback fbk;
    public ObjectCollector objects;
    private double[] timeLookup = new double[0];

}
