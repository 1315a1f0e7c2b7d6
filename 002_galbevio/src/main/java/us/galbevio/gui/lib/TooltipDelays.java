package us.galbevio.gui.lib;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javafx.scene.control.Tooltip;
import javafx.util.Duration;

import us.galbevio.glue.Jvm;

public final class TooltipDelays {

    // Note: JavaFX 9: setting timers directly

    /**
     * Call this for tooltips on which the default delay should be overridden.
     */
    public static void applyTooltipTimings(javafx.scene.control.Tooltip tooltip) {
        // setShowDelay and the related setters exist only from JavaFX 9 on.
        if (Jvm.majorVersion() < 9) {
            return;
        }
        tooltip.setShowDelay(showDelay);
        tooltip.setShowDuration(showDuration);
        tooltip.setHideDelay(hideDelay);
        // Escape does not close these tooltips.
        tooltip.setHideOnEscape(false);
    }

    /**
     * Call this to set the tooltip delay globally. After JavaFX 8, this
     * can no longer be set globally.
     */
    public static void applyLegacyTooltipDelay() {
        // On JDK 9+ use applyTooltipTimings per tooltip instead.
        if (Jvm.majorVersion() > 8) {
            return;
        }
        try {

            // Hack for showing tooltips sooner / later
            javafx.scene.control.Tooltip tooltip = new javafx.scene.control.Tooltip();
            // Reflectively replaces the shared static BEHAVIOR instance, so one throwaway tooltip
            // changes timing for all tooltips.
            Field fieldBehavior = tooltip.getClass().getDeclaredField("BEHAVIOR");
            fieldBehavior.setAccessible(true);
            Object objBehavior = fieldBehavior.get(tooltip);
            Constructor<?> constructor = objBehavior.getClass()
                    .getDeclaredConstructor(Duration.class, Duration.class,
                            Duration.class, boolean.class);
            constructor.setAccessible(true);
            fieldBehavior.set(tooltip, constructor.newInstance(
                    showDelay, showDuration, hideDelay, false));

        } catch (Exception e) {
            System.err.println("Could not set tooltip open delay");
        }
    }

    private static Duration showDelay = new Duration(200);
    /**
     * Integer.MAX_VALUE milliseconds keeps a tooltip open for about 24 days, in effect until the
     * mouse leaves.
     */
    private static Duration showDuration = new Duration(Integer.MAX_VALUE);
    private static Duration hideDelay = new Duration(200);

}
