/*
 * Cache loader that turns a module type identifier into an optional image taken from resources
 * next to ScopeView.
 */
package us.galbevio.gui;

import java.net.URL;
import java.util.Optional;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.ValueLoader;
import us.galbevio.gui.views.scope.ScopeView;

public final class ImageLoader extends ValueLoader {
    /**
     * Package-private, so only code in this package, such as Assets, creates loaders.
     */
    ImageLoader() {
    }

    @Override
    public final Object load(Object key) throws Exception {
        // The key must be a String, and it is uppercased so that matching ignores case; for
        // example "t25-a" becomes "T25-A" and loads images/T25.png.
        final String identifier = ((String) key).toUpperCase();
        String filename = null;
        if (identifier.startsWith("X5")) {
            filename = "images/x5.png";
        } else if (identifier.startsWith("X8")) {
            filename = "images/x8.png";
        } else if (identifier.startsWith("R8")) {
            filename = "images/R8.png";
        } else if (identifier.startsWith("T5")) {
            filename = "images/T5.png";
        } else if (identifier.startsWith("T8")) {
            filename = "images/T8.png";
        } else if (identifier.startsWith("T25")) {
            filename = "images/T25.png";
        } else if (identifier.startsWith("H25")) {
            filename = "images/H25.png";
        } else if (identifier.startsWith("IO")) {
            filename = "images/io_board.png";
        } else if (identifier.startsWith("MD")) {
            filename = "images/motor_driver.png";
        } else if (identifier.contains("ANDROID") || identifier.contains("IPHONE") || identifier.contains("IPAD")) {
            filename = "images/smartphone.png";
        } else {
            // Unrecognized identifiers give an empty Optional instead of an exception, so the
            // cache can hold the miss.
            return Optional.empty();
        }

        // The file name is resolved relative to ScopeView's package.
        URL url = ScopeView.class.getResource(filename);
        return Optional.of(new Image(url.toExternalForm()));
    }
}
