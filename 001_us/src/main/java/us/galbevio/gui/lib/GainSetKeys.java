/*
 * FieldKey names a to f that GainSet's structured writer uses for its six nested messages.
 */
package us.galbevio.gui.lib;

final class GainSetKeys {
    static final FieldKey aKey = FieldKey.of("a");
    static final FieldKey bKey = FieldKey.of("b");
    static final FieldKey cKey = FieldKey.of("c");
    static final FieldKey dKey = FieldKey.of("d");
    static final FieldKey eKey = FieldKey.of("e");
    static final FieldKey fKey = FieldKey.of("f");

}
