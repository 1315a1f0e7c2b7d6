/*
 * Groups a list of bodies with the transform that places them on a parent. KinematicTree wraps
 * each transform in a FrameBody and hangs the listed bodies under it.
 */
package us.galbevio.gui.lib;

import java.util.List;

/**
 * Connects a body to other bodies
 */
public final class BodyOutput {
    public final List<Body> bodies;
    public final TransformMatrix transform;

    public BodyOutput(List<Body> bodies, TransformMatrix transform) {
        // The list is stored by reference, so later changes to it show up in equals, hashCode and
        // toString.
        this.bodies = bodies;
        this.transform = transform;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BodyOutput)) return false;
        BodyOutput other = (BodyOutput) o;
        if (bodies == null ? other.bodies != null : !bodies.equals(other.bodies)) return false;
        if (transform == null ? other.transform != null : !transform.equals(other.transform)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same 59/43 scheme as BodyMesh; the list hash depends on element order and on
        // each body's hashCode.
        int result = 59 + (bodies == null ? 43 : bodies.hashCode());
        return result * 59 + (transform == null ? 43 : transform.hashCode());
    }

    @Override
    public final String toString() {
        return "GenericBody.BodyOutput(bodies=" + bodies + ", transform=" + transform + ")";
    }
}
