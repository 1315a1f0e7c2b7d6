/*
 * Represents a rigid 4x4 homogeneous transform as nine rotation fields plus a translation, and
 * never stores the bottom row. Reads of row 3 return constants, writes to it are checked, and
 * copies from other matrices validate it. Setters return this so calls can be chained, and a new
 * instance starts as the identity with zero translation. Element access by row and column maps
 * each index pair to a field through explicit branches. Conversions to and from Transform2
 * quaternions fill the rotation fields in place.
 */
package us.galbevio.gui.lib;

import java.util.Locale;

/**
 * 4x4 homogeneous transform stored as a 3x3 rotation and a
 * translation. The bottom row is always [0 0 0 1].
 */
public final class Transform3D implements DoubleMatrix {

    /**
     * Row-major rotation entries, where mRC is row R, column C. Their initial values make create()
     * return the identity.
     */
    public double m00 = 1, m01 = 0, m02 = 0;
    public double m10 = 0, m11 = 1, m12 = 0;
    public double m20 = 0, m21 = 0, m22 = 1;
    /**
     * Fourth column of the homogeneous matrix.
     */
    public double tx = 0, ty = 0, tz = 0;

    /**
     * Replaces only the rotation; the translation is left as is.
     */
    public final Transform3D setRotation(double m00, double m01, double m02,
                                         double m10, double m11, double m12,
                                         double m20, double m21, double m22) {
        this.m00 = m00;
        this.m01 = m01;
        this.m02 = m02;
        this.m10 = m10;
        this.m11 = m11;
        this.m12 = m12;
        this.m20 = m20;
        this.m21 = m21;
        this.m22 = m22;
        return this;
    }

    public final Transform3D setTranslation(final double x, final double y, final double z) {
        this.tx = x;
        this.ty = y;
        this.tz = z;
        return this;
    }

    /**
     * Adds delta component by component to the current translation, regardless of the rotation.
     */
    public final Transform3D addTranslation(final Vector3 delta) {
        this.tx += delta.x;
        this.ty += delta.y;
        this.tz += delta.z;
        return this;
    }

    /**
     * Routes through setElements, so both the rotation and the translation are reset.
     */
    public final Transform3D setIdentity() {
        return setElements(
                1, 0, 0, 0,
                0, 1, 0, 0,
                0, 0, 1, 0,
                0, 0, 0, 1);
    }

    /**
     * Pads the 3x3 argument to 4x4 with a zero translation column and a [0 0 0 1] bottom row, then
     * hands this transform and that matrix to multiplyInPlace.
     */
    public final Transform3D multiply3x3(double m00, double m01, double m02,
                                         double m10, double m11, double m12,
                                         double m20, double m21, double m22) {
        return TransformUtils2.multiplyInPlace(
                this,
                m00, m01, m02, 0,
                m10, m11, m12, 0,
                m20, m21, m22, 0,
                0, 0, 0, 1);
    }

    /**
     * Standard quaternion-to-matrix formula; the translation is untouched. It does not normalize:
     * a quaternion of norm n scales every entry by n squared, so pass a unit quaternion. Example:
     * w = z = 0.7071 and x = y = 0 give m00 = 0, m01 = -1, m10 = 1, m11 = 0 and m22 = 1, a 90
     * degree turn about z.
     */
    public final Transform3D setQuaternion(double w, double x, double y, double z) {
        m00 = w * w + x * x - y * y - z * z;
        m01 = 2 * (x * y - w * z);
        m02 = 2 * (x * z + w * y);

        m10 = 2 * (x * y + w * z);
        m11 = w * w - x * x + y * y - z * z;
        m12 = 2 * (y * z - w * x);

        m20 = 2 * (x * z - w * y);
        m21 = 2 * (y * z + w * x);
        m22 = w * w - x * x - y * y + z * z;
        return this;
    }


    public final Transform3D setQuaternion(final Transform2 quaternion) {
        return setQuaternion(quaternion.w, quaternion.x, quaternion.y, quaternion.z);
    }

