/*
 * Maps a product name to a bundled device picture for a loader-backed cache, returning an Optional
 * that is empty for names no prefix rule matches. The key is upper-cased and tested against fixed
 * prefixes in order, and the first match picks a PNG path.
 */
package us.galbevio.gui;

import java.net.URL;
import java.util.Optional;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.ValueLoader;
import us.galbevio.gui.views.scope.ScopeView;

final class AssetImageLoader extends ValueLoader {

    @Override
    public Object load(Object key) throws Exception {
        String url;
        // The key must be a String and case is ignored, so "x8-16" becomes "X8-16" and picks
        // images/x8.png.
        String productName = ((String) key).toUpperCase();
        if (productName.startsWith("X5")) {
            url = "images/x5.png";
        } else if (productName.startsWith("X8")) {
            url = "images/x8.png";
        } else if (productName.startsWith("R8")) {
            url = "images/R8.png";
        } else if (productName.startsWith("T5")) {
            url = "images/T5.png";
        } else if (productName.startsWith("T8")) {
            url = "images/T8.png";
        } else if (productName.startsWith("T25")) {
            url = "images/T25.png";
        } else if (productName.startsWith("H25")) {
            url = "images/H25.png";
        } else if (productName.startsWith("IO")) {
            url = "images/io_board.png";
        } else if (productName.startsWith("MD")) {
            url = "images/motor_driver.png";
        } else if (productName.contains("ANDROID") || productName.contains("IPHONE") || productName.contains("IPAD")) {
            url = "images/smartphone.png";
        } else {
            return Optional.empty();
        }
        // The path is resolved relative to ScopeView's package, so the pictures live among that
        // class's resources.
        URL image = ScopeView.class.getResource(url);
        return Optional.of(new Image(image.toExternalForm()));
    }

}
