/*
 * Drives the RIMA view. Each frame from tfmImageAnalysis updates a depth-trace chart and the
 * textured probe mesh in 3D. While the probe is in contact and selection is enabled, the frame's
 * sample amplitudes are also accumulated into a grid that is drawn over the mapped surface. The
 * MAPS listeners registered in initializeOnFxThread fill the shared fields: pose updates fill
 * mappedPoint, and the map listener creates mappedSurface and sizes gridData. Frames then place
 * samples using the last pose. The map is requested one second after setup, and sample placement
 * is skipped while gridData.isEmpty() holds.
 */
package us.galbevio.gui.views.rima;

import de.gsi.chart.Chart;
import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.beans.binding.Bindings;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.geometry.Orientation;
import javafx.geometry.Point3D;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Slider;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Box;
import javafx.scene.shape.TriangleMesh;
import javafx.scene.transform.Rotate;

import javax.inject.Inject;

import us.galbevio.gui.lib.ThreadUtil;
import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.MappedPoint;
import us.galbevio.gui.lib.GridData;
import us.galbevio.gui.lib.MappedSurface;
import us.galbevio.gui.lib.SurfaceMap;
import us.galbevio.gui.lib.TfmFrame;
import us.galbevio.gui.lib.TfmImageAnalysis;
import us.galbevio.gui.lib.GuiSettings;
import us.galbevio.gui.lib.TexturedMesh;
import us.galbevio.gui.lib.MeshUtil;
import us.galbevio.gui.lib.Transforms;
import us.galbevio.gui.lib.Probe3d;
import us.galbevio.gui.lib.World3d;
import us.galbevio.gui.lib.FileChooserService;
import us.galbevio.gui.lib.ChartUtil;
import us.galbevio.gui.lib.TraceDataSet;
import us.galbevio.gui.lib.TraceRenderer;
import us.galbevio.gui.lib.TraceType;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ProbeBox;

public class RimaPresenter {

    @Inject
    GuiSettings properties;
    @Inject
    MapsCommunicationService MAPS;
    @Inject
    TfmImageAnalysis tfmImageAnalysis;
    @Inject
    FileChooserService fileChooser;

    public RimaPresenter() {
        // Configure resulting trace
        chart.getPlugins().add(ChartUtil.createZoomer());
        chart.setLegendVisible(false);
        chartTrace.setStyle(TraceType.INDIVIDUAL_POINTS, ChartUtil.toStyle(Color.BLACK));
        // setAll replaces any default renderers, so TraceRenderer is the only one drawing
        // chartTrace.
        chart.getRenderers().setAll(new TraceRenderer());
        chart.getDatasets().add(chartTrace);

        // Ranging
        final double rangeStart = 0;
        Axis xAxis = chart.getFirstAxis(Orientation.HORIZONTAL);
        xAxis.setUnit("mm");
        xAxis.setName("x");
        xAxis.setTickUnit(10); // don't need a million ticks
        // Both axes have auto ranging turned off, so the view keeps a fixed frame instead of
        // rescaling on every new trace.
        xAxis.setAutoRanging(false);
        xAxis.setAutoGrowRanging(false);

        Axis yAxis = chart.getFirstAxis(Orientation.VERTICAL);
        yAxis.setUnit("mm");
        yAxis.setName("z");
        yAxis.setTickUnit(5); // don't need a million ticks
        yAxis.setAutoRanging(false);
        yAxis.setAutoGrowRanging(false);

        // x spans 0 to the probe width in millimetres (PROBE_SIZE_M = 0.053 m), and the vertical
        // axis, labelled z, spans 0 to 20 mm.
        xAxis.set(rangeStart, LengthUnit.METERS.toMillimeters(PROBE_SIZE_M));
        yAxis.set(rangeStart, 20);
    }

    @FXML
    void initialize() throws IOException {
        // Run init on the JavaFX thread
        FxUtils.runOnFxThread(this::initializeOnFxThread);
    }

