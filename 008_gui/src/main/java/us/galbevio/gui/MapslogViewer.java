/*
 * Viewer for the second log type, with everything done in start. The environment and executor are
 * registered and the installation is verified. The view is then built for the absolute path of the
 * first raw parameter and shown. Closing the window exits the platform, and stop clears the
 * registry.
 */
package us.galbevio.gui;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.AppEnvironment;
import us.galbevio.gui.lib.Branding;
import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.Installation;
import us.galbevio.gui.lib.ServiceLocator;
import us.galbevio.gui.lib.ThreadFactories;
import us.galbevio.gui.lib.ViewComponent;
import us.galbevio.gui.lib.WindowHelper;
import us.galbevio.gui.views.ResourceLoader.ScopeIcons;
import us.galbevio.gui.views.logviewer.mapslog.MapslogviewerView;

public class MapslogViewer extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        AppEnvironment.setUp();
        ServiceLocator.register(AppEnvironment.class, AppEnvironment.forClass(Scope.class));
        ServiceLocator.register(ExecutorService.class, Executors.newCachedThreadPool(ThreadFactories.INSTANCE));

        // This runs after the registrations above; if verify throws, start ends before any view is
        // built.
        ServiceLocator.get(Installation.class).get().verify();
        List<String> parameters = getParameters().getRaw();
        // At least one raw parameter is required; LogViewer.main passes its args with the file
        // first.
        final Path path = Path.of(parameters.get(0));
        // Falls back to the versioned title when the path has no file name part.
        String title = Optional.ofNullable(path.getFileName()).map(Path::toString)
                .orElse("Kestrel Motion Log Viewer " + Branding.gui.version);
        ViewComponent component = new MapslogviewerView(path.toAbsolutePath().toString());
        Parent root = component.getView();
        Scene scene = new Scene(root);
        stage.setTitle(title);
        stage.setScene(scene);
        stage.getIcons().add(ScopeIcons.icon);
        FxSupport.showStage(stage);
        WindowHelper.onClose(stage, Platform::exit);
    }

    @Override
    public void stop() {
        ServiceLocator.clear();
    }

    public static void main(String[] args) {
        launch(args);
    }

}
