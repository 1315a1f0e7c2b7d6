/*
 * JavaFX application that opens an XyzViewerView built from the first two unnamed command-line
 * parameters as files and shows it as the primary stage's scene.
 */
package us.galbevio.gui.views.xyzviewer;

import java.io.File;
import java.util.List;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Launches the XYZ Viewer with the two files given as command line arguments
 */
@Deprecated
public class XyzViewerLauncher extends Application {

    public static void main(final String[] args) {
        launch(args);
    }

    public void start(final Stage primaryStage) throws Exception {
        // With fewer than two unnamed parameters, the get calls below throw
        // IndexOutOfBoundsException.
        final List<String> optionalArgs = getParameters().getUnnamed();
        XyzViewerView view = XyzViewerView.create(
                new File(optionalArgs.get(0)),
                new File(optionalArgs.get(1)));
        Scene scene = new Scene(view.getView());
        primaryStage.setScene(scene);
        primaryStage.show();
    }

}
