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

    /**
     * Two meshes are equal when both file and transform are equal, with null matching only null.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BodyMesh)) return false;
        final BodyMesh other = (BodyMesh) o;
        final java.lang.Object this$file = this.file;
        final java.lang.Object other$file = other.file;
        if (this$file == null ? other$file != null : !this$file.equals(other$file)) return false;
        final java.lang.Object this$transform = this.transform;
        final java.lang.Object other$transform = other.transform;
        if (this$transform == null ? other$transform != null : !this$transform.equals(other$transform)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields with a prime multiplier. A null field contributes 43.
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $file = this.file;
        result = result * PRIME + ($file == null ? 43 : $file.hashCode());
        final java.lang.Object $transform = this.transform;
        result = result * PRIME + ($transform == null ? 43 : $transform.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "GenericBody.BodyMesh(file=" + this.file + ", transform=" + this.transform + ")";
    }
}
