/*
 * Maps EncoderPort values to and from XML text through the shared enum adapter.
 */
package us.galbevio.gui.lib;

public final class EncoderPortAdapter extends EnumXmlAdapter<EncoderPort> {
    protected EncoderPortAdapter() {
        super(EncoderPort.class);
    }
}
