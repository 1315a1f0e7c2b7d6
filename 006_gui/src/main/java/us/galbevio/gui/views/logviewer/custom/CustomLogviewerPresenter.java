/*
 * Builds a log viewer for one log file: it loads chart definitions from the chart directory, reads
 * the log into per-device sample data, and then shows one chart whose content follows the
 * selections in the device list and the chart list. xmlCharts, the chartList items and
 * xmlChartValues are appended together in the same order, so a chart index means the same chart in
 * all three. initialize must finish loading before initializeOnFxThread builds the chart and
 * attaches the selection listener. The listener and the feedback handler both receive this
 * presenter and work on its shared fields.
 */
package us.galbevio.gui.views.logviewer.custom;

import com.jfoenix.controls.JFXListCell;

import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.plugins.Zoomer;
import io.fair_acc.chartfx.utils.FXUtils;
import io.fair_acc.dataset.DataSet;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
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

import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.FileChooserHelper;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.ValueFunction;
import us.galbevio.gui.lib.ChartDirectoryManager;
import us.galbevio.gui.lib.XmlChart;
import us.galbevio.gui.lib.XmlTrace;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.PaneFocus;
import us.galbevio.gui.lib.DeviceFeedbackHandler;
import us.galbevio.gui.lib.SelectionChangeListener2;
import us.galbevio.gui.lib.LogReaderFactory;
import us.galbevio.gui.lib.LogReader;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogAnalysis;

public class CustomLogviewerPresenter {

    @FXML
    private Parent root;

    @FXML //  fx:id="resources"
    private ResourceBundle resources;

    @FXML //  fx:id="location"
    private URL location; // Value injected by FXMLLoader

    @FXML // fx:id="deviceList"
    public ListView<DeviceData> deviceList;

    @FXML // fx:id="chartList"
    public ListView<String> chartList;

    @FXML // fx:id="chartPane"
    private AnchorPane chartPane; // Value injected by FXMLLoader


    /**
     * Chart definitions in directory order; a chartList selection index is also an index into this
     * list.
     */
    public final List<XmlChart> xmlCharts = new ArrayList<>();
    final HashMap<String, ValueFunction> valueFunctions = new HashMap<>();

    /**
     * Holds each chart's trace functions, one inner list per entry of xmlCharts, at the same
     * index.
     */
    final List<List<ValueFunction>> xmlChartValues = new ArrayList<>();


    @Inject
    String logPath;
    /**
     * Starts empty and is only iterated here, after the log has been read.
     */
    public DeviceData[] devices = {};

    @Inject AppProperties properties;

    @Inject ChartDirectoryManager customChartDirectory;

    @Inject FileChooserHelper fileChooser;


    /**
     * Called once per chart file, adding the chart, its title and its trace functions in one step
     * so the three lists stay index-aligned.
     */
    private void setupXmlChartSelector() throws IOException {
        customChartDirectory.forEachXml(xml -> {
            xmlCharts.add(xml);
            chartList.getItems().add(xml.getTitle());
            List<ValueFunction> functions = xml.getTraces().stream().map(XmlTrace::getFunc).collect(Collectors.toList());
            xmlChartValues.add(functions);
        });
    }

    private void loadDeviceData() throws IOException {
        // The try-with-resources block closes the reader even if a read throws. The log is read
        // twice: first for the basic log info, then through a synchronizer whose handler is given
        // that info.
        try (LogReader reader = LogReaderFactory.open(new File(logPath))) {
            HebiLogAnalysis.BasicLogInfo info = reader.read(new HebiLogAnalysis.BasicLogInfo());

            HebiLogAnalysis.FeedbackSynchronizer synchronizer = new HebiLogAnalysis.FeedbackSynchronizer();
            synchronizer.addHandler(new DeviceFeedbackHandler(this, info, synchronizer));
            reader.read(synchronizer);
        }

        // Runs after the reader is closed, turning each device's buffered samples into chart data
        // sets.
        for (var dev : devices) {
            dev.convertToDataSets();
        }
    }

