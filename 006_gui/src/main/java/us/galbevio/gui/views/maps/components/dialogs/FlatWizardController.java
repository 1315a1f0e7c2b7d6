/*
 * Runs a dialog that builds a flat, padded 3x3 kinematic grid from three or four captured corner
 * points. Each corner button captures the model's default point into its own state and updates a
 * shared count. Once three corners are held, the unselected button hides, and Generate becomes
 * available as long as the padding text is a valid finite number. Generate fills in a missing
 * fourth corner as a parallelogram and pushes all corners outward by the padding. It then lays out
 * nine grid states, gives them one orthonormal frame built from the rectangle's edges, and adds
 * the grid to the registration manager before running the close button's handler.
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

import lombok.Getter;

import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.MapsModel;
import us.galbevio.gui.lib.RegistrationManager;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.ValidationUtil;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.EventUtil;
import us.galbevio.gui.lib.PaneFocus;
import us.galbevio.gui.lib.Pose;
import us.galbevio.gui.lib.KinematicState;
import us.galbevio.gui.lib.KinematicMath;
import us.galbevio.gui.lib.Vector3;
import us.galbevio.gui.lib.VectorMath;
import us.galbevio.gui.lib.KinematicGrid;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.scope.components.ParseUtils;

public class FlatWizardController extends BaseFxmlController {

    @Override
    public void initializeFx() {
        PaneFocus.install(root);

        // Validate padding entry
        ValidationSupport validation = ValidationUtil.create();
        // The padding must parse as a finite double; while it does not, the validation is invalid
        // and Generate is disabled.
        validation.registerValidator(paddingField, ParseUtils.FINITE_DOUBLE_VALIDATOR);
        state.addUnitFields(paddingField);

        // Ensure correct button style
        FxUtil.bindChanges(() -> {
            final boolean enabled = !needsMorePoints.get();
            generateBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, enabled);
            rectangleLines.pseudoClassStateChanged(MapsCss.SELECTED, enabled);
        }, needsMorePoints);

        // Sync buttons and points
        KinematicState p00 = setupToggleButton(topLeft, EventUtil.KEY_1);
        KinematicState p50 = setupToggleButton(topRight, EventUtil.KEY_2);
        KinematicState p05 = setupToggleButton(bottomLeft, EventUtil.KEY_3);
        KinematicState p55 = setupToggleButton(bottomRight, EventUtil.KEY_4);

        // Generate needs at least three captured corners and valid padding text.
        generateBtn.disableProperty().bind(needsMorePoints.or(validation.invalidProperty()));

        // Handle creation and transform back of grid
        generateBtn.setOnAction(event -> {
            registration.beginEdit();

            // Derive the unselected corner from the other three
            if (!topLeft.isSelected()) {
                // Each derived corner passes its two edge neighbours first and the diagonally
                // opposite corner last. When all four corners are selected, no branch runs and no
                // markers are added.
                p00.set(deriveWaypointAndAddMarkers(p50, p05, p55));
            } else if (!topRight.isSelected()) {
                p50.set(deriveWaypointAndAddMarkers(p00, p55, p05));
            } else if (!bottomLeft.isSelected()) {
                p05.set(deriveWaypointAndAddMarkers(p00, p55, p50));
            } else if (!bottomRight.isSelected()) {
                p55.set(deriveWaypointAndAddMarkers(p05, p50, p00));
            }

            // Get padding distance based on orientation of points
            Vector3 e = p00.position().subtract(p50.position()).normalize();
            Vector3 n = p00.position().subtract(p05.position()).normalize();
            // Blank or unparseable padding counts as 0, and the value is converted from the
            // display unit into base units before use.
            double padDist = state.getUnits().toBaseUnits(
                    Optional.ofNullable(ParseUtils.tryParseDouble(paddingField.getText())).orElse(0.0));
            Vector3 ePad = e.copy().scale(padDist);
            Vector3 nPad = n.copy().scale(padDist);
            Vector3 eNegPad = e.copy().scale(-padDist);
            Vector3 nNegPad = n.copy().scale(-padDist);

            // Positions based on padding
            KinematicState c00 = p00.copy().offset(ePad).offset(nPad);
            // Each corner moves outward along both axes. With p00 (0,0,0), p50 (10,0,0), p05
            // (0,10,0) and padding 2, e is (-1,0,0) and n is (0,-1,0), so c00 becomes (-2,-2,0)
            // and c50 becomes (12,-2,0).
            KinematicState c50 = p50.copy().offset(eNegPad).offset(nPad);
            KinematicState c05 = p05.copy().offset(ePad).offset(nNegPad);
            KinematicState c55 = p55.copy().offset(eNegPad).offset(nNegPad);

            // Grid with expanded bounds
            KinematicGrid area = new KinematicGrid(new KinematicState[]{
                    c00.copy(), KinematicMath.link(c00, c50), c50.copy(),
                    KinematicMath.link(c00, c05), KinematicMath.link(c00, c55), KinematicMath.link(c50, c55),
                    c05.copy(), KinematicMath.link(c05, c55), c55.copy()});

            // Set orientation
            Vector3 z = VectorMath.cross(e, n, Vector3.zero()).normalize(); // z basis
            // The third argument receives the result, so n becomes z cross e; with z and e unit
            // and perpendicular, n is unit and perpendicular to both.
            VectorMath.cross(z, e, n); // recompute n for perfect orthogonality
            // Every one of the nine states gets the same frame, whose columns are e, n and z,
            // passed row by row.
            area.forEach(point -> point.setFrame(
                    e.a1, n.a1, z.a1,
                    e.a2, n.a2, z.a2,
                    e.a3, n.a3, z.a3));

            // Show results
            registration.addGrid(area);
            // Running the close button's own handler makes a successful generate end the same way
            // as pressing Close.
            closeBtn.getOnAction().handle(event);
        });

        // Enable clearing
        clearBtn.disableProperty().bind(numSelectedPoints.isEqualTo(0));
        // Deselecting fires the button listeners, so the count drops back to 0, and every button
        // becomes visible again.
        clearBtn.setOnAction(event -> {
            topLeft.setSelected(false);
            topRight.setSelected(false);
            bottomLeft.setSelected(false);
            bottomRight.setSelected(false);
            paddingField.setText("0");
        });
    }

    /**
     * The supporting points are added as markers, and the new state takes their averaged
     * orientation. Its position is p1 + p2 - p3, the fourth corner of the parallelogram whose
     * corner opposite the result is p3.
     */
    private KinematicState deriveWaypointAndAddMarkers(KinematicState p1, KinematicState p2, KinematicState p3) {
        registration.addPoints(p1, p2, p3);
        KinematicState target = KinematicState.create();

        // Average the orientations of the supporting points
        KinematicState[] points = {p1, p2, p3};
        Checks.checkArgument(true, "need at least one transform");
        Pose orientation = new Pose();
        double sumW = 0.0;
        double sumX = 0.0;
        double sumY = 0.0;
        double sumZ = 0.0;
        for (int i = 0; i < 3; i++) {
            points[i].getOrientation(orientation);
            sumW += orientation.qw;
            sumX += orientation.qx;
            sumY += orientation.qy;
            sumZ += orientation.qz;
        }
        // The three quaternions are averaged component by component and then renormalized; this
        // only approximates a mean rotation and works best when the three orientations are close.
        orientation.qw = sumW / 3.0;
        orientation.qx = sumX / 3.0;
        orientation.qy = sumY / 3.0;
        orientation.qz = sumZ / 3.0;
        orientation.normalize();
        target.setOrientation(orientation);

        // For example, p1 (10,0,0), p2 (0,10,0) and p3 (10,10,0) give (0,0,0).
        target.x = p1.x + p2.x - p3.x;
        target.y = p1.y + p2.y - p3.y;
        target.z = p1.z + p2.z - p3.z;
        return target;
    }

    private KinematicState setupToggleButton(ToggleButton button, KeyCombination key) {
        // Once three corners are held, an unselected button hides, so a fourth corner can still be
        // selected only through its shortcut, if canToggle allows it.
        button.visibleProperty().bind(button.selectedProperty().or(needsMorePoints));
        KinematicState point = KinematicState.create();
        button.selectedProperty().addListener((obs, old, isSelected) -> {
            if (isSelected) {
                point.set(maps.defaultPoint);
                numSelectedPoints.set(numSelectedPoints.get() + 1);
            } else {
                numSelectedPoints.set(numSelectedPoints.get() - 1);
            }
        });
        EventUtil.bindShortcut(button, key, e -> {
            if (!FxUtil.canToggle(button)) return;
            FxUtil.flipSelected(button.selectedProperty());
        });
        return point;
    }

    public Button getCloseButton() {
        return closeBtn;
    }

    final IntegerProperty numSelectedPoints = new SimpleIntegerProperty(0);
    /**
     * Three corners are enough, because Generate derives the fourth.
     */
    final BooleanBinding needsMorePoints = numSelectedPoints.lessThan(3);

    @FXML
    private ToggleButton topLeft;
    @FXML
    private ToggleButton topRight;
    @FXML
    private ToggleButton bottomLeft;
    @FXML
    private ToggleButton bottomRight;
    @FXML
    private StackPane rectangleLines;
    @FXML
    private AnchorPane root;

    @FXML
    private Button clearBtn;

    @FXML
    private Button generateBtn;
    @FXML
    private TextField paddingField;
    @FXML
    private Button closeBtn;

    @Inject
    MapsModel maps;

    @Inject
    RegistrationManager registration;

    @Inject
    NotificationService notification;

    @Getter
    @Inject
    MapsAppState state;
}
