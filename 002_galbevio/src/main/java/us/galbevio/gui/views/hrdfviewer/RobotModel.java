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

import us.galbevio.gui.lib.aef;
import us.galbevio.gui.lib.aej;
import us.galbevio.gui.lib.ahf;
import us.galbevio.gui.lib.ahg;
import us.galbevio.gui.lib.amj;
import us.galbevio.gui.lib.ann;
import us.galbevio.gui.lib.anu;
import us.galbevio.gui.lib.anv;
import us.galbevio.gui.lib.anw;
import us.galbevio.gui.lib.aol;
import us.galbevio.gui.lib.uk;
import us.galbevio.gui.lib.un;
import us.galbevio.gui.lib.uq;
import us.galbevio.gui.lib.ut;
import us.galbevio.gui.lib.uu;
import us.galbevio.gui.lib.uw;
import us.galbevio.gui.lib.vc;
import us.galbevio.gui.lib.vd;
import us.galbevio.gui.lib.ve;
import us.galbevio.gui.lib.vf;
import us.galbevio.gui.views.scope.assets.Asset;
import us.galbevio.gui.views.scope.assets.AssetCache;

/**
 * Robot model backed by a JavaFX node tree. Allows for updating
 * the joint angles
 */
public class RobotModel {

    public RobotModel(ve robot) {
        // Get description
        aol description = aol.a(robot);

        // Add models
        baseNode.b(description.e());
        addModels(baseNode, robot.getElements(), description.f());
    }

    private void addModels(ahg parent, List<vf> elements, List<ann> bodies) {
        // Elements and bodies are paired by index, so both lists must have the same length or the
        // pairing would be off by one from the first gap onward.
        if (elements.size() != bodies.size())
            throw new IllegalArgumentException("Size mismatch. HRDF elements: "
                    + elements.size() + ", Number of bodies: " + bodies.size()
            );

        for (int i = 0; i < elements.size(); i++) {
            // Each element hangs off the joint node of the one before it, so the list forms a
            // serial chain rather than siblings under one parent.
            parent = addModel(parent, elements.get(i), bodies.get(i));
        }
    }

    /**
     * Returns the joint node so the next element in the chain attaches to this element's output
     * frame, not to the parent.
     */
    private ahg addModel(final ahg parentNode, vf element, ann body) {
        // Coordinate system Node
        final Node axesNode = ahf.a(30);
        axesNode.visibleProperty().bind(axesVisible);
        final ahg jointNode = new ahg(axesNode);
        jointNode.b(body.d());

        // Update transforms
        boolean moveable = false;
        if (element instanceof uk) {
            moveable = true;
            // Only uk and ut elements add an entry to joints, so a joint index counts movable
            // elements in tree order, not all elements.
            joints.add(createTransform(uu.rz, jointNode.getTransforms()));
        } else if (element instanceof ut) {
            moveable = true;
            joints.add(createTransform(((ut) element).getAxis(), jointNode.getTransforms()));
        }

        // Get domain-specific mappings
        Group model = null;
        if (element instanceof uk) {
            uk joint = (uk) element;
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

        } else if (element instanceof uw) {

            // Tube end
            uw tube = (uw) element;
            switch (tube.getType()) {
                case X5_8:
                case R8:
                    Group endcapOut = Asset.A_2038_02.getModel();
                    Group endcapIn = Asset.A_2039_02.getModel();
                    // The shaft length follows the tube extension converted from meters; the
                    // radius of 15.875 and the 8 divisions are fixed.
                    Cylinder shaft = new Cylinder(15.875, aef.METERS.c(tube.getExtension()), 8);
                    shaft.setCullFace(CullFace.BACK);
                    shaft.setDrawMode(DrawMode.FILL);
                    shaft.setMaterial(tubeMaterial);
                    // A Cylinder lies along Y, so turning it -90 degrees about Z lays it along X,
                    // and shifting it by half its height makes it run from the origin to the far
                    // end cap.
                    shaft.getTransforms().add(new Rotate(-90, Rotate.Z_AXIS));
                    shaft.setTranslateX(shaft.getHeight() / 2);
                    shaft.setTranslateZ(20);
                    endcapIn.setTranslateX(aef.METERS.c(tube.getExtension()));
                    // The inner end cap faces back toward the outer one, turned 180 degrees, plus
                    // the tube twist about X converted from radians to degrees.
                    endcapIn.setRotate(
                            180 + aej.RADIANS.d(tube.getTwist())
                    );
                    endcapIn.setRotationAxis(Rotate.X_AXIS);
                    model = new Group(shaft, endcapOut, endcapIn);
                    break;
                default:
                    break;
            }

        } else if (element instanceof un) {

            // Bracket
            un plate = (un) element;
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
                    // Only the right-hand part is shown here; the left-hand part loaded into top
                    // is not added to the scene.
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
                    model = Asset.A_2220_01.getModel();
                    break;
            }

        } else if (element instanceof uq) {

            uq gripper = (uq) element;
            switch (gripper.getType()) {
                case ParallelX5:
                case ParallelR8:
                    model = Asset.Gripper.getModel();
                    break;
            }

        } else if (element instanceof vc) {

            // Add cosmetics
            vc appendage = (vc) element;
            anu modelBody = ((anu) body);

            if (!modelBody.M.isEmpty()) {
                model = new Group();
                for (anv cosmeticBody : modelBody.M) {

                    // Body-specific node with its transform
                    ahg bodyTransform = new ahg();
                    bodyTransform.b(cosmeticBody.l);
                    // The mesh loads asynchronously and is added to its transform node only once
                    // the callback runs, so the group can be empty at first.
                    AssetCache.loadModelAsync(cosmeticBody.a, o -> bodyTransform.getChildren().add(o));
                    model.getChildren().add(bodyTransform);

                }
            }

            if (!modelBody.N.isEmpty()) {
                // Output i of the appendage is paired with child body i, and each branch is built
                // as its own chain under a node on the parent.
                for (int i = 0; i < modelBody.N.size(); i++) {

                    // Create model for each child
                    vd bodyElement = (vd) appendage.getOutputs().get(i);
                    anw childBody = (anw) modelBody.N.get(i);
                    ahg bodyNode = new ahg();
                    bodyNode.b(childBody.l);
                    parentNode.getChildren().add(bodyNode);

                    // Build model recursively
                    addModels(bodyNode, bodyElement.getElements(), childBody.L);

                }
            }
        }

