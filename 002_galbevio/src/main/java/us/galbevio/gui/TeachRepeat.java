package us.galbevio.gui;

import java.util.prefs.Preferences;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.views.teachrepeat.TeachRepeatView;

/**
 * Teach-and-repeat screen: the demo waypoints, their joint trajectory and, once an HRDF is loaded,
 * the robot in 3D.
 */
public class TeachRepeat extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        DialogHelper2.register(DialogPresenter.class, new DialogPresenter(stage));
        DialogHelper2.register(Preferences.class, QuietPreferences.userNode(Scope.class));

        stage.setScene(new Scene(TeachRepeatView.create().getView()));
        stage.setTitle("Teach and Repeat " + BuildInfo.getScopeVersion());
        stage.getIcons().add(ScopeIcon.icon);
        stage.show();
    }

    @Override
    public void stop() {
        DialogHelper2.clear();
    }

    public static void main(String[] args) {
        launch(args);
    }

}
