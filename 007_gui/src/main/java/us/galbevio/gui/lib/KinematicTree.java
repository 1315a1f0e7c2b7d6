package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * One possible linearization of a generic model is a kinematic tree
 * <p>
 * A kinematic tree is fully independent from a specific forward kinematics
 * implementation and stores the bodies, joints, parent indices, and
 * end-effector indices.
 */
public class KinematicTree {

    /**
     * The base frame is copied, so later changes to the caller's matrix do not reach the tree or
     * its chains.
     */
    public KinematicTree(TransformMatrix baseFrame, List<Body> bodies) {
        this.baseFrame.copyFrom(baseFrame);
        // Top-level bodies hang one after another from no parent; the last of them becomes the
        // fallback chain end.
        lastRootIndex = addBodies(bodies, -1);
    }

    /**
     * Body List of all kinematic bodies
     */
    public List<Body> bodies = new ArrayList<>();

    /**
     * List of bodies that are a Joint
     */
    public List<Joint> joints = new ArrayList<>();

    /**
     * One parent index for each body in the order of the bodies
     */
    public IntList parentIndices = new IntArrayList(6);

    /**
     * Indices of bodies that are end-effectors.
     */
    private IntList endEffectorIndices = new IntArrayList();

    /**
     * Base frame that is handed to every created chain
     */
    public final TransformMatrix baseFrame = TransformMatrix.create();

    /**
     * Only used if there aren't any end-effectors. Is the last body added to the tree which has no parent
     */
    private int lastRootIndex = -1;

    /**
     * Traverses a given list of bodies and connects them in a tree structure
     *
     * @param toAdd       bodies that get appended one after another, starting at the given parent.
     * @param parentIndex Index of parent body that has already been added to the tree
     * @return index of the last body of the given list
     */
    private int addBodies(List<Body> toAdd, int parentIndex) {
        for (Body body : toAdd) {
            // Each body becomes the parent of the next one in the list, so a plain list forms a
            // serial chain.
            parentIndex = addBody(body, parentIndex);
            if (body instanceof MassBody) {
                MassBody massBody = (MassBody) body;
                // Output frames are numbered from 1 per mass body, e.g. a body named Link gets
                // Link_1, Link_2.
                int outputNumber = 1;
                for (BodyOutput output : massBody.outputs) {
                    FrameBody frame = new FrameBody(output.transform);
                    frame.setName(massBody.toString() + "_" + outputNumber++);
                    // A frame body is inserted for each output so the branch starts at the
                    // output's transform, not at the mass body's frame.
                    int node = addBody(frame, parentIndex);
                    // The branch's return value is dropped, so the main list continues from the
                    // mass body, not from the end of the branch.
                    addBodies(output.bodies, node);
                }
            }
        }
        return parentIndex;
    }

    private int addBody(Body newBody, int parentIndex) {
        // The index is taken before adding, so it equals the position of the new body and of its
        // parent entry.
        int index = bodies.size();
        bodies.add(newBody);
        parentIndices.add(parentIndex);
        // Every fixed body counts as an end-effector, including ones in the middle of the list.
        if (newBody instanceof FixedBody) {
            endEffectorIndices.add(index);
        }
        if (newBody instanceof Joint) {
            joints.add((Joint) newBody);
        }
        return index;
    }

    public final KinematicChain createChain(boolean useAllJoints) {
        // With end-effectors present, the chain always ends at the first one added; otherwise it
        // ends at the last root body.
        if (getEndEffectorCount() > 0)
            return createChainFromEndEffector(0, useAllJoints);
        else
            return createChainFromRoot(useAllJoints);
    }

    /**
     * @return The number of end-effectors
     */
    public final int getEndEffectorCount() {
        return endEffectorIndices.size();
    }

    private KinematicChain createChainFromRoot(boolean useAllJoints) {
        // For an empty body list this index is still -1 and the chain holds no bodies.
        return buildChain(lastRootIndex, useAllJoints);
    }

    public final KinematicChain createChainFromEndEffector(int n, boolean useAllJoints) {
        return buildChain(getEndEffectorBody(n), useAllJoints);
    }

    public final int getEndEffectorBody(int end) {
        // Throws for an index outside the number of end-effectors.
        return endEffectorIndices.get(end);
    }

    public final int getBodyCount() {
        return bodies.size();
    }

    public final int getJointCount() {
        return joints.size();
    }

    private KinematicChain buildChain(int lastBody, boolean useAllJoints) {
        // Get all bodies that are connected to the end-effector
        List<Body> addedBodies = collectChain(lastBody);

        // Joints can be used that are not necessary connected directly to the end-effector as well
        List<? extends Body> addedJoints = useAllJoints ? joints : addedBodies;

        // Create a new KinematicChain
        int nBodies = addedBodies.size();
        // The degrees of freedom cannot exceed the chain length even when all joints of the tree
        // are requested.
        int nDegreesOfFreedom = Math.min(nBodies, joints.size());
        KinematicChain chain = KinematicChain.create(nBodies, nDegreesOfFreedom);
        chain.setBaseFrame(baseFrame);

        //---- Add bodies to chain object
        for (Body body : addedBodies) {
            chain.addBody(body);
        }
        for (Body joint : addedJoints) {
            // When only chain bodies are used, non-joint bodies are filtered out here.
            if (joint instanceof Joint)
                chain.addJoint((Joint) joint);
        }
        return chain;
    }

    /**
     * Collects bodies starting from the given body and recursively adds
     * the parents of the given body to the list until it reaches the
     * root body of the kinematic tree, which does not have a parent.
     *
     * @param bodyIndex The body which is the last body added to the chain
     * @return A list of connected bodies from root to the body at the given body index
     */
    private List<Body> collectChain(int bodyIndex) {
        List<Body> addedBodies = new ArrayList<>();
        appendAncestors(addedBodies, bodyIndex);
        return addedBodies;
    }

    /**
     * Appends all ancestors of the body at index i in the order of
     * root to child. Assumes that no cycles exist, otherwise the
     * recursion does not terminate.
     *
     * @param target the destination list where to append the ancestors
     * @param i      index of the body which is also appended to list
     */
    private void appendAncestors(List<Body> target, int i) {
        // Stop at root
        if (i == -1) return;
        // Add ancestors first
        int parent = parentIndices.get(i);
        // Recursing before adding puts the root first and the given body last, e.g. parents 2 to 1
        // to 0 give bodies 0, 1, 2.
        if (parent != -1) appendAncestors(target, parent);
        // Then append current node
        target.add(bodies.get(i));
    }

    public final Body getBody(int index) {
        return bodies.get(index);
    }

    public final Joint getJoint(int index) {
        return joints.get(index);
    }

    public final int getParentIndex(int bodyIndex) {
        return parentIndices.get(bodyIndex);
    }

    @Override
    public String toString() {
        return "KinematicTree(lastRootIndex=" + this.lastRootIndex
                + ", bodies=" + this.bodies
                + ", joints=" + this.joints
                + ", parentIndices=" + this.parentIndices
                + ", endEffectorIndices=" + this.endEffectorIndices
                + ", baseFrame=" + this.baseFrame + ")";
    }

}
