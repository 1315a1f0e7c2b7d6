/*
 * Flattens nested linkages into parallel lists: each body gets an index and its parent's index (-1
 * for a root) in parentIndices, while joints and end effectors are also recorded as they are
 * found. Within a list, each body hangs off the previous one. Each output of a GenericBody becomes
 * a named FreeEndpoint child, and that output's own list recurses from the endpoint. Chains are
 * built by walking parent links from a target body back to the root.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

/**
 * Generic mechanism constructed by a set of nested linkages and joints. This contains a list of all the bodies and joints
 */
public class KinematicTree {

    public KinematicTree(Transform3D baseFrame, List<Body> rootLinkages) {
        this.baseFrame.copyFrom(baseFrame);
        // Holds the index of the last body in the top-level list, or -1 if that list is empty.
        lastRootIndex = addBodiesRecursive(rootLinkages, -1);
    }

    /**
     * Example: the top-level list [A, B], where A has one output holding [C], gives A=0 (parent
     * -1), A_1=1 (parent 0), C=2 (parent 1) and B=3 (parent 0), so lastRootIndex is 3.
     */
    private int addBodiesRecursive(List<Body> linkages, int parentIndex) {
        for (Body body : linkages) {
            // each body in the list is attached to the one added before it
            parentIndex = addBody(body, parentIndex);
            if (body instanceof GenericBody) {
                GenericBody linkage = (GenericBody) body;
                // Outputs are numbered from 1, so the endpoints of a linkage named Arm become
                // Arm_1, Arm_2 and so on.
                int outputCount = 1;
                for (BodyOutput output : linkage.outputs) {
                    FreeEndpoint endpoint = new FreeEndpoint(output.transform);
                    endpoint.setName(linkage.toString() + "_" + outputCount++);
                    int outputIndex = addBody(endpoint, parentIndex);
                    // The return value is ignored, so the next body in the outer list attaches to
                    // the linkage, not to the end of this branch.
                    addBodiesRecursive(output.bodies, outputIndex);
                }
            }
        }
        return parentIndex;
    }

    private int addBody(Body body, int parentIndex) {
        int index = bodies.size();
        bodies.add(body);
        parentIndices.add(parentIndex);
        if(body instanceof EndEffectorBody) {
            endEffectorIndices.add(index);
        }
        if (body instanceof Joint) {
            joints.add((Joint) body);
        }
        return index;
    }

    public final KinematicChain buildChain(boolean fromRoot) {
        // With end effectors present, the chain goes to the first one found; otherwise it goes to
        // the last top-level body. The flag is passed on as useAllJoints.
        return (getEndEffectorCount() > 0) ? buildChainToEndEffector(0, fromRoot) : buildChainFromRoot(fromRoot);
    }

    public final int getEndEffectorCount() {
        return endEffectorIndices.size();
    }

    private KinematicChain buildChainFromRoot(boolean useAllJoints) {
        return buildChainTo(lastRootIndex, useAllJoints);
    }

    public final KinematicChain buildChainToEndEffector(int endEffectorNum, boolean useAllJoints) {
        return buildChainTo(getEndEffectorBody(endEffectorNum), useAllJoints);
    }

    public final int getEndEffectorBody(int endEffectorNum) {
        return endEffectorIndices.get(endEffectorNum);
    }

    public final int getBodyCount() {
        return bodies.size();
    }

    public final int getNumJoints() {
        return joints.size();
    }

    private KinematicChain buildChainTo(int bodyIndex, boolean useAllJoints) {
        List<Body> path = getPathToBody(bodyIndex);
        // With useAllJoints, every joint in the tree is added, including joints on other branches;
        // otherwise only the joints on the path are added, in root-to-target order.
        List<? extends Body> rewiredJoints = (useAllJoints) ? joints : path;
        // The capacities are only starting sizes; KinematicChain grows its joint array when
        // useAllJoints supplies more joints than the path length.
        KinematicChain chain = KinematicChain.create(path.size(), Math.min(path.size(), joints.size()));
        chain.setBaseFrame(baseFrame);
        for (Body body : path) {
            chain.addBody(body);
        }
        for (Body body : rewiredJoints) {
            if (body instanceof Joint) {
                chain.addJoint((Joint) body);
            }
        }
        return chain;
    }

    /**
     * @return a nested path from the root body to the given bodyIndex
     */
    private List<Body> getPathToBody(int bodyIndex) {
        ArrayList<Body> path = new ArrayList<>();
        collectPathTo(path, bodyIndex);
        return path;
    }

    /**
     * Recursing to the parent before adding makes the path run root first; for C in the example
     * above, the path is A, A_1, C. The recursion depth equals the depth of the tree.
     */
    private void collectPathTo(List<Body> path, int bodyIndex) {
        // bodyIndex is -1 when buildChainFromRoot runs on an empty tree, which yields an empty
        // path.
        if (bodyIndex == -1) {
            return;
        }

        int parentIndex = parentIndices.get(bodyIndex);
        if (parentIndex != -1) {
            collectPathTo(path, parentIndex);
        }

        path.add(bodies.get(bodyIndex));
    }

    public final Body getBody(int bodyIndex) {
        return bodies.get(bodyIndex);
    }

    public final Joint getJoint(int jointIndex) {
        return joints.get(jointIndex);
    }

    public final int getIndexOfBody(Body body) {
        // Returns -1 when the body is not in the tree; the lookup uses equals.
        return bodies.indexOf(body);
    }

    public final int getIndexOfJoint(Joint joint) {
        return joints.indexOf(joint);
    }

    public final int getParentIndex(int bodyIndex) {
        return parentIndices.get(bodyIndex);
    }

    @Override
    public String toString() {
        return "KinematicTree(" +
                "lastRootIndex=" + lastRootIndex +
                ", bodies=" + bodies +
                ", joints=" + joints +
                ", parentIndices=" + parentIndices +
                ", endEffectorIndices=" + endEffectorIndices +
                ", baseFrame=" + baseFrame +
                ')';
    }

    private int lastRootIndex = -1;
    public List<Body> bodies = new ArrayList<>();
    public List<Joint> joints = new ArrayList<>();
    public IntList parentIndices = new IntArrayList(6);
    private IntList endEffectorIndices = new IntArrayList();
    public final Transform3D baseFrame = Transform3D.create();

}
