package us.galbevio.gui.lib;

final class IkDefaults {

    // Solver settings
    public static final double FTOL = Check.a("hebi.kinematics.ik.ftol", 1e-12);
    /**
     * Each tolerance is read through Check.a under a "hebi.kinematics.ik" key, and the second
     * argument is the value used when that key gives none.
     */
    public static final double GTOL = Check.a("hebi.kinematics.ik.gtol", 1e-6);
    public static final double DAMPENING =  Check.a("hebi.kinematics.ik.dampening", 1e-3);

}
