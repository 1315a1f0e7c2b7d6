/*
 * Mutable three-float vector with in-place normalization, component-wise equality, a hash built
 * from float bit patterns, and a readable string form.
 */
package us.galbevio.gui.lib;

public final class Vector3f {
public float x;
public float y;
public float z;

public Vector3f() {

}

public Vector3f(float x, float y, float z) {
this.x = x;
this.y = y;
this.z = z;
}

public Vector3f(Vector3f vector) {
this.x = vector.x;
this.y = vector.y;
this.z = vector.z;
}

private float length() {
return (float) Math.sqrt(x * x + y * y + z * z);
}

public final void normalize() {
// This multiplies by the reciprocal of the length, so (3, 4, 0) becomes (0.6, 0.8, 0). A zero
// vector gives NaN components, because 0 times infinity is NaN.
float inverse = 1.0F / length();
x = x * inverse;
y = y * inverse;
z = z * inverse;
}

@Override
public final int hashCode() {
int hash = 7;
// Hashing uses the raw float bits, combined with the usual 31 multiplier.
hash = 31 * hash + Float.floatToIntBits(x);
hash = 31 * hash + Float.floatToIntBits(y);
hash = 31 * hash + Float.floatToIntBits(z);
return hash;
}

@Override
public final boolean equals(Object o) {
if (o == this) return true;
if (!(o instanceof Vector3f)) return false;

Vector3f vec = (Vector3f) o;
return x == vec.x && y == vec.y && z == vec.z;
}

@Override
public final String toString() {
return "Vec3f[" + x + ", " + y + ", " + z + "]";
}
}
