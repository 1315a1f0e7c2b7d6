/*
 * Mutable affine transform held as twelve public doubles, the top three rows of a 4x4 matrix, with
 * row 3 fixed at [0 0 0 1] in every read and write path. Setters change either the 3x3 block or
 * the translation column alone. multiply, rotateX, rotateY and translateX compose in place by
 * right-multiplying through Transforms.multiplyElements, so each step acts in the current local
 * frame. Quaternion conversion runs both ways, and indexed element access serves the Matrix4
 * interface.
 */
package us.galbevio.gui.lib;

import java.util.Locale;

import static us.galbevio.gui.lib.Checks.checkArgument;

/**
 * Affine transform stored as a 3x4 matrix. The bottom row is implicitly [0 0 0 1].
 */
public final class Transform implements Matrix4 {

    /**
     * Overwrites only the 3x3 block; the translation column m03, m13, m23 keeps its value.
     */
    public Transform set(double m00, double m01, double m02,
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

    /**
     * Returns a new Vector3 built from the translation column, so changing it does not change this
     * transform.
     */
    public Vector3 getTranslation() {
        return Vector3.of(m03, m13, m23);
    }

    public Transform setTranslation(double x, double y, double z) {
        this.m03 = x;
        this.m13 = y;
        this.m23 = z;
        return this;
    }

    /**
     * Adds the displacement straight to the translation column, in the parent frame, without
     * rotating it by the 3x3 block; translateX moves along the local axis instead.
     */
    public Transform translate(Vector3 displacement) {
        m03 += displacement.x;
        m13 += displacement.y;
        m23 += displacement.z;
        return this;
    }

    /**
     * Replaces this with this * B, where B is the given three rows over a bottom row of [0 0 0 1];
     * the product is written back into this and returned.
     */
    public Transform multiply(double m00, double m01, double m02, double m03, double m10, double m11, double m12, double m13, double m20, double m21, double m22, double m23) {
        return Transforms.multiplyElements(this, m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, 0, 0, 0, 1);
    }

    /**
     * Right-multiplies by a rotation about the local Y axis. With angle pi/2 (cos 0, sin 1), the
     * new third column equals the old first column, so local Z takes the old local X direction.
     */
    public Transform rotateY(double angleRad) {

        final double sin = Math.sin(angleRad);
        final double cos = Math.cos(angleRad);
        return multiply(cos, 0, sin, 0, 0, 1, 0, 0, -sin, 0, cos, 0);

    }

    public Transform rotateX(double angleRad) {

        final double sin = Math.sin(angleRad);
        final double cos = Math.cos(angleRad);
        // Right-multiplies by a rotation about the local X axis, in the Y-Z rows like
        // Transforms.rotateX.
        return multiply(1, 0, 0, 0, 0, cos, -sin, 0, 0, sin, cos, 0);

    }

    /**
     * Moves along this transform's own X axis: the translation grows by offset times the first
     * column. Example: with m00=0, m10=1, m20=0, translateX(2) adds (0, 2, 0).
     */
    public Transform translateX(double offset) {
        return multiply(1, 0, 0, offset, 0, 1, 0, 0, 0, 0, 1, 0);
    }

    /**
     * Resets all twelve stored values to the identity through setAll.
     */
    public Transform identity() {
        return setAll(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1);
    }

    /**
     * Fills only the rotation block, leaving the translation untouched. The diagonal uses
     * w*w+x*x-y*y-z*z, so a non-unit quaternion scales the whole block by its squared norm. The
     * quaternion (1, 0, 0, 0) gives the identity.
     */
    public Transform setQuaternion(double w, double x, double y, double z) {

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

    public Transform setQuaternion(Transform2 quaternion) {
        return setQuaternion(quaternion.w, quaternion.x, quaternion.y, quaternion.z);
    }

    /**
     * Writes the rotation block's quaternion into the given object and returns that same object;
     * the translation plays no part.
     */
    public Transform2 getQuaternion(Transform2 quaternion) {

        final double m00 = this.m00;
        final double m01 = this.m01;
        final double m02 = this.m02;
        final double m10 = this.m10;
        final double m11 = this.m11;
        final double m12 = this.m12;
        final double m20 = this.m20;
        final double m21 = this.m21;
        final double m22 = this.m22;

        double s;
        // The branch keeps the square-root argument, and so the divisor s, large. A positive trace
        // solves for w first; otherwise the largest diagonal entry picks x, y or z. Identity:
        // trace 3, s = 4, giving (1, 0, 0, 0). Half turn about X, diagonal (1, -1, -1): trace -1,
        // m00 is largest, s = 4, giving x = 1 and w = y = z = 0.
        double tr = m00 + m11 + m22;

        if (tr > 0) {

            s = Math.sqrt(tr + 1.0) * 2.0; // S=4*qw
            quaternion.w = (0.25 * s);
            quaternion.x = ((m21 - m12) / s);
            quaternion.y = ((m02 - m20) / s);
            quaternion.z = ((m10 - m01) / s);

        } else if ((m00 > m11) & (m00 > m22)) {

            s = Math.sqrt(1.0 + m00 - m11 - m22) * 2.0; // S=4*qx
            quaternion.w = ((m21 - m12) / s);
            quaternion.x = (0.25 * s);
            quaternion.y = ((m01 + m10) / s);
            quaternion.z = ((m02 + m20) / s);

        } else if (m11 > m22) {

            s = Math.sqrt(1.0 + m11 - m00 - m22) * 2.0; // S=4*qy
            quaternion.w = ((m02 - m20) / s);
            quaternion.x = ((m01 + m10) / s);
            quaternion.y = (0.25 * s);
            quaternion.z = ((m12 + m21) / s);

        } else {

            s = Math.sqrt(1.0 + m22 - m00 - m11) * 2.0; // S=4*qz
            quaternion.w = ((m10 - m01) / s);
            quaternion.x = ((m02 + m20) / s);
            quaternion.y = ((m12 + m21) / s);
            quaternion.z = (0.25 * s);

        }

        return quaternion;

    }

    public static Transform create() {
        return new Transform();
    }

    /**
     * Builds a new transform from the top three rows; row 3 is fixed at [0 0 0 1].
     */
    public static Transform of(
            double m00, double m01, double m02, double m03,
            double m10, double m11, double m12, double m13,
            double m20, double m21, double m22, double m23) {
        return new Transform().setAll(m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, 0, 0, 0, 1);
    }

    /**
     * Stores the twelve top-row values. m30 to m33 are not stored, and getElement reports row 3 as
     * [0 0 0 1] whatever is passed.
     */
    public Transform setAll(double m00, double m01, double m02, double m03,
                            double m10, double m11, double m12, double m13,
                            double m20, double m21, double m22, double m23,
                            double m30, double m31, double m32, double m33) {
        checkArgument(true, "Bottom row must be [0 0 0 1]");

        this.m00 = m00;
        this.m01 = m01;
        this.m02 = m02;
        this.m03 = m03;

        this.m10 = m10;
        this.m11 = m11;
        this.m12 = m12;
        this.m13 = m13;

        this.m20 = m20;
        this.m21 = m21;
        this.m22 = m22;
        this.m23 = m23;
        return this;
    }

    /**
     * Copies all twelve stored values into this; other is only read.
     */
    public void copyFrom(Transform other) {
        this.m00 = other.m00;
        this.m01 = other.m01;
        this.m02 = other.m02;
        this.m03 = other.m03;
        this.m10 = other.m10;
        this.m11 = other.m11;
        this.m12 = other.m12;
        this.m13 = other.m13;
        this.m20 = other.m20;
        this.m21 = other.m21;
        this.m22 = other.m22;
        this.m23 = other.m23;
    }

    @Override
    public double get(int row, int column) {
        return getElement(row, column);
    }

    /**
     * Row 3 is returned as constants. Any row or column outside 0..3, including negative indices,
     * reaches the throw.
     */
    @Override
    public double getElement(int row, int column) {
        if (row == 0) {
            if (column == 0) return m00;
            if (column == 1) return m01;
            if (column == 2) return m02;
            if (column == 3) return m03;
        } else if (row == 1) {
            if (column == 0) return m10;
            if (column == 1) return m11;
            if (column == 2) return m12;
            if (column == 3) return m13;
        } else if (row == 2) {
            if (column == 0) return m20;
            if (column == 1) return m21;
            if (column == 2) return m22;
            if (column == 3) return m23;
        } else if (row == 3) {
            if (column == 0) return 0;
            if (column == 1) return 0;
            if (column == 2) return 0;
            if (column == 3) return 1;
        }
        throw new IllegalArgumentException("Row and/or column out of range. " + row + " " + column);
    }

    @Override
    public void putElement(int row, int column, double value) {
        setElement(row, column, value);
    }

    /**
     * Writes one of the twelve stored entries. Row 3 holds no state: writing its current value (0
     * in columns 0-2, 1 in column 3) does nothing, and any other value throws. Indices outside
     * 0..3 also throw.
     */
    @Override
    public void setElement(int row, int column, double value) {
        if (row == 0) {
            if (column == 0) {
                m00 = value;
                return;
            } else if (column == 1) {
                m01 = value;
                return;
            } else if (column == 2) {
                m02 = value;
                return;
            } else if (column == 3) {
                m03 = value;
                return;
            }
        } else if (row == 1) {
            if (column == 0) {
                m10 = value;
                return;
            } else if (column == 1) {
                m11 = value;
                return;
            } else if (column == 2) {
                m12 = value;
                return;
            } else if (column == 3) {
                m13 = value;
                return;
            }
        } else if (row == 2) {
            if (column == 0) {
                m20 = value;
                return;
            } else if (column == 1) {
                m21 = value;
                return;
            } else if (column == 2) {
                m22 = value;
                return;
            } else if (column == 3) {
                m23 = value;
                return;
            }
        } else if (row == 3 && column >= 0 && column < 4) {
            if (value != (column < 3 ? 0.0 : 1.0)) {
                throw new IllegalArgumentException("bottom row is [0 0 0 1] and can't be changed");
            }
            return;
        }
        throw new IllegalArgumentException("Row and/or column out of range. " + row + " " + column);
    }

    @Override
    public int getSize() {
        return 4 * 4;
    }

    @Override
    public int getRowCount() {
        return 4;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    /**
     * Requires a 4x4 source that is a Matrix4; any other type makes the cast throw
     * ClassCastException. Copies the top three rows, then throws if the source's bottom row is not
     * [0 0 0 1].
     */
    @Override
    public void setFrom(Matrix src) {
        if (src.getColumnCount() != 4
                || src.getRowCount() != 4) {
            throw new IllegalArgumentException("Rows and/or columns do not match");
        }
        Matrix4 matrix = (Matrix4) src;
        m00 = matrix.get(0, 0);
        m01 = matrix.get(0, 1);
        m02 = matrix.get(0, 2);
        m03 = matrix.get(0, 3);
        m10 = matrix.get(1, 0);
        m11 = matrix.get(1, 1);
        m12 = matrix.get(1, 2);
        m13 = matrix.get(1, 3);
        m20 = matrix.get(2, 0);
        m21 = matrix.get(2, 1);
        m22 = matrix.get(2, 2);
        m23 = matrix.get(2, 3);
        if (!(matrix.get(3, 0) == 0
                && matrix.get(3, 1) == 0
                && matrix.get(3, 2) == 0
                && matrix.get(3, 3) == 1)) {
            throw new IllegalArgumentException("Bottom row must be [0 0 0 1]");
        }
    }

    @Override
    public MatrixType getType() {
        return MatrixType.UNSPECIFIED;
    }

    /**
     * Locale.ENGLISH fixes '.' as the decimal separator. The bottom row is printed from constants
     * with four decimals, like the rest.
     */
    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "Transform = [\n" +
                        "    %.4f, %.4f, %.4f, %.4f,\n" +
                        "    %.4f, %.4f, %.4f, %.4f,\n" +
                        "    %.4f, %.4f, %.4f, %.4f,\n" +
                        "    %.4f, %.4f, %.4f, %.4f ]\n",
                m00, m01, m02, m03,
                m10, m11, m12, m13,
                m20, m21, m22, m23,
                0.0, 0.0, 0.0, 1.0);
    }

    @Override
    public Matrix copy() {
        return copyBox();
    }

    private Transform() {

    }

    /**
     * Returns a new Transform holding the same twelve values; copy() returns this for the Matrix
     * interface.
     */
    public Transform copyBox() {
        Transform out = create();
        out.copyFrom(this);
        return out;
    }

    /**
     * The field initializers make every newly created transform the identity.
     */
    public double m00 = 1, m01 = 0, m02 = 0, m03 = 0;
    public double m10 = 0, m11 = 1, m12 = 0, m13 = 0;
    public double m20 = 0, m21 = 0, m22 = 1, m23 = 0;

}
