/*
 * Rejects an HRDF model whose elements use features newer than the version it declares, and, when
 * version.isAtLeast(VERSION_1_2_0) holds, makes sure the top-level element list ends with a joint
 * by appending a default JointElement. validate first resolves the declared version string into
 * the version field, which requireVersion reads while checkElements walks the list in order and
 * recurses into the element lists of each rigid body's nested outputs. The same tag set is passed
 * down the recursion, so tags must be unique across the whole model. The first problem found
 * throws an IllegalArgumentException from formatError, ending validation there.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks that the HRDF file only uses features from specified versions
 */
public final class HrdfVersionValidator implements Processor {

    /**
     * Checks if the specified model complies with the current version
     *
     * @param model hrdf model
     */
    public final void validate(HrdfModel model) {
        // Must run before checkElements, because requireVersion reads the version field; an
        // unmatched version string throws here before any element is looked at.
        setVersion(model.getVersion());
        // last is the final top-level element, or null for an empty list; a fresh set starts the
        // tag check for this model.
        final HrdfElement last = checkElements(model.getElements(), new HashSet<>());
        // An empty list yields null, which fails instanceof, so such a model gets a single
        // JointElement; the add needs getElements to return a modifiable list.
        if (version.isAtLeast(VERSION_1_2_0) && !(last instanceof JointElement))
            model.getElements().add(new JointElement());
    }

    /**
     * Returns the last element of the given list so validate can inspect it; the recursive calls
     * for nested outputs ignore the returned value.
     */
    private HrdfElement checkElements(List<HrdfElement> elements, Set<String> unique) {
        HrdfElement prev = null;
        for (HrdfElement element : elements) {

            // Element tags
            if (!ad.a(element.tag)) {
                // Only tags for which ad.a returns false take this branch: they need 1.4.0 and
                // must not repeat anywhere in the model, since unique is shared by every recursion
                // level; Set.add returns false on the second element tagged e.g. 'arm'.
                requireVersion(VERSION_1_4_0);
                if (!unique.add(element.tag))
                    formatError("The hrdf file contains at least one element with a duplicate tag: '%s'", element.tag);
            }

            // Gear trains
            if (element instanceof GearTrainElement) {
                final GearTrainElement gearInfo = (GearTrainElement) element;
                // Gear train types not listed here add no requirement and pass under any supported
                // version.
                switch (gearInfo.getType()) {
                    case R8_3:
                    case R8_9:
                    case R8_16:
                        requireVersion(VERSION_1_2_0);
                        break;
                    case T5_1:
                    case T5_4:
                    case T5_9:
                    case T8_3:
                    case T8_9:
                    case T8_16:
                        requireVersion(VERSION_1_4_0);
                        break;
                }
            }

            // Motor drives
            else if (element instanceof DriveElement) {
                final DriveElement driveInfo = (DriveElement) element;
                // Only R8 drives need 1.2.0; other drive types add no requirement.
                switch (driveInfo.getType()) {
                    case R8:
                        requireVersion(VERSION_1_2_0);
                        break;
                }
            }

            // Links
            else if (element instanceof LinkElement) {
                final LinkElement linkInfo = (LinkElement) element;
                // The six R8 link variants need 1.2.0; other link types add no requirement.
                switch (linkInfo.getType()) {
                    case R8LightLeft:
                    case R8LightRight:
                    case R8HeavyLeftInside:
                    case R8HeavyLeftOutside:
                    case R8HeavyRightInside:
                    case R8HeavyRightOutside:
                        requireVersion(VERSION_1_2_0);
                        break;
                }
            }

            // Joints
            else if (element instanceof JointElement) {
                final JointElement jointInfo = (JointElement) element;
                // Custom joints need 1.1.0 and the parallel types 1.2.0; other joint types add no
                // requirement.
                switch (jointInfo.getType()) {
                    case Custom:
                        requireVersion(VERSION_1_1_0);
                        break;
                    case ParallelR8:
                    case ParallelX5:
                        requireVersion(VERSION_1_2_0);
                        break;
                }
            }

            // Rigid bodies
            else if (element instanceof RigidBodyElement) {
                final RigidBodyElement rigidInfo = (RigidBodyElement) element;

                // Geometry
                if (rigidInfo.meshPath != null ||
                        rigidInfo.meshTrans != null ||
                        rigidInfo.meshRot != null) {
                    // Any mesh attribute needs 1.3.0 and a remote path needs 1.4.0 as well; checks
                    // run in this order and the first failure throws, so a version failure is
                    // reported before a missing mesh_path.
                    requireVersion(VERSION_1_3_0);
                    if (rigidInfo.meshPath != null && (rigidInfo.meshPath.startsWith("http://") || rigidInfo.meshPath.startsWith("https://")))
                        requireVersion(VERSION_1_4_0);
                    if (rigidInfo.meshTrans != null && rigidInfo.meshPath == null)
                        requireAttributePair("rigid_body", "mesh_trans", "mesh_path");
                    if (rigidInfo.meshRot != null && rigidInfo.meshPath == null)
                        requireAttributePair("rigid_body", "mesh_rot", "mesh_path");
                }

                // Nested outputs
                if (!rigidInfo.getOutputs().isEmpty()) {
                    requireVersion(VERSION_1_3_0);
                    // Nested outputs take the place of the top-level output attributes; having
                    // both is an error even when the version allows outputs.
                    if (rigidInfo.outputRot != null || rigidInfo.outputTrans != null)
                        formatError("<rigid-body> top-level 'output_rot' and 'output_trans' attributes are not allowed when nested outputs are specified");
                    for (RigidBodyOutput output : rigidInfo.getOutputs()) {
                        // Nested lists are checked by the same rules and with the shared tag set;
                        // their last element is not used for the joint rule.
                        checkElements(output.getElements(), unique);
                    }
                }
            }

            // actual gear ratio
            else if (element instanceof GearRatioElement) {
                final GearRatioElement ratioInfo = (GearRatioElement) element;
                // Only a set ratio needs 1.5.0; a GearRatioElement without one adds no
                // requirement.
                if (ratioInfo.getGearRatio() != null)
                    requireVersion(VERSION_1_5_0);
            }

            // sensors
            else if (element instanceof SensorElement) {
                // Every sensor element needs 1.3.0, whatever its settings.
                requireVersion(VERSION_1_3_0);
            }

            // no other modules should be added to a chain ending with a rigid body + output(s)
            if (prev instanceof RigidBodyElement && !((RigidBodyElement) prev).getOutputs().isEmpty())
                formatError("Elements cannot be attached after a rigid body with nested outputs");

            // prev advances only after the check above, so a rigid body with nested outputs may
            // only be the last element of its list; any element after it throws.
            prev = element;
        }
        // Null when the list is empty.
        return prev;
    }