    private void initializeOnFxThread() {
        // Clear collected data when selection gets disabled
        FxUtils.onBooleanChange(enabled -> {
            // Unchecking selection zeroes counts and hasData for every cell and resets the
            // statistics. The samples array is left as is, but with counts back at 0, new samples
            // refill each cell from slot 0.
            if (!enabled) {
                if (!gridData.isEmpty()) {
                    Arrays.fill(gridData.counts, 0, gridData.getCellCount(), 0);
                    Arrays.fill(gridData.hasData, 0, gridData.getCellCount(), false);
                    gridData.dataChanged = true;
                    gridData.colorsChanged = false;
                    gridData.statistics.reset();
                    gridData.statistics.update();
                    gridData.updateImage();
                }
                // This redraw runs whether or not the grid held data.
                gridData.drawTo(mappedSurface);
            }
        }, selectionEnabled.selectedProperty());

        // Sliders
        FxUtils.onDoubleChange(value -> {
            // The min and max sliders each set a colour-map bound and mark colorsChanged, so
            // updateImage recolours before the grid is redrawn onto the surface.
            gridData.colorMap.minValue = value;
            gridData.colorsChanged = true;
            gridData.updateImage();
            gridData.drawTo(mappedSurface);
        }, colorSliderMin.valueProperty());
        FxUtils.onDoubleChange(value -> {
            gridData.colorMap.maxValue = value;
            gridData.colorsChanged = true;
            gridData.updateImage();
            gridData.drawTo(mappedSurface);
        }, colorSliderMax.valueProperty());
        FxUtils.onDoubleChange(value -> {
            // The slider works in percent and smartMin is a fraction clamped to 0..1. For example,
            // 25 gives 0.25, -5 gives 0 and 150 gives 1.
            if (value < 0) {
                gridData.smartMin = 0;
            } else if (value > 100) {
                gridData.smartMin = 1;
            } else {
                gridData.smartMin = value / 100;
            }
            gridData.colorsChanged = true;
            gridData.updateImage();
            gridData.drawTo(mappedSurface);
        }, smartMinSlider.valueProperty());

        // Show paut image on probes in 3D
        probeMesh.frontMaterial.diffuseMapProperty().bind(pautView.imageProperty());
        probeMesh.backMaterial.diffuseMapProperty().bind(pautView.imageProperty());

        // Update plots on every new frame
        tfmImageAnalysis.addFrameListener(this::updatePlots);

        // -----------------------------
        // 3D and 2D graphics

        // Chart
        paneChart.getChildren().add(chart);
        FxUtils.applyDefaults(chart);

        // 3D surface
        world.attachTo(pane3d);

        // Surface texture
        Optional.ofNullable(RimaPresenter.class.getResource("assets/aluminum-dark.jpg")).map(URL::toExternalForm).map(Image::new).ifPresent(surface3d::setTexture);

        // Register for incoming data from other threads
        MAPS.addPointListener(probe3d::updatePosition);
        // mappedPoint keeps the latest pose (mapX, mapY, cos, sin, contact) that
        // addProbeMeasurement reads. The null check covers poses that arrive before the first map.
        MAPS.addPoseListener(point -> {
            mappedPoint.copyFrom(point);
            if (mappedSurface != null) {
                mappedSurface.updateProbe(point, PROBE_SIZE_M);
            }
        });
        MAPS.addMapListener(map -> {
            surfaceMap.setValue(map);

            // Create 3D surface
            surface3d.setMesh(map.getMesh());
            FxUtils.setValue(world.keepInView, MeshUtil.getCenter(map.getMesh()));

            // Show surface in 2D as well
            mappedSurface = MappedSurface.create(map, 800, 400);
            // When selectionFlipped is checked, the front and back images swap between the two
            // faces of the surface material.
            surface3d.frontMaterial.diffuseMapProperty().bind(
                    Bindings.when(selectionFlipped.selectedProperty())
                            .then(mappedSurface.backImage)
                            .otherwise(mappedSurface.frontImage)
            );
            surface3d.backMaterial.diffuseMapProperty().bind(
                    Bindings.when(selectionFlipped.selectedProperty())
                            .then(mappedSurface.frontImage)
                            .otherwise(mappedSurface.backImage)
            );
            pane2d.getChildren().setAll(mappedSurface.view);

            // Grid data for selection
            gridData.mapResolution = 0.001;
            // gridData.map is assigned between the two resize calls, so only the second call sees
            // the new map together with the 0.001 resolution.
            gridData.resize();
            gridData.map = map;
            gridData.resize();
            mappedSurface.setGridSize(0.01);
        });

        // Request the map after a short delay
        CompletableFuture.runAsync(() -> ThreadUtil.sleep(1, TimeUnit.SECONDS)).thenRun(MAPS::requestMap);
    }


