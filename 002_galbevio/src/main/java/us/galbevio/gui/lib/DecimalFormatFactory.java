package us.galbevio.gui.lib;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Creates a US-locale formatter per thread that writes inf and nan in lower case.
 */
final class DecimalFormatFactory extends ThreadLocal<DecimalFormat> {

    @Override
    protected final DecimalFormat initialValue() {

        // Copy symbols to make sure we get a new instance and don't reuse any existing ones
        final DecimalFormatSymbols decimalFormatSymbols = (DecimalFormatSymbols) DecimalFormatSymbols
                .getInstance(Locale.US).clone();
        decimalFormatSymbols.setInfinity("inf");
        decimalFormatSymbols.setNaN("nan");

        return new DecimalFormat("0.######", decimalFormatSymbols);
    }

}
