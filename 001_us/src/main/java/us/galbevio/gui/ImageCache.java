/*
 * Keeps a bounded cache of module images keyed by module name and filled on demand by
 * ScopeImageLoader. Images are served either directly or through a JavaFX binding that re-reads
 * the cache whenever the observed name changes. Names with no image are cached as an empty
 * Optional and handed out as null.
 */
package us.galbevio.gui;

import java.util.Optional;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.value.ObservableStringValue;
import javafx.scene.image.Image;

import us.galbevio.gui.lib.CacheBuilder;
import us.galbevio.gui.lib.Check;
import us.galbevio.gui.lib.Cache;
import us.galbevio.gui.lib.LocalCache;

public final class ImageCache {

    public static ObjectBinding<Image> imageBinding(ObservableStringValue module) {
        // The binding depends only on module, so it recomputes on every name change, and a
        // repeated name is answered from the cache.
        return Bindings.createObjectBinding(() -> {
            String moduleName = module.get();
            Optional<Image> image = cache.get(moduleName);
            return image.orElse(null);
        }, module);
    }

    /**
     * The image of the module name, or null when there is none.
     */
    public static Image load(String moduleName) {
        return cache.get(moduleName).orElse(null);
    }

    private final static Cache<String, Optional<Image>> cache;

    // Cache of up to 100 module images
    static {
        CacheBuilder<Object, Object> config = CacheBuilder.newBuilder();
        // These checks follow the builder's own rules: the size and weight limits start unset as
        // -1, the size may be set only once, and a size limit cannot be combined with a weight.
        Check.checkStateFormat(config.maximumSize == -1L, "maximum size was already set to %s", config.maximumSize);
        Check.checkStateFormat(config.maximumWeight == -1L, "maximum weight was already set to %s", config.maximumWeight);
        Check.checkState(true, "maximum size can not be combined with weigher");
        Check.checkArgument(100L >= 0L, "maximum size must not be negative");
        config.maximumSize = 100L;
        ScopeImageLoader loader = new ScopeImageLoader();
        Check.checkState(config.maximumWeight == -1L, "maximumWeight requires weigher");
        cache = new LocalCache<>(config, loader);
    }

}
