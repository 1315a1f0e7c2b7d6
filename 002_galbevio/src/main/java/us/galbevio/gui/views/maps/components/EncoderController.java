/*
 * Drives the encoder setup step: the user captures a probe position as the origin, enters encoder
 * steps, offsets and axis inversions, then sends the configuration before moving on. A new surface
 * map resets everything, and each pose update is copied into a shared probe point. The offset
 * button freezes that point, and the from/to texts then show the map bounds relative to it in the
 * chosen units. The config button builds a MachineConfig, stores it in the encoder state and sends
 * a ZeroAndStop scan. Continue is enabled only after that send completes. Any later edit to an
 * input clears the configured flag again.
 */
package us.galbevio.gui.views.maps.components;

import de.gsi.chart.marker.DefaultMarker;

import java.util.Locale;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.binding.NumberBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

import javax.inject.Inject;

import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.LengthUnit2;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.MappedPoint;
import us.galbevio.gui.lib.MachineConfig;
import us.galbevio.gui.lib.ScanAction;
import us.galbevio.gui.lib.SurfaceView;
import us.galbevio.gui.lib.ValidationBindings;
import us.galbevio.gui.views.maps.EncoderState;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.images.MapsImages;

public class EncoderController extends FxController {

    /**
     * Progress flags for the two required steps. Offset must be set before config, and config
     * before continue; the button highlights and disabled states below are driven by them.
     */
    BooleanProperty hasSetOffset = new SimpleBooleanProperty(false);
    BooleanProperty hasSetConfig = new SimpleBooleanProperty(false);
    /**
     * Map coordinates of the chosen origin, copied from the probe point. They stay 0 until the
     * offset is set and go back to 0 on each new map.
     */
    DoubleProperty xLocValue = new SimpleDoubleProperty(0);
    DoubleProperty yLocValue = new SimpleDoubleProperty(0);

    @FXML
    private Button backBtn, setOffsetBtn, setConfigBtn, continueBtn;
    @FXML
    private TextField xOffset, yOffset, xSteps, ySteps, thetaSteps;
    @FXML
    private Text xFrom, xTo, yFrom, yTo;
    @FXML
    private Pane pane2d;
    @FXML
    private ToggleButton invertX, invertY, invertTheta;
    @FXML
    private Node rotateXnode, rotateYnode;

    @Inject MapsCommunicationService maps;
    @Inject MapsAppState state;
    @Inject EncoderState encoderState;

    /**
     * Stays null until the first map arrives, so the pose listener and the set-offset handler both
     * check it before drawing.
     */
    SurfaceView mappedSurface = null;

