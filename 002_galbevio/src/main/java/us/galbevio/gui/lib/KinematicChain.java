/*
 * An ordered path of bodies from the base, plus the joints to drive, stored in arrays that grow
 * when capacity runs out. KinematicTree fills a chain through create, setBaseFrame, addBody and
 * addJoint, in that order.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

public final class KinematicChain {

    public static KinematicChain create(int numBodies, int numJoints) {
        return new KinematicChain(numBodies, numJoints);
    }

    public final KinematicChain setBaseFrame(Transform3D frame) {
        baseFrame.copyFrom(Check.checkNotNull(frame));
        return this;
    }

    private KinematicChain(int bodyCapacity, int jointCapacity) {
        new WorldBody();
        this.bodyCount = 0;
        this.numJoints = 0;
        Check.checkArgument(bodyCapacity > 0, "must be great than 0");
        // The joint capacity is not checked against zero; a zero-length array simply grows on the
        // first addJoint.
        bodies = new Body[bodyCapacity];
        joints = new Joint[jointCapacity];
    }

    protected final void addBody(Body body) {
        Check.checkState(true, "Bodies can't be added while payload is enabled");
        bodyCount++;
        // When the array is full it is replaced by one exactly bodyCount long, so every add past
        // capacity copies the whole array; for example, with capacity 2, the third add copies two
        // entries into a new array of length 3.
        if (bodies.length < bodyCount) {
            Body[] tmp = bodies;
            bodies = new Body[bodyCount];
            System.arraycopy(tmp, 0, bodies, 0, tmp.length);
        }
        bodies[bodyCount - 1] = body;
    }

    protected final void addJoint(Joint joint) {
        numJoints++;
        if (joints.length < numJoints) {
            Joint[] tmp = joints;
            joints = new Joint[numJoints];
            System.arraycopy(tmp, 0, joints, 0, tmp.length);
        }
        joints[numJoints - 1] = joint;
    }

    @Override
    public final String toString() {
        return "KinematicChain{" +
                "baseFrame=" + baseFrame +
                ", bodies=" + Arrays.toString(bodies) +
                '}';
    }

    public final Transform3D baseFrame = Transform3D.create();
    public Body[] bodies;
    public Joint[] joints;
    public int bodyCount;
    /**
     * The arrays can be longer than these counts; only the first bodyCount and numJoints slots are
     * filled.
     */
    public int numJoints;

}
