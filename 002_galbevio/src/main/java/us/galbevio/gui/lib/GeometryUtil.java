/*
 * Provides tolerance-based comparisons for scalars and four-component values, and builds per-axis
 * updaters that drive JavaFX transforms on a group. A shared tolerance lets callers skip updates
 * that would not change the scene, and NodeVisibilityConsumer, which wraps each updater, relies on
 * it for exactly that. Each updater owns one Translate or Rotate appended to the group and
 * converts its input from meters to scene units or from radians to degrees.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.function.DoubleConsumer;

import javafx.scene.Group;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;

public final class GeometryUtil {

    /**
     * Shared by every overload below; differences at or under this value count as equal.
     */
    private static double tolerance = AngleUnit.DEGREES.value();

    /**
     * Differs when exactly one argument is NaN; when both are NaN the subtraction yields NaN, the
     * comparison is false, and the values count as equal.
     */
    public static boolean isDifferent(double a, double b) {
        return !(Double.isNaN(a) == Double.isNaN(b)) || Math.abs(a - b) > tolerance;
    }

    /**
     * Same rule as the double overload; the float difference is widened and compared with the
     * double tolerance.
     */
    public static boolean isDifferent(float a, float b) {
        return !(Float.isNaN(a) == Float.isNaN(b)) || Math.abs(a - b) > tolerance;
    }

    /**
     * Compares the four fields pairwise and stops at the first pair that differs.
     */
    public static boolean isDifferent(Transform2 a, Transform2 b) {
        return isDifferent(a.w, b.w) ||
                isDifferent(a.x, b.x) ||
                isDifferent(a.y, b.y) ||
                isDifferent(a.z, b.z);
    }

    /**
     * Each call appends a new transform to the group's list, so the order of calls sets the order
     * of the transforms in that list. Translation inputs are meters and rotation inputs radians,
     * since Rotate takes degrees; the neg_ cases negate first, so an input of 0.5 for neg_rx sets
     * the angle to the degree value of -0.5 rad.
     */
    static DoubleConsumer createAxisConsumer(JointAxis axis, Group group) {
        // Adds a transform for the axis to the group and returns a consumer that updates it
        List<Transform> tf = group.getTransforms();
        DoubleConsumer consumer;
        switch (axis) {
            case tx: {
                Translate t = new Translate();
                tf.add(t);
                consumer = x -> t.setX(LengthUnit.METERS.toSceneUnits(x));
                break;
            }
            case ty: {
                Translate t = new Translate();
                tf.add(t);
                consumer = y -> t.setY(LengthUnit.METERS.toSceneUnits(y));
                break;
            }
            case tz: {
                Translate t = new Translate();
                tf.add(t);
                consumer = z -> t.setZ(LengthUnit.METERS.toSceneUnits(z));
                break;
            }
            case neg_tx: {
                Translate t = new Translate();
                tf.add(t);
                consumer = nx -> t.setX(LengthUnit.METERS.toSceneUnits(-nx));
                break;
            }
            case neg_ty: {
                Translate t = new Translate();
                tf.add(t);
                consumer = ny -> t.setY(LengthUnit.METERS.toSceneUnits(-ny));
                break;
            }
            case neg_tz: {
                Translate t = new Translate();
                tf.add(t);
                consumer = nz -> t.setZ(LengthUnit.METERS.toSceneUnits(-nz));
                break;
            }
            case rx: {
                Rotate r = new Rotate(0, Rotate.X_AXIS);
                tf.add(r);
                consumer = x -> r.setAngle(AngleUnit.RADIANS.toDegrees(x));
                break;
            }
            case ry: {
                Rotate r = new Rotate(0, Rotate.Y_AXIS);
                tf.add(r);
                consumer = y -> r.setAngle(AngleUnit.RADIANS.toDegrees(y));
                break;
            }
            case rz: {
                Rotate r = new Rotate(0, Rotate.Z_AXIS);
                tf.add(r);
                consumer = z -> r.setAngle(AngleUnit.RADIANS.toDegrees(z));
                break;
            }
            case neg_rx: {
                Rotate r = new Rotate(0, Rotate.X_AXIS);
                tf.add(r);
                consumer = nx -> r.setAngle(AngleUnit.RADIANS.toDegrees(-nx));
                break;
            }
            case neg_ry: {
                Rotate r = new Rotate(0, Rotate.Y_AXIS);
                tf.add(r);
                consumer = ny -> r.setAngle(AngleUnit.RADIANS.toDegrees(-ny));
                break;
            }
            case neg_rz: {
                Rotate r = new Rotate(0, Rotate.Z_AXIS);
                tf.add(r);
                consumer = nz -> r.setAngle(AngleUnit.RADIANS.toDegrees(-nz));
                break;
            }
            // An axis without a case ends here, before anything is added to the group.
            default:
                throw new IllegalArgumentException("Unsupported axis: " + axis);
        }
        // The wrapper hides the group on non-finite input and forwards only values that differ
        // from the last forwarded one beyond the tolerance.
        return new NodeVisibilityConsumer(group, consumer);
    }

}
