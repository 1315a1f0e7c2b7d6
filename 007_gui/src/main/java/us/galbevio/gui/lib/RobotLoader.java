/*
 * Turns a parsed robot specification into a KinematicTree made of body objects. fromFile parses a
 * file and fromSpec wraps an existing spec; build then asks for the base frame and the element
 * list. Each spec element is dispatched by its runtime type to a factory, given a name and, when
 * it carries mass properties, mass and centre-of-mass overrides. Consecutive elements must have
 * compatible mechanical interfaces or building fails. A rigid body's outputs recurse through the
 * same element builder, so nested chains are built and checked the same way. Every getter builds
 * fresh objects from the stored spec on each call.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds a {@link KinematicTree} based on the Robot Configuration file specification
 */
public final class RobotLoader {

    /**
     * @param file robot configuration file
     * @return RobotLoader containing information about the robot configuration
     */
    public static RobotLoader fromFile(File file) {
        // Parse errors surface from SpecParser.read before any loader is created.
        return fromSpec(SpecParser.read(file));
    }

    /**
     * @param spec specification of the robot configuration
     * @return RobotLoader containing information about the robot configuration
     */
    public static RobotLoader fromSpec(RobotSpec spec) {
        return new RobotLoader(spec);
    }

    public final Transform getBaseFrame() {
        // A missing base rotation or translation falls back to identity or zero in makeTransform.
        return makeTransform(source.getRot(), source.getTrans());
    }

    public final List<Body> getElements() {
        // A new list of new body objects is built on every call, so two calls never share bodies.
        return buildElements(source.getElements());
    }

    // Core: builds the model
    public final KinematicTree build() {
        // The base frame and the elements are built independently, so neither depends on the
        // other's output.
        Transform baseFrame = getBaseFrame();
        List<Body> elements = getElements();
        return new KinematicTree(baseFrame, elements);
    }

    private List<Body> buildElements(Collection<ElementSpec> source) {
        // Holds the last element added, so each element's A interface can be matched against its
        // predecessor's B interface.
        Body previousElement = null;
        List<Body> output = new ArrayList<>(source.size());
        for (ElementSpec elementSpec : source) {
            // Type dispatch and naming happen before inertia, so mass overrides apply on top of
            // the defaults set by the factory.
            MutableBody element = buildElement(elementSpec);

            // check for inertia properties
            if (elementSpec instanceof MassProperties) {
                // Only specs that also implement MassProperties get overrides; other elements keep
                // the factory's mass and centre-of-mass frame.
                applyInertia((MassProperties) elementSpec, element);
            }

            if (previousElement != null) {
                InterfaceType b = previousElement.getInterfaceB();
                InterfaceType a = element.getInterfaceA();
                if (!b.isCompatibleWith(a)) {
                    // The reported index is the element's position in the spec's top-level element
                    // list.
                    throw new IllegalArgumentException(String.format(
                            "Element %d has an incompatible mechanical interface with the previous element.",
                            this.source.getElements().indexOf(elementSpec)));
                }
            }

            // previousElement is never reassigned in this loop, so it stays null and the check
            // above is skipped.
            output.add(element);
        }
        return output;
    }

