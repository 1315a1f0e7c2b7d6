/*
 * Drives a screen that shows probe measurements as a depth chart, a textured 3D probe, a 3D mapped
 * surface and a 2D surface view, and builds a contact grid from them. The constructor sets up the
 * chart, and initialize defers the rest of the wiring to the FX thread. There, sliders are bound
 * to the analysis service and the grid, and MAPS listeners deliver the waypoints, poses and
 * surface maps. Each TPAC result reaches updatePlots, which redraws the chart. When the probe is
 * in contact and selection is on, it also passes every point through addProbeMeasurement into
 * gridData, which is then recomputed and pushed to mappedSurface. The latest pose in mappedPoint
 * and the current mappedSurface are the state shared between the listeners.
 */
package us.galbevio.gui.views.rima;

import com.jfoenix.controls.JFXSlider;

import de.gsi.chart.Chart;
import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.geometry.Point3D;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Box;
import javafx.scene.shape.TriangleMesh;
import javafx.scene.transform.Rotate;

import javax.imageio.ImageIO;
import javax.inject.Inject;

import us.galbevio.gui.lib.AluminumBox;
import us.galbevio.gui.lib.AnalysisPipeline;
import us.galbevio.gui.lib.AnalysisResult;
import us.galbevio.gui.lib.Argument;
import us.galbevio.gui.lib.Axes;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.ChartProperties;
import us.galbevio.gui.lib.ChartRenderer;
import us.galbevio.gui.lib.ContactGrid;
import us.galbevio.gui.lib.FeedbackAnalysisService;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.MappedPoint;
import us.galbevio.gui.lib.MarkerDataSet;
import us.galbevio.gui.lib.MeshNode;
import us.galbevio.gui.lib.MeshUtils;
import us.galbevio.gui.lib.SceneView;
import us.galbevio.gui.lib.SurfaceMap;
import us.galbevio.gui.lib.SurfaceView;
import us.galbevio.gui.lib.TransformGroup;

