/*
 * Builds a JavaFX node tree from a robot description and exposes setters that move its joints. The
 * constructor gets one body per HRDF element from ArmFactory, and addModel turns each element into
 * a frame node plus an optional mesh and helper line. Within a list, each frame node becomes the
 * parent of the next element, and rigid-body outputs start new chains recursively. Every actuator
 * or joint element appends a movable transform whose setter is stored in joints, so setPosition
 * addresses joints by creation order. Two shared boolean properties switch all frame axes and all
 * meshes on or off at once.
 */
package us.galbevio.gui.views.hrdfviewer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleConsumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.CullFace;
import javafx.scene.shape.Cylinder;
import javafx.scene.shape.DrawMode;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;

import us.galbevio.gui.lib.ActuatorElement;
import us.galbevio.gui.lib.AngleUnit;
import us.galbevio.gui.lib.ArmFactory;
import us.galbevio.gui.lib.Axes;
import us.galbevio.gui.lib.Body;
import us.galbevio.gui.lib.BodyMesh;
import us.galbevio.gui.lib.BodyOutput;
import us.galbevio.gui.lib.BracketElement;
import us.galbevio.gui.lib.Element2;
import us.galbevio.gui.lib.EndEffectorElement;
import us.galbevio.gui.lib.GenericBody;
import us.galbevio.gui.lib.JointAxis;
import us.galbevio.gui.lib.JointElement;
import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.LinkElement;
import us.galbevio.gui.lib.RigidBodyElement;
import us.galbevio.gui.lib.RigidBodyOutput;
import us.galbevio.gui.lib.Robot;
import us.galbevio.gui.lib.Shapes;
import us.galbevio.gui.lib.TransformGroup;
import us.galbevio.gui.views.scope.assets.Asset;
import us.galbevio.gui.views.scope.assets.AssetCache;

/**
 * Robot model backed by a JavaFX node tree. Allows for updating
 * the joint angles
 */
public class RobotModel {

    /**
     * The base pose is set before any children are added, and description.buildElements() must
     * return its bodies in the same order and number as robot.getElements(); otherwise addModels
     * throws.
     */
    public RobotModel(Robot robot) {
        // Get description
        ArmFactory description = ArmFactory.fromDescription(robot);

        // Add models
        baseNode.setPose(description.buildBaseTransform());
        addModels(baseNode, robot.getElements(), description.buildElements());
    }

    /**
     * Each returned frame node becomes the parent for the next pair, so a list forms a chain: for
     * three elements the frames nest as base > f0 > f1 > f2. Each element's mesh and helper line
     * hang under the previous frame. A size mismatch throws before anything is added, and empty
     * lists add nothing.
     */
    private void addModels(TransformGroup parent, List<Element2> elements, List<Body> bodies) {
        if (elements.size() != bodies.size())
            throw new IllegalArgumentException("Size mismatch. HRDF elements: "
                    + elements.size() + ", Number of bodies: " + bodies.size()
            );

        for (int i = 0; i < elements.size(); i++) {
            parent = addModel(parent, elements.get(i), bodies.get(i));
        }
    }

