/*
 * Parses text into Doubles and supplies validators for ControlsFX. Both validators accept empty
 * text. One rejects NaN but accepts infinity written as inf or infinity, in any case and with an
 * optional minus sign; the other accepts only finite numbers.
 */
package us.galbevio.gui.views.scope.gains;

import javafx.scene.control.TextField;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.Validator;

import us.galbevio.gui.lib.Doubles;
import us.galbevio.gui.lib.Strings;

public final class ParseUtils {

    // Validators
    public static final String DEFAULT_DOUBLE_FORMAT = "%.3f";
    public static final Validator<String> FINITE_DOUBLE_VALIDATOR = (c, value) -> {
        boolean invalid = !Strings.isEmpty(value) && tryParseFiniteDouble(value) == null;
        return ValidationResult.fromErrorIf(c, "Expected finite number", invalid);
    };
    public static final Validator<String> NON_NAN_DOUBLE_VALIDATOR = (c, value) -> {
        boolean invalid = !Strings.isEmpty(value) && tryParseNonNanDouble(value) == null;
        return ValidationResult.fromErrorIf(c, "Value cannot be NaN", invalid);
    };

    // Utility class
    private ParseUtils() {
    }

    public static Double tryParseNonNanDouble(TextField field) {
        return tryParseNonNanDouble(field.getText());
    }

    public static Double tryParseFiniteDouble(TextField field) {
        return tryParseFiniteDouble(field.getText());
    }

    static Double tryParseNonNanDouble(String text) {
        // "-INF" and "-Infinity" both give negative infinity, but "+inf" is not matched here and
        // falls through to finite parsing.
        if ("-inf".equalsIgnoreCase(text) || "-infinity".equalsIgnoreCase(text))
            return Double.NEGATIVE_INFINITY;
        if ("inf".equalsIgnoreCase(text) || "infinity".equalsIgnoreCase(text))
            return Double.POSITIVE_INFINITY;
        return tryParseFiniteDouble(text);
    }

    static Double tryParseFiniteDouble(String text) {
        Double value = Doubles.parse(text);
        // Double.isFinite rejects both NaN and the infinities, and a null parse result also gives
        // null.
        return ((value != null) && Double.isFinite(value)) ? value : null;
    }

}
