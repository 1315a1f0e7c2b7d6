/*
 * Drives a dialog that builds an elbow registration pattern from four picked waypoints. Each of
 * the four point toggles, through setupToggleButton, copies the current waypoint into its own
 * Transform3D when switched on and adjusts the shared numSelectedPoints count. Generation is
 * enabled only once that count reaches four. On generate, a pose matrix is made for the chosen
 * diameter, bend radius and angle, and a center pose is fitted from its corner entries and the
 * picked points. Every entry is premultiplied by that pose, and the picked points plus the matrix
 * replace the previous registration. Size, radius and angle choices persist in the injected state.
 */
package us.galbevio.gui.views.maps.components.dialogs;

import java.util.List;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.KeyCombination;

import javax.inject.Inject;

import us.galbevio.gui.lib.BendAngle;
import us.galbevio.gui.lib.BendRadius;
import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.PipeDiameter;
import us.galbevio.gui.lib.ToggleBindings;
import us.galbevio.gui.lib.Transform3D;
import us.galbevio.gui.lib.TransformUtils2;
import us.galbevio.gui.lib.WaypointMatrix;
import us.galbevio.gui.lib.WaypointPathView;
import us.galbevio.gui.lib.WizardGeometry;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;

public class ElbowWizardController extends FxController {

    @Override
    public void initializeFx() {

        // Set up size choice
        ObservableList<PipeDiameter> sizeChoiceList = FXCollections.observableArrayList(PipeDiameter.values());
        sizeChoice.setItems(sizeChoiceList);
        // The stored index is applied before binding on purpose: once bound, the property mirrors
        // the combo box, so binding first would overwrite the saved choice with the box's current
        // index before it could be selected.
        IntegerProperty selectedSizeIndex = state.getInt("ElbowSizeSelection", 6);
        sizeChoice.getSelectionModel().select(selectedSizeIndex.get());
        selectedSizeIndex.bind(sizeChoice.getSelectionModel().selectedIndexProperty());

        // Bind toggles to selection
        ToggleBindings.selectedToggleProperty(radiusToggle).bindBidirectional(state.getInt("ElbowRadiusSelection", 1));
        ToggleBindings.selectedToggleProperty(angleToggle).bindBidirectional(state.getInt("ElbowAngleSelection", 1));
        ToggleBindings.ensureSelection(radiusToggle);
        ToggleBindings.ensureSelection(angleToggle);

        // Toggle highlights
        FxUtils.runOnChange(() -> {
            // Generate and the shape outline are highlighted exactly when all four points are
            // captured.
            generateBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, !needsMorePoints.get());
            shapeOutline.pseudoClassStateChanged(MapsCss.SELECTED, !needsMorePoints.get());
        }, needsMorePoints);

        // Enable / disable buttons based on selection
        generateBtn.disableProperty().bind(needsMorePoints);
        clearBtn.disableProperty().bind(numSelectedPoints.isEqualTo(0));
        // Only buttons that are currently selected fire a change on setSelected(false), so each
        // captured point is subtracted once and the count returns to zero.
        clearBtn.setOnAction(event -> {
            // The change listeners will adjust numSelectedPoints
            e1Btn.setSelected(false);
            e2Btn.setSelected(false);
            i1Btn.setSelected(false);
            i2Btn.setSelected(false);
        });

        // Point buttons
        Transform3D i1Box = setupToggleButton(i1Btn, KeyShortcuts.digit1Shortcut);
        Transform3D e1Box = setupToggleButton(e1Btn, KeyShortcuts.digit2Shortcut);
        Transform3D i2Box = setupToggleButton(i2Btn, KeyShortcuts.digit3Shortcut);
        Transform3D e2Box = setupToggleButton(e2Btn, KeyShortcuts.digit4Shortcut);

