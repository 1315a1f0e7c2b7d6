package us.galbevio.gui.lib;

public final class IkProblem {

    /**
     * @param kinematicsModel the kinematics representation of the arm
     * @param method the forward kinematics calculation method
     */
    public IkProblem(final bjy kinematicsModel, final ble method) {
        // Both arguments pass through ah.b before they are stored.
        this.model = ah.b(kinematicsModel);
        this.fk = ah.b(method);
        this.positionEnabled = false;
        this.orientationEnabled = false;
        this.initialConditionEnabled = false;
    }

    /**
     * Objective: reach a reference position in the workspace
     */
    public final PositionTarget positionTarget = new PositionTarget();

    /**
     * Objective: reach a reference pose in the workspace
     */
    public final PoseTarget poseTarget = new PoseTarget();

    /**
     * Constraint: keep joints within range of reference position
     */
    public final InitialCondition initialCondition = new InitialCondition();

    // Persistent Arm State
    final IkState state = new IkState();

    // Helper variables used implicitly for calculation
    final Placeholder placeholder = new Placeholder();
    final bjq currentPose = bjq.d();

    // Model which the solver should use
    public final bjy model;
    final ble fk;

    // The method used to solve the system
    public final IkSolver solver = new IkSolver();

    // The constraint function including all enabled constraints and objectives
    public final ConstraintFunction constraints = new ConstraintFunction(this);

    public boolean positionEnabled;
    public boolean orientationEnabled;
    public boolean initialConditionEnabled;      // constraint

    /**
     * Neither flag is read by the code shown.
     */
    public boolean unusedFlagA = false;
    public boolean unusedFlagB = false;
}
