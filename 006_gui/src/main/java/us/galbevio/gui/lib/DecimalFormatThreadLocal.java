/*
 * Gives each thread its own DecimalFormat, which is not thread-safe, for turning doubles into
 * text.
 */
package us.galbevio.gui.lib;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class DecimalFormatThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        DecimalFormatSymbols symbols = (DecimalFormatSymbols) DecimalFormatSymbols.getInstance(Locale.US).clone();
        symbols.setInfinity("inf");
        symbols.setNaN("nan");
        // The pattern gives at least one integer digit, no grouping and up to six fraction digits,
        // so 2.0 prints "2" and 0.1234567 prints "0.123457"; infinity and NaN print as "inf" and
        // "nan", which NumberParser.parseDouble reads back.
        return new DecimalFormat("0.######", symbols);
    }
}
