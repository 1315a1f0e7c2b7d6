package us.galbevio.gui.lib;

import com.sun.javafx.application.HostServicesDelegate;

import java.awt.Desktop;
import java.net.URL;

import javafx.application.Application;

public interface HostServices {

    /**
     * Returns a document opener that uses the JavaFX host services, falling back
     * to the desktop browser or, if that is unavailable or fails, to console output.
     */
    static DocumentViewer getDocumentOpener(Application application) {
        // Any Throwable, including linkage errors from the internal delegate class, switches to
        // the fallbacks.
        try {
            return HostServicesDelegate.getInstance(application)::showDocument;
        } catch (Throwable t) {

            // fall back to printing the document address
            DocumentViewer handler = System.out::println;

            // try desktop functionality
            if (Desktop.isDesktopSupported()) {
                return url -> {
                    try {
                        Desktop.getDesktop().browse(new URL(url).toURI());
                    } catch (Exception ex) {
                        // Both a bad URL and a failed browse fall back to printing the URL.
                        handler.showDocument(url);
                    }
                };
            }

            return handler;
        }
    }

    long waitFor(long timeout) throws ConnectionException, InterruptedException, ResponseException;

    void start();

    void stop();

    void reset() throws ConnectionException;

}
