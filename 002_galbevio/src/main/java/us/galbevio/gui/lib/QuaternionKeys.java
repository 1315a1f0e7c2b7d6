package us.galbevio.gui.lib;

/**
 * Interned JSON field names for {@link Quaternion2}.
 */
final class QuaternionKeys {
    /**
     * Shared by every Quaternion2 instance for JSON writing and name matching.
     */
    static final FieldKey wKey = FieldKey.forName("w"),
            xKey = FieldKey.forName("x"),
            yKey = FieldKey.forName("y"),
            zKey = FieldKey.forName("z");
}
