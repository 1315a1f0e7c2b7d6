/*
 * Walks the user through capturing three or four corners of a roughly rectangular area and turns
 * them into a nine-waypoint path. Each corner toggle, clicked or reached through its digit
 * shortcut, snapshots the current map waypoint into its own transform and updates a shared
 * selected-point counter. That counter drives which toggles are visible, the button highlighting
 * and whether generating is allowed. Generating fills in one unselected corner by parallelogram
 * completion, pads the corners outward and builds a grid of corners and midpoints. It then rotates
 * every point by a frame taken from the edges and writes the grid to the path view in snaking
 * order before closing the dialog.
 */
package us.galbevio.gui.views.maps.components.dialogs;

import com.jfoenix.controls.JFXButton;

import java.util.Optional;
import java.util.function.Consumer;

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

import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.WaypointMatrix;
import us.galbevio.gui.lib.WaypointPathView;
import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.ValidationBindings;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.lib.Transform3D;
import us.galbevio.gui.lib.TransformUtils2;
import us.galbevio.gui.lib.Vector3;
import us.galbevio.gui.lib.VectorMath;
import us.galbevio.gui.lib.Strings;
import us.galbevio.gui.lib.Transform2;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.scope.components.ParseUtils;

public class FlatWizardController extends FxController {

