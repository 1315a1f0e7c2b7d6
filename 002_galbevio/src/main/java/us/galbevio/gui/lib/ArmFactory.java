/*
 * Builds a kinematic arm model from a robot description: fromFile reads a file with HrdfReader and
 * hands the resulting Robot to fromDescription, which only stores it. buildModel pairs a base
 * transform, made from the description's rotation and translation, with the list of bodies built
 * from its elements. Each element is sent by its runtime type to a builder that creates and names
 * a MutableBody, and elements that allow overrides then get their mass and centre-of-mass values
 * applied. Rigid bodies feed their outputs back into the element-list builder, so nested chains
 * are built the same way. Nothing is cached, so every build call creates new bodies from the
 * stored description.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static us.galbevio.gui.lib.Preconditions2.checkArgument;
import static us.galbevio.gui.lib.Preconditions.checkNotNull;

public final class ArmFactory {

  /**
   * Reading and model building are separate steps: an element type that is not supported only
   * shows up as an IllegalArgumentException once a build method runs.
   */
  public static ArmFactory fromFile(File hrdfFile) {
    return fromDescription(
        HrdfReader.read(
            hrdfFile
        )
    );
  }

  public static ArmFactory fromDescription(Robot description) {
    return new ArmFactory(description);
  }


  /**
   * A missing rotation becomes the identity and a missing translation becomes zero, as toTransform
   * does for every transform built here.
   */
  public final Transform3D buildBaseTransform() {
    return toTransform(hrdf.getRot(), hrdf.getTrans());
  }

  public final List<Body> buildElements() {
    return buildElementModels(hrdf.getElements());
  }

  /**
   * Both builders run again on each call, so two calls return independent trees that share no
   * bodies.
   */
  public final KinematicTree buildModel() {
    return new KinematicTree(buildBaseTransform(), buildElements());
  }

  /**
   * Bodies are added in the order the collection yields its elements, and the list is presized to
   * that count. Mass overrides are applied after the type-specific builder has run, so they
   * replace that builder's default values.
   */
  private List<Body> buildElementModels(Collection<Element2> elements) {
    Body prev = null;
    List<Body> models = new ArrayList<>(elements.size());

    for (Element2 element : elements) {
      MutableBody elementBody = buildElement(element);

      // Mass
      if (element instanceof OverrideableElement) {
        applyMassProperties((OverrideableElement) element, elementBody);
      }

      // Interface validation
      if (prev != null) {
        if (!prev.getEndType().isMateWith(
            elementBody.getStartType())) {
          throw new IllegalArgumentException(
              String.format(
                  "Element %d has an incompatible mechanical interface" +
                      " with the previous element.",
                  hrdf.getElements().indexOf(element)
              )
          );
        }
      }

      models.add(elementBody);
    }
    return models;
  }

  /**
   * Absolute values are applied before offsets, so an offset always adds to the final absolute
   * value. For example, mass 2.0 with offset 0.5 gives 2.5, while an offset alone adds to the
   * builder's default mass. Centre-of-mass translation follows the same order: translation (0, 0,
   * 0.1) with offset (0.01, 0, 0) gives (0.01, 0, 0.1).
   */
  private static void applyMassProperties(OverrideableElement element, MutableBody elementBody) {
    // Mass related
    if (element.getMass() != null)
      elementBody.setMass(element.getMass());
    if (element.getMassOffset() != null)
      elementBody.setMass(elementBody.getMass() + element.getMassOffset());
    double[] CR;
    if ((CR = element.getComRot()) != null) {
      // The nine values are taken row by row: CR[0..2] form the first row of the centre-of-mass
      // rotation.
      checkArgument(CR.length == 9, "not a valid rotation matrix");
      elementBody.getComTransform().setRotation(
          CR[0], CR[1], CR[2],
          CR[3], CR[4], CR[5],
          CR[6], CR[7], CR[8]);
    }
    double[] CT;
    // Absolute centre-of-mass translation.
    if ((CT = element.getComTrans()) != null) {
      checkArgument(CT.length == 3, "not a valid translation");
      elementBody.getComTransform().setTranslation(CT[0], CT[1], CT[2]);
    }
    double[] CO;
    if ((CO = element.getComTransOffset()) != null) {
      checkArgument(CO.length == 3, "not a valid translation offset");
      Transform3D com = elementBody.getComTransform();
      // This reads the translation back after any absolute value was set above, so the offset
      // shifts that value rather than the builder's default.
      com.setTranslation(com.tx + CO[0], com.ty + CO[1], com.tz + CO[2]);
    }

    // Inertia related
    if (element.getIxx() != null) {
      System.err.println("inertias are not yet supported");
    }
  }

  /**
   * Checks run in this order and the first match wins, which matters if one element class extends
   * another. A null element matches none of them and ends at the throw, with the message
   * "Unsupported Element: null".
   */
  private MutableBody buildElement(Element2 element) {
    if (element instanceof ActuatorElement)
      return buildActuator((ActuatorElement) element);
    if (element instanceof LinkElement)
      return buildLink((LinkElement) element);
    if (element instanceof BracketElement)
      return buildBracket((BracketElement) element);
    if (element instanceof EndEffectorElement)
      return buildGripper((EndEffectorElement) element);
    if (element instanceof RigidBodyElement)
      return nameElement(buildRigidBody((RigidBodyElement) element), "GenericBody");
    if (element instanceof JointElement)
      return nameElement(buildJoint((JointElement) element), "GenericJoint");
    throw new IllegalArgumentException(
        "Unsupported Element: " + String.valueOf(element));
  }

  /**
   * Each actuator type maps to one fixed factory and one name. A type not listed falls out of the
   * switch to the exception, and a null type throws NullPointerException at the switch itself.
   */
  private static MutableBody buildActuator(ActuatorElement actuator) {
    switch (actuator.getType()) {
      case X5_1:
        return nameElement(SliderJoint.createShortSlider(), "X5-1");
      case X5_4:
        return nameElement(SliderJoint.createMediumSlider(), "X5-4");
      case X5_9:
        return nameElement(SliderJoint.createLongSlider(), "X5-9");
      case X8_3:
        return nameElement(SliderJoint.createShortRail(), "X8-3");
      case X8_9:
        return nameElement(SliderJoint.createMediumRail(), "X8-9");
      case X8_16:
        return nameElement(SliderJoint.createLongRail(), "X8-16");
      case R8_3:
        return nameElement(HeavySliderJoint.createSmall(), "R8-3");
      case R8_9:
        return nameElement(HeavySliderJoint.createMedium(), "R8-9");
      case R8_16:
        return nameElement(HeavySliderJoint.createLongSlider(), "R8-16");
    }
    throw new IllegalArgumentException("Type not supported: " + actuator.getType());
  }

  /**
   * Both link types pass extension, twist, input and output in the same order; they differ only in
   * the body class and the name.
   */
  private static MutableBody buildLink(LinkElement link) {
    switch (link.getType()) {
      case X5_8:
        return nameElement(
            new LinkBase(
                link.getExtension(),
                link.getTwist(),
                link.getInput(),
                link.getOutput()
            ), "X5-Link"
        );
      case R8:
        return nameElement(
            new AngledLink(
                link.getExtension(),
                link.getTwist(),
                link.getInput(),
                link.getOutput()
            ), "R8-Link"
        );
    }
    throw new IllegalArgumentException("Type not supported: " + link.getType());
  }

  /**
   * Light brackets take a left or right alignment and heavy brackets take one of four inside or
   * outside alignments. The name is the same for every alignment, so it does not tell the sides
   * apart.
   */
  private static MutableBody buildBracket(BracketElement bracket) {
    switch (bracket.getType()) {
      case X5LightLeft:
        return nameElement(SlimBracket.lightBracket(SideAlignment.LEFT), "X5-LightBracket");
      case X5LightRight:
        return nameElement(SlimBracket.lightBracket(SideAlignment.RIGHT), "X5-LightBracket");
      case X5HeavyLeftInside:
        return nameElement(SlimBracket.heavyBracket(SideAlignment.LEFT_INSIDE), "X5-HeavyBracket");
      case X5HeavyLeftOutside:
        return nameElement(SlimBracket.heavyBracket(SideAlignment.LEFT_OUTSIDE), "X5-HeavyBracket");
      case X5HeavyRightInside:
        return nameElement(SlimBracket.heavyBracket(SideAlignment.RIGHT_INSIDE), "X5-HeavyBracket");
      case X5HeavyRightOutside:
        return nameElement(SlimBracket.heavyBracket(SideAlignment.RIGHT_OUTSIDE), "X5-HeavyBracket");
      case R8LightLeft:
        return nameElement(RailBracket.lightBracket(SideAlignment.LEFT), "R8-LightBracket");
      case R8LightRight:
        return nameElement(RailBracket.lightBracket(SideAlignment.RIGHT), "R8-LightBracket");
      case R8HeavyLeftInside:
        return nameElement(RailBracket.heavyBracket(SideAlignment.LEFT_INSIDE), "R8-HeavyBracket");
      case R8HeavyLeftOutside:
        return nameElement(RailBracket.heavyBracket(SideAlignment.LEFT_OUTSIDE), "R8-HeavyBracket");
      case R8HeavyRightInside:
        return nameElement(RailBracket.heavyBracket(SideAlignment.RIGHT_INSIDE), "R8-HeavyBracket");
      case R8HeavyRightOutside:
        return nameElement(RailBracket.heavyBracket(SideAlignment.RIGHT_OUTSIDE), "R8-HeavyBracket");
    }
    throw new IllegalArgumentException("Type not supported: " + bracket.getType());
  }

  /**
   * The two parallel types use fixed factories. Every other type falls through the switch to a
   * generic body built from the element's own output transform, centre of mass and mass, and that
   * mass defaults to 0.0 when absent.
   */
  private static MutableBody buildGripper(EndEffectorElement gripper) {
    switch (gripper.getType()) {
      case ParallelX5:
        return nameElement(EndEffectorBody.createFixedTip(), "X5-ParallelGripper");
      case ParallelR8:
        return nameElement(EndEffectorBody.createFreeTip(), "R8-ParallelGripper");
    }

    // Generic gripper
    Transform3D COM = toTransform(gripper.getComRot(), gripper.getComTrans());
    return nameElement(
        new EndEffectorBody(
            toTransform(gripper.getOutputRot(), gripper.getOutputTrans()),
            new double[]{COM.tx, COM.ty, COM.tz},
            gripper.getMass() != null ? gripper.getMass() : 0.0
        ),
        "EndEffector"
    );
  }

  /**
   * Unlike the generic gripper, a rigid body must define its mass, and checkNotNull rejects it
   * otherwise. Each output recurses into buildElementModels, and a mesh is attached only when a
   * mesh path is set.
   */
  private MutableBody buildRigidBody(RigidBodyElement bodyModel) {
    Transform3D COM = toTransform(bodyModel.getComRot(), bodyModel.getComTrans());
    GenericBody body = new GenericBody(
        toTransform(bodyModel.getOutputRot(), bodyModel.getOutputTrans()),
        new double[]{COM.tx, COM.ty, COM.tz},
        checkNotNull(bodyModel.getMass(), "rigid body does not define required 'mass'")
    );

    for (RigidBodyOutput bodyOutput : bodyModel.getOutputs())
      body.addOutput(buildOutput(bodyOutput));

    if (bodyModel.getMeshPath() != null)
      body.addMesh(
          buildMesh(
              bodyModel.getMeshPath(),
              bodyModel.getMeshRot(),
              bodyModel.getMeshTrans()
          )
      );

    return body;
  }

  private BodyOutput buildOutput(RigidBodyOutput outputModel) {
    Transform3D transform = toTransform(outputModel.getOutputRot(), outputModel.getOutputTrans());
    List<Body> elements = buildElementModels(outputModel.getElements());
    return new BodyOutput(elements, transform);
  }

  /**
   * The string is parsed as a URL, and a malformed one surfaces as an AssertionError instead of a
   * checked exception.
   */
  private static BodyMesh buildMesh(String uri, double[] R, double[] T) {
    try {
      return new BodyMesh(
          new URL(uri),
          toTransform(R, T)
      );
    } catch (MalformedURLException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * The twelve axis values cover three rotations and three translations, each also in an inverted
   * form; the translation axes tx, ty and tz map to Axis2.x, y and z. The caller assigns the name.
   */
  private static MutableBody buildJoint(JointElement jointModel) {
    switch (jointModel.getAxis()) {
      case rx:
        return AxisJoint.create(Axis2.rx);
      case ry:
        return AxisJoint.create(Axis2.ry);
      case rz:
        return AxisJoint.create(Axis2.rz);
      case tx:
        return AxisJoint.create(Axis2.x);
      case ty:
        return AxisJoint.create(Axis2.y);
      case tz:
        return AxisJoint.create(Axis2.z);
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
    }
    throw new IllegalArgumentException("Axis not supported: " + jointModel.getAxis());
  }


  private ArmFactory(Robot hrdf) {
    this.hrdf = hrdf;
  }

  /**
   * Returns the same instance so that calls can be chained, and the generic type keeps the
   * concrete body class for the caller.
   */
  private static <T extends MutableBody> T nameElement(T body, String name) {
    body.setName(name);
    return body;
  }

  /**
   * R fills the 3x3 rotation row by row and T fills the last column. For example, R null and T (1,
   * 2, 3) give the identity rotation moved to (1, 2, 3). Arrays shorter than nine or three values
   * throw ArrayIndexOutOfBoundsException.
   */
  private static Transform3D toTransform(double[] R, double[] T) {
    if (R == null)
      R = IDENTITY_ROTATION;
    if (T == null)
      T = ZERO_TRANSLATION;
    return Transform3D.of(
        R[0], R[1], R[2], T[0],
        R[3], R[4], R[5], T[1],
        R[6], R[7], R[8], T[2]
    );
  }

  private final Robot hrdf;
  private static final double[] IDENTITY_ROTATION = new double[]{
      1, 0, 0,
      0, 1, 0,
      0, 0, 1};
  /**
   * Java initializes all three entries to zero. This array and the identity array above are shared
   * defaults and are never written to in this class.
   */
  private static final double[] ZERO_TRANSLATION = new double[3];
}
