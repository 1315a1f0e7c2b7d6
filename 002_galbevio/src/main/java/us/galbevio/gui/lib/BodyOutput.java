/*
 * Describes one branch leaving a body: the transform where the branch attaches and the bodies that
 * follow it. KinematicTree turns each branch into a FreeEndpoint plus a recursive subtree.
 */
package us.galbevio.gui.lib;

import java.util.List;

public final class BodyOutput {
    public final List<Body> bodies;
    public final Transform3D transform;

    public BodyOutput(List<Body> bodies, Transform3D transform) {
        this.bodies = bodies;
        this.transform = transform;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BodyOutput)) return false;
        final BodyOutput other = (BodyOutput) o;
        final java.lang.Object thisBodies = this.bodies;
        final java.lang.Object otherBodies = other.bodies;
        // The list is compared with List.equals, so order matters and each body is compared by its
        // own equals.
        if (thisBodies == null ? otherBodies != null : !thisBodies.equals(otherBodies)) return false;
        final java.lang.Object thisTransform = this.transform;
        final java.lang.Object otherTransform = other.transform;
        if (thisTransform == null ? otherTransform != null : !thisTransform.equals(otherTransform)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object bodiesValue = this.bodies;
        // The list hash depends on its elements, so adding to the list after storing the output in
        // a hash set changes its hash and loses the entry.
        result = result * PRIME + (bodiesValue == null ? 43 : bodiesValue.hashCode());
        final java.lang.Object transformValue = this.transform;
        result = result * PRIME + (transformValue == null ? 43 : transformValue.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "GenericBody.BodyOutput(bodies=" + this.bodies + ", transform=" + this.transform + ")";
    }
}
