package us.galbevio.gui.lib;

import lombok.AllArgsConstructor;
import lombok.val;

/**
 * Read-only view over one rectangle message and two transform messages; every double getter
 * returns NaN when its source field is absent, so NaN means "not reported" rather than zero.
 */
@AllArgsConstructor
public abstract class AbstractActuatorState implements ActuatorFeedback2 {

    @Override
    public final double getVelocity() {
        // Velocity is stored in the rectangle's minY field; the has/get pair must stay on the same
        // field or an absent value would read as the message default.
        return cmd.hasMinY() ? cmd.getMinY() : Double.NaN;
    }

    @Override
    public final boolean hasVelocity() {
        return cmd.hasMinY();
    }

    @Override
    public final double getTorque() {
        // Torque lives in maxX, current in weight and voltage in maxY; these pairings must match
        // whatever writes the rectangle.
        return cmd.hasMaxX() ? cmd.getMaxX() : Double.NaN;
    }

    @Override
    public final boolean hasTorque() {
        return cmd.hasMaxX();
    }

    @Override
    public final double getCurrent() {
        return cmd.hasWeight() ? cmd.getWeight() : Double.NaN;
    }

    @Override
    public final boolean hasCurrent() {
        return cmd.hasWeight();
    }

    @Override
    public final double getVoltage() {
       return cmd.hasMaxY() ? cmd.getMaxY() : Double.NaN;
    }

    @Override
    public final boolean hasVoltage() {
        return cmd.hasMaxY();
    }

    @Override
    public final double getFbkPosition() {
        // Feedback position, velocity and effort come from minY, maxX and maxY of the transform, a
        // different order from the command rectangle above.
        return actuatorFbk.hasMinY() ? actuatorFbk.getMinY() : Double.NaN;
    }

    @Override
    public final double getFbkVelocity() {
        return actuatorFbk.hasMaxX() ? actuatorFbk.getMaxX() : Double.NaN;
    }

    @Override
    public final double getFbkEffort() {
        return actuatorFbk.hasMaxY() ? actuatorFbk.getMaxY() : Double.NaN;
    }

    @Override
    public final double getFbkCurrent() {
        return actuatorFbk.hasOriginX() ? actuatorFbk.getOriginX() : Double.NaN;
    }

    @Override
    public final double getFbkTorque() {
        return actuatorFbk.hasOriginY() ? actuatorFbk.getOriginY() : Double.NaN;
    }

    @Override
    public final double getFbkAuxA() {
        // Aux A to C read the x, y and z of the bounds section, each checked on its own presence
        // flag.
        val bounds = fbk.getBounds();
        return bounds.hasX() ? bounds.getX() : Double.NaN;
    }

    @Override
    public final double getFbkAuxB() {
        val bounds = fbk.getBounds();
        return bounds.hasY() ? bounds.getY() : Double.NaN;
    }

    @Override
    public final double getFbkAuxC() {
        val bounds = fbk.getBounds();
        return bounds.hasZ() ? bounds.getZ() : Double.NaN;
    }

    @Override
    public final double getFbkAuxD() {
        // Aux D to F read the extent section the same way as the bounds above.
        val extent = fbk.getExtent();
        return extent.hasX() ? extent.getX() : Double.NaN;
    }

    @Override
    public final double getFbkAuxE() {
        val extent = fbk.getExtent();
        return extent.hasY() ? extent.getY() : Double.NaN;
    }

    @Override
    public final double getFbkAuxF() {
        val extent = fbk.getExtent();
        return extent.hasZ() ? extent.getZ() : Double.NaN;
    }

    @Override
    public final double getFbkAuxG() {
        return actuatorFbk.hasScaleX() ? actuatorFbk.getScaleX() : Double.NaN;
    }

    @Override
    public final double getFbkAuxH() {
        return actuatorFbk.hasScaleY() ? actuatorFbk.getScaleY() : Double.NaN;
    }

    @Override
    public final double getFbkAuxI() {
        return actuatorFbk.hasSkewX() ? actuatorFbk.getSkewX() : Double.NaN;
    }

    /**
     * The IMU and aux L values come from the offsets of fbk, while aux G to K come from
     * actuatorFbk; the two sources are not interchangeable.
     */
    @Override
    public final double getFbkImuA() {
        return fbk.hasOffsetY() ? fbk.getOffsetY() : Double.NaN;
    }

    @Override
    public final double getFbkImuB() {
        return fbk.hasOffsetZ() ? fbk.getOffsetZ() : Double.NaN;
    }

    @Override
    public final double getFbkAuxJ() {
        return actuatorFbk.hasSkewY() ? actuatorFbk.getSkewY() : Double.NaN;
    }

    @Override
    public final double getFbkAuxK() {
        return actuatorFbk.hasRotation() ? actuatorFbk.getRotation() : Double.NaN;
    }

    @Override
    public final double getFbkAuxL() {
        return fbk.hasOffsetX() ? fbk.getOffsetX() : Double.NaN;
    }

    protected final TransformMessage actuatorFbk;
    protected final RectMessage cmd;
    /**
     * Not final, unlike the other two fields, but no method here reassigns it.
     */
    private Transform fbk;

}