        // Add the model if exists
        if (model != null) {
            // The model and the helper line below share modelVisible, so at any time only one of
            // them shows for elements that have a model.
            model.visibleProperty().bind(modelVisible);
            parentNode.getChildren().add(model);
        }

        // Add helper line
        if (jointNode.a().magnitude() > 0) {
            Cylinder tube = amj.a(jointNode.a());
            // Movable joints are drawn in red and fixed links in the tube colour.
            tube.setMaterial(moveable ? new PhongMaterial(Color.RED) : tubeMaterial);
            tube.setDrawMode(DrawMode.LINE);
            if (model != null) tube.visibleProperty().bind(modelVisible.not());
            parentNode.getChildren().add(tube);
        }

        // Add the coordinate frame node
        parentNode.getChildren().add(jointNode);

        return jointNode;
    }

    /**
     * Adds a zero-valued transform to the list and returns a setter for it; angles come in as
     * radians and are set as degrees, and distances come in as meters and are set after aef.METERS
     * conversion.
     */
    private static DoubleConsumer createTransform(uu axis, List<Transform> transforms) {
        switch (axis) {
            case neg_rx:
                Rotate negRx = new Rotate(0, Rotate.X_AXIS);
                transforms.add(negRx);
                // The neg_ axes flip the sign before converting, so 0.5 rad on neg_rx turns about
                // -28.6 degrees.
                return rad -> negRx.setAngle(aej.RADIANS.d(-rad));
            case neg_ry:
                Rotate nRy = new Rotate(0, Rotate.Y_AXIS);
                transforms.add(nRy);
                return rad -> nRy.setAngle(aej.RADIANS.d(-rad));
            case neg_rz:
                Rotate nRz = new Rotate(0, Rotate.Z_AXIS);
                transforms.add(nRz);
                return rad -> nRz.setAngle(aej.RADIANS.d(-rad));
            case rx:
                Rotate pRx = new Rotate(0, Rotate.X_AXIS);
                transforms.add(pRx);
                return rad -> pRx.setAngle(aej.RADIANS.d(rad));
            case ry:
                Rotate pRy = new Rotate(0, Rotate.Y_AXIS);
                transforms.add(pRy);
                return rad -> pRy.setAngle(aej.RADIANS.d(rad));
            case rz:
                Rotate pRz = new Rotate(0, Rotate.Z_AXIS);
                transforms.add(pRz);
                return rad -> pRz.setAngle(aej.RADIANS.d(rad));

            case neg_tx:
                Translate neg_tx = new Translate();
                transforms.add(neg_tx);
                return m -> neg_tx.setX(aef.METERS.c(-m));
            case neg_ty:
                Translate neg_ty = new Translate();
                transforms.add(neg_ty);
                return m -> neg_ty.setY(aef.METERS.c(-m));
            case neg_tz:
                Translate neg_tz = new Translate();
                transforms.add(neg_tz);
                return m -> neg_tz.setZ(aef.METERS.c(-m));
            case tx:
                Translate p_tx = new Translate();
                transforms.add(p_tx);
                return m -> p_tx.setX(aef.METERS.c(m));
            case ty:
                Translate p_ty = new Translate();
                transforms.add(p_ty);
                return m -> p_ty.setY(aef.METERS.c(m));
            case tz:
                Translate p_tz = new Translate();
                transforms.add(p_tz);
                return m -> p_tz.setZ(aef.METERS.c(m));

            default:
                throw new IllegalArgumentException("Unsupported axis: " + axis);
        }
    }

    public ahg getBase() {
        return baseNode;
    }

    public void setPosition(int jointIndex, double jointRad) {
        // The index follows the order joints were added while the tree was built; an index outside
        // that range throws from List.get.
        joints.get(jointIndex).accept(jointRad);
    }

    public int getNumJoints() {
        return joints.size();
    }

    public BooleanProperty axesVisibleProperty() {
        return axesVisible;
    }

    public BooleanProperty modelVisibleProperty() {
        return modelVisible;
    }

    private final List<DoubleConsumer> joints = new ArrayList<>();
    private final ahg baseNode = new ahg();
    private final BooleanProperty axesVisible = new SimpleBooleanProperty(true);
    private final BooleanProperty modelVisible = new SimpleBooleanProperty(true);
    private static final PhongMaterial tubeMaterial = new PhongMaterial();
    private static final boolean enableTubeModels = false;

    static {
        tubeMaterial.setDiffuseColor(Color.web("0x404040ff"));
        tubeMaterial.setSpecularColor(Color.web("0x333333ff"));
        tubeMaterial.setSpecularPower(20);
    }

}
