/*
 * Shows one device's AR pose as a model and leaves a trail of spheres behind it. Each feedback
 * poses the model at the AR position minus a user-set offset; after a move of at least 1 mm on any
 * axis, the next sphere in a ring of 512 copies that transform and is coloured by AR quality.
 */
package us.galbevio.gui.lib;

import java.util.Collections;

import javafx.event.ActionEvent;
import javafx.scene.Group;
import javafx.scene.control.Button;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Shape3D;
import javafx.scene.shape.Sphere;

import us.galbevio.core.messages.flat.FlatFeedback;

final class ArPathView extends RobotViewBase {

    /**
     * Green for samples whose quality is ArQuality.Normal, red for any other code.
     */
    private static final PhongMaterial okMaterial = new PhongMaterial(Color.DARKSEAGREEN);
    private static final PhongMaterial badMaterial = new PhongMaterial(Color.INDIANRED);

    private double offsetX;
    private double offsetY;
    private double offsetZ;

    /**
     * Last appended path point, not the latest sample; starting at 0, so no point is added until
     * the device is 1 mm from the origin.
     */
    private double lastX;
    private double lastY;
    private double lastZ;

    private long pointCount = 0;
    private Group pathGroup = new Group();
    private ModelNode[] pathSpheres = new ModelNode[512];

    @Override
    protected final void onFeedback(int index, double time, FlatFeedback command, FlatFeedback feedback) {

        // Get AR position
        double arPositionX = feedback.arPositionX;
        double arPositionY = feedback.arPositionY;
        double arPositionZ = feedback.arPositionZ;

        // Update pose
        modelRoot.setPose(
                feedback.arOrientationW, feedback.arOrientationX, feedback.arOrientationY, feedback.arOrientationZ,
                arPositionX - offsetX, arPositionY - offsetY, arPositionZ - offsetZ);

        // Add transform as path
        boolean ok = feedback.arQuality == ArQuality.Normal.code;
        boolean append = false
                || Math.abs(lastX - arPositionX) >= Units.MILLIMETERS.toMeters(1)
                || Math.abs(lastY - arPositionY) >= Units.MILLIMETERS.toMeters(1)
                || Math.abs(lastZ - arPositionZ) >= Units.MILLIMETERS.toMeters(1);

        if (append) {
            lastX = arPositionX;
            lastY = arPositionY;
            lastZ = arPositionZ;
            // Slot is taken before the increment: the 513th point has pointCount 512, reuses slot
            // 0 and leaves 513, so markers are made visible only on the first pass.
            int index2 = (int) (pointCount++ % pathSpheres.length);
            if (pointCount <= pathSpheres.length) {
                pathSpheres[index2].setVisible(true);
            }
            pathSpheres[index2].transform.setToTransform(modelRoot.transform);
            ((Shape3D) pathSpheres[index2].getChildren().get(0))
                    .setMaterial(ok ? okMaterial : badMaterial);
        }

    }

    protected ArPathView(PlottingService plotting, DeviceHandle device, String title) {
        super(Collections.singletonList(device), title);
        // Show path
        pathGroup.visibleProperty().bind(controls.toggleItem("Path", true));

        Button offsetButton = controls.button("Offset");
        offsetButton.setOnAction((ActionEvent event) -> {
            // Offset takes the last appended point, so later poses are drawn relative to it.
            offsetX = lastX;
            offsetY = lastY;
            offsetZ = lastZ;
        });
        EventUtil.bindKey(offsetButton, EventUtil.OFFSET_SHORTCUT, event -> {
            // The handler ignores its event, so null is passed.
            offsetButton.getOnAction().handle(null);
        });

        // Add sphere markers
        for (int i = 0; i < pathSpheres.length; i++) {
            pathSpheres[i] = new ModelNode(new Sphere(4), PathNodeFactory.create(15, 2, 4));
            pathSpheres[i].setVisible(false);
        }
        pathGroup.getChildren().setAll(pathSpheres);

        // Assemble rendering nodes, inserting the path before the last scene child
        scene.parent.sceneRoot.getChildren().add(
                scene.parent.sceneRoot.getChildren().size() - 1, pathGroup);
    }

}