    /**
     * Returns this element's frame node. The mesh, helper line and frame node are all added to
     * parentNode rather than to the frame node. As a result, this element's joint transform moves
     * only what is later attached under the returned frame.
     */
    private TransformGroup addModel(final TransformGroup parentNode, Element2 element, Body body) {
        // Coordinate system Node
        final Node axesNode = Axes.createAxes(30);
        // Binding every axes node to one shared property lets a single toggle hide or show all
        // coordinate frames.
        axesNode.visibleProperty().bind(axesVisible);
        final TransformGroup jointNode = new TransformGroup(axesNode);
        jointNode.setPose(body.getFrame());

        // Update transforms
        boolean moveable = false;
        if (element instanceof ActuatorElement) {
            moveable = true;
            // Only actuator and joint elements add an entry to joints, so a joint index counts movable
            // elements in tree order, not all elements.
            joints.add(createTransform(JointAxis.rz, jointNode.getTransforms()));
        } else if (element instanceof JointElement) {
            // A joint element uses the axis it declares, which may be a rotation or a translation,
            // whereas an actuator always rotates about the local z axis.
            moveable = true;
            joints.add(createTransform(((JointElement) element).getAxis(), jointNode.getTransforms()));
        }

        // Get domain-specific mappings
        Group model = null;
        // Each actuator type family maps to one shared asset. A type not listed here leaves model
        // null, so only the frame and helper line are drawn.
        if (element instanceof ActuatorElement) {
            ActuatorElement joint = (ActuatorElement) element;
            switch (joint.getType()) {
                case X5_1:
                case X5_4:
                case X5_9:
                    model = Asset.X5.getModel();
                    break;
                case X8_3:
                case X8_9:
                case X8_16:
                    model = Asset.X8.getModel();
                    break;
                case R8_3:
                case R8_9:
                case R8_16:
                    model = Asset.R8.getModel();
                    break;
            }

        } else if (element instanceof LinkElement) {

            // Tube end
            LinkElement tube = (LinkElement) element;
            // Only X5_8 and R8 tubes get a mesh: a shaft plus two end caps. Any other type takes
            // the default branch and leaves model null.
            switch (tube.getType()) {
                case X5_8:
                case R8:
                    Group endcapOut = Asset.A_2038_02.getModel();
                    Group endcapIn = Asset.A_2039_02.getModel();
                    Cylinder shaft = new Cylinder(15.875, LengthUnit.METERS.toSceneUnits(tube.getExtension()), 8);
                    shaft.setCullFace(CullFace.BACK);
                    shaft.setDrawMode(DrawMode.FILL);
                    shaft.setMaterial(tubeMaterial);
                    // A JavaFX cylinder lies along Y and is centred on its origin. The -90 degree
                    // turn about Z lays it along X, and because translateX is applied after the
                    // transforms list, shifting by half the height makes a shaft of height h span
                    // x from 0 to h.
                    shaft.getTransforms().add(new Rotate(-90, Rotate.Z_AXIS));
                    shaft.setTranslateX(shaft.getHeight() / 2);
                    shaft.setTranslateZ(20);
                    // The inner end cap sits at the far end of the shaft and is turned about X by
                    // 180 degrees plus the tube twist. For example, a twist of π/2 rad gives a
                    // rotation of 270 degrees.
                    endcapIn.setTranslateX(LengthUnit.METERS.toSceneUnits(tube.getExtension()));
                    endcapIn.setRotate(
                            180 + AngleUnit.RADIANS.toDegrees(tube.getTwist())
                    );
                    endcapIn.setRotationAxis(Rotate.X_AXIS);
                    model = new Group(shaft, endcapOut, endcapIn);
                    break;
                default:
                    break;
            }

        } else if (element instanceof BracketElement) {

            // Bracket
            BracketElement plate = (BracketElement) element;
            switch (plate.getType()) {
                case X5HeavyLeftInside:
                    model = Asset.A_2040_01L_Inside.getModel();
                    break;
                case X5HeavyLeftOutside:
                    model = Asset.A_2040_01L_Outside.getModel();
                    break;
                case X5HeavyRightInside:
                    model = Asset.A_2040_01R_Inside.getModel();
                    break;
                case X5HeavyRightOutside:
                    model = Asset.A_2040_01R_Outside.getModel();
                    break;
                case X5LightLeft:
                    Group top = Asset.PM_2132_01L.getModel();
                    model = Asset.PM_2132_01R.getModel();
                    break;
                case X5LightRight:
                    model = Asset.PM_2132_01R.getModel();
                    break;

                case R8HeavyLeftInside:
                    model = Asset.A_2221_01_Inside.getModel();
                    break;
                case R8HeavyLeftOutside:
                    model = Asset.A_2221_01_Outside_Flip.getModel();
                    break;
                case R8HeavyRightInside:
                    model = Asset.A_2221_01_Inside_Flip.getModel();
                    break;
                case R8HeavyRightOutside:
                    model = Asset.A_2221_01_Outside.getModel();
                    break;
                case R8LightLeft:
                case R8LightRight:
                    model = Asset.A_2220_01_Left.getModel();
                    break;
            }

        } else if (element instanceof EndEffectorElement) {

            EndEffectorElement gripper = (EndEffectorElement) element;
            // Both gripper families share one asset, and unlisted types leave model null.
            switch (gripper.getType()) {
                case ParallelX5:
                case ParallelR8:
                    model = Asset.Gripper.getModel();
                    break;
            }

        } else if (element instanceof RigidBodyElement) {

            // Add cosmetics
            RigidBodyElement appendage = (RigidBodyElement) element;
            // The cast requires that a rigid-body element is always paired with a GenericBody; any
            // other body type throws ClassCastException.
            GenericBody modelBody = ((GenericBody) body);

            // Each mesh gets its own posed TransformGroup, which joins the model right away. The
            // file loads asynchronously and its node is added to that group in the callback, so
            // the geometry appears later but already in the right place.
            if (!modelBody.meshes.isEmpty()) {
                model = new Group();
                for (BodyMesh cosmeticBody : modelBody.meshes) {

                    // Body-specific node with its transform
                    TransformGroup bodyTransform = new TransformGroup();
                    bodyTransform.setPose(cosmeticBody.transform);
                    AssetCache.loadModelAsync(cosmeticBody.file, o -> bodyTransform.getChildren().add(o));
                    model.getChildren().add(bodyTransform);

                }
            }

            // Outputs are paired by index, so the element's output list must be at least as long
            // as the body's. Each output subtree is attached to parentNode through its own
            // transform node. Because this element's joint was registered before the recursion,
            // joint indices follow depth-first pre-order: a joint on an output chain gets its
            // index before any joint in a later element of the outer list.
            if (!modelBody.outputs.isEmpty()) {
                for (int i = 0; i < modelBody.outputs.size(); i++) {

                    // Create model for each child
                    RigidBodyOutput bodyElement = (RigidBodyOutput) appendage.getOutputs().get(i);
                    BodyOutput childBody = modelBody.outputs.get(i);
                    TransformGroup bodyNode = new TransformGroup();
                    bodyNode.setPose(childBody.transform);
                    parentNode.getChildren().add(bodyNode);

                    // Build model recursively
                    addModels(bodyNode, bodyElement.getElements(), childBody.bodies);

                }
            }
        }

        // Add the model if exists
        if (model != null) {
            // The same shared property drives every mesh, so hiding meshes hides all of them
            // together.
            model.visibleProperty().bind(modelVisible);
            parentNode.getChildren().add(model);
        }

        // Add helper line
        if (jointNode.getTranslation().magnitude() > 0) {
            Cylinder tube = Shapes.createCylinder(jointNode.getTranslation());
            tube.setMaterial(moveable ? new PhongMaterial(Color.RED) : tubeMaterial);
            tube.setDrawMode(DrawMode.LINE);
            if (model != null) tube.visibleProperty().bind(modelVisible.not());
            parentNode.getChildren().add(tube);
        }

        // Add the coordinate frame node
        parentNode.getChildren().add(jointNode);

        // The caller uses this frame as the parent for the next element in the list.
        return jointNode;
    }

