package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class KinematicsTest {

    private static final double EPS = 1e-9;

    /** Two revolute joints about Z, each followed by a 1 m link along X. */
    private static RobotKinematics planarArm() {
        KinematicChain chain = KinematicChain.create(4, 2);
        for (int i = 0; i < 2; i++) {
            AxisJoint joint = AxisJoint.create(Axis2.rz);
            chain.addBody(joint);
            chain.addJoint(joint);
            chain.addBody(new GenericBody(TransformUtils2.translate(1, 0, 0, Transform3D.create()), new double[3], 1));
        }
        return new RobotKinematics(chain);
    }

    private static double[] translation(Transform3D t) {
        return new double[]{t.tx, t.ty, t.tz};
    }

    @Test
    void chainPoseFollowsJointAngles() {
        RobotKinematics arm = planarArm();
        Transform3D pose = Transform3D.create();
        assertArrayEquals(new double[]{2, 0, 0}, translation(arm.computePose(new double[]{0, 0}, pose)), EPS);
        assertArrayEquals(new double[]{0, 2, 0}, translation(arm.computePose(new double[]{Math.PI / 2, 0}, pose)), EPS);
        assertArrayEquals(new double[]{1, 1, 0}, translation(arm.computePose(new double[]{0, Math.PI / 2}, pose)), EPS);
    }

    @Test
    void ikObjectiveSolvesForAReachablePosition() {
        RobotKinematics arm = planarArm();
        ValidationBindings ik = new ValidationBindings(arm.model, arm);
        ik.positionModel.offsetX = 1.2;
        ik.positionModel.offsetY = 0.8;
        ik.positionModel.offsetZ = Double.NaN;
        ik.hasPosition = true;
        double[] solution = new double[2];
        assertEquals(true, ik.auxModel.solve(ik, new double[]{0.1, 0.5}, solution));
        assertArrayEquals(new double[]{1.2, 0.8, 0}, translation(arm.computePose(solution, Transform3D.create())), 1e-6);
    }

    @Test
    void chainRejectsBadInput() {
        RobotKinematics arm = planarArm();
        assertThrows(IllegalArgumentException.class, () -> arm.computePose(new double[]{0}, Transform3D.create()));
        assertThrows(IllegalArgumentException.class, () -> KinematicChain.create(0, 0));
        RobotKinematics empty = new RobotKinematics(KinematicChain.create(1, 0));
        assertThrows(IllegalArgumentException.class, () -> empty.computePose(new double[0], Transform3D.create()));
    }

    @Test
    void transformRotatesAndTranslatesInItsLocalFrame() {
        // rotateX turns about X: the local Y axis goes to Z
        Transform rx = Transform.create().rotateX(Math.PI / 2);
        Transform expected = Transforms.rotateX(Math.PI / 2, Transform.create());
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 4; c++)
                assertEquals(expected.get(r, c), rx.get(r, c), EPS);

        // a translation along Y and Z given to multiply is applied
        Transform t = Transform.create().multiply(1, 0, 0, 1, 0, 1, 0, 2, 0, 0, 1, 3);
        assertArrayEquals(new double[]{1, 2, 3}, new double[]{t.m03, t.m13, t.m23}, EPS);

        // after a quarter turn about Z, moving along local X moves along world Y
        Transform turned = Transforms.rotateZ(Math.PI / 2, Transform.create()).translateX(2);
        assertArrayEquals(new double[]{0, 2, 0}, new double[]{turned.m03, turned.m13, turned.m23}, EPS);

        // the bottom row is fixed
        assertThrows(IllegalArgumentException.class, () -> turned.setElement(3, 0, 5));
        assertThrows(IllegalArgumentException.class, () -> turned.get(4, 0));
    }

    @Test
    void quaternionRoundTrip() {
        Transform3D rotated = TransformUtils2.rotateY(0.7, Transform3D.create());
        Transform2 q = rotated.getQuaternion(new Transform2());
        assertEquals(Math.cos(0.35), q.w, EPS);
        assertEquals(Math.sin(0.35), q.y, EPS);
        Transform3D back = Transform3D.create().setQuaternion(q);
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++)
                assertEquals(rotated.get(r, c), back.get(r, c), EPS);

        // the 007 transform reads the same quaternion
        Transform2 q2 = Transforms.rotateY(0.7, Transform.create()).getQuaternion(new Transform2());
        assertEquals(q.w, q2.w, EPS);
        assertEquals(q.y, q2.y, EPS);
    }

}
