/*
 * Checks a parsed Robot against the HRDF version it declares and passes a message to atv.b when a
 * feature needs a later version or breaks a structural rule. validate resolves the declared string
 * to a supported version, then walks the elements, dispatching each by runtime type to a
 * validateFeatures overload that calls requireMinimumVersion. Rigid bodies with nested outputs
 * recurse into validateElements, and one tag set is shared across the whole tree. Every check
 * reads the resolved version field, so it must be set before any element is visited.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class HrdfVersionValidator implements ajd {

    @Override
    public void g(final Object o) {
        // Any argument that is not a Robot fails this cast with ClassCastException before
        // validation starts.
        validate((Robot) o);
    }

    public void validate(Robot robot) {
        // Must run first, because requireMinimumVersion reads the field set here, and an unmatched
        // version string ends validation through orElseThrow before any element is checked.
        setVersion(robot.getVersion());
        Set<String> tags = new HashSet<>();
        RobotElement last = validateElements(robot.getElements(), tags);
        // When version.a(V1_2_0) holds and the top-level list does not already end in an agd, one
        // is appended; an empty list leaves last null, so it gets one too. Nested output lists
        // never do.
        if (version.a(V1_2_0) && !(last instanceof agd))
            robot.getElements().add(new agd());
    }

    private RobotElement validateElements(List<RobotElement> elements, Set<String> tags) {
        RobotElement last = null;
        for (RobotElement element : elements) {
            validateElement(element, tags);
            // The test looks at the previous element, so an agq with nested outputs may only be
            // the final entry of a list; the element after it has already been validated when the
            // message is produced.
            if (last instanceof agq && !((agq) last).getOutputs().isEmpty())
                atv.b("Elements cannot be attached after a rigid body with nested outputs");
            last = element;
        }
        return last;
    }

    private void validateElement(RobotElement element, Set<String> tags) {
        // Tag
        if (!StringUtils.a(element.tag)) {
            requireMinimumVersion(V1_4_0);
            // Set.add returns false for a repeat, and the same set is passed into nested outputs,
            // so a second element tagged 'arm' anywhere in the tree is reported.
            if (!tags.add(element.tag)) {
                atv.b("The hrdf file contains at least one element with a duplicate tag: '%s'", element.tag);
            }
        }

        // Element specific
        if (element instanceof afx) {
            // Only the first matching type is checked; any other element type passes with no
            // version requirement.
            validateFeatures((afx) element);
        } else if (element instanceof agk) {
            validateFeatures((agk) element);
        } else if (element instanceof aga) {
            validateFeatures((aga) element);
        } else if (element instanceof agd) {
            validateFeatures((agd) element);
        } else if (element instanceof agq) {
            validateFeatures((agq) element, tags);
        } else if (element instanceof agh) {
            validateFeatures((agh) element);
        } else if (element instanceof agg) {
            requireMinimumVersion(V1_3_0);
        }
    }

    private void validateFeatures(afx actuator) {
        // Types without a case pass unchecked; an R8_9 actuator in a file declaring 1.1.0 fails
        // the 1.2.0 check.
        switch (actuator.getType()) {
            case X5_1:
            case X5_4:
            case X5_9:
            case X8_3:
            case X8_9:
            case X8_16:
                requireMinimumVersion(V1_0_0);
                break;
            case R8_3:
            case R8_9:
            case R8_16:
                requireMinimumVersion(V1_2_0);
                break;
            case T5_1:
            case T5_4:
            case T5_9:
            case T8_3:
            case T8_9:
            case T8_16:
                requireMinimumVersion(V1_4_0);
                break;
            case R25_8:
            case R25_20:
            case R25_40:
            case T25_8:
            case T25_20:
            case T25_40:
                requireMinimumVersion(V1_6_0);
                break;
        }
    }

    private void validateFeatures(agk layout) {
        switch (layout.getType()) {
            case X5_8:
                break; // always supported
            case R8:
                requireMinimumVersion(V1_2_0);
                break;
            case R25_R8:
            case R25:
                requireMinimumVersion(V1_6_0);
                break;
        }
    }

    private void validateFeatures(aga bracket) {
        switch (bracket.getType()) {
            case X5LightLeft:
            case X5LightRight:
            case X5HeavyLeftInside:
            case X5HeavyLeftOutside:
            case X5HeavyRightInside:
            case X5HeavyRightOutside:
                break; // always supported
            case R8LightLeft:
            case R8LightRight:
            case R8HeavyLeftInside:
            case R8HeavyLeftOutside:
            case R8HeavyRightInside:
            case R8HeavyRightOutside:
                requireMinimumVersion(V1_2_0);
                break;
            case R25LightLeft:
            case R25LightRight:
            case R25HeavyLeftInside:
            case R25HeavyLeftOutside:
            case R25HeavyRightInside:
            case R25HeavyRightOutside:
                requireMinimumVersion(V1_6_0);
                break;
        }
    }

    private void validateFeatures(agd frame) {
        switch (frame.getType()) {
            case Custom:
                requireMinimumVersion(V1_1_0);
                break;
            case ParallelX5:
            case ParallelR8:
                requireMinimumVersion(V1_2_0);
                break;
        }
    }

    private void validateFeatures(agq ringBody, Set<String> tags) {
        if (ringBody.meshPath != null || ringBody.meshTrans != null || ringBody.meshRot != null) {
            requireMinimumVersion(V1_3_0);
            if (ringBody.meshPath != null
                    && (ringBody.meshPath.startsWith("http://") || ringBody.meshPath.startsWith("https://")))
                requireMinimumVersion(V1_4_0);
            if (ringBody.meshTrans != null && ringBody.meshPath == null)
                rejectAttributePair("rigid_body", "mesh_trans", "mesh_path");
            if (ringBody.meshRot != null && ringBody.meshPath == null)
                rejectAttributePair("rigid_body", "mesh_rot", "mesh_path");
        }

        // Each output's elements are checked with the shared tag set; the last element returned
        // here is discarded, so the agd append in validate does not apply inside outputs.
        if (!ringBody.getOutputs().isEmpty()) {
            requireMinimumVersion(V1_3_0);
            if (ringBody.outputRot != null || ringBody.outputTrans != null)
                atv.b("<rigid-body> top-level 'output_rot' and 'output_trans' "
                        + "attributes are not allowed when nested outputs are specified");
            for (RigidBodyOutput output : ringBody.getOutputs()) {
                validateElements(output.getElements(), tags);
            }
        }
    }

    private void validateFeatures(agh actuator) {
        if (actuator.getGearRatio() != null)
            requireMinimumVersion(V1_5_0);
    }

    private void requireMinimumVersion(ato minimum) {
        // The message gives the declared and the required version through toString, so a tagged
        // element in a 1.2.0 file names 1.4.0.
        if (!version.b(minimum))
            atv.b("The hrdf file specifies version '%s' but uses features that were introduced in '%s'",
                    version.toString(), minimum.toString());
    }

    private static void rejectAttributePair(String element, String attribute, String required) {
        atv.b("Element '" + element + "' cannot contain " + attribute + " without " + required + ".");
    }

    // Picks the supported version whose pattern matches the declared one
    private void setVersion(String version) {
        // Each candidate's a(true) result has matches called with the declared string; with no
        // match, orElseThrow throws what atv.b returns, naming that string.
        this.version = SUPPORTED_VERSIONS.stream()
                .filter(v -> v.a(true).matches(version))
                .findAny().orElseThrow(() -> atv.b("Unsupported HRDF version '%s'", version));
    }

    /**
     * Null until setVersion runs; since it lives on the instance, validate calls sharing one
     * validator overwrite each other's version.
     */
    private ato version;
    private final static ato V1_0_0 = new ato("1.0.0");
    private final static ato V1_1_0 = new ato("1.1.0");
    private final static ato V1_2_0 = new ato("1.2.0");
    private final static ato V1_3_0 = new ato("1.3.0");
    private final static ato V1_4_0 = new ato("1.4.0");
    private final static ato V1_5_0 = new ato("1.5.0");
    private final static ato V1_6_0 = new ato("1.6.0");

    private final static List<ato> SUPPORTED_VERSIONS = Arrays.asList(V1_0_0, V1_1_0, V1_2_0, V1_3_0, V1_4_0, V1_5_0, V1_6_0);

}
