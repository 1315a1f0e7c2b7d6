/*
 * Connects the RIMA screen to a mapping service and a TFM image analysis. The constructor sets up
 * a depth chart with fixed ranges. Initialization, deferred to the FX thread, wires the sliders
 * and checkboxes to the shared gridData, textures the probe mesh with the shown analysis image,
 * registers the pose, point and surface listeners, and starts the mapping service after a
 * one-second pause. Each surface update rebuilds mappedSurface and the grid. Each analysis update
 * refreshes the probe mesh, image and chart, and while the probe is in contact with selection
 * enabled it projects measurements into world grid coordinates.
 */
package us.galbevio.gui.views.rima;

import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.axes.Axis;

import java.io.IOException;
import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.DoubleConsumer;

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
import javafx.scene.layout.Pane;
import javafx.scene.shape.Box;
import javafx.scene.transform.Rotate;

import javax.inject.Inject;

import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.ResourceCloser;
import us.galbevio.gui.lib.BooleanListener;
import us.galbevio.gui.lib.Units;
import us.galbevio.gui.lib.MappingService;
import us.galbevio.gui.lib.MappedPoint;
import us.galbevio.gui.lib.GridData;
import us.galbevio.gui.lib.MappedSurface;
import us.galbevio.gui.lib.SurfaceMap;
import us.galbevio.gui.lib.TfmData;
import us.galbevio.gui.lib.TfmImageAnalysis;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.SurfaceMesh;
import us.galbevio.gui.lib.Scales;
import us.galbevio.gui.lib.ModelNode;
import us.galbevio.gui.lib.World3d;
import us.galbevio.gui.lib.FileChooserHelper;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.BufferedDataSet;
import us.galbevio.gui.lib.DataSetStyle;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ProbeBox;

public class RimaPresenter {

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

    /**
     * Stays null until the first surface update, then is replaced on every later surface update.
     * The point listener checks for null; the slider listeners pass the field to redraw as it is.
     */
    MappedSurface mappedSurface = null;

    GridData gridData = new GridData();
    MappedPoint mappedPoint = new MappedPoint();
    /**
     * Holds the most recent surface received from the mapping service.
     */
    final Property<SurfaceMap> surfaceMap = new SimpleObjectProperty<>();

    final SurfaceMesh surface3d = new SurfaceMesh();
    final SurfaceMesh probeMesh = new SurfaceMesh();
    final Box probeModel = new ProbeBox();
    /**
     * Groups the probe image mesh with the probe box so that one pose update from the mapping
     * service moves both.
     */
    final ModelNode probe3d = new ModelNode(probeMesh.meshView, probeModel, Scales.of(10));
    final World3d world = new World3d(surface3d.meshView, probe3d).build();

    /**
     * Probe length in metres. It is the chart's x limit and the width passed to
     * mappedSurface.update, and half of it (0.0265) is the centre offset in addProbeMeasurement.
     */
    static final double PROBE_SIZE_M = 0.053; // 53mm

    BufferedDataSet chartTrace = BufferedDataSet.create("depth", 1000);
    XYChart chart = new XYChart();

    @Inject
    AppProperties properties;

    @Inject
    MappingService MAPS;

    @Inject
    TfmImageAnalysis tfmImageAnalysis;

    @Inject
    FileChooserHelper fileChooser;

    /**
     * Only the chart is configured here, because the FXML and injected fields are not yet
     * available in the constructor.
     */
    public RimaPresenter() {
        // ---- Chart ----
        chart.getPlugins().add(ChartFactory.createZoomer());
        chart.setLegendVisible(false);
        chartTrace.addStyleClasses(DataSetStyle.INDIVIDUAL_POINTS.toStyleClass());
        chart.getRenderers().setAll(ChartFactory.createRenderer());
        chart.getDatasets().add(chartTrace);

        // Axis
        {
            Axis x = chart.getFirstAxis(Orientation.HORIZONTAL);
            x.setUnit("mm");
            x.setName("x");
            x.setTickUnit(10);
            // Auto-ranging is off on both axes so that the fixed ranges set below are kept.
            x.setAutoRanging(false);
            x.setAutoGrowRanging(false);

            Axis y = chart.getFirstAxis(Orientation.VERTICAL);
            y.setUnit("mm");
            y.setName("z");
            y.setTickUnit(5);
            y.setAutoRanging(false);
            y.setAutoGrowRanging(false);

            // x runs from 0 to the probe length converted by Units.METERS, and z runs from 0 to
            // 20.
            x.set(0, Units.METERS.convert(PROBE_SIZE_M));
            y.set(0, 20);
        }

    }

    @FXML
    void initialize() throws IOException {
        // Defers all wiring to the FX thread through FxUtil.runLater.
        FxUtil.runLater(this::initializeOnFxThread);
    }

