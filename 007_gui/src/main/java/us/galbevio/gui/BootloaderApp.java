/*
 * Runs the bootloader window as a JavaFX application. main stores an optional first argument as
 * the target address before launch. start then reads that address to choose either the
 * automatically found broadcast addresses or that single parsed address. It hands the chosen list
 * to a Connector that is registered as a service, and shows the BootloaderView. stop clears the
 * services, exits the platform and ends the process.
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

import us.galbevio.gui.lib.Addresses;
import us.galbevio.gui.lib.AppHolder;
import us.galbevio.gui.lib.BroadcastAddresses;
import us.galbevio.gui.lib.Connector;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.Hub;
import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.bootloader.BootloaderView;

public class BootloaderApp extends Application {

    public void start(Stage primaryStage) {
        // Basic Services
        Services.register(AppHolder.class, AppHolder.of(this));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));

        // Global Locale
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);

        // Resolve broadcast addresses
        List broadcastAddresses;
        // targetAddress is set only in main before launch, so with no argument it is null here and
        // the lookup is automatic; with one argument, only that parsed address is used.
        if (targetAddress == null) {
            System.out.println("Automatically determining broadcast addresses");
            broadcastAddresses = BroadcastAddresses.getBroadcastAddresses();
        } else {
            System.out.println("Requesting Info from " + targetAddress);
            broadcastAddresses = new ArrayList<>(1);
            broadcastAddresses.add(Addresses.parse(targetAddress));
        }

        // Global Hub
        Hub hub = Preconditions.defaultHub();
        Connector connector = new Connector(hub);
        Services.register(Connector.class, connector);
        // The connector is registered before its addresses are set; the list is raw-typed, so its
        // element type is not checked here.
        connector.setAddresses(broadcastAddresses);

        // Create Content
        BootloaderView view = new BootloaderView();
        Scene scene = new Scene(view.getView());

        // Show Content
        primaryStage.setTitle("HEBI Robotics - Bootloader");
        primaryStage.setScene(scene);
        primaryStage.show();
    }

    public void stop() throws Exception {
        Services.clear();
        Platform.exit();
        // System.exit(0) ends the JVM after Platform.exit even if non-daemon threads are still
        // running.
        System.exit(0);
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            targetAddress = args[0];
        }
        launch(args);
    }

    /**
     * Static so that main can set it before launch creates the Application instance that reads it
     * in start.
     */
    private static String targetAddress = null;

}
