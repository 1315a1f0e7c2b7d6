package us.galbevio.gui.lib;

public final class IkProblem {

    /**
     * @param kinematicsModel the kinematics representation of the arm
     * @param method the forward kinematics calculation method
     */
    public IkProblem(final KinematicChain kinematicsModel, final RobotKinematics method) {
        // Both arguments pass through Preconditions2.checkNotNull before they are stored.
        this.model = Preconditions2.checkNotNull(kinematicsModel);
        this.fk = Preconditions2.checkNotNull(method);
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
    final Transform3D currentPose = Transform3D.create();

    // Model which the solver should use
    public final KinematicChain model;
    final RobotKinematics fk;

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
