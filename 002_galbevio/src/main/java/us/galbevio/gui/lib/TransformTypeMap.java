/*
 * Singleton lookup from a number or a name to TransformType. forNumber indexes VALUES directly, so
 * the array order sets each number: 0 Identity, 1 GravityAlignedRotation, 2 CustomTransform. Any
 * number outside 0..2 gives null.
 */
package us.galbevio.gui.lib;

enum TransformTypeMap implements EnumLookup {

    INSTANCE;

    public static TransformType forNumber(int value) {
        if (value < 0 || value >= VALUES.length)
            return null;
        return VALUES[value];
    }

    /**
     * Each length check equals the length of the name compared next, so a name is compared only
     * when its length matches; every other name gives null.
     */
    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        if (name.length() == 8 && Strings.contentEquals("Identity", name))
            return TransformType.Identity;
        if (name.length() == 15 && Strings.contentEquals("CustomTransform", name))
            return TransformType.CustomTransform;
        if (name.length() == 22 && Strings.contentEquals("GravityAlignedRotation", name))
            return TransformType.GravityAlignedRotation;
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int number) {
        return forNumber(number);
    }

    private static final TransformType[] VALUES = new TransformType[3];

    static {
        VALUES[0] = TransformType.Identity;
        VALUES[1] = TransformType.GravityAlignedRotation;
        VALUES[2] = TransformType.CustomTransform;
    }

}
