/*
 * Supplies the interned JSON keys x, y and z that Vector32 writes and matches.
 */
package us.galbevio.gui.lib;

final class Vector3Keys {
    static final FieldKey xKey = FieldKey.forName("x"),
            yKey = FieldKey.forName("y"),
            zKey = FieldKey.forName("z");
}
