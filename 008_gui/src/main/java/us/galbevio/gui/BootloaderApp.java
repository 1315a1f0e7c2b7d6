/*
 * Runs the bootloader GUI. main stores an optional first argument as the address to query, and
 * launch then calls start on the FX thread. start registers the shared services in ServiceLocator,
 * builds the list of target addresses and hands it to an AddressDiscovery, and only then creates
 * and shows the view. stop clears the registry and ends the process.
 */
package us.galbevio.gui;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.AddressDiscovery;
import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.AddressReceiver;
import us.galbevio.gui.lib.AppEnvironment;
import us.galbevio.gui.lib.AppReference;
import us.galbevio.gui.lib.BroadcastAddresses;
import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.ServiceLocator;
import us.galbevio.gui.lib.ThreadFactories;
import us.galbevio.gui.lib.ViewComponent;
import us.galbevio.gui.views.bootloader.BootloaderView;

public class BootloaderApp extends Application {

    @Override
    public void start(Stage stage) {
        AppEnvironment.setUp();
        ServiceLocator.register(AppEnvironment.class, AppEnvironment.forClass(Bootloader.class));
        ServiceLocator.register(AppReference.class, AppReference.of(this));
        ServiceLocator.register(ExecutorService.class, Executors.newCachedThreadPool(ThreadFactories.INSTANCE));
        ServiceLocator.register(NotificationService.class, new NotificationService(stage));
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);

        // Configure devices
        ArrayList<InetAddress> addresses;
        // Without an argument, every broadcast address found is used. With one argument, only that
        // parsed address is used, giving a one-element list.
        if (requestedAddress == null) {
            System.out.println("Automatically determining broadcast addresses");
            addresses = BroadcastAddresses.find();
        } else {
            System.out.println("Requesting Info from " + requestedAddress);
            addresses = new ArrayList<>(1);
            addresses.add(AddressParser.parse(requestedAddress));
        }

        AddressReceiver addressDiscovery;
        // The discovery object is registered once through the single-argument overload and once
        // under AddressDiscovery.class. It receives its addresses before the view below is
        // created.
        ServiceLocator.register(addressDiscovery = new AddressDiscovery());
        ServiceLocator.register(AddressDiscovery.class, addressDiscovery);
        addressDiscovery.setAddresses(addresses);

        // Style and show
        ViewComponent bootloader = new BootloaderView();
        Scene scene = new Scene(bootloader.getView());
        stage.setTitle("Kestrel Motion - Bootloader");
        stage.setScene(scene);
        FxSupport.showStage(stage);
    }

    @Override
    public void stop() throws Exception {
        ServiceLocator.clear();
        Platform.exit();
        // System.exit ends the JVM even while threads, such as those of the cached pool registered
        // in start, are still alive.
        System.exit(0);
    }

    /**
     * main writes this before launch and start reads it; null means broadcast addresses are
     * discovered.
     */
    private static String requestedAddress = null;

    public static void main(String[] args) {
        if (args.length > 0) requestedAddress = args[0];
        launch(args);
    }

}
