/*
 * Runs the scanning screen: it shows the loaded surface in 2D and 3D, records probe coverage while
 * a scan is active, and controls the scan and its feedback log. The surface-loaded callback sets
 * the grid bounds, builds `mappedSurface` and applies the resolution and distance preferences. The
 * probe and kinematics callbacks do nothing until a surface exists and this view is showing. Each
 * button handler is wrapped by `FxUtil.guard` with the same `eventBlocked` flag that the pause
 * listener checks before it sends Pause or Resume. Starting a scan opens `logWriter`. Cancel and
 * restart delete the log, while repeat and complete close it and offer to save it.
 */
package us.galbevio.gui.views.maps.components;

import java.io.File;
import java.util.Optional;
import java.util.UUID;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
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

import lombok.Getter;

import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.Theme;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.BitGrid;
import us.galbevio.gui.lib.CaptureConfig;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.CoverageImage;
import us.galbevio.gui.lib.FileLogger;
import us.galbevio.gui.lib.FloatUtil;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.GridMap;
import us.galbevio.gui.lib.LogFormat;
import us.galbevio.gui.lib.MapsCommand;
import us.galbevio.gui.lib.MapsService;
import us.galbevio.gui.lib.MappedSurface;
import us.galbevio.gui.lib.ModelNode;
import us.galbevio.gui.lib.ModelScene;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.SceneBuilder;
import us.galbevio.gui.lib.SceneView;
import us.galbevio.gui.lib.SurfaceInfo;
import us.galbevio.gui.lib.Transforms;
import us.galbevio.gui.lib.Units;
import us.galbevio.gui.lib.ValidationHelper;
import us.galbevio.gui.views.maps.EncoderState;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsAppState.View;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.ScanningState;
import us.galbevio.gui.views.scope.components.ParseUtils;

public class ScanningController extends BaseFxmlController {

    @Getter
    @Inject
    MapsAppState state;

    @Getter
    @Inject
    EncoderState encoderState;

    @Getter
    @Inject
    ScanningState scanState;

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
     * Cached pixel buffer for the coverage overlay. `redrawCoverage` replaces it only when the
     * occupancy grid's width or height changes.
     */
    CoverageImage coverageImg;
    /**
     * Holds the surface bounds, the sample lists stored relative to `minX`/`minY`, and the
     * occupancy grid. `updateGrid` sets its `cellSize` and `threshold` from the two text fields.
     */
    GridMap coverageGrid = new GridMap();
    /**
     * Stays null until the first surface loads. The probe and kinematics callbacks, the start
     * button and `updateGrid` check it before using it.
     */
    MappedSurface mappedSurface = null;

    @Inject
    MapsService maps;

    @Inject
    NotificationService notifications;

