package us.galbevio.gui.lib;

public final class PoseTarget {

    PoseTarget() { }

    /**
     * Starts from Transform3D.create(), so reference is never null before it is replaced.
     */
    public Transform3D reference;

    {
        // Default initialization
        reference = Transform3D.create();
    }

}