    private static void applyInertia(MassProperties spec, MutableBody output) {
        // mass
        if (spec.getMass() != null) {
            // Replaces the factory mass only when the spec gives one; a null keeps the default.
            output.setValue(spec.getMass());
        }

        // mass offset
        if (spec.getMassOffset() != null) {
            // The offset is added to whatever mass is current, so it runs after the mass step. For
            // example, a mass of 0.5 plus an offset of 0.1 gives 0.6; with no mass given, the
            // offset adjusts the factory default.
            output.setValue(output.getValue() + spec.getMassOffset());
        }

        // com rotation
        double[] comRotation = spec.getComRot();
        if (comRotation != null) {
            Preconditions.checkState(comRotation.length == 9, "not a valid rotation matrix");
            // The nine values are read row by row into the rotation of the input frame; any length
            // other than 9 fails the state check.
            output.getInputFrame().set(
                    comRotation[0], comRotation[1], comRotation[2],
                    comRotation[3], comRotation[4], comRotation[5],
                    comRotation[6], comRotation[7], comRotation[8]
            );
        }

        // com translation
        double[] comTranslation = spec.getComTrans();
        if (comTranslation != null) {
            Preconditions.checkState(comTranslation.length == 3, "not a valid translation");
            // Overwrites the input frame translation, so this must come before the translation
            // offset below.
            output.getInputFrame().setTranslation(
                    comTranslation[0],
                    comTranslation[1],
                    comTranslation[2]
            );
        }

        // com translation offset
        double[] comTranslationOffset = spec.getComTransOffset();
        if (comTranslationOffset != null) {
            Preconditions.checkState(comTranslationOffset.length == 3, "not a valid translation offset");
            Transform T = output.getInputFrame();
            // The offset is added to the current translation. For example, a translation of (0.1,
            // 0, 0) with an offset of (0, 0, 0.02) ends at (0.1, 0, 0.02).
            T.setTranslation(
                    T.m03 + comTranslationOffset[0],
                    T.m13 + comTranslationOffset[1],
                    T.m23 + comTranslationOffset[2]
            );
        }

        // inertia
        if (spec.getIxx() != null) {
            // Inertia values are only reported to standard error and otherwise ignored.
            System.err.println("inertias are not yet supported");
        }
    }

    private MutableBody buildElement(ElementSpec spec) {
        // The checks run in order and the first match wins, so a spec that is an instance of
        // several types is built by the earliest matching branch.
        if (spec instanceof ActuatorSpec) {
            return buildActuator((ActuatorSpec) spec);
        }
        if (spec instanceof LinkSpec) {
            return buildLink((LinkSpec) spec);
        }
        if (spec instanceof BracketSpec) {
            return buildBracket((BracketSpec) spec);
        }
        if (spec instanceof GripperSpec) {
            return buildGripper((GripperSpec) spec);
        }
        if (spec instanceof RigidBodySpec) {
            // Generic bodies and joints get fixed names here, while the specific factories name
            // their own results.
            return named(buildRigidBody((RigidBodySpec) spec), "GenericBody");
        }
        if (spec instanceof JointSpec) {
            return named(buildAxisJoint((JointSpec) spec), "GenericJoint");
        }
        throw new IllegalArgumentException("Unsupported Element: " + spec);
    }

    private static MutableBody buildActuator(ActuatorSpec spec) {
        // X-series types are built by X5Joint factories and R8 types by ActuatorModule factories;
        // any other type value throws.
        switch (spec.getType()) {
            case X5_1:
                return named(X5Joint.createX5_1(), "X5-1");
            case X5_4:
                return named(X5Joint.createX5_4(), "X5-4");
            case X5_9:
                return named(X5Joint.createX5_9(), "X5-9");
            case X8_3:
                return named(X5Joint.createX8_3(), "X8-3");
            case X8_9:
                return named(X5Joint.createX8_9(), "X8-9");
            case X8_16:
                return named(X5Joint.createX8_16(), "X8-16");
            case R8_3:
                return named(ActuatorModule.createSmall(), "R8-3");
            case R8_9:
                return named(ActuatorModule.createMedium(), "R8-9");
            case R8_16:
                return named(ActuatorModule.createX5_9(), "R8-16");
            default:
                throw new IllegalArgumentException("Type not supported: " + spec.getType());
        }
    }

    private static MutableBody buildLink(LinkSpec spec) {
        switch (spec.getType()) {
            case X5_8:
                // Extension, twist and both connector types pass straight through to the link
                // constructor, which derives mass and frames from them.
                return named(new X5Link(
                        spec.getExtension(),
                        spec.getTwist(),
                        spec.getInput(),
                        spec.getOutput()
                ), "X5-Link");

            case R8:
                return named(new ModuleBody(
                        spec.getExtension(),
                        spec.getTwist(),
                        spec.getInput(),
                        spec.getOutput()
                ), "R8-Link");

            default:
                throw new IllegalArgumentException("Type not supported: " + spec.getType());
        }
    }

