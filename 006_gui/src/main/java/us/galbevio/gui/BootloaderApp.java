/*
 * JavaFX application that registers shared services, points a LookupService at the addresses to
 * query, and shows a BootloaderView. The addresses are either every broadcast address found on the
 * local interfaces or the one address given as main's first argument. main must run before launch
 * so that the static requestedAddress is set by the time start reads it. stop shuts the services
 * down and then ends the JVM.
 */
package us.galbevio.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.NetworkInterfaces;
import us.galbevio.gui.lib.DependencyInjector;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ApplicationContext;
import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.ServiceThreadFactory;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.bootloader.BootloaderView;

public class BootloaderApp extends Application {

    @Override
    public void start(Stage stage) {

        // All services are registered before the lookup and the view are created further down in
        // start.
        DependencyInjector.preload();
        Services.register(DependencyInjector.class, DependencyInjector.forClass(Bootloader.class));
        Services.register(ApplicationContext.class, ApplicationContext.of(this));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(ServiceThreadFactory.INSTANCE));
        // NotificationService takes the primary stage, so it can only be built here in start.
        Services.register(NotificationService.class, new NotificationService(stage));

        // Use English as default
        Locale.setDefault(Locale.ENGLISH);

        // Decrease logging verbosity
        Logger.getGlobal().setLevel(Level.WARNING);

        // get ip addresses
        final List addresses;
        // Null means main got no argument; the list then holds every broadcast address found,
        // otherwise exactly one parsed address.
        if (requestedAddress == null) {
            System.out.println("Automatically determining broadcast addresses");
            addresses = NetworkInterfaces.findBroadcastAddresses();
        } else {
            System.out.println("Requesting Info from " + requestedAddress);
            addresses = new ArrayList<>(1);
            addresses.add(AddressParser.parse(requestedAddress));
        }
        final LookupService lookup = new LookupService();
        // The same instance is both added to Services and registered under LookupService.class,
        // and it only gets its addresses after that.
        Services.add(lookup);
        Services.register(LookupService.class, lookup);
        lookup.setAddresses(addresses);

        // Create the Bootloader view
        BootloaderView bootloaderView = new BootloaderView();
        Scene scene = new Scene(bootloaderView.getView());

        // Prepare stage
        stage.setTitle("HEBI Robotics - Bootloader");
        stage.setScene(scene);

        // show application
        FxUtil.showStage(stage);

    }

    @Override
    public void stop() throws Exception {
        Services.shutdown();
        Platform.exit();
        // System.exit(0) ends the JVM even if other threads are still running after
        // Services.shutdown and Platform.exit.
        System.exit(0);
    }

    public static void main(final String[] args) {
        // register optional ip request
        if (args.length > 0) {
            requestedAddress = args[0];
        }

        // launch real application
        launch(args);
    }

    /**
     * Set only from main's first argument and read in start; it stays null when no arguments are
     * given.
     */
    private static String requestedAddress = null;

}
