/*
 * JavaFX entry point for the scope window. main records any command-line arguments as target IP
 * addresses before launch. start shows a transparent splash stage and registers shared services
 * with b. It then builds a LookupService and a bcy in parallel on the common pool and registers
 * each on the FxUtils.c executor. Once both are registered and the splash future completes, the
 * ScopeView scene is built on FxUtils.c and the splash is hidden; any failure along that path is
 * logged and shown on the splash text.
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

import us.galbevio.gui.lib.alc;
import us.galbevio.gui.lib.asv;
import us.galbevio.gui.lib.atb;
import us.galbevio.gui.lib.Check;
import us.galbevio.gui.lib.atp;
import us.galbevio.gui.lib.BroadcastAddresses;
import us.galbevio.gui.lib.aus;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.azz;
import us.galbevio.gui.lib.b;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.bcy;
import us.galbevio.gui.lib.bgf;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.bhc;
import us.galbevio.gui.lib.bhd;
import us.galbevio.gui.lib.AssetDownloadCache;
import us.galbevio.gui.lib.bhl;
import us.galbevio.gui.lib.bhm;
import us.galbevio.gui.lib.bhp;
import us.galbevio.gui.lib.d;
import us.galbevio.gui.lib.el;
import us.galbevio.gui.lib.hc;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.views.scope.ScopePresenter;
import us.galbevio.gui.views.scope.ScopeView;

public class ScopeApp extends Application {

    public void start(Stage primaryStage) throws Exception {

        // Started first and stopped only after the main scene is built, so the measurement covers
        // the whole start sequence.
        initDuration.start();
        FxUtils.a(this);
        // Boolean.valueOf yields true only for "true" in any letter case; every other value leaves
        // the default handler unchanged.
        if (Boolean.valueOf(Check.a("hebi.debug", "false"))) {
            System.out.println("[debug] setting uncaught exception handler.");
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                e.printStackTrace();
                Alerts.a(e, primaryStage.getOwner());
            });
        }
        // When enabled, atb.b is replaced by an HDR histogram recorder writing
        // scope_statistics.hlog, and main then forces System.exit once launch returns.
        if (Check.i("hebi.statistics.scope"))
            atb.b = MeasurementRecorders.newHdrHistogram("scope_statistics.hlog");
        FxUtils.bT();

        // Setup splash screen
        final Image splashImage = ScopeImages.SPLASH;
        final Text loadingText = new Text("Loading ...");
        loadingText.setFill(Color.WHITE);
        loadingText.setFont(Font.font(30));
        final Stage splashStage = new Stage(StageStyle.TRANSPARENT);
        // The transparent stage style plus a fully transparent scene fill leaves only the image
        // and the text visible.
        splashStage.setScene(new Scene(new StackPane(new ImageView(splashImage), loadingText), Assets.TRANSPARENT));
        splashStage.getIcons().add(splashImage);
        final CompletableFuture<?> splashShown = bhd.a(splashStage);

        // Initialize default resources
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);

        b.a(bhl.class, bhl.a(this));
        b.a(aus.class, aus.a(Scope.class));
        b.a(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        b.a(azz.class, new azz(primaryStage));
        b.b(ModuleState.class);
        b.b(ModuleSelection.class);

        bhc.a("Scope");
        AssetDownloadCache.cc();
        // The LookupService is built on the common pool, but it is registered with b on the FxUtils.c executor.
        final CompletableFuture<LookupService> lookupLoadingFinished = CompletableFuture.supplyAsync(lookupSupplier::get)
                .thenApplyAsync((i) -> {
                    b.a(i);
                    b.a(LookupService.class, i);
                    return i;
                }, FxUtils.c);
        // No executor is given, so address discovery and the delayed retry run on the common pool
        // rather than on the executor that registered the service.
        lookupLoadingFinished.thenAcceptAsync((i) -> {
            final List addresses;
            if (ipAddresses == null) {
                System.out.println("Automatically determining broadcast addresses");
                addresses = BroadcastAddresses.a();
            } else {
                System.out.println("Requesting Info from " + Arrays.toString(ipAddresses));
                // Each argument becomes an address through hc::a, and toList gives an unmodifiable
                // list.
                addresses = Arrays.stream(ipAddresses).map(hc::a).toList();
            }
            i.setAddresses(addresses);
            // Only one retry is made, and its result is applied even if it is still empty; that
            // update goes through Platform.runLater.
            if (addresses.isEmpty()) {
                // If we have no ip addresses, try again after some time has passed
                atp.b(8, TimeUnit.SECONDS);
                final var delayedAddresses = BroadcastAddresses.a();
                Platform.runLater(() -> i.setAddresses(delayedAddresses));
            }
        });

        // Starts right after the lookup chain, so the two initializations run at the same time.
        CompletableFuture<?> scientificDataLoadingFinished = CompletableFuture.supplyAsync(scientificDataSupplier::get)
                .thenApplyAsync((i) -> {
                    b.a(i);
                    b.a(bcy.class, i);
                    return i;
                }, FxUtils.c);

        // Setup content when ready
        CompletableFuture.allOf(lookupLoadingFinished, scientificDataLoadingFinished, splashShown).thenRunAsync(() -> {
            // Runs only after all three futures complete normally. If any of them fails, this
            // block is skipped and the exceptionally handler below receives the failure.
            final ScopeView view = new ScopeView();
            final DurationMeasure measureFxml = recorder.newDebugDuration("FXML loading");
            measureFxml.start();
            final Parent root = view.getView();
            measureFxml.stop();
            final Scene scene = new Scene(root);
            primaryStage.setTitle("HEBI Robotics Scope " + bgf.a.ah);
            primaryStage.setScene(scene);
            // When asv.au() holds, the window icons come from the Optional returned for the
            // app.dir path and the pattern icon-*.png. When that Optional is empty, they fall back
            // to a list built from ScopeImages.ICON alone.
            if (asv.au()) {
                final List<Image> unixIcons = FxUtils.a(Path.of(System.getProperty("app.dir")), "icon-*.png").orElseGet(() ->
                        el.a(new Image[]{ScopeImages.ICON}));
                primaryStage.getIcons().setAll(unixIcons);
            }
            ((ScopePresenter) ((d) view).getPresenter()).initKeyboardBindings(scene);
            FxUtils.b(primaryStage);
            // Platform.exit ends the JavaFX application, which calls stop().
            primaryStage.setOnCloseRequest((e) -> Platform.exit());
            bhm.b(root);
            bhp.e(root);
            // While the window lacks focus, its root ignores mouse input; the binding updates on
            // each focus change.
            primaryStage.getScene().getRoot().mouseTransparentProperty().bind(primaryStage.focusedProperty().not());

            // Record startup duration
            initDuration.stop();

            // Initialize lazy parts
            splashStage.hide();
            // Builds one XYChart on FxUtils.c and discards it.
            CompletableFuture.supplyAsync(XYChart::new, FxUtils.c); // lazy init

        }, FxUtils.c).exceptionally((ex) -> {
            // Logs the failure and shows it on the splash text. The splash stays open, and
            // returning null completes the chain normally.
            Logger.getGlobal().log(Level.SEVERE, "Scope failed to load", ex);
            Platform.runLater(() -> loadingText.setText("Failed to load"));
            return null;
        });
    }

    /**
     * Runs on the common pool and times only the LookupService constructor.
     */
    private static final Supplier<LookupService> lookupSupplier = () -> {
        final DurationMeasure measureInit = ScopeApp.recorder.newDebugDuration("Lookup initialization");
        measureInit.start();
        final LookupService lookup = new LookupService();
        measureInit.stop();
        return lookup;
    };

    /**
     * Like lookupSupplier, this runs on the common pool and times only the bcy construction from
     * alc.b().
     */
    private static final Supplier<bcy> scientificDataSupplier = () -> {
        final DurationMeasure measureInit = ScopeApp.recorder.newDebugDuration("Plotting initialization");
        measureInit.start();
        final bcy scientificData = new bcy(alc.b());
        measureInit.stop();
        return scientificData;
    };

    public void stop() {
        b.a();
    }

    /**
     * null means broadcast addresses are found automatically. main sets this before launch, so
     * start sees the final value.
     */
    private static String[] ipAddresses = null;

    public static void main(String[] args) {
        // Every argument is treated as an address, and the same array still goes to launch.
        if (args.length > 0) ipAddresses = args;
        launch(args);

        // Application.launch returns only after the application exits, so this check runs at
        // shutdown.
        if (Check.i("hebi.statistics.scope"))
            System.exit(0);
    }

    private static final MeasurementRecorder recorder = MeasurementRecorder.printRecorder().maxLevel(BenchLevel.Debug);
    /**
     * Must follow recorder, since static fields initialize in text order and this one reads it.
     */
    private static final DurationMeasure initDuration = recorder.newDuration("Scope initialization");

}
