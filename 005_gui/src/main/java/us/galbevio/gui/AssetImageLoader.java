/*
 * Maps a device name key to a bundled image by its upper-cased prefix and loads that image. Names
 * with no matching prefix give an empty Optional; Theme uses it as the loader behind its image
 * cache.
 */
package us.galbevio.gui;

import java.net.URL;
import java.util.Optional;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.ValueLoader;
import us.galbevio.gui.views.scope.ScopeView;

final class AssetImageLoader extends ValueLoader<String, Optional<Image>> {

    @Override
    public Optional<Image> load(String key) throws Exception {
        // Filter and clean-up image path keys
        key = key.toUpperCase();
        // Matching runs on the upper-cased key, so "x8-16" and "X8-16" both resolve to
        // images/x8.png.
        String imagePath;
        if (key.startsWith("X5")) {
            imagePath = "images/x5.png";
        } else if (key.startsWith("X8")) {
            imagePath = "images/x8.png";
        } else if (key.startsWith("R8")) {
            imagePath = "images/R8.png";
        } else if (key.startsWith("IO")) {
            imagePath = "images/io_board.png";
        } else if (key.startsWith("MD")) {
            imagePath = "images/motor_driver.png";
        } else if (key.startsWith("ANDROID") || key.startsWith("IPHONE") || key.startsWith("IPAD")) {
            imagePath = "images/smartphone.png";
        } else {
            return Optional.empty();
        }

        // Load the image from resources
        URL imageUrl = ScopeView.class.getResource(imagePath);
        // The relative path resolves against ScopeView's package.
        return Optional.of(new Image(imageUrl.toExternalForm()));
    }

}