    /**
     * Runs for every frame that tfmImageAnalysis reports. It repositions the probe mesh, shows the
     * frame image, rebuilds the trace, and, when the conditions below hold, adds the samples to
     * the grid.
     */
    public void updatePlots(TfmFrame frame) {
        // 3D view
        if (frame.mesh != null) {
            TriangleMesh mesh = frame.mesh;
            Point3D center = MeshUtil.getCenter(mesh);
            // Shifting by the negative centre x and rotating -90 degrees about Z places the frame
            // mesh relative to the probe model.
            probeMesh.node.setTranslateX(-center.getX());
            probeMesh.node.setRotationAxis(Rotate.Z_AXIS);
            probeMesh.node.setRotate(-90);
            probeMesh.setMesh(mesh);
        }

        // A-Scan 2D color and image views
        if (frame.hasImage) {
            WritableImage aScanImage = frame.tfmImage.image;
            pautView.setImage(aScanImage);
        }

        // Draw the current A-Scan as chart trace
        chartTrace.clearPoints();
        // The trace was just cleared, so a frame without samples leaves the chart empty.
        if (frame.getSampleCount() > 0) {
            frame.forEachSample(chartTrace::addPoint);
            chartTrace.notifyUpdate();

            // Samples are stored only while the pose reports contact and selection is checked. The
            // grid image is rebuilt once per frame, not once per sample.
            if (mappedPoint.isInContact() && selectionEnabled.isSelected()) {
                frame.forEachSample(this::addProbeMeasurement);
                gridData.updateImage();
                gridData.drawTo(mappedSurface);
            }
        }
        // setAll keeps chartTrace as the only dataset on the chart.
        chart.getDatasets().setAll(chartTrace);
    }

    /**
     * Maps one sample at depthMm along the probe onto the map plane using the current pose. For
     * example, 40 mm gives 0.04 - 0.0265 = 0.0135 m; with cos 1, sin 0 and mapX 0.2, that gives x
     * = 0.2135 and y = mapY.
     */
    private void addProbeMeasurement(double depthMm, double amplitude) {
        // Offset relative to the probe center (half of the probe size)
        double specimenDepth = (depthMm / 1000) - 0.0265;
        // Flipping mirrors the offset to the other side of the probe centre.
        if (selectionFlipped.isSelected()) {
            specimenDepth = -specimenDepth;
        }

        double x = specimenDepth * mappedPoint.cos + mappedPoint.mapX;
        double y = specimenDepth * mappedPoint.sin + mappedPoint.mapY;

        // Store the sample in the grid cell at (x, y), up to 32 samples per cell
        if (!gridData.isEmpty()) {
            // Normalized coordinates are scaled to grid indices, and points that land outside the
            // grid are dropped.
            int col = (int) (gridData.map.normalizeX(x) * gridData.columns);
            int row = (int) (gridData.map.normalizeY(y) * gridData.rows);
            if (row < 0 || col < 0 || row >= gridData.rows || col >= gridData.columns) {
                return;
            }
            // Cells are stored row by row, and each cell owns 32 consecutive sample entries
            // starting at cell << 5. For example, cell 3 uses indices 96 to 127.
            int cell = row * gridData.columns + col;
            // counts keeps growing while the slot wraps, so once a cell has held 32 samples the
            // oldest entries are overwritten. For example, an old count of 32 writes to slot 0 and
            // leaves the count at 33.
            int slot = gridData.counts[cell]++ % 32;
            gridData.samples[(cell << 5) + slot] = amplitude;
            gridData.hasData[cell] = true;
            gridData.dataChanged = true;
        }
    }


    /**
     * The probe width in metres. Half of it, 0.0265, is the centre offset in addProbeMeasurement,
     * and the full width sets the chart's x range.
     */
    static final double PROBE_SIZE_M = 0.053;

    @FXML
    private ResourceBundle resources;
    @FXML
    private URL location;
    @FXML
    private Pane root;
    @FXML
    private Pane pane3d;
    @FXML
    private Pane pane2d;
    @FXML
    private Pane panePaut;
    @FXML
    private Pane paneControls;
    @FXML
    private Pane paneChart;
    @FXML
    private ImageView pautView;
    @FXML
    private CheckBox selectionEnabled;
    @FXML
    private CheckBox selectionFlipped;
    @FXML
    private Slider colorSliderMin;
    @FXML
    private Slider colorSliderMax;
    @FXML
    private Slider smartMinSlider;
    @FXML
    private Button saveGridImgButton;
    @FXML
    private Button saveRawImgButton;

    // Custom objects
    MappedSurface mappedSurface = null;
    /**
     * Shared by the selection, slider and frame handlers, which all update it and redraw it onto
     * mappedSurface.
     */
    GridData gridData = new GridData();
    MappedPoint mappedPoint = new MappedPoint();
    final Property<SurfaceMap> surfaceMap = new SimpleObjectProperty<>();

    // 3D objects
    final TexturedMesh surface3d = new TexturedMesh();
    final TexturedMesh probeMesh = new TexturedMesh();
    final Box probeModel = new ProbeBox();
    final Probe3d probe3d = new Probe3d(probeMesh.node, probeModel, Transforms.scale(10));
    /**
     * The 3D world holds the textured surface and the probe, where the probe combines the frame
     * mesh with the box model at scale 10.
     */
    final World3d world = new World3d(surface3d.node, probe3d).build();

    // Charting
    TraceDataSet chartTrace = new TraceDataSet("depth", 1000);
    Chart chart = new XYChart();

}
