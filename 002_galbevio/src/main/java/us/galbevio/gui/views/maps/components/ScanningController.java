/*
 * Drives the scanning screen: it shows the received map as a 3D mesh and a 2D surface image, draws
 * probe contacts, and paints a coverage image from an occupancy grid whose cell size and threshold
 * come from two text fields. Map, pose and waypoint listeners on the maps service feed the views.
 * The buttons start, cancel, restart, repeat or complete a scan by combining reset, the log writer
 * calls and scan actions sent to the service. No scan can start until a map has arrived and set
 * mappedSurface, and each button handler is wrapped in whileBusy with a shared busy flag that the
 * paused listener checks.
 */
package us.galbevio.gui.views.maps.components;

import java.io.File;
import java.util.Optional;
import java.util.UUID;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import javax.inject.Inject;

import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.ScopeTheme;
import us.galbevio.gui.lib.LogWriter;
import us.galbevio.gui.lib.OccupancyGrid;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.SurfaceView;
import us.galbevio.gui.lib.SurfaceMap;
import us.galbevio.gui.lib.MeshNode;
import us.galbevio.gui.lib.MeshUtils;
import us.galbevio.gui.lib.PixelImage;
import us.galbevio.gui.lib.WorldView;
import us.galbevio.gui.lib.TransformGroup;
import us.galbevio.gui.lib.SceneView;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.ValidationBindings;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ScanAction;
import us.galbevio.gui.lib.SessionMessage;
import us.galbevio.gui.lib.Strings;
import us.galbevio.gui.lib.BitGrid;
import us.galbevio.gui.views.maps.EncoderState;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsAppState.View;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.ScanningState;
import us.galbevio.gui.views.scope.components.ParseUtils;

public class ScanningController extends FxController {
    /**
     * Wires the views, listeners and buttons; the pose and waypoint listeners only draw while the
     * Scanning view is active and a map has been fitted.
     */
    @Override
    public void initializeFx() {

        // Initialize gui parameters
        resolutionField.textProperty().bindBidirectional(state.getString("scanResolution", "10"));
        // Both fields hold the chosen units, and updateGrid converts them to meters. For example,
        // the default "10" mm becomes a 0.01 m cell and "30" mm becomes a 0.03 m threshold.
        distanceField.textProperty().bindBidirectional(state.getString("scanMaxDistance", "30"));
        state.addUnitFields(resolutionField, distanceField);

        // Highlight pause area while the scan is not paused
        FxUtils.runOnChange(() -> {
            pauseArea.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, !pauseToggle.selectedProperty().get());
        }, pauseToggle.selectedProperty());
        // Bound after the highlight listener is registered, so the pseudo-class follows both user
        // toggles and pause changes coming from scanState.
        pauseToggle.selectedProperty().bindBidirectional(scanState.pausedProperty());

        // Show probe axes in 3d view and coverage view in 2d view
        SimpleObjectProperty<SurfaceMap> map = new SimpleObjectProperty<>();
        final MeshNode mapMesh3d = new MeshNode();
        final TransformGroup probeAxes3d = MapsCss.createEndEffectorAxes3d();
        // The probe axes and map mesh share sceneView so the negated centroid translation below
        // moves both together, while the cube model added in worldView is not shifted.
        final TransformGroup sceneView = new TransformGroup(probeAxes3d, mapMesh3d.root);
        final TransformGroup worldView = new TransformGroup(sceneView, WorldView.cubeModel.buildGroup());
        new SceneView(worldView).addAmbientLight().attachTo(pane3d);
        final ImageView img2d = MapsCss.createView2d(pane2d);

        // Helpers for parsing map and drawing with separate image
        maps.addMapListener(mesh -> {

            // Prepare map
            coverageGrid.setMapArea(mesh);
            map.setValue(mesh);

            // Show in 3d
            mapMesh3d.setMesh(mesh.getMesh());
            FxUtils.setNegatedTranslation(sceneView, MeshUtils.centroid(mesh.getMesh()));

            // Show in 2d
            mappedSurface = SurfaceView.fit(mesh, 1000, 1000);
            mapMesh3d.frontMaterial.diffuseMapProperty().bind(mappedSurface.frontImage);
            mapMesh3d.backMaterial.diffuseMapProperty().bind(mappedSurface.backImage);
            img2d.imageProperty().bind(mappedSurface.frontImage);

            updateGrid();

            // Reset settings
            scanState.reset();
            // A new map ends any scan in progress, so the scan state is reset and the current log
            // is finished and detached.
            stopLogging();

        });

        // Helper for drawing coverage image
        maps.addPoseListener(point -> {
            // Set before isInContact is read, so the point is given the coverage grid's current
            // threshold as its maximum distance first.
            point.maxDistance = coverageGrid.threshold;
            scanState.setInContact(point.isInContact());
            if (state.isOnView(View.Scanning) && mappedSurface != null) {
                mappedSurface.drawContact(point, state.getProbeWidth());
                // Coverage grows only while the scan is active and the probe is in contact, and
                // the image is repainted only when add returns true.
                if (scanState.isActive() && scanState.isInContact() && coverageGrid.add(point)) {
                    redrawCoverage();
                }
            }
        });

