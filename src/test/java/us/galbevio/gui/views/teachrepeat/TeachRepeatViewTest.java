package us.galbevio.gui.views.teachrepeat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.teachrepeat.state.Waypoint;
import us.galbevio.gui.views.teachrepeat.state.WaypointDataSet;

/**
 * The teach-and-repeat screen opens with its demo waypoints, fits a trajectory through them, draws
 * one chart trace per joint, and an edit of a chart point moves the waypoint and the seek time.
 */
class TeachRepeatViewTest {

    private static Stage stage;

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
        // closing this test's window must not end the toolkit for the tests that follow
        Platform.setImplicitExit(false);
    }

    @AfterAll
    static void close() throws Exception {
        onFx(() -> {
            if (stage != null) stage.close();
            Services.clear();
            return null;
        });
    }

    private static <T> T onFx(java.util.concurrent.Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    private static void await(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!onFx(condition::getAsBoolean)) {
            assertTrue(System.currentTimeMillis() < deadline, "timed out");
            Thread.sleep(50);
        }
    }

    @Test
    void demoWaypointsMakeATrajectoryAndChartEditsMoveThem() throws Exception {
        TeachRepeatPresenter presenter = onFx(() -> {
            stage = new Stage();
            // as the apps do for their stage
            Services.register(DialogPresenter.class, new DialogPresenter(stage));
            Services.register(Preferences.class, QuietPreferences.userNode(TeachRepeatView.class));
            TeachRepeatView view = TeachRepeatView.create();
            stage.setScene(new Scene(view.getView()));
            stage.show();
            return view.getPresenter();
        });

        // the list updater fits the trajectory on the next frame
        await(() -> presenter.groupTrajectory.isValid());
        assertEquals(4, onFx(() -> presenter.waypointListView.getItems().size()));
        assertEquals(6, (int) onFx(() -> presenter.jointPosChart.getRenderers().get(0).getDatasets().size()));
        assertEquals(3.0, presenter.groupTrajectory.getEndTime(), 1e-12);
        // no robot loaded: the 3D view stays hidden
        assertFalse(onFx(() -> presenter.pane3d.isVisible()));

        // selecting a waypoint seeks to its time
        onFx(() -> {
            presenter.waypointListView.getSelectionModel().select(2);
            return null;
        });
        assertEquals(2.0, presenter.selectedTime.get(), 1e-12);

        // dragging the first joint's second point to (1.5 s, 0.2 rad)
        WaypointDataSet joint1 = onFx(() -> (WaypointDataSet) presenter.jointPosChart.getRenderers().get(0).getDatasets().get(0));
        onFx(() -> joint1.set(1, 1.5, 0.2));
        assertEquals(1.5, presenter.selectedTime.get(), 1e-12);
        await(() -> presenter.groupTrajectory.isValid()
                && Math.abs(presenter.groupTrajectory.getJointState(1.5, 0).position - 0.2) < 1e-9);
        assertEquals(1.5, onFx(() -> presenter.waypoints.getList().get(1).getTime()), 1e-12);

        // a waypoint added before the others is sorted in and still reports its own edits
        Waypoint early = Waypoint.newMove(6).setTime(0.5).setPositions(1, 1, 1, 1, 1, 1);
        onFx(() -> {
            presenter.waypoints.add(early);
            return null;
        });
        await(() -> !presenter.waypoints.dirty.get() && presenter.waypoints.getList().get(1) == early);
        onFx(() -> early.setTime(3.5) == null);
        await(() -> presenter.groupTrajectory.isValid() && presenter.groupTrajectory.getEndTime() == 3.5);
    }

}