    private void initializeOnFxThread() {

        // ---- Controls ----

        // Enable / Disable Selection
        FxUtil.observe((BooleanListener) selected -> {
            // Unchecking selection clears the accumulated grid and redraws it. Checking it does
            // nothing here, because accumulation happens in updatePlots.
            if (!selected) {
                gridData.reset();
                gridData.redraw(mappedSurface);
            }
        }, selectionEnabled.selectedProperty());

        // Image Color Min
        FxUtil.observe((DoubleConsumer) value -> {
            // Each colour bound change flags rangeChanged, recomputes, then redraws, so the redraw
            // uses the recomputed range.
            gridData.colorRange.min = value;
            gridData.rangeChanged = true;
            gridData.recompute();
            gridData.redraw(mappedSurface);
        }, colorSliderMin.valueProperty());

        // Image Color Max
        FxUtil.observe((DoubleConsumer) value -> {
            gridData.colorRange.max = value;
            gridData.rangeChanged = true;
            gridData.recompute();
            gridData.redraw(mappedSurface);
        }, colorSliderMax.valueProperty());

        // Image Smart Min
        FxUtil.observe((DoubleConsumer) value -> {
            // Clamps the slider percentage to a 0..1 fraction, for example 35 gives 0.35, 120
            // gives 1 and -5 gives 0.
            if (value < 0) gridData.smartMin = 0;
            else if (value > 100) gridData.smartMin = 1;
            else gridData.smartMin = value / 100d;
            gridData.rangeChanged = true;
            gridData.recompute();
            gridData.redraw(mappedSurface);
        }, smartMinSlider.valueProperty());

        // Display PAUT image
        probeMesh.frontMaterial.diffuseMapProperty().bind(pautView.imageProperty());
        probeMesh.backMaterial.diffuseMapProperty().bind(pautView.imageProperty());
        tfmImageAnalysis.addUpdateListener(this::updatePlots);

        // ---- Beamform Plot ----
        paneChart.getChildren().add(chart);
        FxUtil.attach(chart);

        // ---- 3D Scene ----
        world.attachTo(pane3d);
        // If the texture resource is missing, getResource returns null and the surface keeps its
        // default material.
        Optional.ofNullable(RimaPresenter.class.getResource("assets/aluminum-dark.jpg"))
                .map(URL::toExternalForm)
                .map(Image::new)
                .ifPresent(surface3d::setTexture);

        // ---- Position Listeners ----
        MAPS.addPoseListener(probe3d::updatePose);
        // mappedPoint is updated on every point, and the mapped surface only once a surface
        // exists.
        MAPS.addPointListener(point -> {

            mappedPoint.update(point);

            if (mappedSurface != null) {
                mappedSurface.update(point, PROBE_SIZE_M);
            }

        });

        MAPS.addSurfaceListener(surface -> {
            surfaceMap.setValue(surface);

            // Default image
            surface3d.setMesh(surface.mesh());
            FxUtil.setWorldCenter(world.center, HandlerUtils.meshCenter(surface.mesh()));

            // S-Scan image
            mappedSurface = MappedSurface.create(surface, 800, 400);
            // The flip checkbox swaps which mapped image goes on the front and back faces. Binding
            // again replaces the binding made for the previous surface.
            surface3d.frontMaterial.diffuseMapProperty().bind(Bindings.when(selectionFlipped.selectedProperty())
                    .then(mappedSurface.backImage)
                    .otherwise(mappedSurface.frontImage));
            surface3d.backMaterial.diffuseMapProperty().bind(Bindings.when(selectionFlipped.selectedProperty())
                    .then(mappedSurface.frontImage)
                    .otherwise(mappedSurface.backImage));
            // setAll replaces the previous surface's 2D view.
            pane2d.getChildren().setAll(mappedSurface.view);

            // Draw Grid
            gridData.cellSize = 1d / 1_000;
            gridData.resize();
            gridData.map = surface;
            gridData.resize();

            mappedSurface.setOpacity(0.01);
        });

        // Start thread
        CompletableFuture.runAsync(() -> ResourceCloser.pause(1, TimeUnit.SECONDS))
                .thenRun(MAPS::start);
    }



    public void updatePlots(TfmData data) {

        if (data.mesh != null) {
            Point3D center = HandlerUtils.meshCenter(data.mesh);
            // Shifts the probe mesh by its negative x centre and turns it -90 degrees about Z
            // before the new mesh is set.
            probeMesh.meshView.setTranslateX(-center.getX());

            probeMesh.meshView.setRotationAxis(Rotate.Z_AXIS);
            probeMesh.meshView.setRotate(-90);
            probeMesh.setMesh(data.mesh);
        }

        var image = data.useAltImage ? data.altImage : data.primaryImage;
        pautView.setImage(image.image);

        // Display fired elements
        chartTrace.clearBuffers();
        if (data.size() > 0) {

            // Trace for what is displayed now
            data.forEachPoint(chartTrace::addPoint);
            chartTrace.flushPending();

            // Measurements build up in the grid only while the probe touches the surface and
            // selection is checked.
            if (mappedPoint.isInContact() && selectionEnabled.isSelected()) {
                data.forEachPoint(this::addProbeMeasurement);
                gridData.recompute();
                gridData.redraw(mappedSurface);
            }

        }
        chart.getDatasets().setAll(chartTrace);
    }

    /**
     * Maps a point along the probe to world grid coordinates. For example, 10 mm gives 0.010 -
     * 0.0265 = -0.0165 m from the probe centre, which becomes +0.0165 when the flip is checked.
     * That offset is then scaled by mappedPoint's direction and added to its origin.
     */
    private void addProbeMeasurement(double depth_mm, double value) {
        // position along the probe in meters, relative to its center
        final double offsetFactor = (depth_mm / 1_000) - 0.0265;
        double offsetX = offsetFactor;
        double offsetY = offsetFactor;
        if (selectionFlipped.isSelected()) {
            offsetX = -offsetFactor;
            offsetY = -offsetFactor;
        }

        final double worldX = offsetX * mappedPoint.dirX + mappedPoint.originX;
        final double worldZ = offsetY * mappedPoint.dirY + mappedPoint.originY;

        gridData.addValue(worldX, worldZ, value);
    }

}
