/*
 * Converts between text and numbers or IPv4 addresses, and builds ControlsFX validators and JavaFX
 * bindings on top of these conversions. Double parsing is layered. `tryParseDouble` accepts "nan",
 * then defers to `tryParseNonNanDouble`, which accepts infinity words, then defers to
 * `tryParseFiniteDouble`, which rejects any non-finite result. The validators reuse these layers.
 * Every formatter uses US symbols with "Inf" and "NaN". The shared four-digit formatter is held
 * per thread, while each formatted binding creates its own instance.
 */
package us.galbevio.gui.views.scope.components;

import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Optional;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.binding.StringExpression;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.value.ObservableDoubleValue;
import javafx.beans.value.ObservableObjectValue;
import javafx.scene.control.TextField;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.Validator;

import us.galbevio.gui.lib.StringUtils;
import us.galbevio.gui.lib.Numbers;
import us.galbevio.gui.lib.Addresses;
import us.galbevio.gui.lib.Doubles;
import us.galbevio.gui.lib.Preconditions2;

public final class ParseUtils {

    private ParseUtils() {
    }

    public static final String DEFAULT_DOUBLE_FORMAT = "%.3f";
    private static final String DEFAULT_GAIN_DOUBLE_FORMAT = "%.2f";
    private static final String I_TERM_DOUBLE_FORMAT = "%.1f";
    private static final String D_TERM_DOUBLE_FORMAT = "%.4f";

    /**
     * `DecimalFormat` holds mutable state, so each thread gets its own instance. The pattern
     * "#0.###" prints at least one integer digit and at most three fraction digits, and drops
     * trailing zeros.
     */
    private static final ThreadLocal<DecimalFormat> fourDigitsWithoutZeroesFormat = ThreadLocal.withInitial(() -> createDecimalFormat("#0.###"));

    // <editor-fold desc="ipv4address parsers">

    public static Optional<InetAddress> toInet4Address(String str) {
        if (Addresses.isIpv4Address(str))
            return Optional.of(Addresses.parseIpv4Address(str));
        else
            return Optional.empty();
    }

    public static String asString(InetAddress address) {
        return address == null ? null : address.toString().substring(1);
    }

    public static String asString(InetSocketAddress address) {
        return address == null ? null : address.toString().substring(1);
    }

    public static StringBinding asInet4Address(ObservableObjectValue<InetAddress> property) {
        return Bindings.createStringBinding(
                () -> asString(property.get()),
                property);
    }

    public final static Validator<String> IPV4_VALIDATOR = (control, value) ->
            ValidationResult.fromErrorIf(control, "Expected IPv4 address", !Addresses.isIpv4Address(value));
    //</editor-fold>

    // <editor-fold desc="string format">

    /**
     * Rounds finite numbers to four decimal places and formats the result
     * without trailing zeros (at most three fraction digits). Negative zero
     * is returned as "0".
     * <p>
     * Examples:
     * 1.0 -> 1
     * 0.9 -> 0.9
     * 1.5 -> 1.5
     * 0.0 -> 0
     * 0.000001 -> 0
     */
    public static String format4digitsWithoutZeros(double number) {
        if (Double.isFinite(number)) {
            // note: casting doubles to longs is problematic since it is truncating the decimals
            double rounded10k = Numbers.round(number * 10000, RoundingMode.HALF_UP);
            // The scaled value must fit in a long before the cast. For example, 1e16 scales to
            // 1e20 and fails this check.
            Preconditions2.checkArgument(Long.MIN_VALUE - rounded10k < 1 & rounded10k < Long.MAX_VALUE);
            // Any binary error in the product is absorbed when the format rounds to three digits.
            number = (long) rounded10k * .0001;
        }
        String formatted = fourDigitsWithoutZeroesFormat.get().format(number);
        // A small negative input such as -0.0001 survives the rounding but prints as "-0" under
        // the pattern, so it is mapped to "0". Non-finite inputs skip the rounding and print as
        // "NaN", "Inf" or "-Inf".
        if ("-0".equals(formatted))
            return "0";
        return formatted;
    }

    public static BooleanBinding isNaN(ObservableDoubleValue d) {
        return Bindings.createBooleanBinding(() -> Double.isNaN(d.get()), d);
    }