        // Visualize waypoints
        maps.addWaypointListener(waypoint -> {
            if (state.isOnView(View.Scanning) && mappedSurface != null) {
                probeAxes3d.setPose(waypoint);
            }
        });

        // Simple validation for fields
        ValidationSupport validation = ValidationBindings.createValidationSupport();
        ValidationBindings.finiteDoubleBinding(validation, resolutionField);
        ValidationBindings.finiteDoubleBinding(validation, distanceField);
        FxUtils.runOnChange(this::updateGrid, resolutionField.textProperty(), distanceField.textProperty());

        // Simple navigation
        backBtn.setOnAction(state::previousView);

        // Actions for button logic
        SimpleBooleanProperty busy = new SimpleBooleanProperty(false);

        // Pause or resume the scan and its logging when toggled outside of button actions
        scanState.pausedProperty().addListener((observable, oldValue, newValue) -> {
            // Pause changes made while busy is set are not forwarded; otherwise pausing detaches
            // the log writer and sends Pause, and resuming reattaches it and sends Resume.
            if (!busy.get()) {
                maps.setLogWriter(newValue ? null : logWriter);
                maps.sendScan(newValue ? ScanAction.Pause : ScanAction.Resume);
            }
        });

        // A new or changed encoder start message discards the current scan state.
        encoderState.encoderStartMessageProperty().addListener((observable, oldValue, newValue) -> scanState.reset());

        startBtn.setOnAction(FxUtils.whileBusy(busy, e -> {

            // Check that map available
            if (mappedSurface == null) {
                notifications.showMessage("Scan cannot be started without a map.");
                return;
            }

            // When an encoder start message exists it is sent as a path before logging starts;
            // with none, the scan starts without it.
            Optional.ofNullable(encoderState.getEncoderStartMessage()).ifPresent(path -> maps.sendPath(path));

            // Logging opens before startScan; startLogging shows its own errors and does not
            // prevent the scan from starting.
            startLogging();
            scanState.startScan();
        }));

        // Cancel deletes the log file through cancelLogging and returns to configuration without
        // sending any scan action.
        cancelBtn.setOnAction(FxUtils.whileBusy(busy, e -> {
            if (notifications.confirm("Cancelling this scan will irrecoverably delete data. " +
                    "Do you want to delete this scan?")) {
                reset();
                cancelLogging();
                state.setActiveView(View.Configuration);
            }
        }));

        // Restart and repeat both reset and send ZeroAndStop; restart deletes the log, while
        // repeat keeps it and shows the finished file.
        restartBtn.setOnAction(FxUtils.whileBusy(busy, e -> {
            if (notifications.confirm("Restarting will discard the current scan and begin a new scan on this same surface. " +
                    "Do you want to restart")) {
                reset();
                cancelLogging();
                maps.sendScan(ScanAction.ZeroAndStop);
            }
        }));

        repeatBtn.setOnAction(FxUtils.whileBusy(busy, event -> {
            if (notifications.confirm("Repeating will complete the current scan and begin a new scan on this same surface. " +
                    "Do you want to repeat?")) {
                reset();
                stopLogging().ifPresent(file -> RingCounter.showFinishedFile(file, FxUtils.getEventWindow(event)));
                maps.sendScan(ScanAction.ZeroAndStop);
            }
        }));

        // Complete sends FinishScan before stopping the log, whereas repeat stops the log first,
        // and then returns to configuration.
        completeBtn.setOnAction(FxUtils.whileBusy(busy, event -> {
            if (notifications.confirm("Completing a scan will finish this scan and let you set up a new surface. " +
                    "Do you want to complete this scan?")) {
                reset();
                maps.sendScan(ScanAction.FinishScan);
                stopLogging().ifPresent(file -> RingCounter.showFinishedFile(file, FxUtils.getEventWindow(event)));
                state.setActiveView(View.Configuration);
            }
        }));

