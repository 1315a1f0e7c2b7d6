/*
 * Holds shared charset constants: US-ASCII, UTF-8 and UTF-16LE are looked up directly, while both
 * UTF-32 variants go through forName, which yields null when the runtime does not support them.
 */
package us.galbevio.gui.lib;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

/**
 * Some charsets might not be available; those are null.
 */
final class Charsets {

    public static final Charset US_ASCII, UTF_8;
    public static final Charset UTF_16LE, UTF_32BE, UTF_32LE;

    static {

        US_ASCII = Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");

        Charset.forName("UTF-16BE");
        UTF_16LE = Charset.forName("UTF-16LE");
        UTF_32BE = forName("UTF-32BE");
        UTF_32LE = forName("UTF-32LE");

    }

    private static Charset forName(String charsetNme) {
        try {
            return Charset.forName(charsetNme);
        } catch (UnsupportedCharsetException e) {
            return null;
        }
    }

}
