/*
 * A one-degree-of-freedom joint whose frame is the parent frame times a pure translation or
 * rotation along the chosen axis times a fixed offset. The frame is recomputed whenever the
 * position changes. The factories build it from newly created transforms, and the inverted variant
 * multiplies the position by -1. Intermediate results are kept in fields that are overwritten on
 * each update.
 */
package us.galbevio.gui.lib;

/**
 * Joint that moves along or around a fixed axis
 */
public class AxisJoint extends LimitedJoint {

    public static AxisJoint createInverted(Axis2 axis) {
        Transform3D a0 = Transform3D.create(), a1 = Transform3D.create(), a2 = Transform3D.create();
        // A scale of -1 makes position p move the joint by -p; for example, rx with p = 0.5
        // rotates by -0.5 rad.
        return new AxisJoint(a0, axis, a1, a2, -1);
    }

    public static AxisJoint create(Axis2 axis) {
        Transform3D a0 = Transform3D.create(), a1 = Transform3D.create(), a2 = Transform3D.create();
        return new AxisJoint(a0, axis, a1, a2);
    }

    protected AxisJoint(Transform3D start, Axis2 axis, Transform3D offset, Transform3D center) {
        this(start, axis, offset, center, 1);
    }

    private AxisJoint(Transform3D start, Axis2 axis, Transform3D offset, Transform3D center, double axisScale) {
        this.parentFrame = Check.checkNotNull(start);
        this.offset = Check.checkNotNull(offset);
        this.axis = Check.checkNotNull(axis);
        this.comTransform = Check.checkNotNull(center);
        this.sign = axisScale;
        this.setMass(0);
        // position starts as NaN, and NaN != 0 is true, so this call always computes
        // jointTransform once during construction.
        this.setPosition(0);
    }

    /**
     * Move along or around the axis
     */
    @Override
    public final void setPosition(double newValue) {
        // An unchanged value skips the recomputation; a NaN argument never compares equal, so it
        // always recomputes.
        if (position != newValue) {
            position = newValue;
            updateTransform(jointTransform);
        }
    }

    protected void updateTransform(Transform3D target) {
        final Transform3D a0 = parentFrame;
        final Transform3D a1 = getAxisTransform(position);
        final Transform3D a2 = offset;
        // composed is a separate scratch transform, so neither multiply call writes into one of
        // its own inputs.
        TransformUtils2.multiply(a0, a1, composed);
        TransformUtils2.multiply(composed, a2, target);
    }

    /**
     * Writes the motion for the signed value into the shared axisRotation field, so each call
     * overwrites the previous result.
     */
    private Transform3D getAxisTransform(double value) {
        switch (axis) {
            case x: return TransformUtils2.translate(sign * value, 0, 0, axisRotation);
            case y: return TransformUtils2.translate(0, sign * value, 0, axisRotation);
            case z: return TransformUtils2.translate(0, 0, sign * value, axisRotation);
            case rx: return TransformUtils2.rotateX(sign * value, axisRotation);
            case ry: return TransformUtils2.rotateY(sign * value, axisRotation);
            case rz: return TransformUtils2.rotateZ(sign * value, axisRotation);
            default:
                throw new IllegalStateException("unknown axis");
        }
    }

    @Override
    public final Transform3D getComTransform() {
        return comTransform;
    }

    @Override
    public final Transform3D getFrame() {
        return jointTransform;
    }

    protected final double getPosition() {
        return position;
    }

    private final Axis2 axis;
    private final double sign;
    private final Transform3D parentFrame;
    private final Transform3D composed = Transform3D.create();
    private final Transform3D comTransform;
    private final Transform3D jointTransform = Transform3D.create();
    private double position = Double.NaN;
    protected final Transform3D offset;
    protected final Transform3D axisRotation = Transform3D.create();

}
