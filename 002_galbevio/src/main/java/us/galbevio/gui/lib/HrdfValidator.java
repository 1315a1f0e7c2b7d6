/*
 * Checks a Robot read from HRDF XML against its declared version and throws
 * IllegalArgumentException on the first violation. accept admits four version strings and parses
 * the one found into the major, minor and patch fields that requireVersion and supportsVersion
 * read. It then checks each element for features from later minor versions and for rigid-body
 * structure rules. For versions before 1.2.0 it also appends an end effector to the robot.
 */
package us.galbevio.gui.lib;

public final class HrdfValidator implements ValueConsumer {

    private static void throwError(String format, Object... args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    private static void throwElementError(String element, String attemptedElement, String neededAttribute) {
        throwError("Element '"
                + element + "' cannot contain "
                + attemptedElement + " without "
                + neededAttribute + ".");
    }

    /**
     * The parameter shadows the minor field. For a '1.1.0' file with an R8 actuator,
     * requireVersion(2) finds minor 1 below 2 and reports the feature as introduced in '1.2.0'.
     */
    private void requireVersion(int minor) {
        if (!supportsVersion(1, minor, 0)) {
            throwError("The hrdf file specifies version '%d.%d.%d' but uses features that were introduced in '%d.%d.%d'",
                    major, this.minor, this.patch, 1, minor, 0);
        }
    }

    @Override
    public final void accept(Object root) {
        Robot robot = (Robot) root;
        final String version = robot.getVersion();

        // Check version format
        switch (version) {
            // A null version throws NullPointerException here, since switching on a null String
            // does.
            case "1.0.0":
            case "1.1.0":
            case "1.2.0":
            case "1.3.0":
                // all valid
                break;
            default:
                throwError("Unsupported HRDF version '%s'", version);
        }
        // Splitting is safe because only the four dotted forms pass the switch.
        final String[] tokens = version.split("\\.");
        this.major = Integer.parseInt(tokens[0]);
        this.minor = Integer.parseInt(tokens[1]);
        this.patch = Integer.parseInt(tokens[2]);

        // Check per element
        Element2 previousElement = null;
        for (Element2 e : robot.getElements()) {
            if (e instanceof ActuatorElement) {
                final ActuatorElement ee = (ActuatorElement) e;
                switch (ee.getType()) {
                    case R8_3:
                    case R8_9:
                    case R8_16:
                        requireVersion(2);
                        break;
                }
            } else if (e instanceof LinkElement) {
                final LinkElement ee = (LinkElement) e;
                switch (ee.getType()) {
                    case R8:
                        requireVersion(2);
                        break;
                }
            } else if (e instanceof BracketElement) {
                final BracketElement ee = (BracketElement) e;
                switch (ee.getType()) {
                    case R8LightLeft:
                    case R8LightRight:
                    case R8HeavyLeftInside:
                    case R8HeavyLeftOutside:
                    case R8HeavyRightInside:
                    case R8HeavyRightOutside:
                        requireVersion(2);
                        break;
                }
            } else if (e instanceof EndEffectorElement) {
                final EndEffectorElement ee = (EndEffectorElement) e;
                switch (ee.getType()) {
                    case ParallelR8:
                    case ParallelX5:
                        requireVersion(2);
                        break;
                    case Custom:
                        // Custom end effectors need 1.1.0, while the parallel grippers need 1.2.0.
                        requireVersion(1);
                        break;
                }
            } else if (e instanceof RigidBodyElement) {

                final RigidBodyElement ee = (RigidBodyElement) e;
                // Any mesh attribute needs 1.3.0, and mesh_trans or mesh_rot are rejected unless
                // mesh_path is also set.
                if (ee.meshPath != null || ee.meshTrans != null || ee.meshRot != null) {
                    requireVersion(3);
                    if (ee.meshTrans != null && ee.meshPath == null) {
                        throwElementError("rigid_body", "mesh_trans", "mesh_path");
                    }
                    if (ee.meshRot != null && ee.meshPath == null) {
                        throwElementError("rigid_body", "mesh_rot", "mesh_path");
                    }
                }

                if (!ee.getOutputs().isEmpty()) {
                    requireVersion(3);
                    // Nested outputs need 1.3.0 and cannot be combined with outputRot or
                    // outputTrans.
                    if (ee.outputRot != null || ee.outputTrans != null) {
                        throwError("output attributes are not allowed in combination with nested output elements");
                    }
                }

            } else if (e instanceof JointElement) {

                // joints need no version check
            } else if (e instanceof IncludeElement) {
                requireVersion(3);
            }

            // Checked against the element before the current one, so a rigid body with nested
            // outputs may only come last; for elements [rigid body with outputs, joint] the
            // joint's iteration throws.
            if (previousElement instanceof RigidBodyElement) {
                if (!((RigidBodyElement) previousElement).getOutputs().isEmpty()) {
                    throwError("Elements cannot be attached after a rigid body with nested outputs");
                }
            }
            previousElement = e;

        }

        // Check if EndEffector is required
        final boolean needsEndEffectorElement = !supportsVersion(1, 2, 0);
        // After the loop previousElement is the last element; a 1.0.0 or 1.1.0 file not ending in
        // an end effector gets one added to its list.
        if (needsEndEffectorElement && !(previousElement instanceof EndEffectorElement)) {
            robot.getElements().add(new EndEffectorElement());
        }
    }

    /**
     * Compares major, then minor, then patch; 1.3.0 against 1.2.0 returns true at the minor step
     * without looking at patch.
     */
    private boolean supportsVersion(int requiredMajor, int requiredMinor, int requiredPatch) {
        // Just compare dumb version numbers
        if (major > requiredMajor) {
            return true;
        } else if (major < requiredMajor) {
            return false;
        } else if (minor > requiredMinor) {
            return true;
        } else if (minor < requiredMinor) {
            return false;
        }
        return (patch >= requiredPatch);
    }

    private int major, minor, patch;

}
