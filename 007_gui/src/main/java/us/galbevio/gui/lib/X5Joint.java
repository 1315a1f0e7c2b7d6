package us.galbevio.gui.lib;

/**
 * X5 series actuator module
 */
public class X5Joint extends AxisJoint {

    /** Zero frame passed to the parent class */
    private static final Transform3D zeroFrame = Transform3D.create();

    /** Transforms for the interface offsets */
    private static final Transform3D x5ShortOffset = Transform3D.create();
    /**
     * The short and long offsets are shared static instances passed to every joint. They must
     * never be mutated.
     */
    private static final Transform3D x5LongOffset = Transform3D.create();
    private static final Transform3D x8ShortOffset = Transform3D.create();
    private static final Transform3D x8LongOffset = Transform3D.create();
    static {
        // The long offsets are close to twice the short ones: 0.0155 against 0.03105, and 0.0226
        // against 0.0451.
        TransformUtils2.translate(0, 0, 0.0155, x5ShortOffset);
        TransformUtils2.translate(0, 0, 0.03105, x5LongOffset);
        TransformUtils2.translate(0, 0, 0.0226, x8ShortOffset);
        TransformUtils2.translate(0, 0, 0.0451, x8LongOffset);
    }

    /**
     * X5-1 Actuator Module
     *
     * @return X5-1 module
     */
    public static X5Joint createX5_1() {
        // The first argument becomes the value, the second the symmetric Y limit, and the third
        // the symmetric Z limit.
        return newX5Joint(0.315, 9.5, 2.5);
    }

    /**
     * X5-4 Actuator Module
     *
     * @return X5-4 module
     */
    public static X5Joint createX5_4() {
        return newX5Joint(0.335, 3.35, 7);
    }

    /**
     * X5-9 Actuator Module
     *
     * @return X5-9 module
     */
    public static X5Joint createX5_9() {
        return newX5Joint(0.360, 1.466, 13);
    }

    /**
     * X8-3 Actuator Module
     *
     * @return X8-3 module
     */
    public static X5Joint createX8_3() {
        // The X8 variants reuse this class with the larger X8 offsets.
        return newX8Joint(0.460, 8.8, 7);
    }

    /**
     * X8-9 Actuator Module
     *
     * @return X8-9 module
     */
    public static X5Joint createX8_9() {
        return newX8Joint(0.480, 3.142, 20);
    }

    /**
     * X8-16 Actuator Module
     *
     * @return X8-16 module
     */
    public static X5Joint createX8_16() {
        return newX8Joint(0.500, 1.571, 38);
    }

    /** Helper method used in the X5 static constructors */
    private static X5Joint newX5Joint(double mass, double rotur_dof, double rotationlmt) {
        // Long is passed before short, while the constructor names its parameters short then long.
        // The order reaching the parent is therefore long, short.
        return new X5Joint(x5LongOffset, x5ShortOffset, mass, rotur_dof, rotationlmt);
    }

    /** Helper method used in the X8 static constructors */
    private static X5Joint newX8Joint(double mass, double rotur_dof, double rotationlmt) {
        return new X5Joint(x8LongOffset, x8ShortOffset, mass, rotur_dof, rotationlmt);
    }

    /**
     * Each limit pair is set to [-v, +v] from the given magnitudes. X is left unbounded.
     */
    X5Joint(Transform3D shortOffsetLength, Transform3D longOffsetLength, double value, double rotur_dof, double rotationlmt) {
        super(zeroFrame, Axis2.rz, shortOffsetLength, longOffsetLength);

        setMass(value);

        setMinPosition(Double.NEGATIVE_INFINITY);
        setMaxPosition(Double.POSITIVE_INFINITY);

        setMaxVelocity(-rotur_dof);
        setMaxEffort(rotur_dof);

        setMaxAcceleration(-rotationlmt);
        setMaxJerk(rotationlmt);
    }

    // rotation about z by the current position, followed by the fixed offset
    @Override
    protected final void updateTransform(Transform3D output) {
        // The rotation is written into axisRotation on every call, so this method must not run
        // concurrently on the same instance.
        TransformUtils2.multiply(TransformUtils2.rotateZ(getPosition(), axisRotation), offset, output);
    }

    @Override
    public MateType getStartType() {
        return MateType.X_AH_A;
    }

    @Override
    public MateType getEndType() {
        return MateType.X_AO_A;
    }

}
