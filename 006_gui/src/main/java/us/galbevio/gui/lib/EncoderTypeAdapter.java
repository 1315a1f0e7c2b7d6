package us.galbevio.gui.lib;

/**
 * Maps EncoderType to and from XML text through the shared enum adapter.
 */
public final class EncoderTypeAdapter extends EnumXmlAdapter<EncoderType> {
    protected EncoderTypeAdapter() {
        super(EncoderType.class);
    }
}