    /**
     * Adds a zero-valued transform to the list and returns a setter for it; angles come in as
     * radians and are set as degrees, and distances come in as meters and are set after LengthUnit.METERS
     * conversion.
     */
    private static DoubleConsumer createTransform(JointAxis axis, List<Transform> transforms) {
        // Each case captures its own Rotate or Translate, so a later call changes only this
        // joint's node. The neg_ cases negate the input before conversion: neg_rz given π/2 rad
        // sets -90 degrees.
        switch (axis) {
            case neg_rx:
                Rotate negRx = new Rotate(0, Rotate.X_AXIS);
                transforms.add(negRx);
                return rad -> negRx.setAngle(AngleUnit.RADIANS.toDegrees(-rad));
            case neg_ry:
                Rotate nRy = new Rotate(0, Rotate.Y_AXIS);
                transforms.add(nRy);
                return rad -> nRy.setAngle(AngleUnit.RADIANS.toDegrees(-rad));
            case neg_rz:
                Rotate nRz = new Rotate(0, Rotate.Z_AXIS);
                transforms.add(nRz);
                return rad -> nRz.setAngle(AngleUnit.RADIANS.toDegrees(-rad));
            case rx:
                Rotate pRx = new Rotate(0, Rotate.X_AXIS);
                transforms.add(pRx);
                return rad -> pRx.setAngle(AngleUnit.RADIANS.toDegrees(rad));
            case ry:
                Rotate pRy = new Rotate(0, Rotate.Y_AXIS);
                transforms.add(pRy);
                return rad -> pRy.setAngle(AngleUnit.RADIANS.toDegrees(rad));
            case rz:
                Rotate pRz = new Rotate(0, Rotate.Z_AXIS);
                transforms.add(pRz);
                return rad -> pRz.setAngle(AngleUnit.RADIANS.toDegrees(rad));

            // Translation setters change only one coordinate. For example, neg_tx given 0.1 m sets
            // X to the scene-unit value of -0.1 m.
            case neg_tx:
                Translate neg_tx = new Translate();
                transforms.add(neg_tx);
                return m -> neg_tx.setX(LengthUnit.METERS.toSceneUnits(-m));
            case neg_ty:
                Translate neg_ty = new Translate();
                transforms.add(neg_ty);
                return m -> neg_ty.setY(LengthUnit.METERS.toSceneUnits(-m));
            case neg_tz:
                Translate neg_tz = new Translate();
                transforms.add(neg_tz);
                return m -> neg_tz.setZ(LengthUnit.METERS.toSceneUnits(-m));
            case tx:
                Translate p_tx = new Translate();
                transforms.add(p_tx);
                return m -> p_tx.setX(LengthUnit.METERS.toSceneUnits(m));
            case ty:
                Translate p_ty = new Translate();
                transforms.add(p_ty);
                return m -> p_ty.setY(LengthUnit.METERS.toSceneUnits(m));
            case tz:
                Translate p_tz = new Translate();
                transforms.add(p_tz);
                return m -> p_tz.setZ(LengthUnit.METERS.toSceneUnits(m));

            // Only joint elements can reach this branch, because actuators always pass rz. An
            // unsupported axis aborts model construction with IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unsupported axis: " + axis);
        }
    }