    /**
     * The handlers below share the four corner transforms created here, the same objects the
     * toggle listeners refill, so a corner picked after setup is still seen by the generate
     * handler.
     */
    @Override
    public void initializeFx() {

        // Layout
        FxUtils.anchorFill(root);
        {
            // Padding field
            ValidationSupport validation = ValidationBindings.createValidationSupport();
            // Padding must parse as a finite number; while it does not, the invalid property keeps
            // the generate button disabled.
            validation.registerValidator(paddingField, ParseUtils.FINITE_DOUBLE_VALIDATOR);
            state.addUnitFields(paddingField);

            // Trigger state changes
            FxUtils.runOnChange(() -> {
                // Once three corners are picked the generate button is highlighted and the
                // rectangle outline marked selected; dropping below three undoes both.
                generateBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, !needsMorePoints.get());
                rectangleLines.pseudoClassStateChanged(MapsCss.SELECTED, !needsMorePoints.get());
            }, needsMorePoints);

            // Setup buttons
            Transform3D topLeftTransform = setupToggleButton(topLeft, KeyShortcuts.digit1Shortcut);
            // Each returned transform is refilled from the current waypoint every time its button
            // is selected, so it holds the position at the moment of the latest pick.
            Transform3D topRightTransform = setupToggleButton(topRight, KeyShortcuts.digit2Shortcut);
            Transform3D bottomLeftTransform = setupToggleButton(bottomLeft, KeyShortcuts.digit3Shortcut);
            Transform3D bottomRightTransform = setupToggleButton(bottomRight, KeyShortcuts.digit4Shortcut);

            // Generate button
            generateBtn.disableProperty().bind(needsMorePoints.or(validation.invalidProperty()));
            // Runs only with at least three corners and a valid padding; the path view is reset
            // first so each run starts from an empty view.
            generateBtn.setOnAction(e -> {

                // Reset path view
                registration.clear();

                // First
                if (!topLeft.isSelected()) {
                    // Only the first unselected corner in this order is derived; with all four
                    // selected none is, and the captured corners are used as they are. Each call
                    // passes the missing corner's two neighbours first and the opposite corner
                    // last, e.g. top-right (2,0,0), bottom-left (0,-1,0) and bottom-right (2,-1,0)
                    // give top-left (0,0,0).
                    topLeftTransform.copyFrom(deriveWaypointAndAddMarkers(topRightTransform, bottomLeftTransform, bottomRightTransform));
                }
                // Second
                else if (!topRight.isSelected()) {
                    topRightTransform.copyFrom(deriveWaypointAndAddMarkers(topLeftTransform, bottomRightTransform, bottomLeftTransform));
                }
                // Third
                else if (!bottomLeft.isSelected()) {
                    bottomLeftTransform.copyFrom(deriveWaypointAndAddMarkers(topLeftTransform, bottomRightTransform, topRightTransform));
                }
                // Fourth
                else if (!bottomRight.isSelected()) {
                    bottomRightTransform.copyFrom(deriveWaypointAndAddMarkers(bottomLeftTransform, topRightTransform, topLeftTransform));
                }

                // Edge directions from selected transform positions
                Vector3 top = topLeftTransform.getTranslation().subtract(topRightTransform.getTranslation()).normalize();
                // Both vectors point toward top-left, from top-right and from bottom-left; they
                // are not made perpendicular here, so padding follows the actual edges.
                Vector3 right = topLeftTransform.getTranslation().subtract(bottomLeftTransform.getTranslation()).normalize();
                // Padding is converted from the display unit to meters; text that does not parse
                // counts as 0, leaving the corners where they are.
                double length = state.getUnits().toMeters(Optional.ofNullable(ParseUtils.tryParseDouble(paddingField.getText())).orElse(0d));
                // Each corner moves along both edge directions away from its neighbours, so
                // positive padding enlarges the shape: with 0.5 m, top-left moves 0.5 m along top
                // and 0.5 m along right, bottom-right the same along both negated. Scaling copies
                // leaves top and right intact for the frame below.
                Vector3 paddingTop = top.copy().scale(+length);
                Vector3 paddingRight = right.copy().scale(+length);
                Vector3 paddingBottom = top.copy().scale(-length);
                Vector3 paddingLeft = right.copy().scale(-length);

                // Offset assuming flat
                Transform3D offsetTopLeft = topLeftTransform.copy().addTranslation(paddingTop).addTranslation(paddingRight);
                Transform3D offsetTopRight = topRightTransform.copy().addTranslation(paddingBottom).addTranslation(paddingRight);
                Transform3D offsetBottomLeft = bottomLeftTransform.copy().addTranslation(paddingTop).addTranslation(paddingLeft);
                Transform3D offsetBottomRight = bottomRightTransform.copy().addTranslation(paddingBottom).addTranslation(paddingLeft);

                // Create 3x3 grid of corners and midpoints
                WaypointMatrix matrix = new WaypointMatrix(
                        offsetTopLeft.copy(), TransformUtils2.midpoint(offsetTopLeft, offsetTopRight), offsetTopRight.copy(),
                        TransformUtils2.midpoint(offsetTopLeft, offsetBottomLeft), TransformUtils2.midpoint(offsetTopLeft, offsetBottomRight), TransformUtils2.midpoint(offsetTopRight, offsetBottomRight),
                        offsetBottomLeft.copy(), TransformUtils2.midpoint(offsetBottomLeft, offsetBottomRight), offsetBottomRight.copy()
                );

                // Flatten: build an orthonormal frame from the edges and rotate every waypoint by it
                Vector3 normal = VectorMath.cross(top, right, Vector3.zero()).normalize();
                // Writes normal × top into right, making it a unit vector perpendicular to both;
                // the padding vectors were already taken from copies, so only the rotation sees
                // the corrected right.
                VectorMath.cross(normal, top, right);
                Consumer<Transform3D> removeTilt = waypoint -> waypoint.multiply3x3(
                        top.x, right.x, normal.x,
                        top.y, right.y, normal.y,
                        top.z, right.z, normal.z);
                // Waypoints are changed in place through the matrix's backing array, so the
                // objects added to the path below are the rotated ones.
                for (int i = 0; i < matrix.size(); i++) {
                    removeTilt.accept((Transform3D) matrix.data[i]);
                }

                // Attach as a line, alternating direction on every other row
                registration.waypoints.clear();
                registration.setColumns(matrix.numCols);
                // Odd rows run backwards, so the 3x3 grid is visited as top-left, top midpoint,
                // top-right, right midpoint, centre, left midpoint, bottom-left, bottom midpoint,
                // bottom-right, never jumping back across the area.
                for (int row = 0; row < matrix.numRows; row++) {
                    if (row % 2 != 0) {
                        for (int col = matrix.numCols - 1; col >= 0; col--) {
                            registration.waypoints.add((Transform3D) matrix.getEntry(row, col));
                        }
                    } else {
                        for (int col = 0; col < matrix.numCols; col++) {
                            registration.waypoints.add((Transform3D) matrix.getEntry(row, col));
                        }
                    }
                }

                // Close dialog
                closeBtn.getOnAction().handle(e);
            });

            // Clear button
            clearBtn.disableProperty().bind(numSelectedPoints.isEqualTo(0));
            // Only buttons that were selected fire their listener, so the counter returns to
            // exactly 0 and all four toggles become visible again.
            clearBtn.setOnAction(e -> {
                topLeft.setSelected(false);
                topRight.setSelected(false);
                bottomLeft.setSelected(false);
                bottomRight.setSelected(false);
                paddingField.setText("0");
            });

        }

    }

    /**
     * Derives the missing corner: translation is first + second - third,
     * rotation is the average of all three. Copies of the inputs are added as markers.
     *
     * @return derived waypoint
     */
    private Transform3D deriveWaypointAndAddMarkers(Transform3D first, Transform3D second, Transform3D third) {

        // Add to view
        for (Transform3D waypoint : new Transform3D[]{first, second, third}) {
            // Copies keep the markers fixed even when a corner transform is refilled by a later
            // selection.
            registration.completedWaypoints.add(waypoint.copy());
        }

        // Calculate average
        Transform3D average = Transform3D.create();
        Transform3D[] transforms = {first, second, third};
        Strings.checkArgument(transforms.length > 0, "need at least one transform");
        Transform2 transform = new Transform2();
        double x = 0.0;
        double y = 0.0;
        double z = 0.0;
        double w = 0.0;
        // Components are summed into separate doubles because transform is reused as the read
        // buffer for each input.
        for (Transform3D waypoint : transforms) {
            waypoint.getQuaternion(transform);
            x += transform.x;
            y += transform.y;
            z += transform.z;
            w += transform.w;
        }
        transform.x = x / 3.0;
        transform.y = y / 3.0;
        transform.z = z / 3.0;
        transform.w = w / 3.0;
        // A component-wise mean is generally shorter than unit length, so it is renormalized
        // before use as a rotation.
        transform.normalize();
        average.setQuaternion(transform);
        average.tx = first.tx + second.tx - third.tx;
        average.ty = first.ty + second.ty - third.ty;
        average.tz = first.tz + second.tz - third.tz;
        return average;

    }


    /**
     * Binds visibility and keyboard toggling and counts selected markers
     *
     * @return marker waypoint - will be updated if selected
     */
    private Transform3D setupToggleButton(ToggleButton button, KeyCombination shortcut) {
        // Unselected toggles show only while fewer than three corners are picked, so after the
        // third pick the remaining one is hidden.
        button.visibleProperty().bind(button.selectedProperty().or(needsMorePoints));
        Transform3D data = Transform3D.create();
        button.selectedProperty().addListener((obs, o, n) -> {
            if (n) {
                // Save current waypoint
                data.copyFrom(maps.currentWaypoint);
                numSelectedPoints.set(numSelectedPoints.get() + 1);
            } else {
                numSelectedPoints.set(numSelectedPoints.get() - 1);
            }
        });
        KeyShortcuts.bindKeyHandler(button, shortcut, e -> {
            // A toggle that is not effectively visible ignores its shortcut, so a hidden corner
            // cannot be picked by keyboard.
            if (!FxUtils.isEffectivelyVisible(button)) return;
            FxUtils.invert(button.selectedProperty());
        });
        return data;
    }

    public Button getCloseButton() {
        return closeBtn;
    }

    public MapsAppState getState() {
        return state;
    }

    /**
     * Supplies the current waypoint captured on each corner selection.
     */
    @Inject
    MapsCommunicationService maps;

    /**
     * Receives the corner markers and the generated path.
     */
    @Inject
    WaypointPathView registration;

    @Inject
    DialogPresenter notification;

    @Inject
    MapsAppState state;

    @FXML
    private AnchorPane root;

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
    private TextField paddingField;

    @FXML
    private JFXButton generateBtn;

    @FXML
    private JFXButton closeBtn;

    @FXML
    private JFXButton clearBtn;

    /**
     * Count of selected corner toggles, kept in step by the listeners from setupToggleButton.
     */
    final IntegerProperty numSelectedPoints = new SimpleIntegerProperty(0);
    /**
     * True while fewer than three corners are picked; drives toggle visibility, highlighting and
     * the generate button's disabled state.
     */
    final BooleanBinding needsMorePoints = numSelectedPoints.lessThan(3);

}
