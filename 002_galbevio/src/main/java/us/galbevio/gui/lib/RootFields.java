/*
 * Holds one key, for scan lines, under both its camel-case and its snake-case spelling.
 */
package us.galbevio.gui.lib;

final class RootFields {

    static final FieldKey scanLinesKey = FieldKey.forNames("scanLines", "scan_lines");

}
