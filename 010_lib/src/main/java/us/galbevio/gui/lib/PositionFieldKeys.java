/*
 * Holds the revolutions and offset keys that Position writes and reads.
 */
package us.galbevio.gui.lib;

final class PositionFieldKeys {

    static final FieldKey revolutionsKey = FieldKey.of("revolutions");
    static final FieldKey offsetKey = FieldKey.of("offset");

}
