/*
 * JSON field keys used by Window2's structured writer and reader.
 */
package us.galbevio.gui.lib;

final class WindowKeys {

    static final FieldKey START_KEY = FieldKey.of("start");

    static final FieldKey RANGE_KEY = FieldKey.of("range");

    static final FieldKey LEVEL_KEY = FieldKey.of("level");
}
