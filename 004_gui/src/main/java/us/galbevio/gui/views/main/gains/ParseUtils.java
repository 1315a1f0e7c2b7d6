/*
 * Parses numeric text from text fields, turning input it cannot use into null, and offers
 * ControlsFX validators that accept empty input.
 */
package us.galbevio.gui.views.main.gains;

import javafx.scene.control.TextField;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.Validator;

import us.galbevio.gui.lib.Doubles;
import us.galbevio.gui.lib.Strings;

/**
 * Utility methods for parsing text fields. These help maintain consistency when
 * parsing data from GUI components like text fields.
 */
public final class ParseUtils {

    /**
     * Three decimals, e.g. 1.23456 is shown as 1.235.
     */
    public static final String DEFAULT_DOUBLE_FORMAT = "%.3f";

    private ParseUtils() {
        // prevent instantiation
    }

    /**
     * Empty input is never flagged, so a cleared field does not block the gains button.
     */
    final static public Validator<String> FINITE_DOUBLE_VALIDATOR = (control, value) -> ValidationResult.fromErrorIf(control,
            "Expected finite number", !Strings.isEmpty(value)
                    && !(tryParseFiniteDouble(value) != null));

    /**
     * Empty input passes; any other text must give a non-null result from tryParseNonNanDouble, so
     * "inf" passes and "NaN" fails.
     */
    final static public Validator<String> NON_NAN_DOUBLE_VALIDATOR = (control, value) -> ValidationResult.fromErrorIf(control,
            "Value cannot be NaN", !Strings.isEmpty(value)
                    && !(tryParseNonNanDouble(value) != null));

    public static Double tryParseFiniteDouble(TextField textField) {
        return tryParseFiniteDouble(textField.getText());
    }

    public static Double tryParseNonNanDouble(TextField textField) {
        return tryParseNonNanDouble(textField.getText());
    }

    /**
     * Returns null unless Doubles.parse yields a non-null value that is neither NaN nor infinite.
     */
    static Double tryParseFiniteDouble(String value) {
        Double result;
        if ((result = Doubles.parse(value)) != null && Double.isFinite(result))
            return result;
        return null;
    }

    /**
     * Only the words inf and infinity, with or without a leading minus and in any case, give
     * infinities; "-INF" gives negative infinity, and any other text must parse to a finite value.
     */
    static Double tryParseNonNanDouble(String value) {
        if ("-inf".equalsIgnoreCase(value) || "-infinity".equalsIgnoreCase(value))
            return Double.NEGATIVE_INFINITY;
        if ("inf".equalsIgnoreCase(value) || "infinity".equalsIgnoreCase(value))
            return Double.POSITIVE_INFINITY;
        return tryParseFiniteDouble(value);
    }

}
