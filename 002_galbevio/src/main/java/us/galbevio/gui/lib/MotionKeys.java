package us.galbevio.gui.lib;

/**
 * Interned property keys for revolutions and offset.
 */
final class MotionKeys {

    /**
     * Interned once so readers can compare keys by reference instead of rebuilding names.
     */
    static final FieldKey revolutionsKey = FieldKey.forName("revolutions");

    static final FieldKey offsetKey = FieldKey.forName("offset");
}
