/*
 * Starts the bootloader JavaFX window. It registers a document opener and a login service in the
 * shared registry, switches to an English locale with warning-level logging, and builds a lookup
 * service. The lookup service targets either every local broadcast address or the single address
 * given as the first command-line argument. main stores that argument in a static field before
 * launching, so start can read it. On stop the registry is cleared and the whole process exits.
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

import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.BroadcastAddressLookup;
import us.galbevio.gui.lib.DocumentViewer;
import us.galbevio.gui.lib.GoogleLoginService;
import us.galbevio.gui.lib.HostServices;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.Pipeline;
import us.galbevio.gui.lib.PipelineFactory;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.views.bootloader.BootloaderView;

public class BootloaderApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        DocumentViewer opener = HostServices.getDocumentOpener(this);
        ServiceRegistry.register(DocumentViewer.class, opener);

        GoogleLoginService loginService = new GoogleLoginService(opener);
        // postConstruct runs before registration, so the registry only ever holds a login service
        // on which postConstruct has already been called.
        loginService.postConstruct();
        ServiceRegistry.register(GoogleLoginService.class, loginService);

        // setup environment
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);

        // use local broadcast address for device lookup
        List targets;
        // A null targetAddress means no argument was given; with one argument the list holds
        // exactly one parsed address.
        if (targetAddress == null) {
            System.out.println("Automatically determining broadcast addresses");
            targets = BroadcastAddressLookup.getBroadcastAddresses();
        } else {
            System.out.println("Requesting Info from " + targetAddress);
            targets = new ArrayList(1);
            targets.add(AddressParser.parse(targetAddress));
        }

        // device lookup
        Pipeline lookupPipeline = PipelineFactory.create();
        LookupService lookupService = new LookupService(lookupPipeline);
        ServiceRegistry.register(LookupService.class, lookupService);
        lookupService.setAddresses(targets);

        // build main user interface
        BootloaderView bootloader = new BootloaderView();
        Scene scene = new Scene(bootloader.getView());
        stage.setTitle("Example Labs - Bootloader");
        stage.setScene(scene);
        stage.show();
    }

    @Override
    public void stop() throws Exception {
        ServiceRegistry.clear();

        // Ensure complete shutdown
        Platform.exit();
        // System.exit follows Platform.exit so the process ends even if non-daemon threads are
        // still running.
        System.exit(0);
    }

    public static void main(final String[] args) {
        if (args.length > 0) {
            // Only the first argument is kept; any others are passed to launch but not read here.
            targetAddress = args[0];
        }
        launch(args);
    }

    private static String targetAddress = null;

}
