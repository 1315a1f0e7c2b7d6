/*
 * Builds a surface from recorded waypoints, with a 3D view of the end effector and a grid of
 * numbered waypoint buttons. Waypoint poses from the communication service move the end-effector
 * axes and, while no waypoints exist, centre the view on them. Add and delete actions change the
 * shared waypoint path, and deletions are pushed onto a stack so redo can restore them in reverse
 * order. Each change to the waypoints re-renders the 3D nodes, recentres on their mean and
 * rebuilds the button grid. Create surface sends the filled waypoint matrix and only then moves to
 * the next view.
 */
package us.galbevio.gui.views.maps.components;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javafx.beans.Observable;
import javafx.beans.property.BooleanProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Point3D;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import javax.inject.Inject;

import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.WorldView;
import us.galbevio.gui.lib.SceneView;
import us.galbevio.gui.lib.TransformGroup;
import us.galbevio.gui.lib.Transform3D;
import us.galbevio.gui.lib.WaypointMatrix;
import us.galbevio.gui.lib.WaypointPathView;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.components.dialogs.FlatWizardController;

/**
 * Create a surface from waypoints
 */
public class RegistrationController extends FxController {

    @FXML
    private Button addWaypointBtn, createSurfaceBtn, clearBtn, deletePrevBtn;
    @FXML
    private Button wizardFlatBtn, wizardElbowBtn, backBtn, addRowBtn;
    @FXML
    private AnchorPane pane3d;
    @FXML
    private Pane waypointList;
    @FXML
    private ScrollPane waypointScrollPane;

    // Flat Wizard
    @FXML
    private Pane flatWizard;
    @FXML
    private FlatWizardController flatWizardController;

    /**
     * Assigned in initializeFx, so updateGrid must not run before it is set; setting it true makes
     * the scroll pane follow new content.
     */
    BooleanProperty hasScrollContentChanged = null;

    @Inject
    MapsAppState state;
    @Inject
    WaypointPathView registration;
    @Inject
    MapsCommunicationService maps;
    @Inject
    DialogPresenter notifications;
    @Inject
    DialogHelper dialogService;

    @Override
    public void initializeFx() {

        // Add endeffector transformer
        TransformGroup endEffectorAxes = MapsCss.createEndEffectorAxes3d();
        TransformGroup waypointGroup = new TransformGroup();
        TransformGroup rootGroup = new TransformGroup(endEffectorAxes, waypointGroup);
        // The root group holds both the end-effector axes and the waypoint nodes, so translating
        // it recentres both together.
        SceneView endeffectorView = new SceneView(rootGroup, WorldView.cubeModel.buildGroup());
        endeffectorView.attachTo(pane3d);

        // Endeffector listeners
        hasScrollContentChanged = FxUtils.autoScrollProperty(waypointScrollPane);
        maps.addWaypointListener(pose -> {

            // Ignore if not in this view
            if (!state.isOnView(MapsAppState.View.Registration)) {
                return;
            }

            // Update endeffector location
            endEffectorAxes.setPose(pose);

            // Center view at the endeffector while there are no waypoints
            if (registration.waypoints.isEmpty()) {
                // Negating the pose translation brings the end effector to the scene origin, so it
                // stays centred until the first waypoint is added.
                rootGroup.setTranslateX(LengthUnit.METERS.convert(-pose.tx));
                rootGroup.setTranslateY(LengthUnit.METERS.convert(-pose.ty));
                rootGroup.setTranslateZ(LengthUnit.METERS.convert(-pose.tz));
            }

        });

        // Manage ordered redo/deletion stack
        Stack<Transform3D> stack = new Stack<>();

        // Manage ui
        addWaypointBtn.setOnAction(event -> {
            // Adding a new waypoint clears the redo stack, so redo cannot bring back points from
            // before a new branch.
            registration.addWaypoint(maps.currentWaypoint);
            stack.clear();
        });
        // The keyboard shortcuts act only when their button is effectively visible, and they
        // consume the event only when they act.
        KeyShortcuts.bindKeyHandler(addWaypointBtn, KeyShortcuts.cutShortcut, event -> {
            if (FxUtils.isEffectivelyVisible(addWaypointBtn)) {
                registration.addWaypoint(maps.currentWaypoint);
                stack.clear();
                event.consume();
            }
        });
        // Each removed waypoint is pushed onto the stack; the redo shortcut pops and re-adds the
        // most recent one.
        deletePrevBtn.setOnAction(event -> stack.push(registration.removeLastWaypoint()));
        KeyShortcuts.bindKeyHandler(deletePrevBtn, KeyShortcuts.undoShortcut, event -> {
            if (!registration.waypoints.isEmpty() && FxUtils.isEffectivelyVisible(deletePrevBtn)) {
                stack.push(registration.removeLastWaypoint());
                event.consume();
            }
        });
        KeyShortcuts.bindKeyHandler(deletePrevBtn, KeyShortcuts.redoShortcut, event -> {
            if (!stack.isEmpty() && FxUtils.isEffectivelyVisible(addWaypointBtn)) {
                registration.addWaypoint(stack.pop());
                event.consume();
            }
        });
        // Unlike the other shortcuts, this one does not consume the event.
        KeyShortcuts.bindKeyHandler(addRowBtn, KeyShortcuts.refreshShortcut, event -> {
            if (FxUtils.isEffectivelyVisible(addRowBtn)) {
                registration.syncColumnsToCount();
            }
        });
        // Clearing asks for confirmation first and also empties the redo stack.
        clearBtn.setOnAction(event -> {
            if (notifications.confirm("Are you sure that you want to delete all existing points?")) {
                registration.clear();
                stack.clear();
            }
        });
        // Add row is offered only when no column count is set and there are at least 3 waypoints.
        addRowBtn.visibleProperty().bind(registration.hasColumns.not().and(registration.numWaypoints.greaterThanOrEqualTo(3)));
        addRowBtn.setOnAction((event) -> registration.syncColumnsToCount());
        BooleanProperty valid = registration.valid;
        createSurfaceBtn.disableProperty().bind(valid.not());
        createSurfaceBtn.setOnAction((event) -> {
            // Moves to the next view only after the matrix send completes.
            maps.sendWaypointMatrix(registration.fillGrid(new WaypointMatrix())).thenRun(() -> state.nextView(event));
        });
        backBtn.setOnAction(state::previousView);
        // Highlights create surface whenever the path becomes valid.
        valid.addListener((observable, oldValue, newValue) -> {
            createSurfaceBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, newValue);
        });

