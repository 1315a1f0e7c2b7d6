/*
 * Controls a log viewer that plots user-defined XML charts for each device. Initialization first
 * loads every chart from the chart directory, filling the chart list, xmlCharts and the per-chart
 * function lists in the same order. It then replays the log at logPath through a feedback
 * synchronizer whose handler is given this presenter, and finally turns each device's buffered
 * samples into datasets. Chart creation, selection listeners and cell styling are deferred to the
 * JavaFX thread. Selecting in either list fires one shared ChartSelectionListener that holds the
 * chart and its optional zoomer.
 */
package us.galbevio.gui.views.logviewer.custom;

import com.jfoenix.controls.JFXListCell;

import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.plugins.ChartPlugin;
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

import us.galbevio.gui.lib.LogReaderFactory;
import us.galbevio.gui.lib.LogReplayer;
import us.galbevio.gui.lib.ayh;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.FeedbackValueFunction;
import us.galbevio.gui.lib.ChartDirectoryManager;
import us.galbevio.gui.lib.XmlChart;
import us.galbevio.gui.lib.XmlTrace;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.bhp;
import us.galbevio.gui.lib.bhv;
import us.galbevio.gui.lib.ChartSelectionListener;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogAnalysis;

public class CustomLogviewerPresenter {
    @FXML private Parent root;

    @FXML private ResourceBundle resources;

    @FXML private URL location;

    @FXML
    public ListView<DeviceData> deviceList;

    @FXML
    public ListView<String> chartList;

    @FXML
    private AnchorPane chartPane;

    /**
     * Index-aligned with the chartList items and with xmlChartValues, because each chart adds one
     * entry to all three in the same callback.
     */
    public final List<XmlChart> xmlCharts = new ArrayList<>();


    final HashMap<String, FeedbackValueFunction> valueFunctions = new HashMap<>();
    final List<List<FeedbackValueFunction>> xmlChartValues = new ArrayList<>();


    @Inject String logPath;
    /**
     * Starts empty, so the conversion loop and the range check in saveVisibilityState do nothing
     * until devices are set.
     */
    public DeviceData[] devices = {};

    @Inject ayh properties;
    @Inject ChartDirectoryManager customChartDirectory;
    @Inject FileDialogs fileChooser;


    private void setupXmlChartSelector() throws IOException {

        // XmlChart charts
        customChartDirectory.forEachXml(chart -> {
            xmlCharts.add(chart);
            chartList.getItems().add(chart.getTitle());

            // Store the log mapping functions used in XML traces
            List<FeedbackValueFunction> list = chart.getTraces().stream()
                    .map(XmlTrace::getFunc)
                    .collect(Collectors.toList());
            xmlChartValues.add(list);

        });
    }


    private void loadDeviceData() throws IOException {
        // Try-with-resources closes the replayer even if reading fails, and devices are converted
        // only after the replay has finished.
        try (LogReplayer logReader = LogReaderFactory.a(new File(logPath))) {
            HebiLogAnalysis.BasicLogInfo basicLogInfo = logReader.a(new HebiLogAnalysis.BasicLogInfo());
            HebiLogAnalysis.FeedbackSynchronizer fbkSync = new HebiLogAnalysis.FeedbackSynchronizer();
            // The handler receives this presenter together with the basic info result and the
            // synchronizer it is registered on.
            fbkSync.addHandler(new bhv(this, basicLogInfo, fbkSync));
            logReader.a(fbkSync);
        }
        for (DeviceData d : devices) { d.convertToDataSets();}
    }

    @FXML
    void initialize() throws IOException {
        // These checks run only when assertions are enabled in the JVM.
        assert deviceList != null : "fx:id=\"deviceList\" was not injected: check your FXML file 'logviewer.fxml'.";
        assert chartList != null : "fx:id=\"chartList\" was not injected: check your FXML file 'logviewer.fxml'.";
        assert chartPane != null : "fx:id=\"chartPane\" was not injected: check your FXML file 'logviewer.fxml'.";
        // Charts are loaded first so that xmlCharts is already filled when the replay's handler,
        // which holds this presenter, runs.
        setupXmlChartSelector();
        loadDeviceData();
        // continue lazy init on JFX thread
        FxUtils.b((Runnable) this::initializeOnFxThread);
    }
    private XYChart newChart() {
        XYChart chart = ChartFactory.a(0.0, 0.0, "");
        // Throws if called off the JavaFX thread, so charts can only be built from
        // initializeOnFxThread.
        FXUtils.assertJavaFxThread();
        ChartFactory.a(chart, properties.e);
        return chart;
    }

    private void setChart(Node node) {
        // Before an old chart is dropped, its grid visibility bindings are released and its
        // datasets and renderers are cleared, so the replaced chart no longer holds the plotted
        // data or bound grid properties.
        for (Node child : chartPane.getChildren()) {
            if (child instanceof XYChart) {
                XYChart chart = (XYChart) child;
                // Remove prev listeners for grid tick visibility
                chart.getGridRenderer().getVerticalMajorGrid().visibleProperty().unbind();
                chart.getGridRenderer().getHorizontalMajorGrid().visibleProperty().unbind();
                // Clear the datasets and renderers
                chart.getDatasets().clear();
                chart.getRenderers().clear();
            }
        }


        // Add the new graph
        chartPane.getChildren().setAll(node);
        FxUtils.c(node);
    }

    public void saveVisibilityState(int chartIndex, int deviceIndex) {

        // Out-of-range indices, such as -1 when a list has no selection, make the method return
        // without doing anything.
        if (deviceIndex < 0 || deviceIndex >= devices.length) return;
        if (chartIndex < 0 || chartIndex >= chartList.getItems().size()) return;

        List<DataSet> sets = devices[deviceIndex].getDataSets(chartIndex);
        for (int i = 0; i < sets.size(); i++) {

            for (DeviceData device : devices) {

            }
        }

    }


    @SuppressWarnings("Duplicates")
    private void initializeOnFxThread() {
        bhp.e(root);

        // configure chart
        XYChart chart = newChart();
        setChart(chart);

        // grab pan/zoom enablers
        Optional<Zoomer> zoomer = Optional.empty();
        // Uses the first Zoomer among the chart's plugins; if there is none, the listener gets an
        // empty Optional.
        for (ChartPlugin plugin : chart.getPlugins()) {
            if (plugin instanceof Zoomer) {
                zoomer = Optional.of((Zoomer) plugin);
                break;
            }
        }

        final Optional<Zoomer> zoomer1 = zoomer;

        // Device and chart selectors share one listener that updates values
        ChartSelectionListener selectionListener = new ChartSelectionListener(this, chart, zoomer1);
        // The same listener instance is registered on both selection index properties, so a change
        // in either list goes through one handler.
        deviceList.getSelectionModel().selectedIndexProperty().addListener(selectionListener);
        chartList.getSelectionModel().selectedIndexProperty().addListener(selectionListener);

        // Both lists use the same factory, which gives every cell the lm-DeviceCell style class.
        deviceList.setCellFactory(lv -> createStyledCell(lv));
        chartList.setCellFactory(lv -> createStyledCell(lv));
    }


    private static <T> ListCell<T> createStyledCell(ListView<T> listView) {
        ListCell<T> cell = new JFXListCell<>();
        cell.getStyleClass().add("lm-DeviceCell");
        return cell;
    }

}
