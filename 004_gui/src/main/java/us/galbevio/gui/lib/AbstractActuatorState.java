/*
 * Presents three message objects as actuator command and feedback readings, returning NaN for any
 * field whose presence flag is clear. Command values (velocity, torque, current, voltage) come
 * from cmd, and each has a has-method that checks the same flag. Feedback values come from
 * actuatorFbk, from fbk directly, or from fbk's bounds and extent; they have no has-methods, so
 * NaN is their only sign of absence. The class keeps no state beyond the three references, so
 * every getter reflects the messages as they are when it is called.
 */
package us.galbevio.gui.lib;

import lombok.AllArgsConstructor;

/**
 * Lombok generates a constructor taking actuatorFbk, cmd and fbk in field declaration order, so
 * reordering the fields changes the constructor signature for every subclass.
 */
@AllArgsConstructor
public abstract class AbstractActuatorState implements ActuatorFeedback2 {

    @Override
    public final double getVelocity() {
        // NaN never equals itself, so callers should use hasVelocity or Double.isNaN rather than
        // compare the result with ==.
        return cmd.hasMinY() ? cmd.minY : Double.NaN;
    }

    @Override
    public final boolean hasVelocity() {
        return cmd.hasMinY();
    }

    @Override
    public final double getTorque() {
        return cmd.hasMaxX() ? cmd.maxX : Double.NaN;
    }

    @Override
    public final boolean hasTorque() {
        return cmd.hasMaxX();
    }

    @Override
    public final double getCurrent() {
        return cmd.hasWeight() ? cmd.weight : Double.NaN;
    }

    @Override
    public final boolean hasCurrent() {
        return cmd.hasWeight();
    }

    @Override
    public final double getVoltage() {
       return cmd.hasMaxY() ? cmd.maxY : Double.NaN;
    }

    @Override
    public final boolean hasVoltage() {
        return cmd.hasMaxY();
    }

    @Override
    public final double getFbkPosition() {
        return actuatorFbk.hasMinY() ? actuatorFbk.minY : Double.NaN;
    }

    @Override
    public final double getFbkVelocity() {
        return actuatorFbk.hasMaxX() ? actuatorFbk.maxX : Double.NaN;
    }

    @Override
    public final double getFbkEffort() {
        return actuatorFbk.hasMaxY() ? actuatorFbk.maxY : Double.NaN;
    }

    @Override
    public final double getFbkCurrent() {
        return actuatorFbk.hasOriginX() ? actuatorFbk.originX : Double.NaN;
    }

    @Override
    public final double getFbkTorque() {
        return actuatorFbk.hasOriginY() ? actuatorFbk.originY : Double.NaN;
    }

    @Override
    public final double getFbkAuxA() {
        // The bounds are fetched from fbk on every call. AuxA to AuxC read its x, y and z, while
        // AuxD to AuxF read the same components of the extent.
        Bounds bounds = fbk.getBounds();
        return bounds.hasX() ? bounds.x : Double.NaN;
    }

    @Override
    public final double getFbkAuxB() {
        Bounds bounds = fbk.getBounds();
        return bounds.hasY() ? bounds.y : Double.NaN;
    }

    @Override
    public final double getFbkAuxC() {
        Bounds bounds = fbk.getBounds();
        return bounds.hasZ() ? bounds.z : Double.NaN;
    }

    @Override
    public final double getFbkAuxD() {
        Bounds extent = fbk.getExtent();
        return extent.hasX() ? extent.x : Double.NaN;
    }

    @Override
    public final double getFbkAuxE() {
        Bounds extent = fbk.getExtent();
        return extent.hasY() ? extent.y : Double.NaN;
    }

    @Override
    public final double getFbkAuxF() {
        Bounds extent = fbk.getExtent();
        return extent.hasZ() ? extent.z : Double.NaN;
    }

    @Override
    public final double getFbkAuxG() {
        return actuatorFbk.hasScaleX() ? actuatorFbk.scaleX : Double.NaN;
    }

    @Override
    public final double getFbkAuxH() {
        return actuatorFbk.hasScaleY() ? actuatorFbk.scaleY : Double.NaN;
    }

    @Override
    public final double getFbkAuxI() {
        return actuatorFbk.hasSkewX() ? actuatorFbk.skewX : Double.NaN;
    }

    @Override
    public final double getFbkImuA() {
        return fbk.hasOffsetY() ? fbk.offsetY : Double.NaN;
    }

    @Override
    public final double getFbkImuB() {
        return fbk.hasOffsetZ() ? fbk.offsetZ : Double.NaN;
    }

    @Override
    public final double getFbkAuxJ() {
        return actuatorFbk.hasSkewY() ? actuatorFbk.skewY : Double.NaN;
    }

    @Override
    public final double getFbkAuxK() {
        return actuatorFbk.hasRotation() ? actuatorFbk.rotation : Double.NaN;
    }

    @Override
    public final double getFbkAuxL() {
        return fbk.hasOffsetX() ? fbk.offsetX : Double.NaN;
    }

    protected final TransformMessage actuatorFbk;
    protected final RectMessage cmd;
    /**
     * It is not final, but within this class only the generated constructor assigns it.
     */
    private Transform4 fbk;

}
