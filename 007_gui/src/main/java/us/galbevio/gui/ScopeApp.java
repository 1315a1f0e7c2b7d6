/*
 * Starts the scope window behind a splash screen. start shows the splash and registers the basic
 * services synchronously. It then builds the Connector and the Dashboard in separate futures, each
 * of which registers its result as a service. Once both of those and the splash future complete,
 * it builds the ScopeView, shows the main stage and hides the splash. Any failure in that chain is
 * logged and shown in the splash text. main stores an optional target address for the connector
 * step, and stop clears the services.
 */
package us.galbevio.gui;

import de.gsi.chart.XYChart;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import us.galbevio.gui.lib.Addresses;
import us.galbevio.gui.lib.AppHolder;
import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.AppUtil;
import us.galbevio.gui.lib.BroadcastAddresses;
import us.galbevio.gui.lib.Connector;
import us.galbevio.gui.lib.Dashboard;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.Providers;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.lib.Shortcuts;
import us.galbevio.gui.lib.Splash;
import us.galbevio.gui.lib.Startup;
import us.galbevio.gui.lib.Stopwatch;
import us.galbevio.gui.lib.StageHolder;
import us.galbevio.gui.lib.Styles;
import us.galbevio.gui.lib.ViewSetup;
import us.galbevio.gui.views.scope.ScopeView;

public class ScopeApp extends Application {

    @Override
    public void start(Stage primaryStage) throws Exception {
        // Runs before the stopwatch starts, so its time is not counted in the loading time printed
        // later.
        Startup.initialize();

        Stopwatch stopwatch = Stopwatch.start();

        // Show splash
        Image icon = AppIcons.splash;
        Text loading = new Text("Loading ...");
        loading.setFill(Color.WHITE);
        loading.setFont(Font.font(30));
        StackPane splashPane = new StackPane(new ImageView(icon), loading);
        // The splash uses an undecorated transparent stage, and SplashStyle.background fills its
        // scene.
        Stage splashStage = new Stage(StageStyle.TRANSPARENT);
        Scene splashScene = new Scene(splashPane, SplashStyle.background);
        splashStage.setScene(splashScene);
        splashStage.getIcons().add(icon);
        // This future is one of the three that must complete before the main window is shown
        // below.
        CompletableFuture<?> splash = Splash.showAsync(splashStage);

        // Global Locale
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);

        // Basic Services
        Services.register(AppHolder.class, AppHolder.of(this));
        Services.register(Providers.class, Providers.of(Scope.class));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        // These registrations finish before any future below is created, so the async steps and
        // the view built later find them already present.
        Services.register(StageHolder.class, new StageHolder(primaryStage));

        // Shortcut manager
        Services.register(Shortcuts.class, new Shortcuts());

        // Global Hub and Dashboard
        CompletableFuture<Void> connector = CompletableFuture.supplyAsync(() -> new Connector(Preconditions.defaultHub()))
                .thenApplyAsync(hub -> {
                    Services.attach(hub, Connector::close);
                    Services.register(Connector.class, hub);
                    return hub;
                }, AppUtil.executor)
                .thenAcceptAsync(hub -> {
                    List broadcastAddresses;
                    // No executor is given for this step, so address resolution runs on the
                    // default async pool; with targetAddress null it uses the automatically found
                    // broadcast addresses, otherwise only the one parsed address.
                    if (targetAddress == null) {
                        System.out.println("Automatically determining broadcast addresses");
                        broadcastAddresses = BroadcastAddresses.getBroadcastAddresses();
                    } else {
                        System.out.println("Requesting Info from " + targetAddress);
                        broadcastAddresses = new ArrayList<>(1);
                        broadcastAddresses.add(Addresses.parse(targetAddress));
                    }
                    hub.setAddresses(broadcastAddresses);
                });
        // Built in parallel with the connector chain from Preconditions.defaultSource; registering
        // it and attaching Dashboard::close run on AppUtil.executor.
        CompletableFuture<Dashboard> dashboard = CompletableFuture.supplyAsync(() -> new Dashboard(Preconditions.defaultSource()))
                .thenApplyAsync(source -> {
                    Services.attach(source, Dashboard::close);
                    Services.register(Dashboard.class, source);
                    return source;
                }, AppUtil.executor);

        // Show once everything has loaded
        CompletableFuture
                .allOf(connector, dashboard, splash)
                .thenRunAsync(() -> {
                    // Create Content
                    ScopeView scopeView = new ScopeView();
                    // This block runs on AppUtil.executor only after the connector, dashboard and
                    // splash futures all complete normally; if any of them fails, it is skipped
                    // and the exceptionally handler below gets the error.
                    Parent content = scopeView.getView();
                    Scene scene = new Scene(content);
                    primaryStage.setTitle("HEBI Robotics Scope " + AppInfo.versionInfo.version);
                    primaryStage.setScene(scene);

                    // Icons are loaded only when the app.dir property is set; if findFiles finds
                    // nothing, an empty list is used and setAll leaves the stage with no icons.
                    boolean hasIcons = System.getProperty("app.dir") != null;
                    if(hasIcons) {
                        List<Image> icons = AppUtil.findFiles(Path.of(System.getProperty("app.dir")), "icon-*.png")
                                .orElseGet(() -> Preconditions.toList(new Image[]{}));
                        primaryStage.getIcons().setAll(icons);
                    }

                    // Keyboard bindings
                    scopeView.getPresenter().initKeyboardBindings(scene);

                    // Show Content
                    primaryStage.show();
                    // Closing the main window exits the platform, which leads to stop and clears
                    // the services.
                    primaryStage.setOnCloseRequest(e -> Platform.exit());

                    // Initialize Async Views
                    Styles.apply(content);
                    // Styles and finishing setup run after show, on a root that is already in a
                    // visible window.
                    ViewSetup.finish(content);

                    // Ignore mouse input while the window is not focused
                    primaryStage.getScene().getRoot().mouseTransparentProperty().bind(primaryStage.focusedProperty().not());

                    // Loading time
                    System.out.println("Scope loading time: " + stopwatch.elapsed(TimeUnit.MILLISECONDS) + "");
                    // The splash is hidden only after the main stage is shown and the load time is
                    // printed, so some window is on screen throughout.
                    splashStage.hide();

                    // Preload chart classes in the background
                    CompletableFuture.supplyAsync(XYChart::new, AppUtil.executor);
                }, AppUtil.executor).exceptionally((ex) -> {
                    // Reached when any of the three futures or the content block fails; the text
                    // changes through runLater, and the splash stays open to show it. Returning
                    // null completes the chain normally.
                    Logger.getGlobal().log(Level.SEVERE, "Scope failed to load", ex);
                    Platform.runLater(() -> loading.setText("Failed to load"));
                    return null;
                });

    }

    @Override
    public void stop() {
        Services.clear();
    }

    public static void main(String[] args) {

        // Optional address to request info from
        if (args.length > 0) {
            // Read later by the connector chain, which runs after launch has started.
            targetAddress = args[0];
        }

        launch(args);
    }

    /**
     * Null means no address argument was given, and then the broadcast addresses are found
     * automatically.
     */
    private static String targetAddress = null;

}
