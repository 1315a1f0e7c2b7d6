/*
 * Holds the four field keys, w, x, y and z, that Quaternion uses both to read and to write its
 * JSON form.
 */
package us.galbevio.gui.lib;

final class QuaternionFields {

    /**
     * <code>float w</code> 1
     */
    static final FieldKey wKey = FieldKey.of("w");

    /**
     * <code>float x</code> 2
     */
    static final FieldKey xKey = FieldKey.of("x");

    /**
     * <code>float y</code> 3
     */
    static final FieldKey yKey = FieldKey.of("y");

    /**
     * <code>float z</code> 4
     */
    static final FieldKey zKey = FieldKey.of("z");
}