    private void requireVersion(HrdfVersion requirement) {
        // supports decides whether the declared version covers the requirement; otherwise the
        // message names both versions.
        if (version.supports(requirement)) return;
        formatError("The hrdf file specifies version '%s' but uses features that were introduced in '%s'", version.toString(), requirement.toString());
    }

    private static void requireAttributePair(String elementName, String attr1, String attr2) {
        // Builds, for example, "Element 'rigid_body' cannot contain mesh_rot without mesh_path."
        // and throws it.
        formatError("Element '" + elementName + "' cannot contain " + attr1 + " without " + attr2 + ".");
    }

    /**
     * Always throws; the declared return type lets a call also sit where an expression is
     * expected, as in the orElseThrow supplier below.
     */
    private static IllegalArgumentException formatError(String message, Object... params) {
        throw new IllegalArgumentException(String.format(message, params));
    }

    private void setVersion(String value) {
        // Tests the raw string against the toPattern(true) result of each supported version;
        // findAny takes any match, and no match throws "Unsupported HRDF version".
        this.version = SUPPORTED_VERSIONS
                .stream()
                .filter(v -> v.toPattern(true).matches(value))
                .findAny()
                .orElseThrow(() -> formatError("Unsupported HRDF version '%s'", value));
    }

    /**
     * Set by setVersion at the start of each validate call and read by requireVersion; it keeps
     * the last model's version between calls.
     */
    private HrdfVersion version;
    private static final HrdfVersion VERSION_1_0_0 = new HrdfVersion("1.0.0");
    private static final HrdfVersion VERSION_1_1_0 = new HrdfVersion("1.1.0");
    private static final HrdfVersion VERSION_1_2_0 = new HrdfVersion("1.2.0");
    private static final HrdfVersion VERSION_1_3_0 = new HrdfVersion("1.3.0");
    private static final HrdfVersion VERSION_1_4_0 = new HrdfVersion("1.4.0");
    private static final HrdfVersion VERSION_1_5_0 = new HrdfVersion("1.5.0");
    /**
     * Declared after the constants so they are already assigned when this list is built during
     * static initialization.
     */
    private static final List<HrdfVersion> SUPPORTED_VERSIONS = Arrays.asList(
            VERSION_1_0_0,
            VERSION_1_1_0,
            VERSION_1_2_0,
            VERSION_1_3_0,
            VERSION_1_4_0,
            VERSION_1_5_0);

    @Override
    public final void process(Object in) {
        // An input that is not an HrdfModel fails the cast with ClassCastException.
        validate((HrdfModel) in);
    }

}
