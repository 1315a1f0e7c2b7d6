package us.galbevio.gui;

import java.io.File;
import java.util.prefs.Preferences;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.views.hrdfviewer.HrdfviewerView;

/**
 * Viewer for the robot of the HRDF file given as the first unnamed parameter.
 */
public class HrdfViewer extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        DialogHelper2.register(Preferences.class, QuietPreferences.userNode(Scope.class));

        String path = getParameters().getUnnamed().get(0);
        stage.setScene(new Scene(HrdfviewerView.create(new File(path)).getView()));
        stage.setTitle("HRDF Viewer " + BuildInfo.getScopeVersion() + " (" + path + ")");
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
