package us.galbevio.gui.lib;

/**
 * Collection of field keys for LogFlagsMessage.
 */
final class LogFlagsKeys {
    final static FieldKey clearKey = FieldKey.forName("clear");
    final static FieldKey flagsKey = FieldKey.forName("flags");
    final static FieldKey logKey = FieldKey.forName("log");
}
