/*
 * Static helpers that convert between text and the values the scope views show or edit: IPv4
 * addresses, observable doubles formatted as strings, and numbers typed by the user. The parsers
 * return null or an empty Optional for text they reject instead of throwing. They form a chain
 * from strict to lenient: finite values only, then infinities too, then NaN too. The ControlsFX
 * validators build on that chain, and all but the IPv4 validator accept empty input.
 */
package us.galbevio.gui.views.scope.components;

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

import us.galbevio.gui.controls.TextUtil;
import us.galbevio.gui.lib.StringUtils;
import us.galbevio.gui.lib.DeviceAddress;
import us.galbevio.gui.lib.Ipv4Utils;
import us.galbevio.gui.lib.NumberParser;

public final class ParseUtils {

    private ParseUtils() {}

    // Formatting
    public static final String DEFAULT_DOUBLE_FORMAT = "%.3f";
    /**
     * Printf-style precisions: %.2f renders 1.23456 as 1.23, %.1f as 1.2 and %.4f as 1.2346.
     */
    private static final String DEFAULT_GAIN_DOUBLE_FORMAT = "%.2f";
    private static final String I_TERM_DOUBLE_FORMAT = "%.1f";
    private static final String D_TERM_DOUBLE_FORMAT = "%.4f";

    /*----------------------------------------------------------------------------------*\
      Network
    \*----------------------------------------------------------------------------------*/

    public static Optional<InetAddress> toInet4Address(String ip) {
        // The text is checked before parsing, so rejected input returns an empty Optional and
        // never reaches Ipv4Utils.parse.
        if (Ipv4Utils.isIpv4(ip))
            return Optional.of(Ipv4Utils.parse(ip));
        return Optional.empty();
    }

    // Format IP for display output
    public static String asString(InetAddress hostname) {
        // getHostAddress gives only the numeric text, without the host-name part and slash that
        // toString puts in front.
        return hostname == null ? null : hostname.getHostAddress();
    }

    // Format IP for display output. We remove the "/" prefix
    public static String asString(InetSocketAddress hostname) {
        // The text still ends with the ":port" suffix that InetSocketAddress.toString appends.
        return hostname == null ? null : hostname.toString().substring(1);
    }

    // Format IP for display output. We remove the "/" prefix
    public static String asString(DeviceAddress hostname) {
        return hostname == null ? null : hostname.toString().substring(1);
    }

    public static StringBinding asInet4Address(ObservableObjectValue<InetAddress> hostName) {
        // hostName is the binding's only dependency, so the text is recomputed on each change, and
        // an unset address gives null text.
        return Bindings.createStringBinding(() -> asString(hostName.get()), hostName);
    }

    public static StringBinding asDeviceAddressString(ObservableObjectValue<DeviceAddress> hostName) {
        return Bindings.createStringBinding(() -> asString(hostName.get()), hostName);
    }

    public static BooleanBinding isNaN(ObservableDoubleValue value) {
        // Recomputed whenever value changes. Infinities give false, and only NaN gives true.
        return Bindings.createBooleanBinding(() -> Double.isNaN(value.get()), value);
    }

    /*----------------------------------------------------------------------------------*\
      String formatting
    \*----------------------------------------------------------------------------------*/

    public static StringExpression asFormattedString(ReadOnlyDoubleProperty value) {
        return Bindings.createStringBinding(() -> TextUtil.format4digitsWithoutZeros(value.get()), value);
    }

    public static StringBinding asFormattedString(ReadOnlyDoubleProperty value, String format) {
        // The formatter is built once per binding and reused on each recompute, rather than
        // created per value.
        DecimalFormat formatter = createDecimalFormat(format);
        return Bindings.createStringBinding(() -> formatter.format(value.get()), value);
    }

    private static DecimalFormat createDecimalFormat(String format) {
        // Locale.US fixes "." as the decimal separator whatever the default locale is. Changes are
        // made on a clone so they don't touch the instance returned by getInstance, and infinity
        // then prints as Inf instead of the default symbol.
        DecimalFormatSymbols dfs = (DecimalFormatSymbols) DecimalFormatSymbols.getInstance(Locale.US).clone();
        dfs.setInfinity("Inf");
        dfs.setNaN("NaN");
        return new DecimalFormat(format, dfs);
    }