        // Final matrix
        generateBtn.setOnAction(event -> {

            // Create matrix for the selected elbow geometry
            WaypointMatrix registrationMatrix = WizardGeometry.createMatrix(
                    sizeChoice.getSelectionModel().getSelectedItem(),
                    toggleRadiusShort.isSelected() ? BendRadius.Short : BendRadius.Long,
                    toggleAngle45.isSelected() ? BendAngle.Degrees45 : BendAngle.Degrees90);

            // Transform matrix to region defined by points
            Transform3D topLeft = registrationMatrix.getEntry(0, 0);
            // Indexing row and column 4 requires the created matrix to have at least five rows and
            // five columns.
            Transform3D topRight = registrationMatrix.getEntry(0, 4);
            Transform3D bottomLeft = registrationMatrix.getEntry(4, 0);
            Transform3D bottomRight = registrationMatrix.getEntry(4, 4);
            // The two lists are paired by position: i1 with the top-left entry, e1 with top-right,
            // i2 with bottom-left and e2 with bottom-right.
            Transform3D center = WizardGeometry.createCenterPose(
                    List.of(i1Box, e1Box, i2Box, e2Box),
                    List.of(topLeft, topRight, bottomLeft, bottomRight)
            );
            for (int i = 0; i < registrationMatrix.size(); i++) {
                // Walks the flat backing array, so every entry is transformed, not just the
                // corners used above.
                Transform3D currentBox = (Transform3D) registrationMatrix.data[i];
                // A copy is the right operand because the product is written into currentBox
                // itself; without it the source values could be overwritten mid-multiply.
                TransformUtils2.multiply(
                        center, currentBox.copy(), /*result*/ currentBox
                );
            }

            // Add transforms
            registration.clear();
            registration.register(i1Box, e1Box, i2Box, e2Box);
            registration.register(registrationMatrix);
            // Reuses the close button's handler to dismiss the dialog, so closeBtn must have an
            // action handler set by then.
            closeBtn.getOnAction().handle(event);
        });
    }

    /**
     * Captures maps.currentWaypoint at the moment of selection. Deselecting leaves the stored pose
     * untouched and only lowers the count. The key shortcut is ignored while the button is not
     * effectively visible.
     */
    private Transform3D setupToggleButton(ToggleButton button, KeyCombination key) {
        Transform3D point = Transform3D.create();
        button.selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                point.copyFrom(maps.currentWaypoint);
                numSelectedPoints.set(numSelectedPoints.get() + 1);
            } else {
                numSelectedPoints.set(numSelectedPoints.get() - 1);
            }
        });
        KeyShortcuts.bindKeyHandler(button, key, event -> {
            if (!FxUtils.isEffectivelyVisible(button)) return;
            FxUtils.invert(button.selectedProperty());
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
    private ToggleGroup angleToggle;

    @FXML
    private Button clearBtn;

    @FXML
    private Button closeBtn;

    @FXML
    private ToggleButton toggleRadiusShort;

    @FXML
    private ToggleButton toggleRadiusLong;

    @FXML
    private ToggleButton toggleAngle45;

    @FXML
    private ToggleButton toggleAngle90;

    @FXML
    private ToggleButton e1Btn;

    @FXML
    private ToggleButton e2Btn;

    @FXML
    private Button generateBtn;

    @FXML
    private ToggleButton i1Btn;

    @FXML
    private ToggleButton i2Btn;

    @FXML
    private ToggleGroup radiusToggle;

    @FXML
    private Node shapeOutline;

    @FXML
    private ComboBox<PipeDiameter> sizeChoice;

    final IntegerProperty numSelectedPoints = new SimpleIntegerProperty(0);
    /**
     * True while fewer than four point buttons are selected; it drives the generate button's
     * disabled state and the highlights.
     */
    final BooleanBinding needsMorePoints = numSelectedPoints.lessThan(4);

    @Inject
    MapsCommunicationService maps;

    @Inject
    WaypointPathView registration;

    @Inject
    DialogPresenter notification;

    @Inject
    MapsAppState state;

}
