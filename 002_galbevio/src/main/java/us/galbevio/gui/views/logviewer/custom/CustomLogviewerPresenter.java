/*
 * Loads a recorded log into per-device chart data and wires two selection lists to one chart in a
 * JavaFX view. During initialize, chart definitions are read first, filling xmlCharts, the
 * chartList titles and xmlChartValues in the same order so one index addresses all three. The log
 * is then replayed twice, once for basic device info and once through a feedback synchronizer
 * whose handler receives this presenter, and each entry of devices then converts its buffers to
 * data sets. Node setup is then posted to the FX thread, where a chart is placed in chartPane and
 * one listener reacts to changes of either list's selected index.
 */
package us.galbevio.gui.views.logviewer.custom;

import com.jfoenix.controls.JFXListCell;
import com.jfoenix.controls.JFXListView;

import de.gsi.chart.XYChart;
import de.gsi.chart.utils.FXUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.layout.AnchorPane;

import javax.inject.Inject;

import us.galbevio.gui.lib.ChartDirectoryManager;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.ChartProperties;
import us.galbevio.gui.lib.ChartSelectionListener;
import us.galbevio.gui.lib.XmlTrace;
import us.galbevio.gui.lib.DeviceFeedbackHandler;
import us.galbevio.gui.lib.FeedbackValueFunction;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.LogReaderFactory;
import us.galbevio.gui.lib.LogReplayer;
import us.galbevio.gui.lib.TraceDisplay;
import us.galbevio.gui.lib.XmlChart;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogAnalysis;

public class CustomLogviewerPresenter {

    @FXML
    private Parent root;

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    public JFXListView<DeviceData> deviceList;

    @FXML
    public JFXListView<String> chartList;

    @FXML
    private AnchorPane chartPane;

    /**
     * Parallel lists: entry k of xmlChartValues holds the value functions of xmlCharts entry k,
     * trace by trace, and chartList item k is that chart's title.
     */
    public final List<XmlChart> xmlCharts = new ArrayList<>();
    public final List<List<FeedbackValueFunction>> xmlChartValues = new ArrayList<>();

    @Inject
    String logPath;

    /**
     * Starts empty; loadDeviceData converts only what is here after the replay, so an empty array
     * means no devices are converted.
     */
    public DeviceData[] devices = {};

    @Inject
    ChartProperties properties;

    @Inject
    ChartDirectoryManager customChartDirectory;

    @Inject
    FileDialogs fileChooser;

    /**
     * Must run before loadDeviceData, since device conversion walks xmlCharts; all three lists
     * grow in the same callback, so their indexes stay aligned.
     */
    private void setupXmlChartSelector() throws IOException {

        customChartDirectory.forEachXml(xmlChart -> {
            xmlCharts.add(xmlChart);
            chartList.getItems().add(xmlChart.getTitle());
            List<FeedbackValueFunction> values = xmlChart.getTraces()
                    .stream()
                    .<FeedbackValueFunction>map(XmlTrace::getValue)
                    .collect(Collectors.toList());

            xmlChartValues.add(values);
        });

    }


    private void loadDeviceData() throws IOException {

        // Try-with-resources closes the reader before conversion starts, even if a replay throws.
        try (LogReplayer replayer = LogReaderFactory.open(new File(logPath))) {

            // Get device info
            HebiLogAnalysis.BasicLogInfo info = replayer.replay(new HebiLogAnalysis.BasicLogInfo());

            // Get device feedback
            HebiLogAnalysis.FeedbackSynchronizer synchronizer = new HebiLogAnalysis.FeedbackSynchronizer();
            // The handler is built from the info of the first pass and from this presenter, and is
            // registered before the second replay so it receives that pass's synchronized
            // feedback.
            final DeviceFeedbackHandler handler = new DeviceFeedbackHandler(this, info, synchronizer);
            synchronizer.addHandler(handler);
            replayer.replay(synchronizer);

        }

        // Compute charts
        for (DeviceData device : devices) {
            // The charts passed here must be in the same order as each device's value functions,
            // since conversion pairs chart j, trace i with buffer j, i.
            device.convertToDataSets(xmlCharts);
        }

    }

