/*
 * Starts the main scope GUI. start shows a splash stage right away and registers shared services.
 * It then builds LookupService and PlottingService on background threads and registers each one on
 * the FX thread through FxUtil.fxExecutor. When both services and the splash closer future
 * complete, the ScopeView is built and shown and the splash is hidden; any failure changes the
 * splash text instead. The address lookup runs after the lookup service is ready and is not
 * awaited. main stores its arguments as addresses to query.
 */
package us.galbevio.gui;

import io.fair_acc.bench.BenchLevel;
import io.fair_acc.bench.DurationMeasure;
import io.fair_acc.bench.MeasurementRecorder;
import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.bench.MeasurementRecorders;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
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

import us.galbevio.gui.lib.HomeDir;
import us.galbevio.gui.lib.Benchmarks;
import us.galbevio.gui.lib.SystemProps;
import us.galbevio.gui.lib.ResourceCloser;
import us.galbevio.gui.lib.NetworkInterfaces;
import us.galbevio.gui.lib.DependencyInjector;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.PlottingService;
import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.PathResolver;
import us.galbevio.gui.lib.SplashUtil;
import us.galbevio.gui.lib.ApplicationContext;
import us.galbevio.gui.lib.PaneSetup;
import us.galbevio.gui.lib.PaneFocus;
import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.ServiceThreadFactory;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.scope.ScopeView;

