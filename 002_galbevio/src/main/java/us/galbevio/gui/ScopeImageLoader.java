/*
 * Cache loader that maps a module name to an optional device image. The key is uppercased and
 * matched by prefix to one resource path; a name matching no prefix yields Optional.empty instead
 * of an exception.
 */
package us.galbevio.gui;

import java.net.URL;
import java.util.Optional;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.ThrowingFunction;
import us.galbevio.gui.views.scope.ScopeView;

final class ScopeImageLoader extends ThrowingFunction {

    @Override
    public final Object load(Object key) throws Exception {

        // Keys must be Strings; uppercasing makes matching case-insensitive, e.g. "x8-9" becomes
        // "X8-9" and selects the X8 image.
        final String name = ((String) key).toUpperCase();

        String path;

        if (name.startsWith("X5")) {
            path = "images/x5.png";
        } else if (name.startsWith("X8")) {
            path = "images/x8.png";
        } else if (name.startsWith("R8")) {
            path = "images/R8.png";
        } else if (name.startsWith("IO")) {
            path = "images/io_board.png";
        } else if (name.startsWith("ANDROID") || name.startsWith("IPHONE") || name.startsWith("IPAD")) {
            path = "images/smartphone.png";
        } else {
            return Optional.empty();
        }

        // The path is resolved relative to ScopeView's package, and each hit creates a new Image
        // from the resource URL.
        URL url = ScopeView.class.getResource(path);
        return Optional.of(new Image(url.toExternalForm()));
    }
}
