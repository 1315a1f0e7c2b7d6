package us.galbevio.gui.lib;

public final class IkSolver {

    public final NumericJacobian jacobian = new NumericJacobian(); // Numeric jacobian helper

    public final os solver;  // Solver backend
    public int maxIterations;               // Max number of iterations


    // Solver tolerances
    public static final double FTOL = IkDefaults.FTOL;
    public static final double GTOL = IkDefaults.GTOL;

    private static double DAMPENING = IkDefaults.DAMPENING;

    public IkSolver() {

        // Initialize backend
        oq opt = new oq();
        // The damping value from IkDefaults is set on the options before solver.a applies them.
        opt.k = DAMPENING;

        rx model = new rx();
        ss manager = new ss(model, true);
        ou jacSolver = new ou(manager);

        os solver = new os(new oy(), jacSolver);
        solver.a(opt);  // Set default solver settings

        this.solver = solver;
        // Default iteration cap, which callers may change because the field is public.
        this.maxIterations = 150;

    }

}
