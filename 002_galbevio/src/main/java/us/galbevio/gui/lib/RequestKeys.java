package us.galbevio.gui.lib;

/**
 * JSON names per field; the two-name keys accept both camelCase and snake_case on input.
 */
final class RequestKeys {

    static final FieldKey bootApplicationKey = FieldKey.forNames("bootApplication", "boot_application");
    static final FieldKey stayInBootloaderKey = FieldKey.forNames("stayInBootloader", "stay_in_bootloader");
    static final FieldKey readKey = FieldKey.forName("read");
    static final FieldKey writeKey = FieldKey.forName("write");
    static final FieldKey eraseKey = FieldKey.forName("erase");
    static final FieldKey partitionLengthRequestKey = FieldKey.forNames("partitionLengthRequest", "partition_length_request");
    static final FieldKey setKeyKey = FieldKey.forNames("setKey", "set_key");

}
