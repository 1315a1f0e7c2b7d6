package us.galbevio.gui.lib;

/**
 * Shows a document given as a string
 */
@FunctionalInterface
public interface DocumentViewer {
    /**
     * Receives the URL to open.
     */
    void showDocument(final String urlString);
}
