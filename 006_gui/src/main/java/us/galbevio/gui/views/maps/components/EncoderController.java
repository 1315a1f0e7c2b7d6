/*
 * Lets the user pick an origin on a mapped 2D surface from the latest probe position and set
 * encoder step counts, axis inversion and offsets, then stores a configure-and-start encoder
 * message built from them. When the maps service reports a surface, the controller creates a
 * mapped surface, records its bounds and resets the origin and both progress flags. Probe samples
 * keep a shared point up to date, and the set-offset button copies that point as the origin. The
 * buttons are meant to be used in order: set offset, then set config, then continue. Any change to
 * steps, offsets, units, inversion or theta visibility clears the config flag again through a
 * listener.
 */
package us.galbevio.gui.views.maps.components;

import io.fair_acc.chartfx.marker.DefaultMarker;

import java.util.Locale;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

import javax.inject.Inject;

import lombok.Getter;

import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.DistanceUnit;
import us.galbevio.gui.lib.EncoderMessage;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.MapsCommand;
import us.galbevio.gui.lib.MapsService;
import us.galbevio.gui.lib.MappedSurface;
import us.galbevio.gui.lib.Point2d;
import us.galbevio.gui.lib.Units;
import us.galbevio.gui.lib.ValidationHelper;
import us.galbevio.gui.views.maps.EncoderState;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.images.MapsImages;

public class EncoderController extends BaseFxmlController {

    @FXML
    private Button continueBtn;
    @FXML
    private Button setConfigBtn;
    @FXML
    private Button setOffsetBtn;
    @FXML
    private Pane pane2d;
    @FXML
    private ToggleButton invertX;
    @FXML
    private ToggleButton invertY;
    @FXML
    private ToggleButton invertTheta;
    @FXML
    private Node rotateXnode;
    @FXML
    private Node rotateYnode;
    @FXML
    private Text xFrom;
    @FXML
    private TextField xOffset;
    @FXML
    private TextField xSteps;
    @FXML
    private Text xTo;
    @FXML
    private Text yFrom;
    @FXML
    private TextField yOffset;
    @FXML
    private TextField ySteps;
    @FXML
    private Text yTo;
    @FXML
    private TextField thetaSteps;
    @FXML
    private Button backBtn;

    /**
     * Becomes true once set-offset runs while a surface exists, and is reset whenever a new
     * surface arrives; it drives button highlighting and gates the set-config button.
     */
    BooleanProperty hasSetOffset = new SimpleBooleanProperty(false);
    /**
     * Becomes true only after the ZeroAndStop send completes, and is cleared by any listened
     * config change or a new surface; continue stays disabled while it is false.
     */
    BooleanProperty hasSetConfig = new SimpleBooleanProperty(false);
    /**
     * Origin chosen with set-offset, in the same coordinates as the surface bounds; it is
     * subtracted from the bounds to compute the From/To labels.
     */
    DoubleProperty xLocValue = new SimpleDoubleProperty(0);
    DoubleProperty yLocValue = new SimpleDoubleProperty(0);

    @Inject @Getter MapsAppState state;
    @Inject @Getter EncoderState encoderState;
    @Inject MapsService maps;
    /**
     * Stays null until onSurfaceReady fires, so the probe and set-offset handlers check it before
     * drawing.
     */
    MappedSurface mappedSurface = null;

