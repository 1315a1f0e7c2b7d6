package us.galbevio.gui.lib;

import java.util.Formatter;
import java.util.Locale;

/**
 * Local string formatting buffer that holds both a StringBuilder and a Formatter writing into it.
 */
public class FormatBuffer {

    public final StringBuilder buffer = new StringBuilder(10);
    public final Formatter formatter = new Formatter(buffer, LOCALE);

    /**
     * The fixed US locale keeps the decimal point a dot: %.1f of 1.5 gives "1.5".
     */
    private static final Locale LOCALE = Locale.US;

    public static FormatBuffer create() {
        return new FormatBuffer();
    }

    private FormatBuffer() {
    }

}
