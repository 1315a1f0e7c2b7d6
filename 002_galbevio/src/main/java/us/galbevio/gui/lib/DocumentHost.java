/*
 * Pulls DocumentEditor and DocumentChange together with feature registration, request handler
 * creation and a sequence-gap computation. It also builds a DocumentOpener for a JavaFX
 * Application.
 */
package us.galbevio.gui.lib;

import java.awt.Desktop;
import java.net.URL;

import javafx.application.Application;

public interface DocumentHost extends DocumentEditor, DocumentChange {

    public static DocumentOpener createDocumentOpener(Application app) {
        try {
            // The method reference calls getHostServices() right here, so any Throwable it raises
            // lands in the catch. There the opener browses through Desktop if that is supported,
            // and otherwise prints the URI to standard output. A failed browse also prints it.
            return app.getHostServices()::showDocument;
        } catch (Throwable t) {
            // Use desktop/interactive tooling as backup
            DocumentOpener fallback = System.out::println;
            if (Desktop.isDesktopSupported()) {
                return uri -> {
                    try {
                        Desktop.getDesktop().browse(new URL(uri).toURI());
                    } catch (Exception e) {
                        fallback.showDocument(uri);
                    }
                };
            } else {
                return fallback;
            }
        }
    }

    void register(Feature... features);

    FeatureHandle createFeature(Feature... features);

    <T> RequestHandler<T> createHandler(Request<T> request, Feature... features);

    long computeGap(long seq, long seq2);


}