import static javafx.beans.binding.Bindings.when;
import static javafx.embed.swing.SwingFXUtils.fromFXImage;
import static javafx.geometry.Orientation.HORIZONTAL;
import static javafx.geometry.Orientation.VERTICAL;
import static org.agrona.LangUtil.rethrowUnchecked;
import static us.galbevio.gui.lib.FxUtils.anchorFill;
import static us.galbevio.gui.lib.FxUtils.getEventWindow;
import static us.galbevio.gui.lib.FxUtils.observeBoolean;
import static us.galbevio.gui.lib.FxUtils.observeDouble;
import static us.galbevio.gui.lib.FxUtils.runOnFxThread;
import static us.galbevio.gui.lib.FxUtils.setNegatedTranslation;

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
    private JFXSlider colorMapSliderMin;

    @FXML
    private JFXSlider colorMapSliderMax;

    @FXML
    private JFXSlider thicknessThresholdSlider;

    @FXML
    private JFXSlider thicknessSliderMin;

    @FXML
    private JFXSlider thicknessSliderMax;

    @FXML
    private CheckBox selectionEnabled;

    @FXML
    private CheckBox selectionFlipped;

    @FXML
    private JFXSlider colorSliderMin;

    @FXML
    private JFXSlider colorSliderMax;

    @FXML
    private JFXSlider smartMinSlider;

    @FXML
    private Button saveGridImgButton;

    @FXML
    private Button saveRawImgButton;

    /**
     * Stays null until the first map arrives, then is replaced with a new view for each map; the
     * pose listener checks for null before drawing.
     */
    SurfaceView mappedSurface = null;
    ContactGrid gridData = new ContactGrid();

    /**
     * Holds a copy of the latest pose from MAPS; addProbeMeasurement reads its position and its
     * cos/sin direction to place samples.
     */
    MappedPoint mappedPoint = new MappedPoint();
    final Property<SurfaceMap> surfaceMap = new SimpleObjectProperty<>();

    // 3d representation
    final MeshNode surface3d = new MeshNode();
    final MeshNode probeMesh = new MeshNode();
    final Box probeModel = new AluminumBox();
    /**
     * Groups the probe mesh, the box model and the axes so one pose, set from the waypoint
     * listener, moves them all.
     */
    final TransformGroup probe3d = new TransformGroup(
            probeMesh.root, probeModel, Axes.createAxes(10));
    final SceneView world = new SceneView(surface3d.root, probe3d).addAmbientLight();

    /**
     * Gives the chart's x range (53 mm) and the size of the contact footprint drawn on the 2D
     * surface; half of it (26.5 mm) is the offset used in addProbeMeasurement.
     */
    static final double PROBE_SIZE_M = 53e-3; // diameter of probe

    // rima data
    MarkerDataSet chartTrace = new MarkerDataSet("depth", 1000);
    Chart chart = new XYChart();

    @Inject
    ChartProperties properties;

    @Inject
    AnalysisPipeline TPAC;

    @Inject
    MapsCommunicationService MAPS;

    @Inject
    FeedbackAnalysisService tpacAnalysis;

    @Inject
    FileDialogs fileChooser;

    public RimaPresenter() {
        // Setup chart
        {
            chart.getPlugins().add(ChartFactory.createZoomer());
            chart.setLegendVisible(false);

            chartTrace.withStyle(LineStyle.INDIVIDUAL_POINTS, ChartFactory.toHexString(Color.BLACK));
            chart.getRenderers().setAll(new ChartRenderer());
            chart.getDatasets().add(chartTrace);

            // Axes
            {
                Axis xAxis = chart.getFirstAxis(HORIZONTAL);
                xAxis.setUnit("mm");
                xAxis.setName("x");
                xAxis.setTickUnit(10);
                xAxis.setAutoRanging(false);
                xAxis.setAutoGrowRanging(false);

                Axis zAxis = chart.getFirstAxis(VERTICAL);
                zAxis.setUnit("mm");
                zAxis.setName("z");
                zAxis.setTickUnit(5);
                zAxis.setAutoRanging(false);
                zAxis.setAutoGrowRanging(false);

                // The x axis spans the probe diameter, 0 to 53 mm, with fixed ranging so it does
                // not rescale to the data.
                xAxis.set(0, LengthUnit.METERS.toMillimeters(PROBE_SIZE_M));

                // Starting depth range of 0–20 mm; the upper bound later follows the max-thickness
                // slider.
                zAxis.set(0, 20);
            }
        }

    }

    @FXML
    void initialize() throws IOException {
        // Defers all control wiring to the FX thread.
        runOnFxThread(this::initializeOnFxThread);
    }

    private void initializeOnFxThread() {

        // Setup controls
        {
            // PAUT Settings
            observeDouble(tpacAnalysis.colorMap::setMin, colorMapSliderMin.valueProperty());
            observeDouble(tpacAnalysis.colorMap::setMax, colorMapSliderMax.valueProperty());
            observeDouble(tpacAnalysis::setMinIntensity, thicknessThresholdSlider.valueProperty());
            observeDouble(tpacAnalysis::setMinThickness, thicknessSliderMin.valueProperty());
            observeDouble(tpacAnalysis::setMaxThickness, thicknessSliderMax.valueProperty());
            // The same slider drives both the analysis max thickness and the chart's vertical
            // maximum, so the plot always covers the accepted depth range.
            observeDouble(chart.getFirstAxis(VERTICAL)::setMax, thicknessSliderMax.valueProperty());

            // Grid Settings
            observeBoolean(selected -> {
                        // Turning selection off zeroes the sample counts and data flags for every
                        // cell and clears the contact image; the surface is refreshed even when
                        // the grid was already empty.
                        if (!selected) {
                            // clear collected samples
                            if (!gridData.isEmpty()) {
                                Arrays.fill(gridData.sampleCounts, 0, gridData.cellCount(), 0);
                                Arrays.fill(gridData.hasData, 0, gridData.cellCount(), false);
                                gridData.hasNewData = false;
                                gridData.dirty = false;
                                gridData.contactImage.clear();
                                gridData.contactImage.commit();
                            }
                            gridData.updateFrom(mappedSurface);
                        }
                    },
                    selectionEnabled.selectedProperty());

            // A color range change marks the grid dirty, recomputes it and redraws the surface;
            // the max slider below follows the same steps.
            observeDouble(value -> {
                        gridData.colorMap.setMin(value);
                        gridData.dirty = true;
                        gridData.recompute();
                        gridData.updateFrom(mappedSurface);
                    },
                    colorSliderMin.valueProperty());
            observeDouble(value -> {
                        gridData.colorMap.setMax(value);
                        gridData.dirty = true;
                        gridData.recompute();
                        gridData.updateFrom(mappedSurface);
                    },
                    colorSliderMax.valueProperty());

            // The slider value is a percentage, clamped to 0–100 and scaled to a fraction, e.g. 25
            // gives 0.25 and 150 gives 1.
            observeDouble(value -> {
                        if (value < 0) {
                            gridData.minFraction = 0;
                        } else if (value > 100) {
                            gridData.minFraction = 1;
                        } else {
                            gridData.minFraction = value / 100;
                        }
                        gridData.dirty = true;
                        gridData.recompute();
                        gridData.updateFrom(mappedSurface);
                    },
                    smartMinSlider.valueProperty());

            // Save images
            saveRawImgButton.setOnAction(evt -> {
                File dst = fileChooser.saveImageFile(getEventWindow(evt));
                // A null destination ends the handler without writing anything.
                if (dst == null) return;
                try {
                    // Commits the contact image before reading it and writes it as PNG; an
                    // IOException is rethrown unchecked.
                    ImageIO.write(fromFXImage(gridData.contactImage.commit().image, null), "png", dst);
                } catch (IOException e) {
                    rethrowUnchecked(e);
                }
            });

            saveGridImgButton.setOnAction(evt -> {
                File dst = fileChooser.saveImageFile(getEventWindow(evt));
                if (dst == null) return;
                try {
                    // Saves the current front image of the 2D surface.
                    ImageIO.write(fromFXImage(mappedSurface.getFrontImage(), null), "png", dst);
                } catch (IOException e) {
                    rethrowUnchecked(e);
                }
            });
        }

        // Display TPAC Data
        {
            // 3d Probe image
            probeMesh.frontMaterial.diffuseMapProperty().bind(pautView.imageProperty());
            probeMesh.backMaterial.diffuseMapProperty().bind(pautView.imageProperty());
            TPAC.listeners.add(this::updatePlots);
        }

        // Chart
        {
            paneChart.getChildren().add(chart);
            anchorFill(chart);
        }

        // 3d surface
        {
            world.attachTo(pane3d);
            // The surface texture is applied only if the resource is found; otherwise the surface
            // keeps its default material.
            Optional.ofNullable(RimaPresenter.class.getResource("assets/aluminum-dark.jpg"))
                    .map(URL::toExternalForm)
                    .map(Image::new)
                    .ifPresent(surface3d::setTexture);
            MAPS.addWaypointListener(probe3d::setPose);
            // Copies the pose for later use by addProbeMeasurement and draws the probe footprint
            // on the 2D surface once one exists.
            MAPS.addPoseListener(point -> {
                mappedPoint.copyFrom(point);
                if (mappedSurface != null) mappedSurface.drawContact(point, PROBE_SIZE_M);
            });
            // Each new map rebuilds the 3D mesh, the 2D view, the texture bindings and the grid,
            // in that order.
            MAPS.addMapListener(map -> {
                surfaceMap.setValue(map);

                // mesh and camera view
                surface3d.setMesh(map.getMesh());
                // Shifts the content by the negated centroid so the mesh sits at the world origin.
                setNegatedTranslation(world.content, MeshUtils.centroid(map.getMesh()));

                // 2d view of the map at a fixed image size
                mappedSurface = SurfaceView.fit(map, 800, 400);

                // Setup image texture flipping
                {
                    // The flipped checkbox swaps which surface image goes on the front and back
                    // faces.
                    surface3d.frontMaterial.diffuseMapProperty().bind(
                            when(selectionFlipped.selectedProperty())
                                    .then(mappedSurface.backImage)
                                    .otherwise(mappedSurface.frontImage));

                    surface3d.backMaterial.diffuseMapProperty().bind(
                            when(selectionFlipped.selectedProperty())
                                    .then(mappedSurface.frontImage)
                                    .otherwise(mappedSurface.backImage));
                }

                // 2d surface
                pane2d.getChildren().setAll(mappedSurface.rootGroup);

                // reuse resources and make sure they match the current image
                {
                    // Each field change is followed by a resize, so the grid matches 1 mm cells
                    // first and then the new map.
                    gridData.cellSize = 1e-3;
                    gridData.resize();
                }
                {
                    gridData.map = map;
                    gridData.resize();
                }

                // The drawn grid uses 10 mm spacing, independent of the 1 mm data cells.
                mappedSurface.drawGrid(10e-3);  // grid cell size (m)
            });
            // Asks for waypoints only after all listeners are registered, so the replies are not
            // lost, and a second later, once the connection has opened its socket.
            CompletableFuture.runAsync(() -> Argument.sleep(1, TimeUnit.SECONDS))
                    .thenRun(() -> runOnFxThread(MAPS::sendWaypoints));
        }
    }

    /**
     * Update plot with measurement data from TPAC
     *
     * @param result from TPAC
     */
    public void updatePlots(AnalysisResult result) {

        // update model if available
        if (result.mesh != null) {
            // The mesh is centred only along x, then turned −90° about Z.
            TriangleMesh mesh = result.mesh;

            // center mesh to world origin
            Point3D center = MeshUtils.centroid(mesh);
            probeMesh.root.setTranslateX(-center.getX());
            probeMesh.root.setRotationAxis(Rotate.Z_AXIS);
            probeMesh.root.setRotate(-90);

            // display mesh
            probeMesh.setMesh(mesh);
        }

        // update textures
        if (result.hasCycleData || result.hasContactData) {
            // When both kinds of data are present, the contact map wins over the cycle map.
            WritableImage texture = (result.hasContactData ? result.contactMap : result.cycleMap).commit().image;
            pautView.setImage(texture);
        }

        // clear existing measurements
        chartTrace.reset();
        // The chart is cleared on every call, so it shows only the latest result.
        if (result.pointCount > 0) {
            result.forEachPoint(chartTrace::append);
            chartTrace.commitPending();

            // send data to 2D surface
            if (mappedPoint.isInContact() && selectionEnabled.isSelected()) {
                // Every point is added before one recompute and one surface update for the whole
                // batch.
                result.forEachPoint(this::addProbeMeasurement);
                gridData.recompute();
                gridData.updateFrom(mappedSurface);
            }
        }

        // reset view to render new data
        chart.getDatasets().setAll(chartTrace);
    }

    /**
     * Turns one depth reading into a grid sample. Depth in mm becomes metres relative to the probe
     * centre, e.g. 40 mm → 0.040 − 0.0265 = 0.0135 m, or −0.0135 m when flipped. The sample is
     * then placed along the pose direction at (x + 0.0135·cos, y + 0.0135·sin).
     */
    private void addProbeMeasurement(double depth, double value) {
        // mm to m, relative to the probe center
        depth = .001 * depth - 2.65e-2;

        // mirror along the probe when the selection is flipped
        if (selectionFlipped.isSelected()) depth = -depth;


        // assume x-direction on 2d surface corresponds x-y on 3d surface
        double x = depth * mappedPoint.cos + mappedPoint.x;
        double y = depth * mappedPoint.sin + mappedPoint.y;

        // store the value in the grid cell, keeping up to 32 samples per cell
        if (!gridData.isEmpty()) {
            // The cast truncates toward zero, so a scaled value between −1 and 0 still maps to
            // index 0.
            int col = (int) (gridData.map.toU(x) * gridData.columns);
            int row = (int) (gridData.map.toV(y) * gridData.rows);
            // Points that fall outside the grid are dropped.
            if (row < 0 || col < 0 || row >= gridData.rows || col >= gridData.columns) {
                return;
            }
            // Row-major index, e.g. with 50 columns, row 3 and column 7 give cell 157.
            int cell = row * gridData.columns + col;
            // The count grows without bound, and modulo 32 turns each cell's 32-slot block
            // (starting at cell·32) into a ring. The 33rd sample overwrites slot 0, e.g. cell 157
            // with count 32 writes index 5024.
            int slot = gridData.sampleCounts[cell]++ % 32;
            gridData.samples[(cell << 5) + slot] = value;
            gridData.hasData[cell] = true;
            gridData.hasNewData = true;
        }
    }

}