    @Override
    public void initializeFx() {
        // Preferences
        resolutionField.textProperty().bindBidirectional(state.getString("scanResolution", "10"));
        distanceField.textProperty().bindBidirectional(state.getString("scanMaxDistance", "30"));
        state.addUnitFields(resolutionField, distanceField);

        // Pause button highlighting
        FxUtil.invalidateOn(() -> pauseArea.pseudoClassStateChanged(
                MapsCss.HIGHLIGHTED, !pauseToggle.isSelected()), pauseToggle.selectedProperty());
        // The bidirectional binding keeps the toggle and the scan state's paused flag equal, so a
        // click on the toggle reaches the paused listener registered below.
        pauseToggle.selectedProperty().bindBidirectional(scanState.pausedProperty());

        // Scene config
        ObjectProperty<SurfaceInfo> surfaceInfo = new SimpleObjectProperty<>();
        SceneBuilder sceneBuilder = new SceneBuilder();
        ModelNode freeMoveAxes = MapsCss.createEndEffectorAxes3d();
        ModelNode scene = new ModelNode(freeMoveAxes, sceneBuilder.baseModel);
        ModelNode root = new ModelNode(scene, ModelScene.DEFAULT.createModel());
        new SceneView(root).build().attach(pane3d);

        // 2d view
        final ImageView imageView = MapsCss.createView2d(pane2d);

        // Map load callback
        maps.onSurfaceLoaded(newSurface -> {
            // Build grid map
            coverageGrid.minX = newSurface.minX;
            coverageGrid.minY = newSurface.minY;
            coverageGrid.maxX = newSurface.maxX;
            coverageGrid.maxY = newSurface.maxY;
            // The last-sample position and the buffers are cleared before the grid is rebuilt, so
            // samples from a previous surface never count toward the new one.
            coverageGrid.lastY = Float.NaN;
            coverageGrid.lastX = Float.NaN;
            coverageGrid.enabled = true;
            coverageGrid.clearBuffers();
            coverageGrid.buildOccupancyGrid();

            // Update state
            surfaceInfo.setValue(newSurface);

            // Update scene
            sceneBuilder.setSurface(newSurface.getSurface());
            FxUtil.setTransform(scene, Transforms.convert(newSurface.getSurface()));
            // One mapped surface feeds the top material, the bottom material and the 2D image view
            // through bindings, so painting into it updates every view.
            mappedSurface = MappedSurface.create(newSurface, 1000, 1000);
            sceneBuilder.materialTop.diffuseMapProperty().bind(mappedSurface.image);
            sceneBuilder.materialBottom.diffuseMapProperty().bind(mappedSurface.backImage);

            // Update 2d view
            imageView.imageProperty().bind(mappedSurface.image);

            // Apply the current grid preferences
            updateGrid();
            // Loading a surface ends any scan in progress and closes the log without deleting it.
            scanState.reset();
            stopLogging();
        });

        // Update 2d map
        maps.onProbe(probeSample -> {
            // Contact state comes from the probe sample
            probeSample.threshold = coverageGrid.threshold;
            // The contact state is updated even when this view is hidden or no surface is loaded,
            // because this line runs before the early exit.
            scanState.setInContact(probeSample.isInContact());

            // Early exit when nothing to do
            if (!state.isOnView(View.Scanning) || mappedSurface == null) {
                return;
            }

            // Update the 2D view
            if (state.getShowLiveMap()) {
                mappedSurface.paintProbe(probeSample, state.getProbeWidth());
            }

            // Update coverage
            if (!scanState.isActive() || !scanState.isInContact()) {
                return;
            }
            boolean updated = false;
            // A sample is stored only if its relative position differs from the last one stored,
            // so a probe that stays still adds no duplicate entries.
            if (coverageGrid.enabled && (FloatUtil.notEqual(probeSample.x - (float) coverageGrid.minX, coverageGrid.lastX)
                    || FloatUtil.notEqual(probeSample.y - (float) coverageGrid.minY, coverageGrid.lastY))) {
                // The stored coordinates are relative to the grid minimum, and lastX/lastY keep
                // these relative values. A sample at x = 0.25 with minX = 0.05 stores 0.2, so the
                // next check compares relative values on both sides.
                coverageGrid.xValues.add(coverageGrid.lastX = probeSample.x - (float) coverageGrid.minX);
                coverageGrid.yValues.add(coverageGrid.lastY = probeSample.y - (float) coverageGrid.minY);
                coverageGrid.distanceValues.add(probeSample.distance);
                // The index of the sample just added, which `getRow`/`getColumn` map to a grid
                // cell.
                int index = coverageGrid.xValues.size - 1;
                int row = coverageGrid.getRow(index);
                int column = coverageGrid.getColumn(index);
                // Written as `!(distance > threshold)`, so a distance equal to the threshold, or
                // NaN, still marks the cell. A cell that is already set is not counted again.
                if (!coverageGrid.occupancyGrid.get(row, column) && !(probeSample.distance > coverageGrid.threshold)) {
                    coverageGrid.occupancyGrid.set(row, column);
                    updated = true;
                }
            }
            // Redraws only when a new cell was marked, which avoids repainting the whole overlay
            // on every sample.
            if (updated && state.getShowLiveMap()) {
                redrawCoverage();
            }
        });

        // 3d view
        maps.onKinematics(kinematics -> {
            if (!state.isOnView(View.Scanning) || mappedSurface == null) {
                return;
            }
            freeMoveAxes.update(kinematics);
        });

        // Validate entries
        final ValidationSupport validation = ValidationHelper.create();
        ValidationHelper.attach(validation, resolutionField);
        ValidationHelper.attach(validation, distanceField);
        // Any edit to either field calls `updateGrid` again, and that call ignores text that does
        // not parse.
        FxUtil.invalidateOn(this::updateGrid, resolutionField.textProperty(), distanceField.textProperty());

        // Handle interactions
        backBtn.setOnAction(state::previousView);
        // Shared by every guarded button handler and by the paused listener, which skips its
        // command while the flag is true.
        final BooleanProperty eventBlocked = new SimpleBooleanProperty(false);

        // Pause value
        scanState.pausedProperty().addListener((obs, old, isPaused) -> {
            if (!eventBlocked.get()) {
                // Pausing detaches the logger so nothing is written while paused. Resuming
                // reattaches `logWriter`.
                maps.setLogger(isPaused ? null : logWriter);
                maps.sendCommand(isPaused ? MapsCommand.Pause : MapsCommand.Resume);
            }
        });

        // Reset the scan when the encoder start message changes
        encoderState.encoderStartMessageProperty().addListener((obs, old, val) -> scanState.reset());

        // Start scan button
        startBtn.setOnAction(FxUtil.guard(eventBlocked, event -> {
            if (mappedSurface == null) {
                notifications.showError("Scan cannot be started without a map.");
                return;
            }

            // With a start message present, it is written into the shared capture config and
            // capture is restarted. `startLogging` then calls `maps.start` again with its own
            // fresh config.
            Optional.ofNullable(encoderState.getEncoderStartMessage()).ifPresent(message -> {
                maps.captureConfig.encoder().messages().setStartMessage(message);
                maps.start(maps.captureConfig, null);
            });

            // The log is opened before the scan state becomes active, so coverage and logging
            // begin together. A logging error is only reported, and the scan still starts.
            startLogging();
            scanState.startScan();
        }));

        // Cancel button
        cancelBtn.setOnAction(FxUtil.guard(eventBlocked, event -> {
            String message = "Cancelling this scan will irrecoverably delete data. Do you want to delete this scan?";
            if (notifications.confirm(message)) {
                // The log file is deleted on cancel.
                reset();
                cancelLogging();
                state.setActiveView(View.Configuration);
            }
        }));

        // Restart button
        restartBtn.setOnAction(FxUtil.guard(eventBlocked, event -> {
            String message = "Restarting will discard the current scan and begin a new scan on this same surface. " +
                    "Do you want to restart";
            if (notifications.confirm(message)) {
                // Same as cancel, but the view stays on Scanning and the device is sent
                // ZeroAndStop for a new scan on the same surface.
                reset();
                cancelLogging();
                maps.sendCommand(MapsCommand.ZeroAndStop);
            }
        }));

        // Repeat button
        repeatBtn.setOnAction(FxUtil.guard(eventBlocked, event -> {
            String message = "Repeating will complete the current scan and begin a new scan on this same surface. " +
                    "Do you want to repeat?";
            if (notifications.confirm(message)) {
                reset();
                // Unlike restart, the closed log is kept and offered to the user to save.
                stopLogging().ifPresent(file -> AlertUtil.saveFile(file, FxUtil.ownerWindow(event)));
                maps.sendCommand(MapsCommand.ZeroAndStop);
            }
        }));

        // Complete button
        completeBtn.setOnAction(FxUtil.guard(eventBlocked, event -> {
            String message = "Completing a scan will finish this scan and let you set up a new surface. " +
                    "Do you want to complete this scan?";
            if (notifications.confirm(message)) {
                reset();
                // FinishScan is sent before the log is closed, so the log stays attached until the
                // finish command goes out.
                maps.sendCommand(MapsCommand.FinishScan);
                stopLogging().ifPresent(file -> AlertUtil.saveFile(file, FxUtil.ownerWindow(event)));
                state.setActiveView(View.Configuration);
            }
        }));

        // Ensure that the most recent updates to preferences are used
        updateGrid();
    }

