/*
 * Runs a dialog that builds an elbow-shaped kinematic grid from four user-captured points. Each
 * corner toggle button, or its shortcut key, captures the model's current default point into its
 * own state and keeps a shared count of selected buttons. The Generate button stays disabled until
 * that count reaches four. When pressed, it builds a grid from the persisted size, radius and
 * angle choices and moves the grid so its corner states line up with the captured points. It then
 * hands the points and the grid to the registration manager and runs the close button's handler.
 */
package us.galbevio.gui.views.maps.components.dialogs;

import java.util.List;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.KeyCombination;

import javax.inject.Inject;

import lombok.Getter;

import us.galbevio.gui.lib.MapsModel;
import us.galbevio.gui.lib.RegistrationManager;
import us.galbevio.gui.lib.KinematicGrid;
import us.galbevio.gui.lib.ElbowBuilder;
import us.galbevio.gui.lib.ElbowRadius;
import us.galbevio.gui.lib.ElbowAngle;
import us.galbevio.gui.lib.ElbowSize;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.EventUtil;
import us.galbevio.gui.lib.KinematicState;
import us.galbevio.gui.lib.KinematicMath;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;

public class ElbowWizardController extends BaseFxmlController {

    @Override
    public void initializeFx() {
        initSectionCases();
        initRadiusSelection();
        initAngleSelection();

        // Ensure correct button style
        FxUtil.bindChanges(() -> {
            final boolean enabled = !needsMorePoints.get();
            generateBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, enabled);
            shapeOutline.pseudoClassStateChanged(MapsCss.SELECTED, enabled);
        }, needsMorePoints);
        // Generate stays disabled until all four corners are selected; the style block above
        // switches the highlight and the outline's selected look on the same binding.
        generateBtn.disableProperty().bind(needsMorePoints);

        // Enable clearing
        clearBtn.disableProperty().bind(numSelectedPoints.isEqualTo(0));
        // Only buttons that are actually selected change state here, so each fires its listener
        // once and the count returns to exactly 0.
        clearBtn.setOnAction(event -> List.of(
                e1Btn, e2Btn, i1Btn, i2Btn)
                .forEach(button -> button.setSelected(false)));

        // Sync buttons and points
        KinematicState p11 = setupToggleButton(i1Btn, EventUtil.KEY_1);
        // With the line above, keys 1 to 4 go to i1, e1, i2 and e2 in that order; each returned
        // state is filled when its button is selected and is read only when Generate runs.
        KinematicState p41 = setupToggleButton(e1Btn, EventUtil.KEY_2);
        KinematicState p14 = setupToggleButton(i2Btn, EventUtil.KEY_3);
        KinematicState p44 = setupToggleButton(e2Btn, EventUtil.KEY_4);

        // Handle creation and transform back of grid
        generateBtn.setOnAction(e -> {

            // Build elbow grid
            KinematicGrid elbow = ElbowBuilder.build(
                    sizeChoice.getSelectionModel().getSelectedItem(),
                    (toggleRadiusShort.isSelected() ? ElbowRadius.Short : ElbowRadius.Long),
                    (toggleAngle45.isSelected() ? ElbowAngle.Sweep45 : ElbowAngle.Sweep90));

            // Handle corner cases
            KinematicState corner00 = elbow.at(0, 0);
            // The built grid's corners (0,0), (0,4), (4,0) and (4,4) are paired by list position
            // with p11, p41, p14 and p44, and combine turns these pairs into the one target state
            // that each grid point is transformed by in place, serving as both input and output.
            KinematicState corner04 = elbow.at(0, 4);
            KinematicState corner40 = elbow.at(4, 0);
            KinematicState corner44 = elbow.at(4, 4);
            KinematicState target = ElbowBuilder.combine(
                    List.of(p11, p41, p14, p44),
                    List.of(corner00, corner04, corner40, corner44));

            // Update elbow grid
            elbow.forEach(point -> KinematicMath.transform(target, point, point));

            // Show results
            registration.beginEdit();
            // Markers for the four selected points and the moved grid are added after beginEdit.
            registration.addPoints(p11, p41, p14, p44);
            registration.addGrid(elbow);
            // Running the close button's own handler makes a successful generate end the same way
            // as pressing Close.
            closeBtn.getOnAction().handle(e);
        });
    }

    /**
     * The returned state is overwritten with the model's default point each time the button
     * becomes selected, so it holds the position captured at the last selection; deselecting only
     * lowers the count and leaves the state as it was.
     */
    private KinematicState setupToggleButton(ToggleButton button, KeyCombination key) {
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

    private void initSectionCases() {
        // Selection cases
        sizeChoice.setItems(FXCollections.observableArrayList(ElbowSize.values()));
        // The stored value is an index into ElbowSize.values(), with 6 used when nothing is stored
        // yet.
        IntegerProperty lastElbowSize = state.getInt("ElbowSizeSelection", 6);
        sizeChoice.getSelectionModel().select(lastElbowSize.get());
        // The stored index is read and selected before binding, because binding first would
        // overwrite it with the combo box's current index.
        lastElbowSize.bind(sizeChoice.getSelectionModel().selectedIndexProperty());
    }

    private void initRadiusSelection() {
        // The chosen toggle's index is kept in the app state in both directions, defaulting to 1,
        // so the radius choice survives reopening the dialog; the angle group below works the same
        // way.
        FxUtil.toggleIndexProperty(radiusToggle).bindBidirectional(state.getInt("ElbowRadiusSelection", 1));
        FxUtil.initToggleGroup(radiusToggle);
    }

    private void initAngleSelection() {
        FxUtil.toggleIndexProperty(angleToggle).bindBidirectional(state.getInt("ElbowAngleSelection", 1));
        FxUtil.initToggleGroup(angleToggle);
    }

    public Button getCloseButton() {
        return closeBtn;
    }

    /**
     * Counts how many corner toggle buttons are currently selected, kept up to date by the
     * listeners added in setupToggleButton.
     */
    final IntegerProperty numSelectedPoints = new SimpleIntegerProperty(0);
    /**
     * True while fewer than all four corners are captured.
     */
    final BooleanBinding needsMorePoints = numSelectedPoints.lessThan(4);

    @FXML
    private ToggleButton i1Btn;
    @FXML
    private ToggleButton e1Btn;
    @FXML
    private ToggleButton e2Btn;
    @FXML
    private ToggleButton i2Btn;
    @FXML
    private Node shapeOutline;

    @FXML
    private Button clearBtn;

    @FXML
    private Button generateBtn;
    @FXML
    private Button closeBtn;

    @FXML
    private ToggleButton toggleRadiusShort;
    @FXML
    private ToggleButton toggleRadiusLong;

    @FXML
    private ToggleGroup radiusToggle;

    @FXML
    private ToggleButton toggleAngle45;
    @FXML
    private ToggleButton toggleAngle90;

    @FXML
    private ToggleGroup angleToggle;

    @FXML
    private ComboBox<ElbowSize> sizeChoice;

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