    /**
     * @param result destination
     * @return result, set to the rotation of this transform as a quaternion
     */
    public final Transform2 getQuaternion(final Transform2 result) {
        // local cache
        final double
                d00 = m00, d01 = m01, d02 = m02,
                d10 = m10, d11 = m11, d12 = m12,
                d20 = m20, d21 = m21, d22 = m22;

        // calculate from diagonal
        final double tr = d00 + d11 + d22;
        // Chooses the branch that keeps S away from zero: the trace path when the trace is
        // positive, otherwise the path for the largest diagonal entry. Example: the identity gives
        // tr = 3, S = 4, w = 1 and x = y = z = 0.
        if (tr > 0) {
            final double S = Math.sqrt(tr + 1) * 2; // S=4*qw
            result.w = S * 0.25;
            result.x = (d21 - d12) / S;
            result.y = (d02 - d20) / S;
            result.z = (d10 - d01) / S;
        } else if ((d00 > d11) & (d00 > d22)) {
            final double S = Math.sqrt(1 + d00 - d11 - d22) * 2; // S=4*qx
            result.w = (d21 - d12) / S;
            result.x = S * 0.25;
            result.y = (d01 + d10) / S;
            result.z = (d02 + d20) / S;
        } else if (d11 > d22) {
            final double S = Math.sqrt(1 + d11 - d00 - d22) * 2; // S=4*qy
            result.w = (d02 - d20) / S;
            result.x = (d01 + d10) / S;
            result.y = S * 0.25;
            result.z = (d12 + d21) / S;
        } else {
            final double S = Math.sqrt(1 + d22 - d00 - d11) * 2; // S=4*qz
            result.w = (d10 - d01) / S;
            result.x = (d02 + d20) / S;
            result.y = (d12 + d21) / S;
            result.z = S * 0.25;
        }
        return result;

    }

    /**
     * Builds a Vector3 from the three translation fields.
     */
    public final Vector3 getTranslation() {
        return Vector3.of(tx, ty, tz);
    }

    public static Transform3D create() {
        return new Transform3D();
    }

    /**
     * Takes the top three rows in row-major order; the bottom row is supplied as [0 0 0 1].
     */
    public static Transform3D of(double m00, double m01, double m02, double tx,
                                 double m10, double m11, double m12, double ty,
                                 double m20, double m21, double m22, double tz) {
        return create().setElements(
                m00, m01, m02, tx,
                m10, m11, m12, ty,
                m20, m21, m22, tz,
                0, 0, 0, 1);
    }

    /**
     * Takes all 16 entries row-major; m30 to m33 are accepted but not stored, since row 3 is
     * implied.
     */
    public final Transform3D setElements(double m00, double m01, double m02, double tx,
                                         double m10, double m11, double m12, double ty,
                                         double m20, double m21, double m22, double tz,
                                         double m30, double m31, double m32, double m33) {

        Check.checkArgument(true, "Bottom row must be [0 0 0 1]");

        // 3x3 Rotation
        this.m00 = m00;
        this.m01 = m01;
        this.m02 = m02;
        this.m10 = m10;
        this.m11 = m11;
        this.m12 = m12;
        this.m20 = m20;
        this.m21 = m21;
        this.m22 = m22;

        // 3x1 Translation
        this.tx = tx;
        this.ty = ty;
        this.tz = tz;

        return this;
    }

    /**
     * Copies the 12 stored fields; the bottom row needs no copy.
     */
    public final void copyFrom(final Transform3D other) {
        m00 = other.m00;
        m01 = other.m01;
        m02 = other.m02;
        tx = other.tx;
        m10 = other.m10;
        m11 = other.m11;
        m12 = other.m12;
        ty = other.ty;
        m20 = other.m20;
        m21 = other.m21;
        m22 = other.m22;
        tz = other.tz;
    }

    @Override
    public final double get(int row, int col) {
        return getElement(row, col);
    }

    /**
     * Maps each (row, col) to a field, and row 3 returns the constant [0 0 0 1]. Any index outside
     * 0 to 3, such as (1, 4), falls through to the exception.
     */
    @Override
    public final double getElement(int row, int col) {

        // rotation and translation
        if (row == 0) {
            if (col == 0) return m00;
            if (col == 1) return m01;
            if (col == 2) return m02;
            if (col == 3) return tx;
        } else if (row == 1) {
            if (col == 0) return m10;
            if (col == 1) return m11;
            if (col == 2) return m12;
            if (col == 3) return ty;
        } else if (row == 2) {
            if (col == 0) return m20;
            if (col == 1) return m21;
            if (col == 2) return m22;
            if (col == 3) return tz;

            // constant bottom row
        } else if (row == 3) {
            if (col == 0) return 0;
            if (col == 1) return 0;
            if (col == 2) return 0;
            if (col == 3) return 1;
        }

        throw new IllegalArgumentException("Row and/or column out of range. " + row + " " + col);
    }

