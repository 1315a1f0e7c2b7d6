/*
 * Lets the user record kinematic states as registration waypoints, arrange them in rows and build
 * a surface from them. While this view is active, kinematics updates move a 3D end-effector model;
 * until the first waypoint exists, the whole scene is translated so the effector stays centered.
 * Each change to the waypoint list rebuilds the 3D waypoint nodes, re-centers the scene on the
 * mean waypoint position and re-lays out the waypoint button grid. A local stack of deleted
 * waypoints supports restoring them by shortcut and is emptied whenever a new waypoint is added or
 * all are cleared. Waypoints can also be replaced by a surface loaded from a JSON file.
 */
package us.galbevio.gui.views.maps.components;

import com.jfoenix.controls.JFXButton;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Stack;

import javafx.beans.InvalidationListener;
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
import javafx.stage.Window;

import javax.inject.Inject;

import lombok.Getter;

import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.CodedInput;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.EventUtil;
import us.galbevio.gui.lib.FileChooserHelper;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.JsonParser;
import us.galbevio.gui.lib.KinematicState;
import us.galbevio.gui.lib.MapsService;
import us.galbevio.gui.lib.ModelNode;
import us.galbevio.gui.lib.ModelScene;
import us.galbevio.gui.lib.ModelView;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.PaneSetup;
import us.galbevio.gui.lib.RegistrationModel;
import us.galbevio.gui.lib.ServiceLocator;
import us.galbevio.gui.lib.SurfaceData;
import us.galbevio.gui.lib.Units;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsAppState.View;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.components.dialogs.ElbowWizardController;
import us.galbevio.gui.views.maps.components.dialogs.FlatWizardController;

public class RegistrationController extends BaseFxmlController {

    @FXML private Button addWaypointBtn, createSurfaceBtn;
    @FXML private Button loadFileBtn, clearBtn, deletePrevBtn, wizardFlatBtn, wizardElbowBtn, backBtn, addRowBtn;
    @FXML private AnchorPane pane3d;
    @FXML private Pane waypointList;
    @FXML private ScrollPane waypointScrollPane;

    @FXML private Pane flatWizard;
    @FXML private FlatWizardController flatWizardController;
    @FXML private Pane elbowWizard;
    @FXML private ElbowWizardController elbowWizardController;

    /**
     * Null until initializeFx assigns it, so updateGrid must not run earlier; updateGrid sets it
     * to true after every relayout.
     */
    BooleanProperty hasScrollContentChanged = null;

    @Inject @Getter MapsAppState state;
    @Inject RegistrationModel registration;
    @Inject MapsService maps;
    @Inject NotificationService notifications;
    @Inject DialogHelper dialogService;

