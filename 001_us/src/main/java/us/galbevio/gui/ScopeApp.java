/*
 * Shows a transparent splash stage, registers shared services, and then builds the lookup service
 * and the chart window manager on background threads, registering each one on the UI thread. Once
 * both services and the splash future have completed, the main scope view is built and shown on
 * the UI thread and the splash is hidden. Any failure along that chain is logged, shown in an
 * error alert, and ends the application. Broadcast addresses are set on the lookup service in a
 * separate branch, so the main view never waits for them.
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
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Control;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.BroadcastAddressLookup;
import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.ChartWindowManager;
import us.galbevio.gui.lib.DocumentViewer;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.HostServices;
import us.galbevio.gui.lib.TooltipDelays;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.PipelineFactory;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.LogEntry;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.lib.Stopwatch;
import us.galbevio.gui.lib.UdpSocketImpl;
import us.galbevio.gui.lib.UdpTransmitStage;
import us.galbevio.gui.views.scope.ScopeView;

/**
 * Scope Starter with basic loading indication
 */
public class ScopeApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        // Start timer for startup time
        Stopwatch stopWatch = Stopwatch.createAndStart();

        // Display simple loading indication while waiting for scope to be available
        Image icon = new Image(ScopeView.class.getResourceAsStream("images/scope_256.png"));
        // Color.color takes components from 0 to 1, so 39d / 255 turns an 8-bit value of 39 into
        // about 0.153.
        Color background = Color.color(1, 0, 39d / 255);
        Text textObj = new Text("Loading ...");
        textObj.setFill(Color.WHITE);
        textObj.setFont(Font.font(30));
        Parent loading = new StackPane(new ImageView(icon), textObj);
        Stage splashStage = new Stage(StageStyle.TRANSPARENT);
        Scene splashScene = new Scene(loading, background);
        splashStage.setScene(splashScene);
        splashStage.getIcons().add(icon);
        // splashLoaded is one of the three futures joined below, so the main view is not built
        // before this future completes.
        CompletableFuture<?> splashLoaded = LogEntry.showStageThenDelay(splashStage);

        // Initialize environment
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);

        // Register shared services
        ServiceRegistry.register(DocumentViewer.class, HostServices.getDocumentOpener(this));
        ServiceRegistry.register(Preferences.class, QuietPreferences.userNode(Scope.class));
        ServiceRegistry.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        ServiceRegistry.register(ModuleState.class, new ModuleState());

        // Asynchronously start services required for main scope view
        CompletableFuture<LookupService> lookupLoaded = CompletableFuture.supplyAsync(() -> new LookupService(PipelineFactory.create())).thenApplyAsync(
                (lookupService) -> {
                    // supplyAsync without an executor builds the service on the common pool, and
                    // this stage hops to the UI executor so initialization and registration happen
                    // on the UI thread.
                    ServiceRegistry.initialize(LookupService.class, lookupService);
                    ServiceRegistry.register(LookupService.class, lookupService);
                    return lookupService;
                }, FxUtils.uiExecutor);

        // Addresses are set without holding back the main view
        lookupLoaded.thenAcceptAsync(this::setBroadcastAddresses);

        // allOf completes only when all three futures do; if any of them fails, the run stage is
        // skipped and its error reaches whenCompleteAsync.
        CompletableFuture.allOf(
                lookupLoaded,

                CompletableFuture.supplyAsync(() -> new ChartWindowManager(
                        new UdpTransmitStage(
                                new UdpSocketImpl(136)))).thenApplyAsync(
                        (chartWindowManager) -> {
                            // The chart window manager follows the same pattern as the lookup
                            // service: it is constructed off the UI thread, then initialized and
                            // registered on it.
                            ServiceRegistry.initialize(ChartWindowManager.class, chartWindowManager);
                            ServiceRegistry.register(ChartWindowManager.class, chartWindowManager);
                            return chartWindowManager;
                        }, FxUtils.uiExecutor),

                splashLoaded
        ).thenRunAsync(() -> { // show full scope

            // Load the main scope view
            ScopeView root = new ScopeView();
            Parent scopeParent = root.getView();
            Scene scene = new Scene(scopeParent);
            stage.setTitle("Example Labs Scope " + BuildInfo.getScopeVersion());
            stage.setScene(scene);
            stage.getIcons().add(icon);
            root.getController().initKeyboardBindings(scene);
            stage.show();
            // Platform.exit makes JavaFX call stop, so closing the main window also clears the
            // registry.
            stage.setOnCloseRequest(ScopeApp::exitOnClose);
            FxUtils.anchorFill(scopeParent);
            // Every Control under the root that has a tooltip gets the shared timings, a maximum
            // width of 150 pixels and wrapping, so long tooltips break into lines; controls
            // without a tooltip are skipped.
            FxUtils.forEachDescendant(scopeParent, Control.class, (control) -> {
                Tooltip t = control.getTooltip();
                if (t == null) {
                    return;
                }
                TooltipDelays.applyTooltipTimings(t);
                t.setMaxWidth(150);
                t.setWrapText(true);
            });

            // Ignore mouse input while the scope is not focused
            scene.getRoot().mouseTransparentProperty().bind(stage.focusedProperty().not());

            // Records the total elapsed time
            System.out.println("Scope loading time: " + stopWatch.elapsed(TimeUnit.MILLISECONDS) + " ms");

            // Remove loading indication
            splashStage.hide();

            // Precreate chart
            CompletableFuture.supplyAsync(XYChart::new, FxUtils.uiExecutor);

        }, FxUtils.uiExecutor).whenCompleteAsync((ignored, error) -> {
            // error is non-null when building either service, the splash future or the view stage
            // failed; on success this handler does nothing. The error may arrive wrapped in a
            // CompletionException, whose message is what the alert shows.
            if (error != null) {
                Logger.getGlobal().log(Level.SEVERE, "Scope failed to start", error);
                splashStage.hide();
                // showAndWait blocks until the alert is dismissed, so the application exits only
                // afterwards.
                new Alert(Alert.AlertType.ERROR, "Scope failed to start: " + error.getMessage()).showAndWait();
                Platform.exit();
            }
        }, FxUtils.uiExecutor);
    }

    @Override
    public void stop() {
        // Only the registry is cleared here, with no System.exit call, unlike the bootloader.
        ServiceRegistry.clear();
    }

    /***
     * Main entry point for application.
     *
     * @param args Input arguments
     */
    public static void main(final String[] args) {
        // Only the first argument is kept, as the single lookup target that setBroadcastAddresses
        // reads later.
        if (args.length > 0) {
            targetAddress = args[0];
        }
        launch(args);
    }

    /**
     * Closes the application
     *
     * @param e WindowEvent from close request
     */
    private static void exitOnClose(WindowEvent e) {
        Platform.exit();
    }

    /**
     * This runs on the common pool because thenAcceptAsync is called without an executor, and only
     * after the lookup service has been registered.
     */
    private void setBroadcastAddresses(LookupService lookupService) {
        List targets;
        // With no argument every local broadcast address is targeted; with one argument a
        // one-element list holds its parsed form.
        if (targetAddress == null) {
            System.out.println("Automatically determining broadcast addresses");
            targets = BroadcastAddressLookup.getBroadcastAddresses();
        } else {
            System.out.println("Requesting Info from " + targetAddress);
            targets = new ArrayList(1);
            targets.add(AddressParser.parse(targetAddress));
        }
        lookupService.setAddresses(targets);
    }

    private static String targetAddress = null;

}
