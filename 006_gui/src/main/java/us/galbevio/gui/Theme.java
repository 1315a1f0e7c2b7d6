/*
 * Provides the GUI's fixed colors and its device pictures. Images come from a cache of at most 100
 * entries whose misses are filled by AssetImageLoader, and imageBinding exposes the cached image
 * for an observable product key. assetFor maps product names to Asset constants using prefix rules
 * like the loader's.
 */
package us.galbevio.gui;

import java.util.Optional;
import java.util.logging.Level;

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

public final class Theme {

    public static final Color bgColor = Color.web("#2f2e46");
    public static final Color darkColor = Color.web("#27263a");
    public static final Color borderColor = Color.web("#585674");

    static {
        Color.web("#807e9c"); // result is not kept
    }

    public static final Color accentColor = Color.web("#f96423");
    /**
     * This is the same hue as bgColor with a zero alpha byte, so it is fully transparent.
     */
    public static final Color transparentColor = Color.web("#2f2e4600");

    // --------------------------------------------------------------------------------
    // Images

    private static Cache<String, Optional<Image>> imageCache;

    static {
        // Image cache limited to 100 entries
        CacheBuilder builder = CacheBuilder.newBuilder();
        // These checks repeat the builder's own size rules: a maximum size may be set only once,
        // never together with a maximum weight or a weigher, and must not be negative.
        Preconditions2.checkStateFormatted(builder.maximumSize == -1L, "maximum size was already set to %s", builder.maximumSize);
        Preconditions2.checkStateFormatted(builder.maximumWeight == -1L, "maximum weight was already set to %s", builder.maximumWeight);
        Preconditions2.checkState(builder.weigher == null, "maximum size can not be combined with weigher");
        Preconditions2.checkArgument(100L >= 0L, "maximum size must not be negative");
        builder.maximumSize = 100L;
        AssetImageLoader loader = new AssetImageLoader();
        // With no weigher set, only the first branch can run, and it requires maximumWeight to
        // stay unset; the other two branches apply only when a weigher exists.
        if (builder.weigher == null) {
            Preconditions2.checkState(builder.maximumWeight == -1L, "maximumWeight requires weigher");
        } else if (builder.strictParsing) {
            Preconditions2.checkState(builder.maximumWeight != -1L, "weigher requires maximumWeight");
        } else if (builder.maximumWeight == -1L) {
            CacheBuilder.logger.log(Level.WARNING, "ignoring weigher specified without maximumWeight");
        }
        imageCache = new LocalCache<>(builder, loader);
    }

    /**
     * The binding recomputes whenever resolutionKey changes and loads through the cache on a key's
     * first use; a key with no picture gives an empty Optional, so the binding's value is null.
     */
    public static ObjectBinding<Image> imageBinding(ObservableStringValue resolutionKey) {
        return Bindings.createObjectBinding(() -> {
            String key = resolutionKey.get();
            Optional<Image> image = imageCache.get(key);
            return image.orElse(null);
        }, resolutionKey);
    }

    /**
     * Names with T25, H25 or MD prefixes get null here, although the loader has pictures for them.
     */
    public static Asset assetFor(String productName) {
        String key = productName.toUpperCase();
        if (key.startsWith("X5"))
            return Asset.X5;
        else if (key.startsWith("X8"))
            return Asset.X8;
        else if (key.startsWith("R8"))
            return Asset.R8;
        else if (key.startsWith("T5"))
            return Asset.T5;
        else if (key.startsWith("T8"))
            return Asset.T8;
        else if (key.startsWith("IO"))
            return Asset.PE_2033_01;
        else if (key.contains("ANDROID") || key.contains("IPHONE") || key.contains("IPAD"))
            return Asset.Iphone;
        else
            return null;
    }

}
