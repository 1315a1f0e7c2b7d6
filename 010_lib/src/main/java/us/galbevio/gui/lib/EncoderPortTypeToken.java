/*
 * Fixes the shared enum XML adapter to EncoderPort through its class token.
 */
package us.galbevio.gui.lib;

public final class EncoderPortTypeToken extends EnumXmlAdapter<EncoderPort> {
    protected EncoderPortTypeToken() {
        super(EncoderPort.class);
    }
}