    /**
     * Clears the scan state and the stored samples, then repaints the coverage overlay.
     */
    private void reset() {
        scanState.reset();
        coverageGrid.clearBuffers();
        redrawCoverage();
    }

    private void updateGrid() {
        // Get preferences
        Double resolution = ParseUtils.tryParseFiniteDouble(resolutionField);
        Double maxDistance = ParseUtils.tryParseFiniteDouble(distanceField);

        // Update resolution of 2d view
        if (mappedSurface != null && (resolution != null && resolution > 0)) {
            mappedSurface.setResolution(Units.MILLIMETERS.toBase(resolution));
        }

        // Update grid and redraw
        if (resolution == null || maxDistance == null || resolution <= 0 || maxDistance <= 0) return;
        boolean updated = false;
        double cellSize = Units.MILLIMETERS.toBase(resolution);
        // The occupancy grid is rebuilt only when the converted value actually changes, so an edit
        // that gives the same number does nothing.
        if (coverageGrid.cellSize != cellSize) {
            coverageGrid.cellSize = cellSize;
            coverageGrid.buildOccupancyGrid();
            updated = true;
        }
        double threshold = Units.MILLIMETERS.toBase(maxDistance);
        if (coverageGrid.threshold != threshold) {
            coverageGrid.threshold = threshold;
            coverageGrid.buildOccupancyGrid();
            updated = true;
        }
        if (updated) redrawCoverage();
    }

