/*
 * Drives a dialog that registers a flat rectangular pattern from picked corners. Corner toggles
 * capture poses from maps.pointBuffer and adjust the shared numSelectedPoints count. Once three
 * are picked, the remaining button hides, and generate is enabled if the padding text is a finite
 * number. On generate, the first unselected corner is derived as the fourth vertex of a
 * parallelogram, and the corners are pushed out by padding along the two edge directions. A 3x3
 * grid of corner and interpolated poses is then built, each pose is given the plane's axes as its
 * rotation, and the grid is registered before the close handler runs.
 */
package us.galbevio.gui.views.maps.components.dialogs;

import java.util.Optional;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.DialogController;
import us.galbevio.gui.lib.Layouts;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.MapsKeys;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.Pose;
import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.Quaternion;
import us.galbevio.gui.lib.RegistrationMatrix;
import us.galbevio.gui.lib.RegistrationService;
import us.galbevio.gui.lib.ToggleBindings;
import us.galbevio.gui.lib.Transforms;
import us.galbevio.gui.lib.Validators;
import us.galbevio.gui.lib.Vector3;
import us.galbevio.gui.lib.Vectors;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.scope.components.ParseUtils;

public class FlatWizardController extends DialogController {

    @Override
    public void initializeFx() {
        Layouts.setupRoot(root);

        ValidationSupport validator = Validators.createValidationSupport();
        validator.registerValidator(paddingField, ParseUtils.FINITE_DOUBLE_VALIDATOR);
        state.addUnitFields(paddingField);

        ToggleBindings.runOnChange(() -> {
            generateBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, !needsMorePoints.get());
            rectangleLines.pseudoClassStateChanged(MapsCss.SELECTED, !needsMorePoints.get());
        }, needsMorePoints);

        // Points
        Pose tl = setupToggleButton(topLeft, MapsKeys.SELECT_POINT_1);
        Pose tr = setupToggleButton(topRight, MapsKeys.SELECT_POINT_2);
        Pose bl = setupToggleButton(bottomLeft, MapsKeys.SELECT_POINT_3);
        Pose br = setupToggleButton(bottomRight, MapsKeys.SELECT_POINT_4);

        // Disabled while fewer than three corners are picked or while the padding text fails
        // validation.
        generateBtn.disableProperty().bind(needsMorePoints.or(validator.invalidProperty()));
        generateBtn.setOnAction(event -> {
            // Clearing must come first, because deriveWaypointAndAddMarkers registers the three
            // source corners as markers, and a later clear would drop them.
            registration.clear();

            // Determine exact position of fourth corner based on the three other points
            if (!topLeft.isSelected()) {
                tl.copyFrom(deriveWaypointAndAddMarkers(tr, bl, br));
            } else if (!topRight.isSelected()) {
                tr.copyFrom(deriveWaypointAndAddMarkers(tl, br, bl));
            } else if (!bottomLeft.isSelected()) {
                bl.copyFrom(deriveWaypointAndAddMarkers(tl, br, tr));
            } else if (!bottomRight.isSelected()) {
                br.copyFrom(deriveWaypointAndAddMarkers(bl, tr, tl));
            }

            // apply padding
            Vector3 orientation1 = tl.getTranslation().subtract(tr.getTranslation()).normalize();
            Vector3 orientation2 = tl.getTranslation().subtract(bl.getTranslation()).normalize();
            // Empty or unparsable padding falls back to 0 and is converted from display units to
            // internal units.
            double padding = state.getUnits().toInternal(Optional.ofNullable(ParseUtils.tryParseDouble(paddingField.getText())).orElse(0d));
            Vector3 offset1 = orientation1.copy().scale(padding);
            Vector3 offset2 = orientation2.copy().scale(padding);
            Vector3 offset3 = orientation1.copy().scale(-padding);
            Vector3 offset4 = orientation2.copy().scale(-padding);
            // Each corner gets the positive or negated offset along each axis, depending on which
            // edges it sits on, so all four move the same padding distance along both edge
            // directions.
            Pose fl = tl.copyBox().translate(offset1).translate(offset2);
            Pose fr = tr.copyBox().translate(offset3).translate(offset2);
            Pose fb = bl.copyBox().translate(offset1).translate(offset4);
            Pose fbr = br.copyBox().translate(offset3).translate(offset4);

            // Create a matrix so we interpolate points
            RegistrationMatrix registrationMatrix = new RegistrationMatrix(new Pose[]{
                    fl.copyBox(), Transforms.interpolate(fl, fr), fr.copyBox(),
                    Transforms.interpolate(fl, fb), Transforms.interpolate(fl, fbr),
                    Transforms.interpolate(fr, fbr), fb.copyBox(),
                    Transforms.interpolate(fb, fbr), fbr.copyBox()
            });

            // Compute rotation from large flat plane
            Vector3 upVec = Vectors.cross(orientation1, orientation2, Vector3.zero()).normalize();
            // Overwrites orientation2 in place with up x orientation1, so it becomes perpendicular
            // to both, and the three axes are orthonormal even when the picked edges are not at
            // right angles. This must follow the offset computation, which used the original
            // orientation2.
            Vectors.cross(upVec, orientation1, orientation2);

            // x = axis1
            // y = axis2
            // z = axis3
            registrationMatrix.forEachBox(pose -> pose.set(
                    orientation1.x, orientation2.x, upVec.x,
                    orientation1.y, orientation2.y, upVec.y,
                    orientation1.z, orientation2.z, upVec.z
            ));

            registration.register(registrationMatrix);

            closeBtn.getOnAction().handle(event);
        });

