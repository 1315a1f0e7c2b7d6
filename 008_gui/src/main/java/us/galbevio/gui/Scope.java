/*
 * Main scope application. main first offers the arguments to an open-file handler that can divert
 * them to the log viewer; otherwise it prepares FX support and launches. init resolves broadcast
 * addresses and builds the address discovery and the device store in parallel. It runs
 * Startup.init meanwhile and registers both services once they are ready. createScene then builds
 * the scope view and its keyboard bindings, and start titles and shows the stage.
 */
package us.galbevio.gui;

import io.fair_acc.bench.MeasurementRecorder;
import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.bench.MeasurementRecorders;

import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import us.galbevio.gui.lib.AddressDiscovery;
import us.galbevio.gui.lib.AddressList;
import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.BaseApplication;
import us.galbevio.gui.lib.Branding;
import us.galbevio.gui.lib.BroadcastAddresses;
import us.galbevio.gui.lib.ClientContext;
import us.galbevio.gui.lib.DeviceStore;
import us.galbevio.gui.lib.DeviceModel;
import us.galbevio.gui.lib.DeviceBindings;
import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.IconLists;
import us.galbevio.gui.lib.OpenFileHandler;
import us.galbevio.gui.lib.Platforms;
import us.galbevio.gui.lib.ServiceLocator;
import us.galbevio.gui.lib.Startup;
import us.galbevio.gui.lib.StatisticsHolder;
import us.galbevio.gui.lib.SystemProperties;
import us.galbevio.gui.lib.Threads;
import us.galbevio.gui.lib.ViewComponent;
import us.galbevio.gui.views.ResourceLoader.ScopeIcons;
import us.galbevio.gui.views.scope.ScopePresenter;
import us.galbevio.gui.views.scope.ScopeView;

public class Scope extends BaseApplication {

    public static void main(String[] args) {
        // If arguments are valid files, open them in the log viewer
        if (fileOpener.handleFileArguments(args))
            return;

        FxSupport.prepare(Scope.class);
        new Scope(args).launch();
    }

    private Scope(String[] args) {
        super("Scope", Scope.class, args);
    }

    /**
     * This is static, so it is ready before main runs; files it accepts go to LogViewer.openFiles.
     */
    private static final OpenFileHandler fileOpener = new OpenFileHandler(LogViewer::openFiles);

    /**
     * Every argument is parsed as one address, so two arguments give a two-element list. Without
     * arguments, discovery is tried up to 16 times, with a 500 ms sleep after each empty result.
     * Giving up therefore takes at least 8 seconds and yields an empty list.
     */
    public List<InetAddress> resolveBroadcastAddresses() {
        if (args != null && args.length > 0) {
            // Use any addresses passed as arguments
            System.out.println("Requesting Info from " + Arrays.toString(args));
            return Arrays.stream(args)
                    .map(AddressParser::parse)
                    .toList();

        } else {
            // Otherwise find them, but retry a bunch of times
            System.out.println("Automatically determining broadcast addresses");
            final int retries = 16;

            for (int i = 0; i < retries; ++i) {
                AddressList addresses = BroadcastAddresses.find();
                if (!addresses.isEmpty()) {
                    return addresses;
                } else {
                    Threads.sleep(500, TimeUnit.MILLISECONDS);
                }
            }

            System.out.println("Failed to find any broadcast addresses");
            return Collections.emptyList();
        }
    }

    @Override
    public final void init() throws Exception {
        super.init();

        // Initialize statistics
        if (SystemProperties.getBoolean("hebi.statistics.scope")) {
            // A histogram recorder named scope_statistics.hlog is created only when the statistics
            // property is true.
            StatisticsHolder.recorder = MeasurementRecorders.newHdrHistogram("scope_statistics.hlog");
        }

        // Create the remote device communication services asynchronously
        var addressDiscovery = CompletableFuture.supplyAsync(AddressDiscovery::new);
        var devices = CompletableFuture.supplyAsync(() -> new DeviceStore(ClientContext.create()));
        // Addresses are resolved in parallel with the two constructions. The callback waits for
        // the discovery object before setting addresses on it. init never waits for this chain, so
        // the addresses may be set after init returns.
        CompletableFuture.supplyAsync(this::resolveBroadcastAddresses).thenAccept(addresses ->
                Threads.async(addressDiscovery::get).get().setAddresses(addresses));

        // Register async services after they have been created in parallel
        Startup.init();
        // get blocks until each object is built, and the result of the single-argument register is
        // registered again under the class key. A failure in either construction task surfaces
        // here and makes init throw.
        ServiceLocator.register(AddressDiscovery.class, ServiceLocator.register(addressDiscovery.get()));
        ServiceLocator.register(DeviceStore.class, ServiceLocator.register(devices.get()));
    }

    @Override
    public final Scene createScene() throws Exception {
        // Make sure the device services exist before the view is created
        ServiceLocator.get(DeviceModel.class);
        ServiceLocator.get(DeviceBindings.class);

        ViewComponent scope = new ScopeView();
        Parent root = scope.getView();
        Scene scene = new Scene(root);

        // Initialize keyboard bindings
        ScopePresenter presenter = (ScopePresenter) scope.getPresenter();
        presenter.initKeyboardBindings(scene);
        return scene;
    }

    @Override
    public final void start(Stage stage) throws Exception {
        stage.setTitle("Kestrel Motion Scope " + Branding.gui.version);
        // Only in an app bundle, the first icon-*.png match under the app.dir directory is used;
        // otherwise the bundled scope icon is used.
        if (Platforms.isAppBundle()) {
            var loadedIcons = FxSupport.findFirstMatch(Path.of(System.getProperty("app.dir")), "icon-*.png");
            stage.getIcons().setAll(loadedIcons.orElseGet(() -> IconLists.of(new Image[]{ScopeIcons.icon})));
        }
        FxSupport.showStage(stage);
    }

    @Override
    public final void onStageShown(Stage stage) {
        // Create a chart once on the FX thread
        Platform.runLater(XYChart::new);
        super.onStageShown(stage);
    }

    @Override
    public final void stop() {
        // The JVM is forced to exit only when statistics are enabled; otherwise stop does nothing
        // here.
        if (SystemProperties.getBoolean("hebi.statistics.scope")) {
            System.exit(0);
        }
    }

    @Override
    public final MeasurementRecorder createMeasurementRecorder() {
        // Measurements go to a printing recorder with the prefix "Scope ".
        return MeasurementRecorder.printRecorder().addPrefix("Scope ");
    }

}
