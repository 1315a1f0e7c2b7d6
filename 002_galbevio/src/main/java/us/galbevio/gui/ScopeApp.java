/*
 * JavaFX application that shows a splash while services load in parallel, then swaps in the scope
 * view. Device discovery and UDP app state are each built on a background pool and then registered
 * in DialogHelper2 on the UI executor. The main window is built only when both of those and the
 * splash delay have completed, and any failure turns the splash text into an error message. main
 * stores an optional first argument as the host to query, read later when discovery picks targets.
 */
package us.galbevio.gui;

import de.gsi.chart.XYChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.EventHandler;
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
import javafx.stage.WindowEvent;

import us.galbevio.gui.lib.AppState;
import us.galbevio.gui.lib.Addresses;
import us.galbevio.gui.lib.BroadcastAddresses;
import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.DeviceDiscovery;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.DocumentHost;
import us.galbevio.gui.lib.DocumentOpener;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.LogEntry;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.Preconditions2;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.lib.Stopwatch;
import us.galbevio.gui.lib.UdpEventHandler;
import us.galbevio.gui.lib.UdpSender;
import us.galbevio.gui.views.scope.ScopeView;

public class ScopeApp extends Application {

    /**
     * Set by main before launch; null means broadcast addresses are found automatically.
     */
    private static String requestedHost = null;

    @Override
    public void start(Stage stage) throws Exception {
        // Timing starts before the splash so the printed load time covers the whole startup.
        final Stopwatch stopwatch = Stopwatch.startNew();

        // Use splash while loading
        final Image icon = ScopeIcon.icon;
        final Color accentColor = ScopeTheme.accentColor;
        final Text text = new Text("Loading ...");
        text.setFill(Color.WHITE);
        text.setFont(Font.font(30));
        final StackPane splashPane = new StackPane(new ImageView(icon), text);
        // A transparent stage shows only the icon and text over the accent-colored scene fill,
        // without window decorations.
        final Stage splashStage = new Stage(StageStyle.TRANSPARENT);
        splashStage.setScene(new Scene(splashPane, accentColor));
        splashStage.getIcons().add(icon);
        // The returned future takes part in the allOf below, so the main window cannot appear
        // before this future completes.
        final CompletableFuture<?> splashFuture = LogEntry.showStageThenDelay(splashStage);

        // Ensure sensible defaults
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);

        // App services
        DialogHelper2.register(DocumentOpener.class, DocumentHost.createDocumentOpener(this));
        DialogHelper2.register(Preferences.class, QuietPreferences.preferencesFor(Scope.class));
        DialogHelper2.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        DialogHelper2.register(Module.class, new Module());

        // Construction runs on the common pool to keep the FX thread free; registration then hops
        // to FxUtils.UI_EXECUTOR.
        final CompletableFuture<DeviceDiscovery> disoveryFuture = CompletableFuture.supplyAsync(() -> {
            return new DeviceDiscovery(Preconditions2.newFeedbackListener());
        }).thenApplyAsync((dd) -> {
            DialogHelper2.remove(DeviceDiscovery.class, dd);
            DialogHelper2.register(DeviceDiscovery.class, dd);
            return dd;
        }, FxUtils.UI_EXECUTOR);
        // No executor is given, so the scan runs on the default async pool, and allOf below waits
        // for the registration stage, not for this scan.
        disoveryFuture.thenAcceptAsync((dd) -> {
            // Scan for devices
            List targets;
            // Same target choice as the bootloader, e.g. no argument gives every broadcast
            // address, while "scope host" gives a single parsed address.
            if (requestedHost == null) {
                // try to find all target broadcast addresses
                System.out.println("Automatically determining broadcast addresses");
                targets = BroadcastAddresses.findAll();
            } else {
                // just use setting from command line
                System.out.println("Requesting Info from " + requestedHost);
                targets = new ArrayList<>(1);
                targets.add(Addresses.parse(requestedHost));
            }
            dd.setAddresses(targets);
        });

        // Built off the FX thread like discovery, then registered on the UI executor before the
        // main view can read it.
        final CompletableFuture<AppState> udpFuture = CompletableFuture.supplyAsync(() -> {
            UdpSender udpSender = new UdpSender(136);
            return new AppState(new UdpEventHandler(udpSender));
        }).thenApplyAsync((appState) -> {
            DialogHelper2.remove(AppState.class, appState);
            DialogHelper2.register(AppState.class, appState);
            return appState;
        }, FxUtils.UI_EXECUTOR);


        // Show main view once above tasks are done
        CompletableFuture.allOf(
                disoveryFuture,
                udpFuture,
                splashFuture
        ).thenRunAsync(() -> {

            // View
            final ScopeView scope = new ScopeView();
            Parent root = scope.getView();
            final Scene scene = new Scene(root);
            stage.setTitle("HEBI Robotics Scope " + BuildInfo.getScopeVersion());
            stage.setScene(scene);
            stage.getIcons().add(icon);
            // Keyboard bindings need the finished scene, so they are installed after setScene and
            // before the stage shows.
            scope.getController().initKeyboardBindings(scene);
            stage.show();

            // Exit the application when the window is closed
            stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
                @Override
                public void handle(WindowEvent event) {
                    Platform.exit();
                }
            });

            // Misc components
            FxUtils.applyScrollSpeed(root);
            FxUtils.styleTooltips(root);

            // Disable mouse interaction when window is not in focus
            stage.getScene().getRoot().mouseTransparentProperty().bind(stage.focusedProperty().not());

            // Elapsed time is measured from the stopwatch started at the top of start, splash
            // included.
            System.out.println("Scope loading time: " + stopwatch.elapsed(TimeUnit.MILLISECONDS) + " ms");
            // The splash is hidden only on success; on failure it stays visible with its error
            // text.
            splashStage.hide();

            // Create a throwaway chart on the UI thread
            CompletableFuture.supplyAsync(XYChart::new, FxUtils.UI_EXECUTOR);
            
        }, FxUtils.UI_EXECUTOR).exceptionally((ex) -> {
            // This handler may run on a background thread, since a failed input future completes
            // on the pool, so the text update is posted with runLater.
            Logger.getGlobal().log(Level.SEVERE, "Scope failed to load", ex);
            Platform.runLater(() -> text.setText("Failed to load"));
            return null;
        });



    }

    @Override
    public void stop() {
        DialogHelper2.clear();
    }

    /**
     * Only the first argument is kept, and it becomes the single host to query instead of
     * broadcast discovery.
     */
    public static void main(String[] args) {
        if (args.length > 0) {
            requestedHost = args[0];
        }
        launch(args);
    }

}
