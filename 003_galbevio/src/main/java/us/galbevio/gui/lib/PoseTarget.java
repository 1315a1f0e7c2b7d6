package us.galbevio.gui.lib;

public final class PoseTarget {

    PoseTarget() { }

    /**
     * Starts from bjq.d(), so reference is never null before it is replaced.
     */
    public bjq reference;

    {
        // Default initialization
        reference = bjq.d();
    }

}
