/*
 * Turns a robot description into a JavaFX scene graph. The constructor gets a base transform and a
 * list of bodies from ArmFactory, then walks the description's elements beside those bodies. Each
 * element is nested under the group of the element before it, and branches start at rigid-body
 * outputs. For each element it adds a frame-axes node, a model, an optional displacement arrow and
 * a centre-of-mass axes node. The model is either a known asset picked by element type or a
 * fallback sphere and cylinder. Joint elements also append a setter to jointSetters. setJoint then
 * turns a joint by rotating that element's group, which moves everything nested beneath it. Three
 * properties switch the axes, centre-of-mass markers and models on and off.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleConsumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Point3D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Cylinder;
import javafx.scene.shape.Sphere;

import us.galbevio.gui.views.scope.assets.Asset;
import us.galbevio.gui.views.scope.assets.AssetCache;

public class HrdfModel {

    /**
     * Setters are appended in the depth-first order that elements are visited. Rigid-body outputs
     * are walked inside their parent element's visit, so the index passed to setJoint follows that
     * traversal.
     */
    public final List<DoubleConsumer> jointSetters = new ArrayList<>();
    public final TransformGroup rootGroup = new TransformGroup();

    /**
     * Every node created later binds its visibility to one of these. Setting a property shows or
     * hides all of the matching nodes at once. The arrows use the inverse of showMeshes.
     */
    public final BooleanProperty showSpheres = new SimpleBooleanProperty(true);
    public final BooleanProperty showLinks = new SimpleBooleanProperty(false);
    public final BooleanProperty showMeshes = new SimpleBooleanProperty(true);

    /**
     * Everything is built here. The root group is posed with the factory's base transform before
     * the element chain is attached under it.
     */
    public HrdfModel(Robot robot) {

        ArmFactory factory = ArmFactory.fromDescription(robot);
        rootGroup.setPose(factory.buildBaseTransform());
        attachBodies(rootGroup, robot.getElements(), factory.buildElements());

    }

    /**
     * Elements and bodies are paired by index, so both lists must have the same length, or an
     * IllegalArgumentException is thrown. An empty pair of lists attaches nothing.
     */
    private void attachBodies(TransformGroup parent, List<Element2> elements, List<Body> bodies) {
        if (elements.size() != bodies.size())
            throw new IllegalArgumentException("Size mismatch. HRDF elements: " + elements.size() + ", Number of bodies: " + bodies.size());

        for (int i = 0, n = elements.size(); i < n; i++) {
            // Each element gets attached to the group of the previous one
            parent = attachElement(parent, elements.get(i), bodies.get(i));
        }
    }

    /**
     * The model, arrow and centre-of-mass node go under the parent, which is the previous
     * element's group, so they move with earlier joints. Only elementGroup takes this element's
     * own pose and joint rotation. It is returned so the next element nests under it.
     */
    private TransformGroup attachElement(TransformGroup parent, Element2 element, Body body) {

        // Create a subgroup for all client-facing nodes
        Node axes = Axes.createAxes(30);
        axes.visibleProperty().bind(showSpheres);
        TransformGroup elementGroup = new TransformGroup(axes);
        elementGroup.setPose(body.getFrame());

        // Create consumer used for updating the joint angles
        DoubleConsumer axisConsumer = null;
        // An actuator always rotates about rz. A plain joint uses the axis from its description.
        // Other element types add no setter, so axisConsumer stays null.
        if (element instanceof ActuatorElement) {
            // For actuator, add custom z rotation     TODO: how to figure out the axis of rotation for the model?
            axisConsumer = GeometryUtil.createAxisConsumer(JointAxis.rz, elementGroup);
            jointSetters.add(axisConsumer);
        } else if (element instanceof JointElement) {
            // For a plain joint, use axis from HRDF
            axisConsumer = GeometryUtil.createAxisConsumer(((JointElement) element).getAxis(), elementGroup);
            jointSetters.add(axisConsumer);
        }

        // Create default module shape
        Group model = null;
        {
            // Handle generic rigid body
            if (element instanceof RigidBodyElement) {
                // A rigid-body element must be paired with a GenericBody, or this cast throws
                // ClassCastException.
                GenericBody rigidBody = (GenericBody) body;

                // Add all meshes
                if (!rigidBody.meshes.isEmpty()) {
                    model = new Group();
                    for (BodyMesh mesh : rigidBody.meshes) {
                        TransformGroup meshTransform = new TransformGroup();
                        meshTransform.setPose(mesh.transform);
                        // Meshes load asynchronously; each loaded node is added to its transform
                        // group when it arrives, so the model may start empty.
                        AssetCache.loadModelAsync(mesh.file, meshTransform.getChildren()::add);
                        model.getChildren().add(meshTransform);
                    }
                }

                // Add all children
                if (!rigidBody.outputs.isEmpty()) {
                    // Each output is matched by index with the element's outputs, so the element
                    // needs at least as many outputs as the body. Each branch gets its own
                    // transform group under parent and is attached by a recursive attachBodies
                    // call, which can append more joint setters.
                    RigidBodyElement rigidBodyElement = (RigidBodyElement) element;
                    for (int outputIdx = 0; outputIdx < rigidBody.outputs.size(); outputIdx++) {
                        RigidBodyOutput rigidBodyOutput = (RigidBodyOutput) rigidBodyElement.getOutputs().get(outputIdx);
                        BodyOutput outputBody = rigidBody.outputs.get(outputIdx);

                        TransformGroup outputTransform = new TransformGroup();
                        outputTransform.setPose(outputBody.transform);
                        parent.getChildren().add(outputTransform);

                        attachBodies(outputTransform, rigidBodyOutput.getElements(), outputBody.bodies);
                    }
                }

            } else {
                // Pick a predefined model based on the element type

                Transform3D transform = body.getFrame();

                // Switches with no matching case leave model null, so those elements fall through
                // to the tube fallback below.
                if (element instanceof ActuatorElement) {

                    ActuatorElement actuatorElement = (ActuatorElement) element;
                    switch (actuatorElement.getType()) {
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

                    LinkElement linkElement = (LinkElement) element;
                    switch (linkElement.getType()) {

                        case X5_8:
                        case R8:
                            // Link model from three groups: input mount, tube and output mount.
                            // Only link types X5_8 and R8 build one.
                            TransformGroup inputMountGroup = new TransformGroup();
                            TransformGroup tubeMountGroup = new TransformGroup();
                            TransformGroup outputMountGroup = new TransformGroup();

                            // motor input mount
                            switch (linkElement.getInput()) {
                                case Inline:
                                    inputMountGroup.getChildren().add(Asset.A_2225_01.getModel());
                                    break;
                                case RightAngle:
                                    inputMountGroup.getChildren().add(Asset.A_2038_02.getModel());
                                    // With a right-angle input, the tube is rotated a quarter turn
                                    // about Y and shifted 0.02 along Z to meet that mount.
                                    tubeMountGroup.setPose(TransformUtils2.rotateY(Math.PI / 2, Transform3D.create()).setTranslation(0, 0, 0.02));
                                    break;
                            }

                            // tube
                            double tubeLength = linkElement.getExtension().doubleValue();
                            tubeMountGroup.getChildren().add(Asset.getTubeModel(tubeLength));

                            // output mount
                            outputMountGroup.setPose(transform);
                            switch (linkElement.getOutput()) {
                                case Inline:
                                    if (linkElement.getType() == LinkType.X5_8) {
                                        outputMountGroup.getChildren().add(Asset.A_2119_01.getModel());
                                    } else {
                                        outputMountGroup.getChildren().add(Asset.A_2226_01.getModel());
                                    }
                                    break;
                                case RightAngle:
                                    outputMountGroup.getChildren().add(Asset.A_2039_02.getModel());
                                    break;
                            }

                            model = new Group(inputMountGroup, tubeMountGroup, outputMountGroup);
                    }

                } else if (element instanceof BracketElement) {

                    BracketElement bracketElement = (BracketElement) element;

                    switch (bracketElement.getType()) {

                        case X5LightLeft:
                            model = Asset.PM_2132_01L.getModel();
                            break;
                        case X5LightRight:
                            model = Asset.PM_2132_01R.getModel();
                            break;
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
                        case R8LightLeft:
                            model = Asset.A_2220_01_Left.getModel();
                            break;
                        case R8LightRight:
                            model = Asset.A_2220_01_Right.getModel();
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

                    }

                } else if (element instanceof EndEffectorElement) {

                    EndEffectorElement endEffectorElement = (EndEffectorElement) element;
                    switch (endEffectorElement.getType()) {
                        case ParallelX5:
                        case ParallelR8:
                            model = Asset.Gripper.getModel();
                            break;
                    }

                }

            }
        }

        // Fallback to just drawing a tube
        Point3D tipLocation = new Point3D(elementGroup.transform.getTx(), elementGroup.transform.getTy(), elementGroup.transform.getTz());
        // When no model was chosen, the fallback adds a sphere of radius 18.875 for joints, and a
        // cylinder from the origin to the tip when the frame has a translation.
        if (model == null) {
            Group tubeGroup = new Group();
            model = tubeGroup;

            // add joint sphere
            if (axisConsumer != null) {
                Sphere sphere = new Sphere(18.875, 10);
                sphere.setMaterial(Asset.TUBE_MATERIAL);
                tubeGroup.getChildren().add(sphere);
            }

            // A frame with zero translation, such as a pure rotation, gets no cylinder and, below,
            // no arrow.
            if (tipLocation.magnitude() > 0) {
                // TODO: to get outlines of tubes we could try setting a cull face to front and then offseting the
                // cylinder a little towards the origin to get the front face. Then we get a line around the mesh.

                // Add tube to tip
                Cylinder cylinder = Shapes.createCylinder(tipLocation);
                cylinder.setMaterial(Asset.TUBE_MATERIAL);
                tubeGroup.getChildren().add(cylinder);

            }
        }

        // Add model to scene
        model.visibleProperty().bind(showMeshes);
        parent.getChildren().add(model);

        // Indicate if there is a displacement
        if (tipLocation.magnitude() > 0) {
            // Shown only while meshes are hidden, so the displacement to the tip stays visible
            // without models.
            Node arrow = Shapes.createArrow(tipLocation, Asset.TUBE_MATERIAL.getDiffuseColor());
            arrow.visibleProperty().bind(showMeshes.not());
            parent.getChildren().add(arrow);
        }

        // Attach scene nodes
        TransformGroup linkComGroup = new TransformGroup(Axes.createAxes(30));
        linkComGroup.visibleProperty().bind(showLinks);
        linkComGroup.setPose(body.getComTransform());
        parent.getChildren().add(elementGroup);
        parent.getChildren().add(linkComGroup);

        return elementGroup;
    }

    /**
     * An index outside 0 to getNumJoints()-1 throws IndexOutOfBoundsException from the list.
     */
    public final void setJoint(int index, double angle) {
        jointSetters.get(index).accept(angle);
    }

    public final int getNumJoints() {
        return jointSetters.size();
    }

    public static Node createJointSphere() {
        Sphere sphere = new Sphere(5);
        sphere.setMaterial(jointMaterial);
        return sphere;
    }


    private static PhongMaterial jointMaterial = new PhongMaterial(Color.DARKRED);

    public final static PhongMaterial gridMaterial = new PhongMaterial();

    static {
        // All four channels are 0.7, so the grid map is a single partly transparent light grey
        // built from this one ARGB value.
        int base = PixelImage.toArgb(0.7, 0.7, 0.7, 0.7);
        gridMaterial.setDiffuseMap(PixelImage.createImage(base));
    }

}
