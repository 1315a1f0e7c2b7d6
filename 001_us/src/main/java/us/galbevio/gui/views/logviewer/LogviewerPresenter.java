/*
 * Loads a recorded log into per-device data and shows it in a chart. initialize reads custom XML
 * chart definitions, then parses the whole log, then builds the chart on the FX thread. The chart
 * definitions fill three index-aligned lists: xmlCharts, xmlChartValues and the chartList items.
 * These must exist before the log is parsed, because each DeviceData is sized from xmlChartValues
 * and converted with xmlCharts. The log is read twice, first to count feedback samples per device
 * and then to fill the data, and a ChartSelectionListener given this presenter hears selection
 * changes in either list.
 */
package us.galbevio.gui.views.logviewer;

import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXListCell;
import com.jfoenix.controls.JFXListView;

import de.gsi.chart.XYChart;
import de.gsi.chart.plugins.Zoomer;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.layout.AnchorPane;

import javax.inject.Inject;

import us.galbevio.gui.lib.AddressGroup;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.ChartFiles;
import us.galbevio.gui.lib.ChartSelectionListener;
import us.galbevio.gui.lib.ChartUtils;
import us.galbevio.gui.lib.DeviceModule;
import us.galbevio.gui.lib.Feedback;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.LimitedAxis;
import us.galbevio.gui.lib.LogEntry;
import us.galbevio.gui.lib.LogReader;
import us.galbevio.gui.lib.PayloadType;
import us.galbevio.gui.lib.TimeAxis;
import us.galbevio.gui.lib.ValueComputer;
import us.galbevio.gui.lib.WireAddresses;
import us.galbevio.gui.lib.XmlChart;
import us.galbevio.gui.lib.XmlTrace;

public class LogviewerPresenter {

    @FXML // ResourceBundle that was given to the FXMLLoader
    private ResourceBundle resources;

    @FXML // URL location of the FXML file that was given to the FXMLLoader
    private URL location;

    @FXML // fx:id="deviceList"
    public JFXListView<DeviceData> deviceList; // Value injected by FXMLLoader

    @FXML // fx:id="chartList"
    public JFXListView<String> chartList; // Value injected by FXMLLoader

    @FXML // fx:id="chartPane"
    private AnchorPane chartPane; // Value injected by FXMLLoader

    @FXML // fx:id="enableGridX"
    private JFXCheckBox enableGridX; // Value injected by FXMLLoader

    @FXML // fx:id="enableGridY"
    private JFXCheckBox enableGridY; // Value injected by FXMLLoader

    // ------ INTERNAL REPRESENTATION -----------

    public final List<XmlChart> xmlCharts = new ArrayList<>();
    /**
     * Entry i here, in xmlCharts and in chartList's items all refer to the same chart definition.
     */
    final List<List<ValueComputer>> xmlChartValues = new ArrayList<>();
    /**
     * LogviewerView.create supplies the path under the key logPath, which matches this field's
     * name.
     */
    @Inject String logPath;
    /**
     * Stays empty until loadDeviceData runs, and is then indexed like the header's address group.
     */
    public DeviceData[] devices = new DeviceData[0];

    // ------ APP STATE -----------

    @Inject AppSettings settings;

    // ----------- PLOT -------------
    public XYChart chart;

    /**
     * Files that fail to parse give an empty Optional and are skipped, and without a custom chart
     * directory no charts are added.
     */
    private void setupXmlChartSelector() throws IOException {
        if (ChartFiles.hasCustomChartDirectory()) {
            // try-with-resources closes the directory stream even if a parse callback throws.
            try (DirectoryStream<Path> paths = ChartFiles.getCustomXmlFiles()) {
                for (Path path : paths) {
                    ChartFiles.tryParseXmlFile(path).ifPresent(xmlChart -> {
                                // All three lists get one entry per parsed file in the same order,
                                // which keeps their indexes aligned.
                                xmlCharts.add(xmlChart);
                                chartList.getItems().add(xmlChart.getTitle());
                                List<ValueComputer> plotValues = xmlChart.getTraces().stream()
                                        .map(XmlTrace::getValue)
                                        .collect(Collectors.toList());
                                xmlChartValues.add(plotValues);
                            }
                    );
                }
            }
        }
    }