        // Initial state
        updateGrid();

    }

    /**
     * Clears the scan state and the coverage grid together, then repaints the coverage image from
     * the cleared grid.
     */
    private void reset() {
        scanState.reset();
        coverageGrid.clear();
        redrawCoverage();
    }

    /**
     * Text that is not a finite number parses to null and the blocks below are skipped, so a
     * half-typed value leaves the last valid settings in place.
     */
    private void updateGrid() {
        Double res = ParseUtils.tryParseFiniteDouble(resolutionField);
        Double dist = ParseUtils.tryParseFiniteDouble(distanceField);

        // Grid lines need only a positive resolution and a fitted map; they are drawn even when
        // the distance is invalid.
        if (mappedSurface != null && res != null && res > 0) {
            mappedSurface.drawGrid(state.getUnits().toMeters(res));
        }

        // Zero or a negative value in either field leaves the cell size and threshold unchanged.
        if (res != null && dist != null && res > 0 && dist > 0) {

            // The non-short-circuit |= runs both setters, and a repaint happens only if either
            // returns true.
            boolean updated = false;
            updated |= coverageGrid.setCellSizeMeters(state.getUnits().toMeters(res));
            updated |= coverageGrid.setThresholdMeters(state.getUnits().toMeters(dist));

            if (updated) {
                redrawCoverage();
            }

        }
    }

    /**
     * Paints the coverage bit grid into a pixel image, one pixel per cell, set cells in the theme
     * border color and others white, then places it on the surface.
     */
    private void redrawCoverage() {
        BitGrid grid = coverageGrid.getGrid();
        // An empty grid returns before any image is made or drawn.
        if (grid.size() == 0) {
            return;
        }

        // The image is reused and reallocated only when the grid width or height changes, such as
        // after a new cell size.
        if (coverageImg == null ||
                coverageImg.width != grid.width ||
                coverageImg.height != grid.height) {
            coverageImg = new PixelImage(grid.width, grid.height);
        }

        int background = PixelImage.toArgb(Color.WHITE);
        int primary = PixelImage.toArgb(ScopeTheme.borderColor);

        for (int x = 0; x < grid.width; x++) {
            for (int y = 0; y < grid.height; y++) {
                // Bits are looked up as isSet(y, x) while pixels are written at (x, y).
                int color = grid.isSet(y, x) ? primary : background;
                coverageImg.setPixel(x, y, color);
            }
        }

        // The drawn extent is rows × cellSize by cols × cellSize, starting from the grid minimum
        // (drawImage2 takes the right and bottom edges).
        mappedSurface.drawImage2(coverageImg.commit().image,
                coverageGrid.minX, coverageGrid.minY,
                coverageGrid.minX + coverageGrid.getRows() * coverageGrid.cellSize,
                coverageGrid.minY + coverageGrid.getCols() * coverageGrid.cellSize);
    }

    /**
     * Opens a new log file named by a random UUID with the .mapslog extension in the log
     * directory, writes the header message, attaches the writer to maps and resets the map; any
     * exception is shown in a dialog and the remaining steps are skipped.
     */
    private void startLogging() {
        try {
            // Setup log writer
            UUID fileGuid = UUID.randomUUID();
            SessionMessage msg = LogWriter.newMessage();
            msg.setStringField("MAPS Feedback Log");
            msg.getAppSettingsBuilder().setApiName("Windows Inspector").setApiVersion(BuildInfo.getScopeVersion());
            File outputFile = new File(state.getLogDirectory(), fileGuid + ".mapslog");
            logWriter.write(outputFile, msg);
            maps.setLogWriter(logWriter);

            // Start scan cycle from clean state
            maps.resetMap();
        } catch (Exception e) {
            notifications.showError(e);
        }
    }

    /**
     * Detaches the writer from maps before finish so no further records are sent to it; returns
     * the finished file, or empty if finish returns null or throws, the latter after showing the
     * error.
     */
    private Optional<File> stopLogging() {
        try {
            maps.setLogWriter(null);
            return Optional.ofNullable(logWriter.finish());
        } catch (Exception e) {
            notifications.showError(e);
            return Optional.empty();
        }
    }

    /**
     * Stops logging and deletes the finished file; a failed delete is only logged, and when
     * stopping gives no file nothing is deleted.
     */
    private void cancelLogging() {
        stopLogging()
                .map(File::delete)
                .ifPresent(deleted -> Strings.logIfFalse(deleted, "Failed to delete log file"));
    }

    public MapsAppState getState() {
        return state;
    }

    public EncoderState getEncoderState() {
        return encoderState;
    }

    public ScanningState getScanState() {
        return scanState;
    }

    @FXML
    private ToggleButton pauseToggle;
    @FXML
    private Pane pauseArea;
    @FXML
    private Pane pane2d;
    @FXML
    private Pane pane3d;
    @FXML
    private TextField resolutionField;
    @FXML
    private TextField distanceField;
    @FXML
    private Button startBtn;
    @FXML
    private Button cancelBtn;
    @FXML
    private Button restartBtn;
    @FXML
    private Button repeatBtn;
    @FXML
    private Button completeBtn;
    @FXML
    private Button backBtn;

    /**
     * Null until the first repaint of a non-empty grid, then reused while the grid size stays the
     * same.
     */
    PixelImage coverageImg;

    /**
     * Coverage for the current scan; its area is set from each new map and its cell size and
     * threshold by updateGrid.
     */
    OccupancyGrid coverageGrid = new OccupancyGrid();


    /**
     * Null until the first map arrives; start refuses to begin a scan and the pose and waypoint
     * listeners draw nothing while it is null.
     */
    SurfaceView mappedSurface = null;

    @Inject
    MapsCommunicationService maps;

    @Inject
    MapsAppState state;

    @Inject
    EncoderState encoderState;

    @Inject
    ScanningState scanState;

    @Inject
    DialogPresenter notifications;

    /**
     * One writer serves every scan: startLogging opens a new file on it and stopLogging finishes
     * that file.
     */
    final LogWriter logWriter = LogWriter.create();

}