    @Override
    public void initializeFx() {
        // initialize ui and bind to state
        {
            // bind fields to state
            this.xSteps.textProperty().bindBidirectional(state.getString("encoderStepsX", "20"));
            this.ySteps.textProperty().bindBidirectional(state.getString("encoderStepsY", "20"));
            this.thetaSteps.textProperty().bindBidirectional(state.getString("encoderStepsTheta", "20"));

            this.invertX.selectedProperty().bindBidirectional(state.getBoolean("encoderInvertX", false));
            this.invertY.selectedProperty().bindBidirectional(state.getBoolean("encoderInvertY", false));
            this.invertTheta.selectedProperty().bindBidirectional(state.getBoolean("encoderInvertTheta", false));

        }

        // create the 2d map view
        {
            // Map bounds start as NaN, so the from/to texts have no real number until the first
            // map is received.
            DoubleProperty minXProperty = new SimpleDoubleProperty(Double.NaN);
            DoubleProperty minYProperty = new SimpleDoubleProperty(Double.NaN);
            DoubleProperty maxXProperty = new SimpleDoubleProperty(Double.NaN);
            DoubleProperty maxYProperty = new SimpleDoubleProperty(Double.NaN);
            ImageView view = MapsCss.createView2d(pane2d);
            maps.addMapListener(surfaceMap -> {
                // Each new map is fitted into a 1000 by 1000 view and replaces the previous
                // surface. The validation image is then drawn across the map's full extent.
                mappedSurface = SurfaceView.fit(surfaceMap, 1000, 1000);
                view.imageProperty().bind(mappedSurface.frontImage);
                mappedSurface.drawImage2(MapsImages.getValidationImage(),
                        surfaceMap.offsetX, surfaceMap.offsetY, surfaceMap.getMaxX(), surfaceMap.getMaxY());
                minXProperty.set(surfaceMap.offsetX);
                minYProperty.set(surfaceMap.offsetY);
                maxXProperty.set(surfaceMap.getMaxX());
                maxYProperty.set(surfaceMap.getMaxY());
                // A new map invalidates any earlier origin and sent config, so the user must redo
                // both steps.
                xLocValue.set(0);
                yLocValue.set(0);
                hasSetOffset.set(false);
                hasSetConfig.set(false);
            });

            MappedPoint probePoint = new MappedPoint();
            maps.addPoseListener(point -> {
                // Keeps a copy of the latest pose so the set-offset button can read it later; the
                // contact marker is drawn only when a surface exists.
                probePoint.copyFrom(point);
                if (mappedSurface != null)
                    mappedSurface.drawContact(point, state.getProbeWidth());
            });

            // The axis indicator nodes turn 180 degrees while their invert toggle is on.
            final NumberBinding rotateXAngle = Bindings.when(invertX.selectedProperty()).then(180).otherwise(0);
            final NumberBinding rotateYAngle = Bindings.when(invertY.selectedProperty()).then(180).otherwise(0);
            rotateXnode.rotateProperty().bind(rotateXAngle);
            rotateYnode.rotateProperty().bind(rotateYAngle);

            // bind bounds to the text fields
            ValidationSupport positionSupport;
            // Position fields and the theta field get separate validation supports, so a bad theta
            // entry blocks the config only while theta is shown.
            ValidationBindings.hasErrorsProperty(positionSupport = ValidationBindings.createValidationSupport());
            IntegerBinding xStepsBinding = ValidationBindings.integerBinding(positionSupport, xSteps);
            IntegerBinding yStepsBinding = ValidationBindings.integerBinding(positionSupport, ySteps);
            DoubleBinding xOffsetBinding = ValidationBindings.finiteDoubleBinding(positionSupport, xOffset);
            DoubleBinding yOffsetBinding = ValidationBindings.finiteDoubleBinding(positionSupport, yOffset);

            ValidationSupport thetaSupport;
            IntegerBinding thetaStepsBinding = ValidationBindings.integerBinding(thetaSupport = ValidationBindings.createValidationSupport(), thetaSteps);
            // Editing any input, the unit, an invert toggle or the theta visibility clears the
            // configured flag, so continue is disabled until the config is sent again.
            FxUtils.runOnChange(() -> hasSetConfig.set(false),
                    xStepsBinding, yStepsBinding, thetaStepsBinding, xOffsetBinding, yOffsetBinding, state.unitsProperty(),
                    invertX.selectedProperty(), invertY.selectedProperty(), invertTheta.selectedProperty(), encoderState.showThetaProperty());

            BooleanBinding configInvalid = positionSupport.invalidProperty()
                    .or(
                            encoderState.showThetaProperty().and(thetaSupport.invalidProperty()));

            // Bound texts: from = (bound − origin) × metersToSelectedUnits × sign + offset. With
            // minX 0.1, origin 0.3, factor 1000 and offset 5, fromX is −200 + 5 = "-195.00"; with
            // X inverted it is 200 + 5 = "205.00".
            NumberBinding signX = Bindings.when(invertX.selectedProperty().not()).then(1).otherwise(-1);
            NumberBinding signY = Bindings.when(invertY.selectedProperty().not()).then(1).otherwise(-1);
            DoubleBinding fromX = minXProperty.subtract(xLocValue).multiply(state.metersToSelectedUnitsProperty()).multiply(signX).add(xOffsetBinding);
            DoubleBinding toX = maxXProperty.subtract(xLocValue).multiply(state.metersToSelectedUnitsProperty()).multiply(signX).add(xOffsetBinding);
            DoubleBinding fromY = minYProperty.subtract(yLocValue).multiply(state.metersToSelectedUnitsProperty()).multiply(signY).add(yOffsetBinding);
            DoubleBinding toY = maxYProperty.subtract(yLocValue).multiply(state.metersToSelectedUnitsProperty()).multiply(signY).add(yOffsetBinding);
            xFrom.textProperty().bind(fromX.asString(Locale.ENGLISH,"%.2f"));
            xTo.textProperty().bind(toX.asString(Locale.ENGLISH,"%.2f"));
            yFrom.textProperty().bind(fromY.asString(Locale.ENGLISH,"%.2f"));
            yTo.textProperty().bind(toY.asString(Locale.ENGLISH,"%.2f"));


            // setup highlighted button styles
            FxUtils.runOnChange(() -> {
                setOffsetBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, !hasSetOffset.get());
                // Highlights the next step to take: set offset first, then a valid config, then
                // continue.
                setConfigBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, hasSetOffset.get() && !hasSetConfig.get() && !configInvalid.get());
                continueBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, hasSetConfig.get());
            }, hasSetConfig, hasSetOffset, configInvalid);




            // store current guess for the relative 0,0 point
            MappedPoint offsetPoint = new MappedPoint();
            setOffsetBtn.setOnAction(event -> {
                // The probe point is copied even when no map exists yet, but in that case the
                // offset is not marked as set and nothing is drawn.
                offsetPoint.copyFrom(probePoint);
                if (mappedSurface == null)
                    return;
                hasSetOffset.set(true);
                xLocValue.set(offsetPoint.x);
                yLocValue.set(offsetPoint.y);

                double xCopy = offsetPoint.x;
                double yCopy = offsetPoint.y;
                final SurfaceView mappedSurfaceFinal = mappedSurface;
                final Canvas canvas = mappedSurfaceFinal.overlayCanvas;
                final GraphicsContext gc = canvas.getGraphicsContext2D();

                // Clears the overlay first, so only the newest origin plus marker is shown; it is
                // drawn at the frozen map coordinates converted to pixels.
                gc.clearRect(0, 0, mappedSurfaceFinal.width, mappedSurfaceFinal.height);

                gc.setStroke(MapsCss.ORIGIN_MARKER_COLOR);
                gc.setLineWidth(SurfaceView.axisLength / 4.0);

                DefaultMarker.drawPlus(gc, mappedSurfaceFinal.toPixelX(xCopy), mappedSurfaceFinal.toPixelY(yCopy), SurfaceView.axisLength);
            });




            // button bindings
            backBtn.setOnAction(state::previousView);
            // Continue stays disabled until a config has been sent. Set config needs a set offset
            // and valid inputs.
            continueBtn.disableProperty().bind(hasSetConfig.not());
            continueBtn.setOnAction(state::nextView);

            setConfigBtn.disableProperty().bind(configInvalid.or(hasSetOffset.not()));
            setConfigBtn.setOnAction(event -> {
                // config message
                MachineConfig config = MachineConfig.newBuilder()
                        .setAction(ScanAction.ConfigureAndStart)
                        .setInvertAxisX(invertX.isSelected())
                        .setInvertAxisY(invertY.isSelected())
                        .setUnits(state.getUnits() == LengthUnit.MILLIMETERS ? LengthUnit2.Millimeters : LengthUnit2.Inches)
                        .setTicksPerUnitX(xStepsBinding.get())
                        .setTicksPerUnitY(yStepsBinding.get())
                        ;

                // The location is the origin in raw map coordinates. The value is the offset
                // converted back to meters, for example 25 in a unit with factor 1000 gives 0.025.
                config
                        .getMapCoordLocationBuilder()
                        .setX(offsetPoint.x)
                        .setY(offsetPoint.y);

                // need to use raw meters here
                config
                        .getMapCoordValueBuilder()
                        .setX((float) (xOffsetBinding.get()/state.getMetersToSelectedUnits()))
                        .setY((float) (yOffsetBinding.get()/state.getMetersToSelectedUnits()));


                // Theta settings are added only while theta is shown. Ticks per revolution is the
                // entry times 360, for example 20 gives 7200, and the output count is set to 3.
                if (encoderState.getShowTheta()) {
                    config
                            .setInvertAxisTheta(invertTheta.isSelected())
                            .setTicksPerRevolution(thetaStepsBinding.get()*360)
                            .setNumOutputs(3);
                }
                encoderState.setEncoderStartMessage(config);

                // The built config is stored first, then a ZeroAndStop scan is sent; the
                // configured flag is set only when the returned stage completes.
                maps.sendScan(ScanAction.ZeroAndStop).thenRun(() -> hasSetConfig.set(true));
            });
        }
    }


    public MapsAppState getState() { return state; }

    public EncoderState getEncoderState() {return encoderState;}
}