    public static StringExpression asFormattedString(ReadOnlyDoubleProperty property) {
        return Bindings.createStringBinding(() -> format4digitsWithoutZeros(property.get()), property);
    }

    public static StringBinding asFormattedString(ReadOnlyDoubleProperty property, String pattern) {
        // Note: decimal format is NOT thread safe!
        DecimalFormat format = createDecimalFormat(pattern);
        // Each binding owns its format, so no instance is shared between bindings.
        return Bindings.createStringBinding(() -> format.format(property.get()), property);
    }

    private static DecimalFormat createDecimalFormat(String pattern) {
        // The symbols are cloned so that the "Inf" and "NaN" changes stay with this format.
        // `Locale.US` keeps '.' as the decimal separator whatever the system locale.
        DecimalFormatSymbols symbols = (DecimalFormatSymbols) DecimalFormatSymbols.getInstance(Locale.US).clone();
        symbols.setInfinity("Inf");
        symbols.setNaN("NaN");
        return new DecimalFormat(pattern, symbols);
    }

    // </editor-fold>

    // <editor-fold desc="--- DOUBLE PARSERS ---">

    public static Double tryParseFiniteDouble(TextField tf) {
        return tryParseFiniteDouble(tf.getText());
    }

    public static Double tryParseNonNanDouble(TextField tf) {
        return tryParseNonNanDouble(tf.getText());
    }

    static Double tryParseFiniteDouble(String value) {
        final Double result = Doubles.parse(value);
        // A null from `Doubles.parse`, NaN and either infinity all give null.
        return (result != null && Double.isFinite(result)) ? result : null;
    }

    static Double tryParseNonNanDouble(String value) {
        // Infinity words are matched without regard to case before the finite parser, which would
        // reject them. For example, "-Inf" returns negative infinity.
        if ("-inf".equalsIgnoreCase(value) || "-infinity".equalsIgnoreCase(value)) {
            return Double.NEGATIVE_INFINITY;
        } else if ("inf".equalsIgnoreCase(value) || "infinity".equalsIgnoreCase(value)) {
            return Double.POSITIVE_INFINITY;
        } else {
            return tryParseFiniteDouble(value);
        }
    }

    public static Double tryParseDouble(String value) {
        // `value` must not be null here, because `equalsIgnoreCase` is called on it.
        if (value.equalsIgnoreCase("nan")) {
            return Double.NaN;
        } else {
            return tryParseNonNanDouble(value);
        }
    }

    public static final Validator<String> FINITE_DOUBLE_VALIDATOR = (control, value) ->
            ValidationResult.fromErrorIf(control, "Expected finite number", !StringUtils.isBlank(value) && tryParseFiniteDouble(value) == null);

    public static final Validator<String> NON_NAN_DOUBLE_VALIDATOR = (control, value) ->
            ValidationResult.fromErrorIf(control, "Value cannot be NaN", !StringUtils.isBlank(value) && tryParseNonNanDouble(value) == null);

    public static final Validator<String> INTEGER_VALIDATOR = (control, value) -> {
        // Null and empty text pass, but whitespace-only text reaches `parseInt`, fails, and is
        // flagged.
        boolean integer = value == null || value.isEmpty() || tryParseInteger(value) != null;
        return ValidationResult.fromErrorIf(control, "Value must be an integer", !integer);
    };

    /**
     * `Double.equals` distinguishes -0.0 from 0.0, so "-0" fails `ONLY_ZERO_VALIDATOR`, as do an
     * infinity and a failed parse, which yields null.
     */
    private static final Double ZERO = 0d;
    public static final Validator<String> ONLY_ZERO_VALIDATOR = (control, value) ->
            ValidationResult.fromErrorIf(control, "Value must be zero", !StringUtils.isBlank(value) && !ZERO.equals(tryParseNonNanDouble(value)));

    // </editor-fold>

    // <editor-fold desc="--- INTEGER PARSERS ---">

    public static boolean isInteger(String value) {
        return tryParseInteger(value) != null;
    }

    public static Integer tryParseInteger(String value) {
        try {
            // `parseInt` accepts an optional sign and rejects whitespace, fractions and
            // out-of-range values. A null value also raises `NumberFormatException`, so it returns
            // null as well.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // </editor-fold>
}
