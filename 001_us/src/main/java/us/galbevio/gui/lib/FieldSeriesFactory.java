/*
 * Builds a one-trace chart supplier for a named FlatFeedback field, read by reflection from the
 * current message.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.function.Supplier;

import javafx.scene.paint.Color;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.glue.Jvm;

/**
 * Provides convenient generation of TraceSets from any field in
 * the FlatFeedback class
 */
public final class FieldSeriesFactory {

    public static Supplier<TraceSet> createSupplier(final String fieldName) {
        // The name is lowercased with a fixed English locale, so "Voltage" looks up voltage
        // whatever the default locale is.
        final String generalizedKey = fieldName.toLowerCase(Locale.ENGLISH);
        final Field field = Jvm.getField(FlatFeedback.class, generalizedKey);
        final ValueComputer valueComputer = (p, f) -> {
            try {
                return field.getDouble(f);
            } catch (IllegalAccessException e) {
                // Rethrown unchecked because computeValue declares no checked exceptions.
                throw new AssertionError("Not accessible");
            }
        };

        // The field lookup runs once; each get builds a new black trace on a -1 to 1 axis,
        // labelled with the lowercased name.
        return () -> new TraceSetBuilder()
                .setRange(-1, 1)
                .addSolidLine(Color.BLACK, generalizedKey, valueComputer)
                .data;
    }

}