    @FXML
    void initialize() throws IOException {
        assert deviceList != null : "fx:id=\"deviceList\" was not injected: check your FXML file 'logviewer.fxml'.";
        assert chartList != null : "fx:id=\"chartList\" was not injected: check your FXML file 'logviewer.fxml'.";
        assert chartPane != null : "fx:id=\"chartPane\" was not injected: check your FXML file 'logviewer.fxml'.";

        setupXmlChartSelector();
        loadDeviceData();

        // Everything above runs on the calling thread; only node setup and listener wiring are
        // deferred to the FX thread.
        FxUtils.runOnFxThread(this::initializeOnFxThread);
    }

    /**
     * Starts with an empty range and title; grid line visibility is read once from the property's
     * current value rather than bound.
     */
    private XYChart newChart() {
        final XYChart chart = ChartFactory.createChartWithRange(0, 0, "");
        FXUtils.assertJavaFxThread();
        ChartFactory.setGridLinesVisible(chart, properties.gridLinesVisible.get());
        return chart;
    }

    /**
     * Any old XYChart in the pane is first unbound from its grid line properties and stripped of
     * its data sets and renderers, so it stops holding the devices' data; setAll then leaves node
     * as the only child.
     */
    private void setChart(Node node) {
        chartPane.getChildren()
                .forEach(child -> {
                    if (child instanceof XYChart) {
                        final XYChart oldChart = (XYChart) child;
                        oldChart.verticalGridLinesVisibleProperty().unbind();
                        oldChart.horizontalGridLinesVisibleProperty().unbind();
                        oldChart.getDatasets().clear();
                        oldChart.getRenderers().clear();
                    }
                });

        chartPane.getChildren().setAll(node);
        FxUtils.anchorFill(node);
    }

    /**
     * Copies the visibility of each trace of one device's chart to the trace at the same index in
     * every device. Out-of-range indexes, such as -1, return without change. Example: device 1,
     * chart 0 with trace A hidden and trace B shown sets A hidden and B shown for devices 0, 1 and
     * 2.
     */
    public void saveVisibilityState(int chartIndex, int deviceIndex) {
        if (deviceIndex < 0 || deviceIndex >= devices.length) return;
        if (chartIndex < 0 || chartIndex >= chartList.getItems().size()) return;
        final List<TraceDisplay> traces = devices[deviceIndex].getDataSets(chartIndex);
        for (int i = 0; i < traces.size(); i++) {
            final TraceDisplay next = traces.get(i);
            boolean visible = next.isVisible();
            for (DeviceData device : devices) {
                // Assumes every device has at least as many traces for this chart as the source
                // device, which holds when all were built from the same chart list.
                final var series = device.getDataSets(chartIndex);
                final var data = series.get(i);
                data.setVisible(visible);
            }
        }
    }

    private void initializeOnFxThread() {

        // Fit root into container
        FxUtils.anchorFill(root);

        final XYChart chart = newChart();
        setChart(chart);

        // Chart zoom support
        final Optional zoomer = ChartFactory.findZoomer(chart);

        // One listener instance serves both lists, so a change of either the device or the chart
        // selection goes through the same handler.
        final ChartSelectionListener chartSelectionChanged = new ChartSelectionListener(this, chart, zoomer);
        deviceList.getSelectionModel().selectedIndexProperty().addListener(chartSelectionChanged);
        chartList.getSelectionModel().selectedIndexProperty().addListener(chartSelectionChanged);

        deviceList.setCellFactory(CustomLogviewerPresenter::createStyledCell);
        chartList.setCellFactory(CustomLogviewerPresenter::createStyledCell);

    }

    /**
     * Cell factory for both lists; the ListView argument is unused and each cell only gets the
     * lm-DeviceCell style class.
     */
    private static <T> ListCell<T> createStyledCell(ListView<T> ignored) {
        final var cell = new JFXListCell<T>();
        cell.getStyleClass().add("lm-DeviceCell");
        return cell;
    }
}
