/*
 * Maps a module name to an optional image by checking its upper-cased prefix in a fixed order. It
 * loads the matching resource relative to ScopeView and returns Optional.empty for names that
 * match no prefix.
 */
package us.galbevio.gui;

import java.net.URL;
import java.util.Optional;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.ValueLoader;
import us.galbevio.gui.views.scope.ScopeView;

final class ScopeImageLoader extends ValueLoader {

    @Override
    public final Object load(final Object moduleName) throws Exception {
        // Upper-casing makes the prefix test case-insensitive, so a lower-case "x8" name gets
        // images/x8.png. A null name throws here.
        String name = ((String) moduleName).toUpperCase();

        String imagePath = null;
        if (name.startsWith("X5")) {
            imagePath = "images/x5.png";
        } else if (name.startsWith("X8")) {
            imagePath = "images/x8.png";
        } else if (name.startsWith("R8")) {
            imagePath = "images/R8.png";
        } else if (name.startsWith("IO")) {
            imagePath = "images/io_board.png";
        } else if (name.startsWith("ANDROID")
                || name.startsWith("IPHONE")
                || name.startsWith("IPAD")) {
            imagePath = "images/smartphone.png";
        }

        // no image for unknown modules
        if (imagePath == null) {
            return Optional.empty();
        }

        URL url = ScopeView.class.getResource(imagePath);
        return Optional.of(new Image(url.toExternalForm()));
    }

}