    @Override
    public void initializeFx() {

        // 3D Scanned point animations
        ModelNode endEffector = MapsCss.createEndEffectorAxes3d();
        ModelNode surfaceNode = new ModelNode();
        ModelNode sceneNode = new ModelNode(endEffector, surfaceNode);
        new ModelView(sceneNode, ModelScene.DEFAULT.create()).attach(pane3d);

        hasScrollContentChanged = PaneSetup.trackScrollContent(waypointScrollPane);

        // The lambda parameter shadows the state field, which is why the view check uses
        // this.state.
        maps.onKinematics(state -> {
            if (!this.state.isOnView(View.Registration)) return;
            endEffector.update(state);
            // Negating the position keeps the end effector at the view's center while there is
            // nothing to center on; once waypoints exist, the waypoint listener sets the offset
            // instead.
            if (registration.waypoints.isEmpty()) {
                sceneNode.setTranslateX(Units.METERS.fromMeters(-state.posX));
                sceneNode.setTranslateY(Units.METERS.fromMeters(-state.posY));
                sceneNode.setTranslateZ(Units.METERS.fromMeters(-state.posZ));
            }
        });

        // Buttons
        final var deleted = new Stack<KinematicState>();

        // Adding a fresh waypoint empties the deleted stack, so a later restore cannot insert
        // older points after the new one.
        addWaypointBtn.setOnAction(event -> {
            registration.add(maps.currentState);
            deleted.clear();
        });

        EventUtil.onKey(addWaypointBtn, EventUtil.ADD_WAYPOINT_SHORTCUT, event -> {
            // The shortcut acts only while this button has focus and is consumed so it is not
            // handled again.
            if (FxUtil.hasFocus(addWaypointBtn)) {
                registration.add(maps.currentState);
                deleted.clear();
                event.consume();
            }
        });

        deletePrevBtn.setOnAction(event -> {
            // Each removed waypoint is pushed so the restore shortcut can re-add it, last removed
            // first.
            deleted.push(registration.removeLast());
        });

        EventUtil.onKey(deletePrevBtn, EventUtil.PUSH_PREV_SHORTCUT, event -> {
            // Unlike the button, the shortcut checks for an empty list before removing.
            if (!registration.waypoints.isEmpty() && FxUtil.hasFocus(deletePrevBtn)) {
                deleted.push(registration.removeLast());
                event.consume();
            }
        });

        EventUtil.onKey(deletePrevBtn, EventUtil.POP_PREV_SHORTCUT, event -> {
            // Restores the most recently deleted waypoint, but only when the add-waypoint button
            // has focus and the stack is not empty.
            if (!deleted.isEmpty() && FxUtil.hasFocus(addWaypointBtn)) {
                registration.add(deleted.pop());
                event.consume();
            }
        });

        EventUtil.onKey(addRowBtn, EventUtil.ADD_ROW_SHORTCUT, event -> {
            if (FxUtil.hasFocus(addRowBtn)) {
                registration.addRow();
            }
        });

        // Clear is disabled when there are no waypoints; confirming it also empties the deleted
        // stack, so nothing can be restored afterwards.
        clearBtn.disableProperty().bind(registration.waypointCount.isEqualTo(0));
        clearBtn.setOnAction(event -> {
            final String message = "Are you sure that you want to delete all existing points?";
            if (notifications.confirm(message)) {
                registration.clear();
                deleted.clear();
            }
        });

        // Adding a row is offered only while registration is not closed and has at least 3
        // waypoints.
        addRowBtn.visibleProperty().bind(registration.closed.not().and(registration.waypointCount.greaterThanOrEqualTo(3)));
        addRowBtn.setOnAction(event -> registration.addRow());

        final var canCreateSurface = registration.canCreateSurface;
        createSurfaceBtn.disableProperty().bind(canCreateSurface.not());
        createSurfaceBtn.setOnAction(event -> {
            // Builds the surface message from the waypoints and moves to the next view only after
            // the send completes.
            maps.send(registration.buildSurface(new SurfaceData(0, 0))).thenRun(() -> state.nextView(event));
        });

        // Buttons interactions
        backBtn.setOnAction(state::previousView);
        // A change listener fires only on changes, so the highlight first appears when
        // canCreateSurface changes value.
        canCreateSurface.addListener((observable, oldVal, canCreate) -> createSurfaceBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, canCreate));

        // Keep waypoint view and state in sync
        registration.waypoints.addListener((InvalidationListener) event -> {

            // Spawn 3D waypoint nodes
            surfaceNode.getChildren().setAll(registration.buildWaypointNodes(true));

            // Update offset so center of patch is centered in 3D view
            final RegistrationModel model = this.registration;
            // Averages the waypoint positions. For example, x values 0.1 and 0.3 sum to 0.4, and
            // the factor derived from 1/2 turns that into a centered offset of 0.2 in meters.
            double xSum = 0, ySum = 0, zSum = 0;
            for (KinematicState waypoint : model.waypoints) {
                xSum += waypoint.posX;
                ySum += waypoint.posY;
                zSum += waypoint.posZ;
            }
            // The reciprocal of the count goes through fromMeters once and is then multiplied into
            // each sum.
            final double scale = Units.METERS.fromMeters(1.0 / model.waypoints.size());
            FxUtil.setOffset(sceneNode, new Point3D(xSum * scale, ySum * scale, zSum * scale));

            updateGrid();
        });

