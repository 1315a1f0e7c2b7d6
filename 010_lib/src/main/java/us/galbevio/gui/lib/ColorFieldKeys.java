/*
 * Holds the JSON keys r, g, b and a that Color writes and matches.
 */
package us.galbevio.gui.lib;

final class ColorFieldKeys {

    static final FieldKey redKey = FieldKey.of("r");
    static final FieldKey greenKey = FieldKey.of("g");
    static final FieldKey blueKey = FieldKey.of("b");
    static final FieldKey alphaKey = FieldKey.of("a");

}