        // Draw gui elements
        registration.waypoints.addListener((Observable obs) -> {
            // Every waypoint change rebuilds all waypoint nodes, not just the changed one.
            waypointGroup.getChildren().setAll(registration.createNodes(true));

            // center grid
            double x = 0;
            double y = 0;
            double z = 0;
            // Recentres on the mean position. For waypoints at x = 0.1 and 0.3, the sum 0.4 times
            // 1/2 gives 0.2, passed through LengthUnit.METERS.convert and then negated.
            for (Transform3D waypoint : registration.waypoints) {
                x += waypoint.tx;
                y += waypoint.ty;
                z += waypoint.tz;
            }
            double scale = LengthUnit.METERS.convert(1.0 / registration.waypoints.size());
            FxUtils.setNegatedTranslation(rootGroup, new Point3D(x * scale, y * scale, z * scale));

            // update waypoint buttons
            updateGrid();
        });
        // The grid is rebuilt when the column count changes and once at start-up.
        registration.columns.addListener((observable, oldValue, newValue) -> updateGrid());
        updateGrid();

        // Flat Wizard
        wizardFlatBtn.setOnAction(event -> {
            // The flat wizard opens as a dialog that is closed through its controller's close
            // button.
            dialogService.showDialog(flatWizard, flatWizardController.getCloseButton());
        });
    }

    /**
     * Rebuild the grid of waypoint buttons
     */
    private void updateGrid() {
        // Get updated waypoints
        ObservableList<Transform3D> waypoints = registration.waypoints;

        // Get scroll content
        List<Button> buttonList = new ArrayList<>();
        // The last waypoint gets no numbered button; its place is taken by the delete button. With
        // 4 waypoints, the list is 1, 2, 3, delete, add, which is 5 buttons.
        for (int i = 0; i < waypoints.size() - 1; i++) {
            Button button = new JFXButton(String.valueOf(i + 1));
            FxUtils.addStyleClasses(button, "reg-WaypointButton");
            buttonList.add(button);
        }
        // The delete button appears only when at least one waypoint exists; the add button is
        // always last.
        if (!waypoints.isEmpty()) {
            buttonList.add(deletePrevBtn);
        }
        buttonList.add(addWaypointBtn);
        int nBtn = buttonList.size();

        // Calculate rows/cols
        int columns;
        // A column value of −1 means no layout is set, so all buttons go on one row.
        if ((columns = registration.columns.get()) == -1) {
            columns = nBtn;
        }
        // Rows are rounded up: 5 buttons in 2 columns give 3 rows, with 1 button on the last row.
        int rows = (int) Math.ceil(nBtn / (double) columns);

        // Fill rows
        waypointList.getChildren().clear();
        for (int iBtn = 0, row = 0; row < rows && iBtn < nBtn; row++) {
            HBox colPane = FxUtils.addStyleClasses(new HBox(), "reg-hlist");
            // Odd rows run right to left, so the numbering snakes back and forth across the rows.
            if (row % 2 != 0) {
                colPane.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
            }
            for (int col = 0; col < columns && iBtn < nBtn; col++, iBtn++) {
                colPane.getChildren().add(buttonList.get(iBtn));
            }
            waypointList.getChildren().add(colPane);
        }

        // Force autoscrolling, even if content was added
        hasScrollContentChanged.set(true);
    }

    public MapsAppState getState() {
        return state;
    }

}
