/*
 * Log viewer window built on BaseApplication. The constructor fixes the log path from the first
 * argument, createScene verifies the installation and builds the view for that absolute path, and
 * start titles and shows the stage.
 */
package us.galbevio.gui;

import java.nio.file.Path;
import java.util.Optional;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.BaseApplication;
import us.galbevio.gui.lib.Branding;
import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.Installation;
import us.galbevio.gui.lib.ServiceLocator;
import us.galbevio.gui.lib.ViewComponent;
import us.galbevio.gui.lib.WindowHelper;
import us.galbevio.gui.views.ResourceLoader.ScopeIcons;
import us.galbevio.gui.views.logviewer.LogviewerView;

public class LogViewerApp extends BaseApplication {

    /**
     * args must hold at least one element, or indexing args[0] fails.
     */
    protected LogViewerApp(String... args) {
        super("LogViewer", Scope.class, args);
        path = Path.of(args[0]);
    }

    @Override
    public final Scene createScene() throws Exception {
        ServiceLocator.get(Installation.class).get().verify();

        ViewComponent component = new LogviewerView(path.toAbsolutePath().toString());
        Parent root = component.getView();
        return new Scene(root);
    }

    @Override
    public final void start(Stage stage) throws Exception {
        // getFileName is null for a path with no name part, such as a root, and then the versioned
        // default title is used.
        stage.setTitle(Optional.ofNullable(path.getFileName())
                .map(Path::toString)
                .orElse("Kestrel Motion Log Viewer " + Branding.gui.version));
        stage.getIcons().add(ScopeIcons.icon);
        FxSupport.showStage(stage);

        // Just exit after user closes the window
        WindowHelper.onClose(stage, Platform::exit);
    }

    public static void main(String[] args) {
        new LogViewerApp(args).launch();
    }

    /**
     * Set once in the constructor.
     */
    private Path path;
}
