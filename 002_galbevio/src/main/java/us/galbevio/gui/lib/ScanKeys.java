package us.galbevio.gui.lib;

/**
 * Interned property keys for {@link ScanData2}.
 *
 */
final class ScanKeys {
    /**
     * Both spellings are accepted when reading, and the first is used when writing.
     */
    static final FieldKey ascanSequenceKey = FieldKey.forNames("ascanSequence", "ascan_sequence"),
            imageResultKey = FieldKey.forNames("imageResult", "image_result");
}
