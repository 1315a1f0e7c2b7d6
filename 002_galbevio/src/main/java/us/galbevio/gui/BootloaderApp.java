/*
 * JavaFX application that sets up document handling, points device discovery at targets and shows
 * the bootloader view. main stores the optional first argument as a host before launching, and
 * start reads it on the FX thread. With no host, every broadcast address found is used; with one,
 * discovery asks only that parsed address. Services are shared through the DialogHelper2 registry,
 * and stop clears it before ending the JVM.
 */
package us.galbevio.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.Addresses;
import us.galbevio.gui.lib.BroadcastAddresses;
import us.galbevio.gui.lib.DeviceDiscovery;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.DocumentController;
import us.galbevio.gui.lib.DocumentHost;
import us.galbevio.gui.lib.DocumentOpener;
import us.galbevio.gui.lib.FeedbackListener;
import us.galbevio.gui.lib.Preconditions2;
import us.galbevio.gui.views.bootloader.BootloaderView;

public class BootloaderApp extends Application {

    /**
     * Written once by main before launch and only read afterwards by start, so a null value means
     * no host was given.
     */
    private static String requestedHost = null;

    @Override
    public void start(Stage stage) throws Exception {
        DocumentOpener documentOpener = DocumentHost.createDocumentOpener(this);
        DialogHelper2.register(DocumentOpener.class, documentOpener);
        DocumentController documentController = new DocumentController(documentOpener);
        // postConstruct runs before the controller is registered, so it is set up by the time it
        // can be looked up.
        documentController.postConstruct();
        DialogHelper2.register(DocumentController.class, documentController);

        // Ensure sensible defaults
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);

        // Auto discovery
        List targets;
        // Chooses the discovery targets, e.g. no arguments gives every broadcast address
        // BroadcastAddresses.findAll returns, while a single host argument gives a one-element
        // list.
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
        FeedbackListener feedback = Preconditions2.newFeedbackListener();
        DeviceDiscovery deviceDiscovery = new DeviceDiscovery(feedback);
        DialogHelper2.register(DeviceDiscovery.class, deviceDiscovery);
        // Targets are handed over only after discovery is registered, so anything looking it up
        // sees the same instance that is scanning.
        deviceDiscovery.setAddresses(targets);

        // Show stage
        Scene scene = new Scene(new BootloaderView().getView());
        stage.setTitle("HEBI Robotics - Bootloader");
        stage.setScene(scene);
        stage.show();
    }

    @Override
    public void stop() throws Exception {
        DialogHelper2.clear();
        Platform.exit();
        // System.exit(0) ends the JVM even if other non-daemon threads are still running after the
        // FX toolkit shuts down.
        System.exit(0);
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            requestedHost = args[0];
        }
        launch(args);
    }

}
