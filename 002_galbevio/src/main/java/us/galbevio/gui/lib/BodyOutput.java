package us.galbevio.gui.lib;

import java.util.List;

public final class BodyOutput {
    public final List<Body> bodies;
    public final Transform3D transform;

    public BodyOutput(List<Body> bodies, Transform3D transform) {
        this.bodies = bodies;
        this.transform = transform;
    }

    /**
     * Two outputs are equal when both the bodies list and the transform are equal, with null
     * matching only null.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BodyOutput)) return false;
        final BodyOutput other = (BodyOutput) o;
        final java.lang.Object this$bodies = this.bodies;
        final java.lang.Object other$bodies = other.bodies;
        if (this$bodies == null ? other$bodies != null : !this$bodies.equals(other$bodies)) return false;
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
        final java.lang.Object $bodies = this.bodies;
        result = result * PRIME + ($bodies == null ? 43 : $bodies.hashCode());
        final java.lang.Object $transform = this.transform;
        result = result * PRIME + ($transform == null ? 43 : $transform.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "GenericBody.BodyOutput(bodies=" + this.bodies + ", transform=" + this.transform + ")";
    }
}
