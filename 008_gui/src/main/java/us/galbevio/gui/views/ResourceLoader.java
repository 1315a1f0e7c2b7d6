/*
 * Turns classpath paths relative to this class's package into URL strings and JavaFX Images,
 * grouped as static constants in nested holder classes so each group loads when its holder is
 * first used. Hardware name strings are mapped by prefix and substring tests to ScopeImages and to
 * Asset values, and HardwareImages can bind an observable name to the matching image. Theme colors
 * sit at the end.
 */
package us.galbevio.gui.views;

import java.net.URL;
import java.util.Optional;
import java.util.function.Supplier;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.value.ObservableStringValue;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;

import us.galbevio.gui.lib.Suppliers;
import us.galbevio.gui.views.scope.assets.Asset;

public class ResourceLoader {

    /**
     * A path without a leading '/' resolves against this class's package; a missing resource makes
     * orElseThrow throw NoSuchElementException, which inside a holder's static initializer
     * surfaces as ExceptionInInitializerError on first use.
     */
    static String getUrl(String classpath) {
        return Optional.ofNullable(ResourceLoader.class.getResource(classpath)) //
                .map(URL::toExternalForm) //
                .orElseThrow();
    }

    static Image loadImage(String classpath) {
        return new Image(getUrl(classpath));
    }

    public static class ScopeStyles {
        /**
         * Resolved when ScopeStyles is first initialized, so one missing stylesheet fails the
         * whole holder.
         */
        public static final String CSS = getUrl("scope/scope.css");
        public static final String CSS_LEGACY = getUrl("scope/scope-legacy.css");
        public static final String CSS_THEME_EXT = getUrl("scope/theme_ext.css");
        public static final String CSS_ATLANTAFX_CHARTFX = getUrl("scope/atlantafx_chartfx.css");
    }

    public static class ScopeIcons {
        public static final Image icon = loadImage("scope/images/scope_icon.png");
        public static final Image splash = loadImage("scope/images/scope_splash.png");
    }

    public static class ImitationIcons {
        public static final Image icon = loadImage("imitation/images/imitation.png");
    }

    public static class StreamViewerIcons {
        public static final Image icon = loadImage("scope/images/camera.png");
    }

    public enum ScopeImages implements Supplier<Image> {
        // Edit HardwareImages.getByName when adding new types

        X5("scope/images/x5.png"),
        X8("scope/images/x8.png"),
        R8("scope/images/R8.png"),
        T5("scope/images/T5.png"),
        T8("scope/images/T8.png"),
        IO("scope/images/io_board.png"),
        MD("scope/images/motor_driver.png"),
        T25("scope/images/T25.png"),
        H25("scope/images/H25.png"),
        PHONE("scope/images/smartphone.png"),
        ;

        @Override
        public final Image get() {
            return image.get();
        }

        private final Supplier<Image> image;
        ScopeImages(String classpath) {
            // The lambda defers loadImage to the Suppliers.memoize wrapper, and ::get adapts that
            // wrapper to java.util.function.Supplier.
            image = Suppliers.memoize(() -> loadImage(classpath))::get;
        }
    }

    // Centralize all hardware assets
    // TODO: needs major refactor
    public static class HardwareImages {
        /**
         * The binding recomputes whenever hwNameProperty changes; a null or unmatched name yields
         * a null image, while "x8-9" yields the X8 image.
         */
        public static ObjectBinding<Image> toImageProperty(ObservableStringValue hwNameProperty) {
            return Bindings.createObjectBinding(
                    () -> Optional.ofNullable(hwNameProperty.get()) //
                            .map(HardwareImages::getByName) //
                            .map(Supplier::get) //
                            .orElse(null), //
                    hwNameProperty
            );
        }

        // Use startsWith as some families may have members with extensions
        // or different versions names, e.g. X8 vs X8-9, T8 vs T8IP
        public static ScopeImages getByName(String hardwareName) {
            if (hardwareName == null)
                return null;
            // Upper-casing makes the tests case-insensitive, and prefixes are tested before
            // substrings. So "iPad Air" matches only IPAD and gives PHONE, while a name starting
            // with IO gives IO even if it contains ANDROID.
            String name = hardwareName.toUpperCase();

            if (name.startsWith("X5")) return ScopeImages.X5;
            if (name.startsWith("X8")) return ScopeImages.X8;

            if (name.startsWith("T5")) return ScopeImages.T5;
            if (name.startsWith("T8")) return ScopeImages.T8;
            if (name.startsWith("T25")) return ScopeImages.T25;

            if (name.startsWith("R8")) return ScopeImages.R8;

            if (name.startsWith("H25")) return ScopeImages.H25;

            if (name.startsWith("IO")) return ScopeImages.IO;
            if (name.startsWith("MD")) return ScopeImages.MD;

            if (name.contains("ANDROID")) return ScopeImages.PHONE;
            if (name.contains("IPHONE")) return ScopeImages.PHONE;
            if (name.contains("IPAD")) return ScopeImages.PHONE;

            if (name.startsWith("IM")) return ScopeImages.T5;
            return null;
        }
    }

    // Centralize all hardware assets
    // TODO: Merge with HardwareImages
    public static class HardwareModels {

        // Use startsWith as some families may have members with extensions
        // or different versions names, e.g. X8 vs X8-9, T8 vs T8IP
        public static Asset getByName(String hardwareName) {
            // Same scheme as HardwareImages.getByName but over Asset: it also matches R25, has no
            // H25 or MD case, maps IO to PE_2033_01 and phones to Asset.Iphone, so a name can
            // match in one method and not the other.
            if (hardwareName == null)
                return null;

            String hwName = hardwareName.toUpperCase();

            if (hwName.startsWith("X5")) return Asset.X5;
            if (hwName.startsWith("X8")) return Asset.X8;

            if (hwName.startsWith("T5")) return Asset.T5;
            if (hwName.startsWith("T8")) return Asset.T8;
            if (hwName.startsWith("T25")) return Asset.T25;

            if (hwName.startsWith("R8")) return Asset.R8;
            if (hwName.startsWith("R25")) return Asset.R25;

            if (hwName.startsWith("IO")) return Asset.PE_2033_01; // TODO: sub?

            if (hwName.contains("ANDROID")) return Asset.Iphone;
            if (hwName.contains("IPHONE")) return Asset.Iphone;
            if (hwName.contains("IPAD")) return Asset.Iphone;

            if (hwName.startsWith("IM")) return Asset.T5;


            return null;
        }
    }

    // Colors
    public static final Color HEBI_LOGO_ORANGE =  Color.web("#f96423");
    public static final Color HEBI_LOGO_BACKGROUND = Color.web("#2f2e46");
    public static final Color SCOPE_PRIMARY_COLOR = HEBI_LOGO_BACKGROUND;
    public static final Color SCOPE_PRIMARY_COLOR_DARKER = Color.web("#27263a");
    public static final Color SCOPE_PRIMARY_COLOR_LIGHTER = Color.web("#585674");
    public static final Color SCOPE_PRIMARY_COLOR_LIGHTEST = Color.web("#807e9c");
    /**
     * The eight-digit form adds alpha 00 to the background color, making it fully transparent.
     */
    public static final Color TRANSPARENT = Color.web("#2f2e4600");

}
