package us.galbevio.gui.lib;

import java.util.Locale;
import java.util.function.Supplier;

/**
 * Creates a chart series that plots a single feedback field by name.
 */
public final class SingleFeedbackChart {

    /**
     * Lower-cased with Locale.ENGLISH so the result does not depend on the default locale. For
     * example, "Position" gives "fbk.position". The equation is compiled on each get().
     */
    public static Supplier<ChartSeries> createSupplier(String feedbackField) {
        final String lowerName = feedbackField.toLowerCase(Locale.ENGLISH);
        return () -> new ChartBuilder()
                .withRange(-1, 1) // Generic default
                .addSolidTrace(lowerName, EquationFactory.create("fbk." + lowerName))
                .series;
    }

}
