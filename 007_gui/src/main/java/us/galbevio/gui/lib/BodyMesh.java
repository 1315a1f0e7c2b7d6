/*
 * Pairs a mesh file URL with a transform and compares both fields by value; either field may be
 * null.
 */
package us.galbevio.gui.lib;

import java.net.URL;

public final class BodyMesh {
    public final URL fileUrl;
    public final TransformMatrix transform;

    public BodyMesh(URL fileUrl, TransformMatrix transform) {
        this.fileUrl = fileUrl;
        this.transform = transform;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BodyMesh)) return false;
        BodyMesh other = (BodyMesh) o;
        // A null field equals only a null field; otherwise URL.equals is used, which may resolve
        // host names.
        if (fileUrl == null ? other.fileUrl != null : !fileUrl.equals(other.fileUrl)) return false;
        if (transform == null ? other.transform != null : !transform.equals(other.transform)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash mixes the fields with multiplier 59 and uses 43 for a null field; for example,
        // both null gives (59+43)*59+43 = 6061.
        int result = 59 + (fileUrl == null ? 43 : fileUrl.hashCode());
        return result * 59 + (transform == null ? 43 : transform.hashCode());
    }

    @Override
    public final String toString() {
        return "GenericBody.BodyMesh(file=" + fileUrl + ", transform=" + transform + ")";
    }
}
