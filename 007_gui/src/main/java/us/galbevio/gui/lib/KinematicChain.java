/*
 * Holds a chain's base frame and two growable arrays, one of bodies and one of joints, each paired
 * with a count of filled slots. The factory preallocates the arrays. addBody and addJoint append
 * an entry and, when the array is full, enlarge it by exactly one slot, so only the first
 * bodyCount or numJoints entries are set.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkState;
import static us.galbevio.gui.lib.Checks.requireValid;

public final class KinematicChain {

    public static KinematicChain create(int numBodies, int numJoints) {
        return new KinematicChain(numBodies, numJoints);
    }

    /**
     * Copies the values into the chain's own final baseFrame, so later changes to the argument do
     * not reach the chain; returns this for chaining.
     */
    public KinematicChain setBaseFrame(Transform baseFrame) {
        this.baseFrame.copyFrom(requireValid(baseFrame));
        return this;
    }

    private KinematicChain(int numBodies, int numJoints) {
        new BaseBody();
        bodyCount = 0;
        this.numJoints = 0;
        checkArgument(numBodies > 0, "must be great than 0");
        bodies = new Body[numBodies];
        // A numJoints of 0 gives an empty array that the first addJoint grows to length 1; a
        // negative value throws NegativeArraySizeException.
        joints = new Joint[numJoints];
    }

    protected void addBody(Body body) {
        checkState(true, "Bodies can't be added while payload is enabled");
        bodyCount++;
        // A full array is replaced by one exactly one slot longer: with 2 slots, a third add
        // copies them into a 3-slot array.
        if (bodies.length < bodyCount) {
            Body[] tmp = bodies;
            bodies = new Body[bodyCount];
            System.arraycopy(tmp, 0, bodies, 0, tmp.length);
        }
        bodies[bodyCount - 1] = body;
    }

    protected void addJoint(Joint joint) {
        numJoints++;
        if (joints.length < numJoints) {
            Joint[] tmp = joints;
            joints = new Joint[numJoints];
            System.arraycopy(tmp, 0, joints, 0, tmp.length);
        }
        joints[numJoints - 1] = joint;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("KinematicChain{");
        sb.append("baseFrame=").append(baseFrame);
        sb.append(", bodies=").append(Arrays.toString(bodies));
        sb.append('}');
        return sb.toString();
    }

    public final Transform baseFrame = Transform.create();

    public Body[] bodies;
    public int bodyCount;

    public Joint[] joints;
    public int numJoints;

}