public class ScopeApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        // start measuring the initialization time
        initializationMeasure.start();
        FxUtil.setApplication(this);

        // set default exception handler for debugging
        final boolean debug = Boolean.valueOf(SystemProps.get("hebi.debug", "false"));
        if (debug) {
            System.out.println("[debug] setting uncaught exception handler.");
            // The default handler applies to every thread in the process that has no handler of
            // its own.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                e.printStackTrace();
                AlertUtil.showException(e, stage.getOwner());
            });
        }

        if (SystemProps.isEnabled("hebi.statistics.scope")) {
            // record statistics into a histogram log
            Benchmarks.recorder = MeasurementRecorders.newHdrHistogram("scope_statistics.hlog");
        }

        FxUtil.prepareStartup();

        // show a splash screen as early as possible
        final Image imgSplash = ScopeIcons.scopeSplash;
        final Text textSplash = new Text("Loading ...");
        textSplash.setFill(Color.WHITE);
        textSplash.setFont(Font.font(30));
        final StackPane paneSplash = new StackPane(new ImageView(imgSplash), textSplash);
        // The TRANSPARENT style and a transparent scene fill show only the image and text, with no
        // window decorations.
        final Stage splash = new Stage(StageStyle.TRANSPARENT);
        splash.setScene(new Scene(paneSplash, Theme.transparentColor));
        splash.getIcons().add(imgSplash);
        // The returned future is one of the conditions joined by allOf below, so the main view
        // waits for it.
        final var splashCloser = SplashUtil.show(splash);

        // Use English as default
        Locale.setDefault(Locale.ENGLISH);

        // Decrease logging verbosity
        Logger.getGlobal().setLevel(Level.WARNING);

        // registering dependency injection
        Services.register(ApplicationContext.class, ApplicationContext.of(this));
        Services.register(DependencyInjector.class, DependencyInjector.forClass(Scope.class));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(ServiceThreadFactory.INSTANCE));
        Services.register(NotificationService.class, new NotificationService(stage));
        // The returned instances are discarded; these calls only make Services.get run for these
        // two types before the view is built.
        Services.get(FocusedModule.class);
        Services.get(DeviceSelection.class);
        PathResolver.setAppName("Scope");

        // pre-initialize services
        final CompletableFuture<LookupService> lookupFuture = CompletableFuture.supplyAsync(
                timed("Lookup initialization", LookupService::new)).thenApplyAsync(ls -> {
            Services.add(ls);
            Services.register(LookupService.class, ls);
            return ls;
        }, FxUtil.fxExecutor);

        // the address lookup is not awaited before the view is shown
        lookupFuture.thenAcceptAsync(lookupService -> {
            // get ip addresses
            final List addresses;
            // ipAddresses is null unless main got arguments; each argument is parsed into one
            // address, so two arguments give a two-element list.
            if (ipAddresses == null) {
                System.out.println("Automatically determining broadcast addresses");
                addresses = NetworkInterfaces.findBroadcastAddresses();
            } else {
                System.out.println("Requesting Info from " + Arrays.toString(ipAddresses));
                addresses = Arrays.stream(ipAddresses).map(AddressParser::parse).toList();
            }
            lookupService.setAddresses(addresses);
            // If no network interface is available yet, retry after some time.
            if (addresses.isEmpty()) {
                // we wait in a background thread only
                ResourceCloser.sleep(8L, TimeUnit.SECONDS);
                final List retryAddresses = NetworkInterfaces.findBroadcastAddresses();
                Platform.runLater(() -> lookupService.setAddresses(retryAddresses));
            }
        });

        // allOf completes when the lookup, plotting and splash closer futures have all completed;
        // if any of them fails, the view stage is skipped and exceptionally runs.
        CompletableFuture.allOf(
                lookupFuture,
                CompletableFuture.supplyAsync(
                        timed("Plotting initialization", () -> new PlottingService(Preconditions.defaults()))
                ).thenApplyAsync(ps -> {
                    Services.add(ps);
                    Services.register(PlottingService.class, ps);
                    return ps;
                }, FxUtil.fxExecutor),
                splashCloser
        ).thenRunAsync(() -> {

            // construct view and model
            final ScopeView scopeView = new ScopeView();
            // timed returns a Supplier, and get calls getView at once inside the measurement.
            final Parent primaryView = timed("FXML loading", scopeView::getView).get();
            final Scene scene = new Scene(primaryView);

            // prepare stage
            stage.setTitle("HEBI Robotics Scope " + AppInfo.app.version);
            stage.setScene(scene);
            // Icons are replaced only when an app dir exists: files matching icon-*.png under the
            // app.dir property, or the fallback from Preconditions.listOf().
            if (HomeDir.hasAppDir()) {
                final List<Image> images = FxUtil.loadImages(Path.of(System.getProperty("app.dir")), "icon-*.png")
                        .orElseGet(() -> Preconditions.listOf());
                stage.getIcons().setAll(images);
            }

            // initialize keyboard shortcuts
            scopeView.getPresenter().initKeyboardBindings(scene);

            // show application
            FxUtil.showStage(stage);
            // The close request calls Platform.exit, after which JavaFX calls stop and
            // Services.shutdown.
            stage.setOnCloseRequest(e -> Platform.exit());

            PaneSetup.enableScrolling(primaryView);
            PaneFocus.forwardScrollEvents(primaryView);

            // ignore mouse input while the window is not focused
            stage.getScene().getRoot().mouseTransparentProperty().bind(stage.focusedProperty().not());

            initializationMeasure.stop();

            // hide the splash screen
            splash.hide();

            // warm up the charting library
            CompletableFuture.supplyAsync(XYChart::new, FxUtil.fxExecutor);

        }, FxUtil.fxExecutor).exceptionally((ex) -> {
            // This also catches failures thrown inside the view stage itself, and returning null
            // completes the chain normally. runLater puts the text change on the FX thread.
            Logger.getGlobal().log(Level.SEVERE, "Scope failed to load", ex);
            Platform.runLater(() -> textSplash.setText("Failed to load"));
            return null;
        });
    }

    @Override
    public void stop() {
        // shut down all services
        Services.shutdown();
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            // register optional ip request
            ipAddresses = args;
        }
        // launch real application
        launch(args);
        // launch returns only after the JavaFX application has exited; with statistics enabled,
        // System.exit then ends the JVM.
        if (SystemProps.isEnabled("hebi.statistics.scope")) {
            System.exit(0);
        }
    }

    // wraps a supplier so that each call is measured as a debug duration
    private static <T> Supplier<T> timed(String name, Supplier<T> supplier) {
        return () -> {
            // Each call creates a new measure, and if the supplier throws, stop is skipped for
            // that measure.
            final DurationMeasure measure = recorder.newDebugDuration(name);
            measure.start();
            final T result = supplier.get();
            measure.stop();
            return result;
        };
    }

    /**
     * Null means automatic broadcast discovery; main sets it only when it gets at least one
     * argument.
     */
    private static String[] ipAddresses = null;

    /**
     * Prints measurements up to Debug level; timed and initializationMeasure both use this
     * recorder.
     */
    private final static MeasurementRecorder recorder = MeasurementRecorder.printRecorder().maxLevel(BenchLevel.Debug);
    private final static DurationMeasure initializationMeasure = recorder.newDuration("Scope initialization");

}