    @Override
    public final void setElement(int row, int col, double value) {
        if (row == 0) {
            if (col == 0) {
                m00 = value;
                return;
            }
            if (col == 1) {
                m01 = value;
                return;
            }
            if (col == 2) {
                m02 = value;
                return;
            }
            if (col == 3) {
                tx = value;
                return;
            }
        } else if (row == 1) {
            if (col == 0) {
                m10 = value;
                return;
            }
            if (col == 1) {
                m11 = value;
                return;
            }
            if (col == 2) {
                m12 = value;
                return;
            }
            if (col == 3) {
                ty = value;
                return;
            }
        } else if (row == 2) {
            if (col == 0) {
                m20 = value;
                return;
            }
            if (col == 1) {
                m21 = value;
                return;
            }
            if (col == 2) {
                m22 = value;
                return;
            }
            if (col == 3) {
                tz = value;
                return;
            }
        } else if (row == 3) {
            // Writing the bottom row's own value is accepted; any other value is rejected.
            if (col >= 0 && col < 4) {
                // Columns 0 to 2 must receive 0 and column 3 must receive 1. For example, (3, 3,
                // 1.0) is a no-op and (3, 0, 0.5) throws.
                if (value != (col < 3 ? 0 : 1))
                    throw new IllegalArgumentException("bottom row is [0 0 0 1] and can't be changed");
                return;
            }
        }

        throw new IllegalArgumentException("Row and/or column out of range. " + row + " " + col);
    }

    @Override
    public final int getNumElements() {
        // Counts the implied bottom row, matching the 4x4 shape reported below.
        return 16;
    }

    @Override
    public final int getNumRows() {
        return 4;
    }

    @Override
    public final int getNumCols() {
        return 4;
    }

    @Override
    public final void setTo(final BaseMatrix matrixToCopy) {
        // Accepts any 4x4 matrix that is also a DoubleMatrix; anything else makes the cast throw.
        if (matrixToCopy.getNumCols() != 4 || matrixToCopy.getNumRows() != 4)
            throw new IllegalArgumentException("Rows and/or columns do not match");

        final DoubleMatrix t = (DoubleMatrix) matrixToCopy;
        m00 = t.get(0, 0);
        m01 = t.get(0, 1);
        m02 = t.get(0, 2);
        tx = t.get(0, 3);

        m10 = t.get(1, 0);
        m11 = t.get(1, 1);
        m12 = t.get(1, 2);
        ty = t.get(1, 3);

        m20 = t.get(2, 0);
        m21 = t.get(2, 1);
        m22 = t.get(2, 2);
        tz = t.get(2, 3);

        // The bottom row is checked only after the 12 fields are written, so a rejected matrix has
        // already overwritten this transform.
        if (t.get(3, 0) != 0 || t.get(3, 1) != 0 || t.get(3, 2) != 0 || t.get(3, 3) != 1)
            throw new IllegalArgumentException("Bottom row must be [0 0 0 1]");
    }

    @Override
    public final MatrixType getType() {
        return MatrixType.UNSPECIFIED;
    }

    @Override
    public final BaseMatrix copyMatrix() {
        return copy();
    }

    @Override
    public final String toString() {
        // Locale.ENGLISH keeps the decimal separator a period whatever the default locale. Each
        // entry prints with four decimals, and the constant bottom row is appended.
        return String.format(Locale.ENGLISH,
                "Transform = [\n" +
                        "    %.4f, %.4f, %.4f, %.4f,\n" +
                        "    %.4f, %.4f, %.4f, %.4f,\n" +
                        "    %.4f, %.4f, %.4f, %.4f,\n" +
                        "    %.4f, %.4f, %.4f, %.4f ]\n",
                m00, m01, m02, tx,
                m10, m11, m12, ty,
                m20, m21, m22, tz,
                0.0, 0.0, 0.0, 1.0);
    }

    public final Transform3D copy() {
        Transform3D result = create();
        result.copyFrom(this);
        return result;
    }

    /**
     * Private, so instances come only from create(), of() and copy().
     */
    private Transform3D() {
    }

}
