/*
 * Lists the three transform kinds with fixed numbers 0, 1 and 2, which TransformConfig stores and
 * serializes in place of the constant. Lookups by number and the verifier used for JSON both go
 * through TransformTypeMap.INSTANCE.
 */
package us.galbevio.gui.lib;

public enum TransformType implements EnumValue {
    Identity("Identity", 0),

    GravityAlignedRotation("GravityAlignedRotation", 1),

    CustomTransform("CustomTransform", 2),
    ;

    /**
     * Gets the name given to this enum constant.
     */
    @Override
    public final String getName() {
        return name;
    }

    /**
     * Gets the numeric value of this enum constant.
     */
    @Override
    public final int getNumber() {
        return value;
    }

    private final String name;
    /**
     * Package-private so TransformConfig.setTransformType can read the number directly.
     */
    final int value;

    private TransformType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    static public TransformTypeMap getVerifier() {
        return TransformTypeMap.INSTANCE;
    }

    /**
     * TransformConfig treats a null result from this lookup as an unknown number and ignores it.
     */
    static public TransformType forNumber(int value) {
        return TransformTypeMap.INSTANCE.forNumber(value);
    }
}
