/*
 * Formats and parses doubles for display text. Observable values become strings through a
 * DecimalFormat rebuilt whenever its pattern changes, and text becomes a double, with NaN for
 * anything unreadable. A per-thread format renders values rounded to four decimals, and every
 * format uses US symbols with NaN and Inf spelled out.
 */
package us.galbevio.gui.controls;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableDoubleValue;
import javafx.beans.value.ObservableStringValue;

public class TextUtil {

    /* ----------------------- Number values ----------------------- */

    public static StringBinding asFormattedString(ReadOnlyDoubleProperty value, StringProperty pattern) {
        // Listed as a dependency below, so the string updates when the pattern changes as well as
        // when the value does.
        ObjectBinding<DecimalFormat> formatter = createDecimalFormat(pattern);
        return Bindings.createStringBinding(() -> {

            // Get Value
            double currentValue = value.get();

            // Short-circuit logic if there is nothing to show
            if (Double.isNaN(currentValue)) {
                // These three cases return before formatting, so the pattern has no say in how
                // they look.
                return "NaN";
            } else if (currentValue == Double.POSITIVE_INFINITY) {
                return "Inf";
            } else if (currentValue == Double.NEGATIVE_INFINITY) {
                return "-Inf";
            }

            // Format
            return formatter.get().format(currentValue);

        }, value, formatter);
    }

    /* ----------------------- Format / Parse ----------------------- */

    public static ObjectBinding<DecimalFormat> createDecimalFormat(ObservableStringValue pattern) {
        return Bindings.createObjectBinding(() -> createDecimalFormat(pattern.get()), pattern);
    }

    public static DecimalFormat createDecimalFormat(String pattern) {
        // While DEFAULT_DECIMAL_FORMAT is being initialised it is still null, so that first call
        // builds a fresh format; later calls with the default pattern all get the same shared
        // instance, which callers must not mutate.
        if (DEFAULT_DOUBLE_FORMAT.equals(pattern) && DEFAULT_DECIMAL_FORMAT != null) {
            return DEFAULT_DECIMAL_FORMAT;
        }
        // Locale.US fixes '.' as the decimal separator whatever the default locale is; the clone
        // keeps the Inf and NaN changes local to this format.
        final DecimalFormatSymbols formatSymbols = (DecimalFormatSymbols) DecimalFormatSymbols.getInstance(Locale.US).clone();
        formatSymbols.setInfinity("Inf");
        formatSymbols.setNaN("NaN");
        return new DecimalFormat(pattern, formatSymbols);
    }

    /**
     * At least one integer digit and up to three decimals: 1.23456 shows as 1.235 and 2.50 as 2.5.
     */
    static final String DEFAULT_DOUBLE_FORMAT = "#0.###";

    private static final DecimalFormat DEFAULT_DECIMAL_FORMAT =
            createDecimalFormat(DEFAULT_DOUBLE_FORMAT);

    public static boolean isNullOrBlank(String input) {
        return input == null || input.isBlank();
    }

    public static DoubleBinding asDoubleBinding(final ObservableStringValue text) {
        return Bindings.createDoubleBinding(() -> {
            return parseDouble(text.get());
        }, text);
    }

    public static BooleanBinding isFinite(final ObservableDoubleValue value) {
        return Bindings.createBooleanBinding(() -> {
            return Double.isFinite(value.get());
        }, value);
    }

    public static double parseDouble(final String value) {
        // Double.parseDouble already reads Infinity, NaN and surrounding whitespace; the catch
        // adds case-insensitive inf and infinity with an optional leading minus, while +inf or any
        // other text gives NaN.
        if (isNullOrBlank(value)) return Double.NaN;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException exception) {
            if ("-inf".equalsIgnoreCase(value) || "-infinity".equalsIgnoreCase(value)) {
                return Double.NEGATIVE_INFINITY;
            } else if ("inf".equalsIgnoreCase(value) || "infinity".equalsIgnoreCase(value)) {
                return Double.POSITIVE_INFINITY;
            }
            return Double.NaN;
        }
    }

    /* ----------------------- Format 4 digits without trailing zeros ----------------------- */

    public static String format4digitsWithoutZeros(double value) {
        if (Double.isFinite(value)) {
            // Example: 1.23456 rounds to 1.2346, which the three-decimal pattern then shows as
            // 1.235.
            value = round4(value);
        }
        String formatted = formatTab4digitsWithoutZeros.get().format(value);
        // Example: -0.0001 stays -0.0001 after rounding, the pattern prints it as -0, and this
        // shows 0 instead.
        return "-0".equals(formatted) ? "0" : formatted;
    }

    /**
     * DecimalFormat is not thread-safe, so each thread clones its own copy rather than sharing the
     * cached default.
     */
    private static final ThreadLocal<DecimalFormat> formatTab4digitsWithoutZeros =
            ThreadLocal.withInitial(() -> (DecimalFormat) createDecimalFormat(DEFAULT_DOUBLE_FORMAT).clone());

    @Deprecated
    private static double round4(final double value) {
        // At 2^52 and above a double has no fractional part, so rounding is skipped; NaN and
        // infinities are returned unchanged too.
        if (Double.isNaN(value) || Math.abs(value) >= WHOLE_NUMBER) return value;
        return Math.round(value * pow4) / pow4;
    }

    /**
     * 10e3 is 10000, the scale for four decimal places.
     */
    static final double pow4 = 10e3;
    static final double WHOLE_NUMBER = 0x10000000000000L;

}
