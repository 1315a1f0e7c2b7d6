package us.galbevio.gui.lib;

/**
 * Maps MotorEncoderType to and from XML text through the shared enum adapter.
 */
public final class EncoderTypeAdapter extends EnumXmlAdapter<MotorEncoderType> {
    protected EncoderTypeAdapter() {
        super(MotorEncoderType.class);
    }
}
