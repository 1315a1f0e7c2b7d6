package us.galbevio.gui.lib;

/**
 * JSON names for PartitionLength fields; each has a single spelling.
 */
final class PartitionLengthKeys {

    static final FieldKey lengthKey = FieldKey.forName("length");
    static final FieldKey partitionKey = FieldKey.forName("partition");
    static final FieldKey statusKey = FieldKey.forName("status");
    static final FieldKey debugKey = FieldKey.forName("debug");

}
