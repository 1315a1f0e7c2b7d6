/*
 * Single-axis joint that turns a scalar position into an output frame. updateOutputFrame builds a
 * translation or rotation on the chosen axis, scaled by axisScale, and forms parentFrame × axis
 * transform × childOffset. setValue2 stores a new position and recomputes outputFrame only when it
 * changes. Inverted joints use a scale of −1, so the same position moves the opposite way. The
 * scratch matrices axisFrame and tmp are reused on every update, so one instance is not suited to
 * concurrent updates.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.requireNonNull;

/**
 * Prismatic/revolute single axis joint
 */
public class AxisJoint extends LimitedJoint {

    public static AxisJoint createStandard(Axis2 axis) {
        // All frames start as fresh TransformMatrix.create() results; the four-argument
        // constructor supplies a scale of +1.
        return new AxisJoint(TransformMatrix.create(), axis, TransformMatrix.create(), TransformMatrix.create());
    }

    public static AxisJoint createInverted(Axis2 axis) {
        return new AxisJoint(
                TransformMatrix.create(), axis, TransformMatrix.create(),
                TransformMatrix.create(), -1);
    }

    protected AxisJoint(TransformMatrix inputFrame, Axis2 axis, TransformMatrix outputFrame, TransformMatrix childOffset) {
        // Arguments map by position onto the private constructor: the first becomes parentFrame,
        // the third childOffset, and the fourth the frame returned by getInputFrame.
        this(inputFrame, axis, outputFrame, childOffset, 1);
    }

    private AxisJoint(TransformMatrix parentFrame, Axis2 axis, TransformMatrix childOffset, TransformMatrix jointFrame, double forwardScale) {
        this.parentFrame = requireNonNull(parentFrame);
        this.childOffset = requireNonNull(childOffset);
        this.axis = requireNonNull(axis);
        this.inputFrame = requireNonNull(jointFrame);
        this.axisScale = forwardScale;

        // position starts as NaN and NaN == 0 is false, so setValue2(0) always passes the equality
        // check and computes the initial output frame.
        setValue(0);
        setValue2(0);
    }

    @Override
    public final void setValue2(double target) {
        // Skips recomputing when the target equals the stored position; a NaN target never
        // compares equal, so it always recomputes.
        if (position == target) return;
        position = target;
        updateOutputFrame(outputFrame);
    }

    protected void updateOutputFrame(TransformMatrix frame) {
        TransformMatrix parent = parentFrame;
        TransformMatrix axisTransform;
        // Example: axis y, scale −1, position 0.2 gives a translation of (0, −0.2, 0); for
        // rotations the same scaled value is the angle.
        switch (axis) {
            case x:
                axisTransform = Transforms.translate(axisScale * position, 0, 0, axisFrame);
                break;
            case y:
                axisTransform = Transforms.translate(0, axisScale * position, 0, axisFrame);
                break;
            case z:
                axisTransform = Transforms.translate(0, 0, axisScale * position, axisFrame);
                break;
            case rx:
                axisTransform = Transforms.rotateX(axisScale * position, axisFrame);
                break;
            case ry:
                axisTransform = Transforms.rotateY(axisScale * position, axisFrame);
                break;
            case rz:
                axisTransform = Transforms.rotateZ(axisScale * position, axisFrame);
                break;
            default:
                throw new IllegalStateException("unknown axis");
        }
        // The axis motion is applied in the parent frame first, then the child offset; matrix
        // products do not commute, so this order matters.
        Transforms.multiply(parent, axisTransform, tmp);
        Transforms.multiply(tmp, childOffset, frame);
    }

    @Override
    public final TransformMatrix getInputFrame() {
        return inputFrame;
    }

    @Override
    public final TransformMatrix getOutputFrame() {
        return outputFrame;
    }

    /**
     * @return current joint position
     */
    protected final double getPosition() {
        return position;
    }

    // Static axis mapping and offsets
    private final TransformMatrix parentFrame;

    /**
     * Protected so subclasses can read the offset applied after the axis motion.
     */
    protected final TransformMatrix childOffset;

    private final Axis2 axis;

    private final TransformMatrix inputFrame;

    private final double axisScale;

    // Output state
    private final TransformMatrix outputFrame = TransformMatrix.create();

    /**
     * NaN until the constructor's setValue2(0), which makes the first update always run.
     */
    private double position = Double.NaN;

    // Utility to avoid excessive temporary allocations
    protected final TransformMatrix axisFrame = TransformMatrix.create();
    /**
     * Holds parent × axis between the two multiplications in updateOutputFrame.
     */
    private final TransformMatrix tmp = TransformMatrix.create();

}
