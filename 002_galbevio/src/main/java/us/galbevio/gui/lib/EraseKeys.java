package us.galbevio.gui.lib;

/**
 * JSON names for Erase fields; each has a single spelling.
 */
final class EraseKeys {

    static final FieldKey partitionKey = FieldKey.forName("partition");
    static final FieldKey statusKey = FieldKey.forName("status");
    static final FieldKey debugKey = FieldKey.forName("debug");

}
