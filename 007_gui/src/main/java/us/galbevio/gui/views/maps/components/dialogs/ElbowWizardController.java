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

import us.galbevio.gui.lib.DialogController;
import us.galbevio.gui.lib.ElbowAngle;
import us.galbevio.gui.lib.ElbowRadius;
import us.galbevio.gui.lib.ElbowSize;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.MapsKeys;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.Pose;
import us.galbevio.gui.lib.RegistrationMatrix;
import us.galbevio.gui.lib.RegistrationService;
import us.galbevio.gui.lib.ToggleBindings;
import us.galbevio.gui.lib.Transforms;
import us.galbevio.gui.lib.WizardGeometry;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;

public class ElbowWizardController extends DialogController {

    @Override
    public void initializeFx() {

        // Set up size choice
        ObservableList<ElbowSize> sizeChoiceList = FXCollections.observableArrayList(ElbowSize.values());
        sizeChoice.setItems(sizeChoiceList);
        // Restores the last size index, defaulting to 6, before binding so the saved value is read
        // and not overwritten by the combo's initial empty selection.
        IntegerProperty selectedSizeIndex = state.getInt("ElbowSizeSelection", 6);
        sizeChoice.getSelectionModel().select(selectedSizeIndex.get());
        // Bound after the select call; binding first would push the empty selection into the saved
        // state.
        selectedSizeIndex.bind(sizeChoice.getSelectionModel().selectedIndexProperty());

        // Bind toggles to selection
        ToggleBindings.selectedToggleProperty(radiusToggle).bindBidirectional(state.getInt("ElbowRadiusSelection", 1));
        ToggleBindings.selectedToggleProperty(angleToggle).bindBidirectional(state.getInt("ElbowAngleSelection", 1));
        // Runs after the bidirectional bindings so a saved index that leaves no toggle selected
        // still ends with one selected.
        ToggleBindings.ensureSelection(radiusToggle);
        ToggleBindings.ensureSelection(angleToggle);

        // Toggle highlights
        ToggleBindings.runOnChange(() -> {
            generateBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, !needsMorePoints.get());
            shapeOutline.pseudoClassStateChanged(MapsCss.SELECTED, !needsMorePoints.get());
        }, needsMorePoints);

        // Enable / disable buttons based on selection
        generateBtn.disableProperty().bind(needsMorePoints);
        // Clear is enabled while at least one point is held.
        clearBtn.disableProperty().bind(numSelectedPoints.isEqualTo(0));
        clearBtn.setOnAction(event -> {
            // The change listeners will adjust numSelectedPoints
            e1Btn.setSelected(false);
            e2Btn.setSelected(false);
            i1Btn.setSelected(false);
            i2Btn.setSelected(false);
        });

        // Point buttons
        Pose i1Box = setupToggleButton(i1Btn, MapsKeys.SELECT_POINT_1);
        Pose e1Box = setupToggleButton(e1Btn, MapsKeys.SELECT_POINT_2);
        Pose i2Box = setupToggleButton(i2Btn, MapsKeys.SELECT_POINT_3);
        Pose e2Box = setupToggleButton(e2Btn, MapsKeys.SELECT_POINT_4);

        // Final matrix
        generateBtn.setOnAction(event -> {

            // Create matrix for the selected elbow geometry
            RegistrationMatrix registrationMatrix = WizardGeometry.createMatrix(
                    sizeChoice.getSelectionModel().getSelectedItem(),
                    toggleRadiusShort.isSelected() ? ElbowRadius.Short : ElbowRadius.Long,
                    toggleAngle45.isSelected() ? ElbowAngle.Sweep45 : ElbowAngle.Sweep90);

            // Transform matrix to region defined by points
            Pose topLeft = registrationMatrix.get(0, 0);
            // The four corners of the 5x5 grid are matched one to one with the picked points, in
            // the order of the point list below.
            Pose topRight = registrationMatrix.get(0, 4);
            Pose bottomLeft = registrationMatrix.get(4, 0);
            Pose bottomRight = registrationMatrix.get(4, 4);
            // Computes one pose mapping the matrix corners onto the picked points; pairing is by
            // list position, so both lists must stay in the same order.
            Pose center = WizardGeometry.createCenterPose(
                    List.of(i1Box, e1Box, i2Box, e2Box),
                    List.of(topLeft, topRight, bottomLeft, bottomRight)
            );
            // Moves every box in place into the picked region; the result overwrites the box it
            // was computed from.
            registrationMatrix.forEachBox(currentBox -> Transforms.multiply(
                    center, currentBox, /*result*/ currentBox
            ));

            // Add transforms
            registration.clear();
            // Registers the raw picked points as well as the generated grid.
            registration.register(i1Box, e1Box, i2Box, e2Box);
            registration.register(registrationMatrix);
            // Closes the dialog through the close button's own handler so the normal close path
            // runs.
            closeBtn.getOnAction().handle(event);
        });
    }

    /**
     * Each point button owns one pose that captures the current point buffer at the moment it is
     * selected; deselecting leaves the old pose but lowers the count.
     */
    private Pose setupToggleButton(ToggleButton button, KeyCombination key) {
        Pose point = Pose.create();
        button.selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                point.copyFrom(maps.pointBuffer);
                // The count relies on every select being paired with one deselect; the clear
                // handler works only through these listeners.
                numSelectedPoints.set(numSelectedPoints.get() + 1);
            } else {
                numSelectedPoints.set(numSelectedPoints.get() - 1);
            }
        });
        MapsKeys.bind(button, key, event -> {
            // The key shortcut is ignored when the button cannot currently be toggled.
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
    private ComboBox<ElbowSize> sizeChoice;

    final IntegerProperty numSelectedPoints = new SimpleIntegerProperty(0);
    /**
     * Generation needs all four points.
     */
    final BooleanBinding needsMorePoints = numSelectedPoints.lessThan(4);

    @Inject
    MapsCommunicationService maps;

    @Inject
    RegistrationService registration;

    @Inject
    NotificationService notification;

    @Inject
    MapsAppState state;

}
