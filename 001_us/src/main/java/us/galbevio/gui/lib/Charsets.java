/*
 * Holds shared Charset constants that are resolved once, at class load. Every Java platform must
 * support US-ASCII, UTF-8, UTF-16BE and UTF-16LE, so their direct forName calls do not throw. The
 * UTF-32 variants are optional and go through charsetOrNull, so utf32BE and utf32LE may be null
 * and must be checked before use.
 */
package us.galbevio.gui.lib;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public final class Charsets {

    public static final Charset ascii;
    public static final Charset utf8;
    public static final Charset utf16LE;
    public static final Charset utf32BE;
    public static final Charset utf32LE;

    // Returns null where the platform does not support the charset
    private static Charset charsetOrNull(final String name) {
        try {
            return Charset.forName(name);
        } catch(final UnsupportedCharsetException e) {
            return null;
        }
    }

    static {
        ascii = Charset.forName("US-ASCII");
        utf8 = Charset.forName("UTF-8");

        // looked up but not kept
        Charset.forName("UTF-16BE");
        utf16LE = Charset.forName("UTF-16LE");

        utf32BE = charsetOrNull("UTF-32BE");
        utf32LE = charsetOrNull("UTF-32LE");
    }
}