    /*----------------------------------------------------------------------------------*\
      Parsing and validation
    \*----------------------------------------------------------------------------------*/

    public static Double tryParseFiniteDouble(TextField textField) {
        return tryParseFiniteDouble(textField.getText());
    }

    public static Double tryParseNonNanDouble(TextField textField) {
        return tryParseNonNanDouble(textField.getText());
    }

    public static Double tryParseFiniteDouble(String value) {
        Double parsedValue = NumberParser.parseDouble(value);
        // Null covers both text NumberParser rejects and text that parses to infinity or NaN.
        if (parsedValue == null || !Double.isFinite(parsedValue))
            return null;
        return parsedValue;
    }

    public static Double tryParseNonNanDouble(String value) {
        // Allow parsing of infinities, but not NaN
        if ("-inf".equalsIgnoreCase(value) || "-infinity".equalsIgnoreCase(value))
            return Double.NEGATIVE_INFINITY;
        if ("inf".equalsIgnoreCase(value) || "infinity".equalsIgnoreCase(value))
            return Double.POSITIVE_INFINITY;

        // Otherwise a finite value
        return tryParseFiniteDouble(value);
    }

    public static boolean isDouble(String value) {
        // Accepts NaN, either infinity and finite numbers.
        return tryParseDouble(value) != null;
    }

    public static Double tryParseDouble(String value) {
        // NaN is checked first, then infinities, then finite values: "NaN" gives Double.NaN,
        // "-Infinity" gives NEGATIVE_INFINITY and "2.5" gives 2.5.
        if (value.equalsIgnoreCase("nan")) return Double.NaN;
        return tryParseNonNanDouble(value);
    }

    public static boolean isInteger(String value) {
        return tryParseInteger(value) != null;
    }

    public static Integer tryParseInteger(String value) {
        try {
            // parseInt rejects decimals and values outside int range, so "1.0" and "2147483648"
            // give null. A null argument also throws NumberFormatException and so gives null.
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    /**
     * Unlike the number validators below, empty text fails this check.
     */
    public static final Validator<String> IPV4_VALIDATOR = (control, value) ->
            ValidationResult.fromErrorIf(control, "Expected IPv4 address", !Ipv4Utils.isIpv4(value));

    // Empty input is accepted by the number validators
    public static final Validator<String> FINITE_DOUBLE_VALIDATOR = (control, value) -> {
        // Infinities and NaN fail here, so "inf" is reported as not a finite number.
        boolean finiteDouble = StringUtils.isEmpty(value) || tryParseFiniteDouble(value) != null;
        return ValidationResult.fromErrorIf(control, "Expected finite number", !finiteDouble);
    };

    public static final Validator<String> NON_NAN_DOUBLE_VALIDATOR = (control, value) -> {
        // Infinities pass this check, and only NaN or unparseable text is reported.
        boolean nonNaN = StringUtils.isEmpty(value) || tryParseNonNanDouble(value) != null;
        return ValidationResult.fromErrorIf(control, "Value cannot be NaN", !nonNaN);
    };

    public static final Validator<String> INTEGER_VALIDATOR = (control, value) -> {
        boolean integer = StringUtils.isEmpty(value) || tryParseInteger(value) != null;
        return ValidationResult.fromErrorIf(control, "Value must be an integer", !integer);
    };

    private static final Double ZERO = 0.0;
    public static final Validator<String> ONLY_ZERO_VALIDATOR = (control, newValue) -> {
        // A failed parse returns null, which ZERO.equals treats as unequal instead of throwing, so
        // such text is reported as not zero.
        boolean zero = StringUtils.isEmpty(newValue) || ZERO.equals(tryParseNonNanDouble(newValue));
        return ValidationResult.fromErrorIf(control, "Value must be zero", !zero);
    };

}