    public TransformGroup getBase() {
        return baseNode;
    }

    /**
     * The value is in radians for rotary joints and meters for prismatic ones. The index follows
     * the order in which joints were created, and an index outside 0 to getNumJoints()-1 throws
     * IndexOutOfBoundsException from the list.
     */
    public void setPosition(int jointIndex, double jointRad) {
        joints.get(jointIndex).accept(jointRad);
    }

    /**
     * Counts only actuator and joint elements, including those inside rigid-body output chains.
     */
    public int getNumJoints() {
        return joints.size();
    }

    public BooleanProperty axesVisibleProperty() {
        return axesVisible;
    }

    public BooleanProperty modelVisibleProperty() {
        return modelVisible;
    }

    /**
     * Holds one setter per movable element, in creation order; setPosition reads it and
     * getNumJoints reports its size.
     */
    private final List<DoubleConsumer> joints = new ArrayList<>();
    private final TransformGroup baseNode = new TransformGroup();
    /**
     * Both visibility properties start true, so frames and meshes show until toggled.
     */
    private final BooleanProperty axesVisible = new SimpleBooleanProperty(true);
    private final BooleanProperty modelVisible = new SimpleBooleanProperty(true);
    /**
     * One static material is shared by every model instance: it colours each tube shaft and each
     * helper line of a non-movable element.
     */
    private static final PhongMaterial tubeMaterial = new PhongMaterial();
    private static final boolean enableTubeModels = false;

    static {
        // The static block runs at class load, before any constructor, so the material is fully
        // set up before any node uses it.
        tubeMaterial.setDiffuseColor(Color.web("0x404040ff"));
        tubeMaterial.setSpecularColor(Color.web("0x333333ff"));
        tubeMaterial.setSpecularPower(20);
    }

}
