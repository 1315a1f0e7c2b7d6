package us.galbevio.gui.controls;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableStringValue;

/**
 * Collection of utils for handling text
 */
public class TextUtil {

    /**
     * @return true if value is null or blank
     */
    public static boolean isNullOrBlank(String val) {
        // Blank means empty or whitespace only.
        return val == null || val.isBlank();
    }

    /**
     * @param formatProperty listens for DecimalFormat pattern strings such as "#0.###"
     * @return Binding that applies the format string for the property value
     */
    public static StringBinding asFormattedString(ReadOnlyDoubleProperty property,
                                                  StringProperty formatProperty) {
        // Recreate format whenever the pattern is updated
        ObjectBinding<DecimalFormat> formatBinding = createDecimalFormat(formatProperty);

        // When either values changes, update the text
        return Bindings.createStringBinding(
                () -> formatBinding.get().format(property.get()),
                property,
                formatBinding);
    }

    /**
     * @return Observes the pattern string spec and will update a local Locale.US format to match
     */
    public static ObjectBinding<DecimalFormat> createDecimalFormat(ObservableStringValue value) {
        return Bindings.createObjectBinding(
                () -> createDecimalFormat(value.get()),
                value);
    }

    /**
     * @return a local Locale.US format instance
     */
    public static DecimalFormat createDecimalFormat(String pattern) {
        // The null check covers the static initializer of DEFAULT_DECIMAL_FORMAT, which calls this
        // method while that field is still null. Afterwards, every caller asking for the default
        // pattern shares one instance.
        if (DEFAULT_DOUBLE_FORMAT.equals(pattern) && DEFAULT_DECIMAL_FORMAT != null)
            return DEFAULT_DECIMAL_FORMAT; // use cached instance

        // Cloned so the changes below leave the shared Locale.US symbols untouched. Locale.US
        // keeps '.' as the decimal separator whatever the default locale is.
        DecimalFormatSymbols symbols = (DecimalFormatSymbols) DecimalFormatSymbols.getInstance(Locale.US).clone();
        // Infinities print as "Inf" and "-Inf", which parseDouble reads back.
        symbols.setInfinity("Inf");
        symbols.setNaN("NaN");
        return new DecimalFormat(pattern, symbols);
    }

    /**
     * @param text number as a string
     * @return parsed double or NaN if a valid number could not be determined
     */
    public static double parseDouble(String text) {
        if (isNullOrBlank(text))
            return Double.NaN;
        try {
            // Double.parseDouble accepts "Infinity" and "NaN" but is case-sensitive, so short or
            // other-case spellings fall to the checks below. Anything else that fails, such as
            // "+inf", gives NaN.
            return Double.parseDouble(text);
        } catch (NumberFormatException iae) {
            if ("-inf".equalsIgnoreCase(text) || "-infinity".equalsIgnoreCase(text))
                return Double.NEGATIVE_INFINITY;
            if ("inf".equalsIgnoreCase(text) || "infinity".equalsIgnoreCase(text))
                return Double.POSITIVE_INFINITY;
        }
        return Double.NaN;
    }

    /**
     * Rounds a double to 4 digits behind the comma and truncates ending zeroes.
     *
     * @param value double as input
     * @return rounded, stripped, formatted string version of the double
     */
    public static String format4digitsWithoutZeros(double value) {
        if (Double.isFinite(value))
            value = round4(value);
        String val = fourDigitsWithoutZeroesFormat.get().format(value);
        // Example: -0.0004 survives round4 unchanged, formats with three decimals as "-0", and is
        // reported as "0".
        return "-0".equals(val) ? "0" : val;
    }

    @Deprecated
    private static double round4(double x) {
        // Values of magnitude 2^52 (WHOLE_NUMBER) or more have no fractional bits and come back as
        // is. Example: 1.23456 * 1e4 = 12345.6, which rounds to 12346 and divides back to 1.2346.
        return Double.isNaN(x) || Math.abs(x) >= WHOLE_NUMBER ? x : Math.round(x * pow4) / pow4;
    }

    static final double pow4 = 1e4;
    static final double WHOLE_NUMBER = 4.503599627370496E15;
    /**
     * One formatter per thread, since DecimalFormat instances are not synchronized.
     */
    private static final ThreadLocal<DecimalFormat> fourDigitsWithoutZeroesFormat = ThreadLocal.withInitial(() -> (DecimalFormat) createDecimalFormat("#0.###").clone());
    static final String DEFAULT_DOUBLE_FORMAT = "#0.###";
    private static final DecimalFormat DEFAULT_DECIMAL_FORMAT = createDecimalFormat(DEFAULT_DOUBLE_FORMAT);

}