    @Override
    public void initializeFx() {

        // Text fields and toggles are bound both ways to keyed entries in the app state, with "20"
        // steps and no inversion as defaults.
        xSteps.textProperty().bindBidirectional(state.getString("encoderStepsX", "20"));
        ySteps.textProperty().bindBidirectional(state.getString("encoderStepsY", "20"));
        thetaSteps.textProperty().bindBidirectional(state.getString("encoderStepsTheta", "20"));
        invertX.selectedProperty().bindBidirectional(state.getBoolean("encoderInvertX", false));
        invertY.selectedProperty().bindBidirectional(state.getBoolean("encoderInvertY", false));
        invertTheta.selectedProperty().bindBidirectional(state.getBoolean("encoderInvertTheta", false));

        // These start as NaN, so the From/To labels format as "NaN" until a surface reports its
        // bounds.
        DoubleProperty minX = new SimpleDoubleProperty(Double.NaN);
        DoubleProperty minY = new SimpleDoubleProperty(Double.NaN);
        DoubleProperty maxX = new SimpleDoubleProperty(Double.NaN);
        DoubleProperty maxY = new SimpleDoubleProperty(Double.NaN);

        // 2D map view
        final ImageView view2d = MapsCss.createView2d(pane2d);

        maps.onSurfaceReady(bounds -> {
            mappedSurface = MappedSurface.create(bounds, 1000, 1000);
            view2d.imageProperty().bind(mappedSurface.image);
            mappedSurface.drawValidation(MapsImages.getValidationImage(),
                    bounds.left, bounds.top, bounds.width(), bounds.height()
            );
            minX.set(bounds.left);
            minY.set(bounds.top);
            // The max values are the right and bottom edges.
            maxX.set(bounds.left + bounds.width());
            maxY.set(bounds.top + bounds.height());
            // A new surface invalidates any earlier origin and config, so both are reset and the
            // user must set them again.
            xLocValue.set(0.0);
            yLocValue.set(0.0);
            hasSetOffset.set(false);
            hasSetConfig.set(false);
        });

        // Mutable point shared between the probe listener and the set-offset handler; it always
        // holds the most recent sample.
        final Point2d probe = new Point2d();
        maps.onProbe(sample -> {
            probe.set(sample);
            if (state.getShowLiveMap() && mappedSurface != null) {
                mappedSurface.drawProbe(sample, state.getProbeWidth());
            }
        });

        // Inverting an axis turns its indicator node 180 degrees.
        final var invertXdegrees = Bindings.when(invertX.selectedProperty()).then(180).otherwise(0);
        final var invertYdegrees = Bindings.when(invertY.selectedProperty()).then(180).otherwise(0);
        rotateXnode.rotateProperty().bind(invertXdegrees);
        rotateYnode.rotateProperty().bind(invertYdegrees);

        // Theta steps use a separate validation support, so an invalid theta field only blocks
        // configuration while theta is shown.
        final ValidationSupport supportSteps = ValidationHelper.create();
        ValidationHelper.setup(supportSteps);
        final IntegerBinding numXsteps = ValidationHelper.intBinding(supportSteps, xSteps);
        final IntegerBinding numYsteps = ValidationHelper.intBinding(supportSteps, ySteps);
        final DoubleBinding xOffsetVal = ValidationHelper.doubleBinding(supportSteps, xOffset);
        final DoubleBinding yOffsetVal = ValidationHelper.doubleBinding(supportSteps, yOffset);
        final ValidationSupport supportTheta = ValidationHelper.create();
        final IntegerBinding numThetaSteps = ValidationHelper.intBinding(supportTheta, thetaSteps);
        FxUtil.listen(() -> hasSetConfig.set(false), numXsteps, numYsteps, numThetaSteps, xOffsetVal, yOffsetVal, state.unitsProperty(),
                invertX.selectedProperty(), invertY.selectedProperty(), invertTheta.selectedProperty(), encoderState.showThetaProperty());
        final BooleanBinding configInvalid = supportSteps.invalidProperty().or(
                encoderState.showThetaProperty().and(supportTheta.invalidProperty()));

        // Sign factor of 1, or -1 when the axis is inverted.
        final var xInvertSign = Bindings.when(invertX.selectedProperty().not()).then(1).otherwise(-1);
        final var yInvertSign = Bindings.when(invertY.selectedProperty().not()).then(1).otherwise(-1);

        // From = (min − origin) × meters-to-units × sign + offset. For example, with left edge
        // −0.1, origin 0.05, factor 1000, no inversion and offset 10, this is −0.15 × 1000 + 10 =
        // −140.00; with X inverted it becomes 160.00.
        final DoubleBinding xFromBinding = minX.subtract(xLocValue).multiply(state.metersToSelectedUnitsProperty()).multiply(xInvertSign).add(xOffsetVal);
        final DoubleBinding xToBinding = maxX.subtract(xLocValue).multiply(state.metersToSelectedUnitsProperty()).multiply(xInvertSign).add(xOffsetVal);
        final DoubleBinding yFromBinding = minY.subtract(yLocValue).multiply(state.metersToSelectedUnitsProperty()).multiply(yInvertSign).add(yOffsetVal);
        final DoubleBinding yToBinding = maxY.subtract(yLocValue).multiply(state.metersToSelectedUnitsProperty()).multiply(yInvertSign).add(yOffsetVal);
        xFrom.textProperty().bind(xFromBinding.asString(Locale.ENGLISH, "%.2f"));
        xTo.textProperty().bind(xToBinding.asString(Locale.ENGLISH, "%.2f"));
        yFrom.textProperty().bind(yFromBinding.asString(Locale.ENGLISH, "%.2f"));
        yTo.textProperty().bind(yToBinding.asString(Locale.ENGLISH, "%.2f"));

        // Button highlighting
        FxUtil.listen(() -> {
            // Highlighting guides the order: set offset until it is done, then set config while
            // the inputs are valid, then continue once config is set.
            setOffsetBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, !hasSetOffset.get());
            setConfigBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, hasSetOffset.get() && !hasSetConfig.get() && !configInvalid.get());
            continueBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, hasSetConfig.get());
        }, hasSetConfig, hasSetOffset, configInvalid);

        // Interactions with the set offset button
        final Point2d offset = new Point2d();
        setOffsetBtn.setOnAction(event -> {
            // The probe is copied before the surface check, but the flag and origin only change
            // when a surface exists.
            offset.set(probe);
            if (mappedSurface == null) {
                return;
            }
            hasSetOffset.set(true);
            xLocValue.set(offset.x);
            yLocValue.set(offset.y);

            // Draw the origin marker at the offset position
            final MappedSurface surface = mappedSurface;
            final GraphicsContext gc = surface.overlayCanvas.getGraphicsContext2D();
            // The whole overlay is cleared first, so only the latest origin marker is shown.
            gc.clearRect(0.0, 0.0, surface.pixelWidth, surface.pixelHeight);
            gc.setStroke(MapsCss.ORIGIN_MARKER_COLOR);
            gc.setLineWidth(MappedSurface.MARKER_SIZE / 4.0);
            DefaultMarker.drawPlus(gc, surface.toPixelX(offset.x), surface.toPixelY(offset.y), MappedSurface.MARKER_SIZE);
        });

        // Interactions with the set config button
        backBtn.setOnAction(state::previousView);
        continueBtn.disableProperty().bind(hasSetConfig.not());
        continueBtn.setOnAction(state::nextView);
        // Set-config stays disabled until an offset is set and every required field parses.
        setConfigBtn.disableProperty().bind(configInvalid.or(hasSetOffset.not()));
        setConfigBtn.setOnAction(event -> {
            // send the setup message
            EncoderMessage message = EncoderMessage.create()
                    .command(MapsCommand.ConfigureAndStart)
                    .invertX(invertX.isSelected())
                    .invertY(invertY.isSelected())
                    .units(state.getUnits() == Units.MILLIMETERS ? DistanceUnit.Millimeters : DistanceUnit.Inches)
                    .stepsX(numXsteps.get())
                    .stepsY(numYsteps.get());
            // The origin is the raw probe position copied at set-offset time, not the offsets
            // typed by the user.
            message.withOrigin()
                    .originX(offset.x)
                    .originY(offset.y);
            // Offsets entered in display units are converted back by dividing by meters-to-units;
            // for example, 10 mm with a factor of 1000 gives 0.01.
            message.withScale()
                    .x((float)(xOffsetVal.get()/state.getMetersToSelectedUnits()))
                    .y((float)(yOffsetVal.get()/state.getMetersToSelectedUnits()));
            // Theta fields are added only while theta is shown; thetaDegrees is steps × 360, so 20
            // steps gives 7200.
            if (encoderState.getShowTheta()) {
                message.invertTheta(invertTheta.isSelected())
                        .thetaDegrees(numThetaSteps.get() * 360)
                        .thetaIndex(3);
            }
            // The message is only stored here for a later step. The device is then told
            // ZeroAndStop, and the config flag turns true only after that send completes.
            encoderState.setEncoderStartMessage(message);

            // stop scan when configured
            maps.send(MapsCommand.ZeroAndStop).thenRun(() -> hasSetConfig.set(true));
        });

    }

}