    @FXML
        // This method is called by the FXMLLoader when initialization is complete
    void initialize() throws IOException {
        assert deviceList != null : "fx:id=\"deviceList\" was not injected: check your FXML file 'logviewer.fxml'.";
        assert chartList != null : "fx:id=\"chartList\" was not injected: check your FXML file 'logviewer.fxml'.";
        assert chartPane != null : "fx:id=\"chartPane\" was not injected: check your FXML file 'logviewer.fxml'.";

        // Chart definitions are loaded before the log is read, so xmlCharts is already filled when
        // the feedback handler runs.
        setupXmlChartSelector();
        loadDeviceData();

        // Chart creation is deferred to the JavaFX thread because newChart asserts it is running
        // there.
        FxUtil.runOnFxThread((Runnable) this::initializeOnFxThread);

    }

    private XYChart newChart() {

        XYChart chart = ChartFactory.createChart(0.0, 0.0, "");

        // Fails when called off the JavaFX thread, before settings are applied to the chart.
        FXUtils.assertJavaFxThread();
        ChartFactory.applySettings(chart, properties.chartSettings);
        return chart;
    }

    /**
     * Replaces the current chart with a new {@code chartFx} instance.
     */
    private void setChart(Node chart) {

        // release the previous chart
        for (Node currentNode : chartPane.getChildren()) {
            // Before the old chart is dropped, its grid-visibility bindings are released and its
            // data sets and renderers are cleared, so it keeps no links to shared properties or
            // data.
            if (currentNode instanceof XYChart) {
                XYChart currentChart = (XYChart) currentNode;
                // disconnect bindings
                currentChart.getGridRenderer().getVerticalMajorGrid().visibleProperty().unbind();
                currentChart.getGridRenderer().getHorizontalMajorGrid().visibleProperty().unbind();

                // clear data sets and renderers
                currentChart.getDatasets().clear();
                currentChart.getRenderers().clear();

            }
        }

        // set new node
        chartPane.getChildren().setAll(chart);
        // Sizes the new chart to fill the pane.
        FxUtil.fitToParent(chart);

    }

    public void saveVisibilityState(int chartIndex, int deviceIndex) {
        int lastValidDeviceIndex = devices.length;
        int chartListLength = chartList.getItems().size();
        if (deviceIndex >= 0 && deviceIndex < lastValidDeviceIndex && chartIndex >= 0 && chartIndex < chartListLength) {
            List<DataSet> dataSeries = devices[deviceIndex].getDataSets(chartIndex);
            for (int i = 0; i < dataSeries.size(); i++) {
                //todo save visibility states
            }
        }
    }

    private void initializeOnFxThread() {

        PaneFocus.install(root);

        final XYChart chartFx = newChart();
        setChart(chartFx);

        // find the zoomer plugin
        Optional<Zoomer> zoomerOpt = chartFx.getPlugins().stream()
                .filter(Zoomer.class::isInstance)
                .map(Zoomer.class::cast)
                .findFirst();

        // set listener on changes
        var listener = new SelectionChangeListener2(this, chartFx, zoomerOpt);
        // One listener is attached to both selection models, so changing either the device or the
        // chart triggers it.
        deviceList.getSelectionModel().selectedIndexProperty().addListener(listener);
        chartList.getSelectionModel().selectedIndexProperty().addListener(listener);
        deviceList.setCellFactory((v) -> createStyledCell(v));
        chartList.setCellFactory((v) -> createStyledCell(v));
    }


    /**
     * Gives both lists the same JFoenix cell type with the lm-DeviceCell style class.
     */
    private static <T> ListCell<T> createStyledCell(ListView<T> view) {
        JFXListCell<T> cell = new JFXListCell<>();
        cell.getStyleClass().add("lm-DeviceCell");
        return cell;
    }
}
