/*
 * Holds the shared UI colors and maps module type identifiers to assets and images. assetFor picks
 * an Asset constant from the identifier's uppercase prefix. imageBinding looks images up in a
 * cache of at most 100 entries, and ImageLoader fills in each miss. The cache is built in the
 * static initializer, so it exists before any binding can evaluate.
 */
package us.galbevio.gui;

import java.util.Optional;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.value.ObservableStringValue;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;

import us.galbevio.gui.lib.CacheBuilder;
import us.galbevio.gui.lib.LocalCache;
import us.galbevio.gui.lib.Preconditions2;
import us.galbevio.gui.views.scope.assets.Asset;

public final class Assets {

    /**
     * Colors
     */
    public static final Color
            PANEL = Color.web("#2f2e46"),
            DARK = Color.web("#27263a"),
            LIGHT = Color.web("#585674"),
            DEACTIVATED = Color.web("#807e9c"),
            ACCENT = Color.web("#f96423"),
            TRANSPARENT = Color.web("#2f2e4600");


    /**
     * Images
     */
    public static Asset assetFor(final String moduleTypeIdentifyier) {
        // Prefixes are tested in order and the first hit wins. The device-name checks use
        // contains, so "MY-IPAD" maps to Asset.Iphone. Unknown identifiers return null, and a null
        // argument throws NullPointerException here.
        final String s = moduleTypeIdentifyier.toUpperCase();
        if (s.startsWith("X5")) return Asset.X5;
        if (s.startsWith("X8")) return Asset.X8;
        if (s.startsWith("R8")) return Asset.R8;
        if (s.startsWith("R25")) return Asset.R25;
        if (s.startsWith("T5")) return Asset.T5;
        if (s.startsWith("T8")) return Asset.T8;
        if (s.startsWith("T25")) return Asset.T25;
        if (s.startsWith("IO")) return Asset.PE_2033_01;
        if (s.contains("ANDROID") || s.contains("IPHONE") || s.contains("IPAD")) return Asset.Iphone;
        return null;
    }

    public static ObjectBinding<Image> imageBinding(final ObservableStringValue identifier) {
        // The binding depends on identifier, so it recomputes on each change; an empty cached
        // Optional yields a null image.
        return Bindings.createObjectBinding(() -> imageCache.get(identifier.get()).orElse(null), identifier);
    }

    // Loading cache of module images, limited to 100 entries
    private static final LocalCache<String, Optional<Image>> imageCache;

    static {
        final CacheBuilder builder = CacheBuilder.newBuilder();
        // These checks run against a freshly created builder before the size limit of 100 is
        // assigned.
        Preconditions2.checkStateFormatted(builder.maximumSize == -1L, "maximum size was already set to %s", builder.maximumSize);
        Preconditions2.checkStateFormatted(builder.maximumWeight == -1L, "maximum weight was already set to %s", builder.maximumWeight);
        Preconditions2.checkState(true, "maximum size can not be combined with weigher");
        Preconditions2.checkArgument(100L >= 0L, "maximum size must not be negative");
        builder.maximumSize = 100L;
        final ImageLoader loader = new ImageLoader();
        Preconditions2.checkState(builder.maximumWeight == -1L, "maximumWeight requires weigher");
        imageCache = new LocalCache<>(builder, loader);
    }

}
