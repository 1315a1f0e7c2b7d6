/*
 * Pairs a mesh file URL with the transform that places the mesh in the body frame. Equality and
 * hashing cover both fields and accept nulls.
 */
package us.galbevio.gui.lib;

import java.net.URL;

/**
 * Mesh with transformation to the body frame
 */
public final class BodyMesh {
    public final URL file;
    public final Transform3D transform;

    public BodyMesh(URL file, Transform3D transform) {
        this.file = file;
        this.transform = transform;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BodyMesh)) return false;
        final BodyMesh other = (BodyMesh) o;
        final java.lang.Object thisFile = this.file;
        final java.lang.Object otherFile = other.file;
        // A null field equals only null; otherwise URL.equals is used, and it may resolve host
        // names, so comparing meshes can wait on network lookups.
        if (thisFile == null ? otherFile != null : !thisFile.equals(otherFile)) return false;
        final java.lang.Object thisTransform = this.transform;
        final java.lang.Object otherTransform = other.transform;
        if (thisTransform == null ? otherTransform != null : !thisTransform.equals(otherTransform)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 1 and folds in each field as result * 59 plus its hash, using 43 for null;
        // with both fields null this gives (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object fileValue = this.file;
        result = result * PRIME + (fileValue == null ? 43 : fileValue.hashCode());
        final java.lang.Object transformValue = this.transform;
        result = result * PRIME + (transformValue == null ? 43 : transformValue.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "GenericBody.BodyMesh(file=" + this.file + ", transform=" + this.transform + ")";
    }
}