        clearBtn.disableProperty().bind(numSelectedPoints.isEqualTo(0));
        clearBtn.setOnAction(event -> {
            // The change listeners will adjust numSelectedPoints
            topLeft.setSelected(false);
            topRight.setSelected(false);
            bottomLeft.setSelected(false);
            bottomRight.setSelected(false);
            // Resets padding too, so the next rectangle starts without an offset.
            paddingField.setText("0");
        });
    }

    /**
     * Registers the three source corners as markers, then returns a new pose that combines their
     * averaged rotation with the parallelogram translation.
     */
    private Pose deriveWaypointAndAddMarkers(Pose p1, Pose p2, Pose p3) {
        registration.register(p1, p2, p3);

        // Rotation is the normalized average of the three rotations
        Pose destination = Pose.create();
        Pose[] poses = {p1, p2, p3};
        Preconditions.checkArgument(poses.length > 0, "need at least one transform");
        // The quaternion is reused first as a scratch buffer for each input rotation and then as
        // the result.
        Quaternion rotation = new Quaternion();
        double w = 0.0;
        double x = 0.0;
        double y = 0.0;
        double z = 0.0;
        for (int i = 0; i < poses.length; i++) {
            poses[i].getRotation(rotation);
            w += rotation.w;
            x += rotation.x;
            y += rotation.y;
            z += rotation.z;
        }
        rotation.w = w / poses.length;
        rotation.x = x / poses.length;
        rotation.y = y / poses.length;
        rotation.z = z / poses.length;
        rotation.normalize();
        destination.setRotation(rotation);

        // Translation completes the parallelogram: p4 = p1 + p2 - p3
        destination.m03 = p1.m03 + p2.m03 - p3.m03;
        destination.m13 = p1.m13 + p2.m13 - p3.m13;
        destination.m23 = p1.m23 + p2.m23 - p3.m23;
        return destination;
    }

    private Pose setupToggleButton(ToggleButton button, KeyCombination key) {
        // Visible while selected or while fewer than three corners are picked, so after the third
        // pick the remaining button disappears.
        button.visibleProperty().bind(button.selectedProperty().or(needsMorePoints));
        Pose point = Pose.create();
        button.selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                // Copies whatever maps.pointBuffer holds when the button is switched on.
                point.copyFrom(maps.pointBuffer);
                numSelectedPoints.set(numSelectedPoints.get() + 1);
            } else {
                numSelectedPoints.set(numSelectedPoints.get() - 1);
            }
        });
        MapsKeys.bind(button, key, event -> {
            if (!ToggleBindings.canToggle(button)) return;
            ToggleBindings.toggle(button.selectedProperty());
        });
        return point;
    }

    public Button getCloseButton() {
        return closeBtn;
    }

    public MapsAppState getState() {
        return state;
    }


    @FXML
    private ToggleButton bottomLeft;

    @FXML
    private ToggleButton bottomRight;

    @FXML
    private Button closeBtn;

    @FXML
    private Button clearBtn;

    @FXML
    private Button generateBtn;

    @FXML
    private StackPane rectangleLines;

    @FXML
    private AnchorPane root;

    @FXML
    private ToggleButton topLeft;

    @FXML
    private ToggleButton topRight;

    @FXML
    private TextField paddingField;

    final IntegerProperty numSelectedPoints = new SimpleIntegerProperty(0);
    /**
     * Three corners suffice, because a missing fourth one is derived on generate.
     */
    final BooleanBinding needsMorePoints = numSelectedPoints.lessThan(3);

    @Inject
    MapsCommunicationService maps;

    @Inject
    RegistrationService registration;

    @Inject
    NotificationService notification;

    @Inject
    MapsAppState state;
}
