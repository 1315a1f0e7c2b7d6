/*
 * Ties the generic enum XML adapter to EncoderType through EncoderType.class.
 */
package us.galbevio.gui.lib;

public final class EncoderTypeToken extends EnumXmlAdapter<EncoderType> {
    protected EncoderTypeToken() {
        super(EncoderType.class);
    }
}