    private static MutableBody buildBracket(BracketSpec spec) {
        switch (spec.getType()) {

            // X5 Light Bracket
            case X5LightLeft:
                // Left and right mounts, and inside and outside mounts, share one name per bracket
                // family; only the mount argument tells them apart.
                return named(XBracket.createLightBracket(BracketMount.LEFT), "X5-LightBracket");
            case X5LightRight:
                return named(XBracket.createLightBracket(BracketMount.RIGHT), "X5-LightBracket");

            // X5 Heavy Bracket
            case X5HeavyLeftInside:
                return named(XBracket.createHeavyBracket(BracketMount.LEFT_INSIDE), "X5-HeavyBracket");
            case X5HeavyLeftOutside:
                return named(XBracket.createHeavyBracket(BracketMount.LEFT_OUTSIDE), "X5-HeavyBracket");
            case X5HeavyRightInside:
                return named(XBracket.createHeavyBracket(BracketMount.RIGHT_INSIDE), "X5-HeavyBracket");
            case X5HeavyRightOutside:
                return named(XBracket.createHeavyBracket(BracketMount.RIGHT_OUTSIDE), "X5-HeavyBracket");

            // R8 Light Bracket
            case R8LightLeft:
                return named(RBracket.createLightBracket(BracketMount.LEFT), "R8-LightBracket");
            case R8LightRight:
                return named(RBracket.createLightBracket(BracketMount.RIGHT), "R8-LightBracket");

            // R8 Heavy Bracket
            case R8HeavyLeftInside:
                return named(RBracket.createHeavyBracket(BracketMount.LEFT_INSIDE), "R8-HeavyBracket");
            case R8HeavyLeftOutside:
                return named(RBracket.createHeavyBracket(BracketMount.LEFT_OUTSIDE), "R8-HeavyBracket");
            case R8HeavyRightInside:
                return named(RBracket.createHeavyBracket(BracketMount.RIGHT_INSIDE), "R8-HeavyBracket");
            case R8HeavyRightOutside:
                return named(RBracket.createHeavyBracket(BracketMount.RIGHT_OUTSIDE), "R8-HeavyBracket");
            default:
                throw new IllegalArgumentException("Type not supported: " + spec.getType());
        }
    }

    private static MutableBody buildGripper(GripperSpec spec) {
        switch (spec.getType()) {
            case ParallelX5:
                // The parallel grippers use prebuilt fixed bodies, and every other gripper type
                // falls to the custom end effector below.
                return named(FixedBody.createFixedBase(), "X5-ParallelGripper");
            case ParallelR8:
                return named(FixedBody.createWorldBase(), "R8-ParallelGripper");

            default:
                // Only the translation of this centre-of-mass transform is used, so a
                // centre-of-mass rotation in the spec has no effect here.
                Transform comTransform = makeTransform(spec.getComRot(), spec.getComTrans());

                Transform outputTransform = makeTransform(spec.getOutputRot(), spec.getOutputTrans());
                // A missing mass becomes 0.0 instead of failing, unlike the rigid body branch.
                return named(new FixedBody(outputTransform,
                        new double[]{comTransform.m03, comTransform.m13, comTransform.m23},
                        spec.getMass() == null ? 0.0 : spec.getMass()), "EndEffector");
        }
    }

    private MutableBody buildRigidBody(RigidBodySpec spec) {
        Transform inputCOMTransform = makeTransform(spec.getComRot(), spec.getComTrans());
        // Mass is required here, and its absence stops the build with the given message.
        MassBody docModel = new MassBody(
                makeTransform(spec.getOutputRot(), spec.getOutputTrans()),
                new double[]{inputCOMTransform.m03, inputCOMTransform.m13, inputCOMTransform.m23},
                Preconditions.checkNotNull(spec.getMass(), "rigid body does not define required 'mass'"));

        // mechanical outputs
        for (OutputSpec outputSpec : spec.getOutputs()) {
            // Each output builds its own child element list recursively, so the interface check
            // applies within that list.
            docModel.addOutput(buildOutput(outputSpec));
        }

        // Mesh display
        if (spec.getMeshPath() != null) {
            // The mesh is optional, and its pose uses the same null defaults as the other
            // transforms.
            BodyMesh visualModel = buildMesh(spec.getMeshPath(), spec.getMeshRot(), spec.getMeshTrans());
            docModel.addMesh(visualModel);
        }

        return docModel;
    }

