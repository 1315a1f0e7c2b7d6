/*
 * Shared scope styling: fixed theme colors, a prefix lookup from module name to asset, and a
 * device-image cache. The cache is built once in the static initializer, holds at most 100 entries
 * and loads through ScopeImageLoader. imageBinding connects an observable module name to that
 * cache so the image is recomputed whenever the name changes.
 */
package us.galbevio.gui;

import java.util.Optional;
import java.util.logging.Level;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.value.ObservableStringValue;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;

import us.galbevio.gui.lib.Cache;
import us.galbevio.gui.lib.CacheBuilder;
import us.galbevio.gui.lib.LocalCache;
import us.galbevio.gui.lib.Preconditions2;
import us.galbevio.gui.views.scope.assets.Asset;

public final class ScopeTheme {

    /**
     * accentColor also fills the loading splash in ScopeApp.
     */
    public static final Color
            accentColor = Color.web("#f96423"),
            darkColor = Color.web("#2f2e46"),
            panelColor = Color.web("#27263a"),
            borderColor = Color.web("#585674"),
            lightColor = Color.web("#807e9c");

    /**
     * Uses the same prefixes as ScopeImageLoader, matched case-insensitively, e.g. "ipad-mini"
     * gives Asset.Iphone; any other name returns null, and a null name throws
     * NullPointerException.
     */
    public static Asset assetFor(String moduleName) {

        final String name = moduleName.toUpperCase();

        if (name.startsWith("X5")) {
            return Asset.X5;
        } else if (name.startsWith("X8")) {
            return Asset.X8;
        } else if (name.startsWith("R8")) {
            return Asset.R8;
        } else if (name.startsWith("IO")) {
            return Asset.PE_2033_01;
        } else if (name.startsWith("ANDROID") || name.startsWith("IPHONE") || name.startsWith("IPAD")) {
            return Asset.Iphone;
        }

        return null;
    }

    private static Cache<String, Optional<Image>> imageCache;

    // Device images, cached for at most 100 module names
    static {
        CacheBuilder builder = CacheBuilder.newBuilder();
        // The checks compare against -1L, the value these fields are tested for as unset, before
        // the size limit is applied.
        Preconditions2.checkStateFormatted(builder.maximumSize == -1L, "maximum size was already set to %s", builder.maximumSize);
        Preconditions2.checkStateFormatted(builder.maximumWeight == -1L, "maximum weight was already set to %s", builder.maximumWeight);
        Preconditions2.checkState(builder.weigher == null, "maximum size can not be combined with weigher");
        Preconditions2.checkArgument(100L >= 0L, "maximum size must not be negative");
        // Caps the cache at 100 entries; no weigher is set, so entries are limited by count.
        builder.maximumSize = 100L;
        ScopeImageLoader loader = new ScopeImageLoader();
        if (builder.weigher == null) {
            Preconditions2.checkState(builder.maximumWeight == -1L, "maximumWeight requires weigher");
        } else if (builder.strictParsing) {
            Preconditions2.checkState(builder.maximumWeight != -1L, "weigher requires maximumWeight");
        } else if (builder.maximumWeight == -1L) {
            CacheBuilder.logger.log(Level.WARNING, "ignoring weigher specified without maximumWeight");
        }
        // The cache gets the configured builder and the loader, which supplies an image for any
        // name not yet cached.
        imageCache = new LocalCache<>(builder, loader);
    }

    public static ObjectBinding<Image> imageBinding(ObservableStringValue moduleName) {
        // The binding depends only on moduleName; a cached empty Optional becomes a null image,
        // e.g. an unknown name shows no picture.
        return Bindings.createObjectBinding(() -> {
            String name = moduleName.get();
            return imageCache.get(name).orElse(null);
        }, new Observable[]{moduleName});
    }

}
