/*
 * Holds shared colors and maps device name keys to assets and images. A static initializer builds
 * an image cache of at most 100 entries backed by AssetImageLoader, and imageBinding reads that
 * cache whenever its key changes.
 */
package us.galbevio.gui;

import java.util.Optional;
import java.util.logging.Level;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.value.ObservableStringValue;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;

import us.galbevio.gui.lib.CacheSettings;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.DefaultValueCache;
import us.galbevio.gui.lib.ValueCache;
import us.galbevio.gui.views.scope.assets.Asset;

public final class Theme {

    // Misc definitions
    public final static Color BG_DARK = Color.web("#2f2e46");
    public final static Color BG_DARKER = Color.web("#27263a");
    public final static Color BORDER_GREY = Color.web("#585674");
    public final static Color TEXT_MUTED = Color.web("#807e9c");
    public final static Color ACCENT_ORANGE = Color.web("#f96423");
    /**
     * Same RGB as BG_DARK with a zero alpha channel, so it is fully transparent.
     */
    public final static Color BG_TRANSPARENT = Color.web("#2f2e4600");

    /**
     * Assigned once in the static initializer; values are the loader's Optionals, empty for keys
     * with no known prefix.
     */
    private static ValueCache<String, Optional<Image>> IMAGE_CACHE;

    static {
        // Image cache limited to 100 entries
        CacheSettings settings = CacheSettings.create();
        // These checks require fresh settings, so the 100-entry size limit is the only bound and
        // no weigher is involved.
        Checks.checkState(settings.maximumSize == -1L, "maximum size was already set to %s", settings.maximumSize);
        Checks.checkState(settings.maximumWeight == -1L, "maximum weight was already set to %s", settings.maximumWeight);
        Checks.checkState(settings.weigher == null, "maximum size can not be combined with weigher");
        Checks.checkArgument(100L >= 0L, "maximum size must not be negative");
        settings.maximumSize = 100L;
        AssetImageLoader loader = new AssetImageLoader();
        // A maximumWeight without a weigher is rejected; with a weigher, strict settings demand a
        // maximumWeight and lenient ones only log a warning.
        if (settings.weigher == null) {
            Checks.checkState(settings.maximumWeight == -1L, "maximumWeight requires weigher");
        } else if (settings.strict) {
            Checks.checkState(settings.maximumWeight != -1L, "weigher requires maximumWeight");
        } else if (settings.maximumWeight == -1L) {
            CacheSettings.logger.log(Level.WARNING, "ignoring weigher specified without maximumWeight");
        }
        IMAGE_CACHE = new DefaultValueCache<>(settings, loader);
    }

    /**
     * Prefix matching is case-insensitive: "iPad Pro" becomes "IPAD PRO" and yields Asset.Iphone,
     * and a key with no listed prefix yields null.
     */
    public static Asset assetFor(String key) {
        key = key.toUpperCase();
        if (key.startsWith("X5")) {
            return Asset.X5;
        } else if (key.startsWith("X8")) {
            return Asset.X8;
        } else if (key.startsWith("R8")) {
            return Asset.R8;
        } else if (key.startsWith("IO")) {
            return Asset.PE_2033_01;
        } else if (key.startsWith("ANDROID") || key.startsWith("IPHONE") || key.startsWith("IPAD")) {
            return Asset.Iphone;
        } else {
            return null;
        }
    }

    /**
     * Recomputes whenever key changes, looking the key up in IMAGE_CACHE and turning an empty
     * Optional into null, so an unknown device shows no image.
     */
    public static ObjectBinding<Image> imageBinding(ObservableStringValue key) {
        return Bindings.createObjectBinding(() -> {
            return IMAGE_CACHE.get(key.get()).orElse(null);
        }, key);
    }


}