    private void loadDeviceData() throws IOException {
        // One module, one feedback and one entry object are reused for every log entry, each
        // cleared or overwritten before use.
        DeviceModule module = new DeviceModule();
        Feedback feedback = new Feedback();

        try (LogReader reader = LogReader.open(new File(logPath))) {

            // Read header with source addresses
            AddressGroup devices = reader.readHeader().getAddresses();
            LogEntry entry = LogEntry.create();

            // Find sizes and allocate
            int[] numSamples = new int[devices.size()];
            // The first pass counts every Feedback entry, healthy or not, so a device's capacity
            // can exceed the samples it later stores.
            while (reader.seekNextEntry()) {
                reader.readEntry(entry);
                // The local devices, the header's address group, shadows the field. Each entry's
                // source must appear in it, because the index is used directly.
                int iDev = devices.indexOf(WireAddresses.fromKey(entry.source));
                switch (PayloadType.fromTag(entry.magic)) {
                    case Feedback:
                        numSamples[iDev]++;
                }
            }

            // this.devices is the field, and device i corresponds to address i of the header.
            this.devices = new DeviceData[devices.size()];
            for (int i = 0; i < this.devices.length; i++) {
                this.devices[i] = new DeviceData(devices.get(i), xmlChartValues, numSamples[i]);
            }
            this.deviceList.getItems().setAll(this.devices);

            // Now that we know how many allocations we need, we can loop again and fill
            reader.seek(0);
            while (reader.seekNextEntry()) {
                reader.readEntry(entry);
                int iDev = devices.indexOf(WireAddresses.fromKey(entry.source));
                DeviceData device = this.devices[iDev];
                switch (PayloadType.fromTag(entry.magic)) {
                    case Feedback:
                        // Clearing is needed because the same object is reused, and unhealthy
                        // feedback is dropped.
                        feedback.clear();
                        feedback.parse(entry.timestamp, entry.payload, 0, entry.length);
                        if (feedback.isHealthy()) device.addFeedback(feedback);
                        break;
                    case Info:
                        module.clear();
                        module.parse(entry.timestamp, entry.payload, 0, entry.length);
                        // Info entries set the device's family and name, which DeviceData.toString
                        // then shows.
                        device.addInfo(module);
                        break;
                    default:
                        break;
                }
            }

            // Conversion comes last because it clears each device's buffers.
            for (DeviceData dev : this.devices) {
                dev.convertToRenderer(xmlCharts);
            }

        }
    }

    @FXML
    void initialize() throws IOException {
        // These asserts run only when the JVM has assertions enabled.
        assert deviceList != null : "fx:id=\"deviceList\" was not injected: check your FXML file 'logviewer.fxml'.";
        assert chartList != null : "fx:id=\"chartList\" was not injected: check your FXML file 'logviewer.fxml'.";
        assert chartPane != null : "fx:id=\"chartPane\" was not injected: check your FXML file 'logviewer.fxml'.";

        // ---------------- Read Data ---------------

        // Read custom chart files
        setupXmlChartSelector();

        // Parse entire log
        loadDeviceData();

        // ----------------- Chart Visuals ------------------

        // Run plotting related things on Fx thread
        FxUtils.runOnFxThread(this::initializeOnFxThread);
    }

    /**
     * Builds the chart, grid toggles, selection listener and cell styles, and initialize hands it
     * to FxUtils.runOnFxThread.
     */
    private void initializeOnFxThread() {

        TimeAxis xAxis = new TimeAxis();
        LimitedAxis yAxis = new LimitedAxis("Values");
        yAxis.setAxisPadding(0.05);

        chart = new XYChart(xAxis, yAxis);

        Zoomer zoomer = ChartUtils.createZoomer();
        chart.getPlugins().addAll(zoomer);

        chartPane.getChildren().setAll(chart);
        FxUtils.anchorToParentEdges(chart);

        // Settings
        enableGridX.setSelected(settings.plotGridX.get());
        // The settings only seed the checkboxes. Later toggles change the chart through the
        // bindings below but are not written back here.
        enableGridY.setSelected(settings.plotGridY.get());
        chart.verticalGridLinesVisibleProperty().bind(enableGridX.selectedProperty());
        chart.horizontalGridLinesVisibleProperty().bind(enableGridY.selectedProperty());

        // ------------ Listeners ------------------

        ChartSelectionListener selListen = new ChartSelectionListener(this, zoomer, yAxis);
        // One listener instance serves both lists, so a change of device or of chart reaches the
        // same handler.
        deviceList.getSelectionModel().selectedIndexProperty().addListener(selListen);
        chartList.getSelectionModel().selectedIndexProperty().addListener(selListen);

        // ----------- Cell Factory ---------------

        deviceList.setCellFactory(view -> createStyledCell(view));
        chartList.setCellFactory(view -> createStyledCell(view));

    }

    /**
     * Each cell gets the style class lm-DeviceCell, so stylesheet rules for that class apply to
     * cells of both lists.
     */
    private static <T> ListCell<T> createStyledCell(ListView<T> view) {
        ListCell<T> cell = new JFXListCell<>();
        cell.getStyleClass().add("lm-DeviceCell");
        return cell;
    }

}