        // Grid layout of waypoints
        registration.columnCount.addListener((observable, oldValue, newValue) -> updateGrid());
        // Lays out the grid once at startup, since the listeners only fire on later changes.
        updateGrid();

        wizardFlatBtn.setOnAction(event -> {
            // The wizard panes are shown as dialogs, each closed by its own controller's close
            // button.
            dialogService.show(flatWizard, flatWizardController.getCloseButton());
        });
        wizardElbowBtn.setOnAction(event -> {
            dialogService.show(elbowWizard, elbowWizardController.getCloseButton());
        });

        loadFileBtn.visibleProperty().bind(state.enableMapRequestProperty());
        // Binding managed to visible means a hidden load button also gives up its layout space.
        loadFileBtn.managedProperty().bind(loadFileBtn.visibleProperty());
        loadFileBtn.setOnAction(event -> {
            final FileChooserHelper chooserHelper = ServiceLocator.get(FileChooserHelper.class);
            final Window window = FxUtil.getWindow(event);
            chooserHelper.restoreDirectory(chooserHelper.fileChooser, "lastJsonChoiceDirectory");
            // showOpenDialog returns null when cancelled, and the Optional then skips loading; the
            // chosen directory is saved under the same key that was restored.
            Optional.ofNullable(chooserHelper.rememberDirectory(chooserHelper.fileChooser.showOpenDialog(window), "lastJsonChoiceDirectory"))
                    .ifPresent(file -> {
                        try {
                            // Any failure while reading or parsing is reported and leaves the
                            // current waypoints alone, because clearing happens only after parsing
                            // succeeds.
                            final CodedInput config = CodedInput.fromString(Files.readString(file.toPath()));
                            final SurfaceData surface = MapsService.parseSurface(JsonParser.parse(config).root.surface.data());
                            registration.clear();
                            registration.load(surface);
                        } catch (Throwable t) {
                            notifications.showError(t);
                        }
                    });
        });

    }

    /**
     * Rebuilds the waypoint grid. Every waypoint but the last gets a numbered button,
     * deletePrevBtn stands for the last one and addWaypointBtn always comes at the end. For
     * example, 4 waypoints give the items 1, 2, 3, delete, add; with 3 columns that makes
     * ceil(5/3) = 2 rows, the second laid out right to left. A column count of −1 puts every item
     * in one row.
     */
    private void updateGrid() {

        // Collect waypoints and buttons
        final ObservableList<KinematicState> waypoints = registration.waypoints;
        final List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < waypoints.size() - 1; i++) {
            final Button numberedTrashBtn = FxUtil.addStyles(new JFXButton(String.valueOf(i + 1)), "reg-WaypointButton");
            buttons.add(numberedTrashBtn);
        }
        if (!waypoints.isEmpty()) {
            buttons.add(deletePrevBtn);
        }
        buttons.add(addWaypointBtn);

        // Layout waypoint buttons
        final int itemCount = buttons.size();
        final int columns = registration.columnCount.get() == -1 ? itemCount : registration.columnCount.get();
        final int rows = (int) Math.ceil((double) itemCount / (double) columns);
        // All rows are rebuilt on every call, and the two shared buttons are re-added into the new
        // rows.
        waypointList.getChildren().clear();
        for (int row = 0, i = 0; row < rows && i < itemCount; row++) {
            final HBox pane = FxUtil.addStyles(new HBox(), "reg-hlist");
            // Odd rows run right to left, so the sequence snakes back and forth across the rows.
            if (row % 2 != 0) pane.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
            for (int col = 0; col < columns && i < itemCount; col++, i++) {
                pane.getChildren().add(buttons.get(i));
            }
            waypointList.getChildren().add(pane);
        }
        // Tells the scroll tracker that the content changed after the relayout.
        hasScrollContentChanged.set(true);
    }
}