    private void redrawCoverage() {
        BitGrid grid = coverageGrid.occupancyGrid;
        // An empty grid, for example before any surface has loaded, has nothing to draw.
        if (grid.size() == 0) return;
        if (coverageImg == null || coverageImg.width != grid.width || coverageImg.height != grid.height) {
            coverageImg = new CoverageImage(grid.width, grid.height);
        }

        int bg = CoverageImage.toInt(Color.WHITE);
        int detected = CoverageImage.toInt(Theme.borderColor);
        for (int x = 0; x < grid.width; x++) {
            for (int y = 0; y < grid.height; y++) {
                // The grid is indexed (row, column), so image x maps to the column and image y to
                // the row.
                int color = grid.get(y, x) ? detected : bg;
                coverageImg.setPixel(x, y, color);
            }
        }

        // The overlay covers the grid's full extent from its minimum corner. For example, 20
        // columns with a `cellSize` of 0.01 gives a width of 0.2 base units.
        mappedSurface.paintImage(
                coverageImg.snapshot().image,
                coverageGrid.minX, coverageGrid.minY,
                coverageGrid.getColumnCount() * coverageGrid.cellSize,
                coverageGrid.getRowCount() * coverageGrid.cellSize);
    }

    /**
     * A single logger instance is reused for every scan and is also the one the paused listener
     * reattaches on resume.
     */
    final FileLogger logWriter = FileLogger.create();

    private void startLogging() {
        try {
            UUID timestamp = UUID.randomUUID();
            LogFormat format = FileLogger.newFormat();
            format.title("MAPS Feedback Log")
                    .timestamped()
                    .tag(AppInfo.Labels.Y)
                    .secondaryTag(AppInfo.Labels.X);
            // Each log gets a new random UUID as its file name, with the `.mapslog` extension,
            // inside the configured log directory.
            logWriter.open(new File(state.getLogDirectory(), timestamp + ".mapslog"), format);
            // The logger is attached before capture starts, so the first captured data is logged.
            maps.setLogger(logWriter);

            // Start capturing
            CaptureConfig config = CaptureConfig.create();
            // This capture config is new and has encoder message tracking enabled, unlike the
            // shared `maps.captureConfig` used by the start button.
            config.encoder().messages().tracking().setEnabled(true);
            Optional.ofNullable(encoderState.getEncoderStartMessage())
                    .ifPresent(message -> config.encoder().messages().setStartMessage(message));
            maps.start(config, null);
        } catch (Exception ex) {
            notifications.reportError(ex);
        }
    }

    private Optional<File> stopLogging() {
        try {
            // The logger is detached before closing so nothing writes to a closed file. The file
            // returned by `close` is wrapped, and a null file or a failure gives an empty result.
            maps.setLogger(null);
            return Optional.ofNullable(logWriter.close());
        } catch (Exception ex) {
            notifications.reportError(ex);
            return Optional.empty();
        }
    }

    private void cancelLogging() {
        // Deletes the file only if `stopLogging` returned one, and `requireDeleted` checks the
        // delete result.
        stopLogging().map(File::delete).ifPresent(deleted -> {
            Checks.requireDeleted(deleted, "Failed to delete log file");
        });
    }

}