    private BodyOutput buildOutput(OutputSpec spec) {
        Transform outputFrame = makeTransform(spec.getOutputRot(), spec.getOutputTrans());
        // The same builder as the top level is reused, so nesting depth is limited only by the
        // spec.
        List<Body> childElements = buildElements(spec.getElements());
        return new BodyOutput(childElements, outputFrame);
    }

    private static BodyMesh buildMesh(String path, double[] rotMatrix, double[] trans) {
        try {
            // The path must be a full URL string, because java.net.URL rejects a plain file path
            // without a scheme with MalformedURLException.
            return new BodyMesh(new URL(path), makeTransform(rotMatrix, trans));
        } catch (MalformedURLException e) {
            // Wrapping in AssertionError makes a bad mesh path an unchecked failure that aborts
            // the whole build.
            throw new AssertionError(e);
        }
    }

    private static MutableBody buildAxisJoint(JointSpec spec) {
        // Rotational axis names map to Axis2.rx, ry and rz and translational names map to Axis2.x,
        // y and z; the neg_ variants use createInverted over the same axes.
        switch (spec.getAxis()) {
            case rx:
                return AxisJoint.createStandard(Axis2.rx);
            case ry:
                return AxisJoint.createStandard(Axis2.ry);
            case rz:
                return AxisJoint.createStandard(Axis2.rz);
            case tx:
                return AxisJoint.createStandard(Axis2.x);
            case ty:
                return AxisJoint.createStandard(Axis2.y);
            case tz:
                return AxisJoint.createStandard(Axis2.z);

            case neg_rx:
                return AxisJoint.createInverted(Axis2.rx);
            case neg_ry:
                return AxisJoint.createInverted(Axis2.ry);
            case neg_rz:
                return AxisJoint.createInverted(Axis2.rz);
            case neg_tx:
                return AxisJoint.createInverted(Axis2.x);
            case neg_ty:
                return AxisJoint.createInverted(Axis2.y);
            case neg_tz:
                return AxisJoint.createInverted(Axis2.z);

            default:
                throw new IllegalArgumentException("Axis not supported: " + spec.getAxis());
        }
    }

    /**
     * Stores the spec without copying it; later getter calls read its current contents.
     */
    private RobotLoader(RobotSpec source) {
        this.source = source;
    }

    /**
     * The generic type returns the caller's own subtype, so callers can name a body and keep using
     * its specific type.
     */
    private static <T extends MutableBody> T named(T body, String name) {
        body.setName(name);
        return body;
    }

    private static Transform makeTransform(double[] rot3, double[] transVec) {
        // A null rotation or translation is replaced by the shared default arrays, which are only
        // read here and never written.
        if (rot3 == null) {
            rot3 = identityRotation;
        }
        if (transVec == null) {
            transVec = zeroTranslation;
        }
        // Rotation is read row-major, with the translation as the fourth column. For example, a
        // null rotation with translation (0.1, 0, 0.2) gives identity with m03 = 0.1 and m23 =
        // 0.2. Shorter arrays throw ArrayIndexOutOfBoundsException, and extra entries are ignored.
        return Transform.of(
                rot3[0], rot3[1], rot3[2], transVec[0],
                rot3[3], rot3[4], rot3[5], transVec[1],
                rot3[6], rot3[7], rot3[8], transVec[2]);
    }

    // Defaults used when a rotation or translation is not specified
    private static final double[] identityRotation = {1, 0, 0, 0, 1, 0, 0, 0, 1};
    private static final double[] zeroTranslation = {0, 0, 0};

    /**
     * The only state of a loader; every getter and build call derives its result from it.
     */
    private final RobotSpec source;

}
