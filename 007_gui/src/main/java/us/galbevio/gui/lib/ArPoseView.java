/*
 * Draws a module's AR pose in a 3D world view and leaves a trail of markers behind it. Each
 * feedback poses the local frame from the AR orientation and from the AR position minus a user-set
 * origin. A marker (sphere plus axes) is dropped whenever the position has moved at least 1 mm on
 * some axis. Markers come from a fixed ring of 512 reused groups, so the trail holds the most
 * recent 512 samples. Each marker is colored dark sea green for normal AR quality and indian red
 * otherwise.
 */
package us.galbevio.gui.lib;

import java.util.Collections;

import javafx.scene.control.Button;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Shape3D;
import javafx.scene.shape.Sphere;

import us.galbevio.core.messages.flat.FlatFeedback;

final class ArPoseView extends ModelView {

    private static final PhongMaterial normalMaterial = new PhongMaterial(Color.DARKSEAGREEN);
    private static final PhongMaterial highlightMaterial = new PhongMaterial(Color.INDIANRED);

    protected ArPoseView(PanelManager panelManager, Module module, String title) {
        super(Collections.singletonList(module), title);

        // Trail visibility follows the "Path" toggle, which starts on.
        trailGroup.visibleProperty().bind(controls.addToggleProperty("Path", true));
        Button offset;
        (offset  = controls.addButton("Offset")).setOnAction(event -> {
            // The new origin is the last sampled position, not the latest feedback, so it can
            // differ from the true current position by just under 1 mm per axis.
            baseOffsetX = lastX;
            baseOffsetY = lastY;
            baseOffsetZ = lastZ;
        });
        // The shortcut reuses the button's handler with a null event, which works because the
        // handler never reads its event.
        KeyShortcuts.bindKeyHandler(offset, KeyShortcuts.offsetShortcut, e -> offset.getOnAction().handle(null));

        for (int i = 0; i < spheres.length; i++) {
            spheres[i] = new TransformGroup(new Sphere(4), Axes.createAxes(15, 2, 4));
            // Slots start hidden so that ring entries not yet sampled do not show up at the
            // origin.
            spheres[i].setVisible(false);
        }
        trailGroup.getChildren().setAll(spheres);
        // The trail is inserted just before the current last child of the world content, so that
        // child stays last.
        content.worldScene.content.getChildren().add(content.worldScene.content.getChildren().size() - 1, trailGroup);
    }

    @Override
    protected final void onModuleFeedback(int index, double timeSinceStart, FlatFeedback lastFeedback, FlatFeedback feedback) {

        final double x = feedback.arPositionX;
        final double y = feedback.arPositionY;
        final double z = feedback.arPositionZ;
        root2.setPoseMeters( //
                feedback.arOrientationW,
                feedback.arOrientationX,
                feedback.arOrientationY,
                feedback.arOrientationZ,
                x - baseOffsetX,
                y - baseOffsetY,
                z - baseOffsetZ);

        boolean normal = feedback.arQuality == ArQuality.ArQualityNormal.doubleValue();
        // A sample is taken when any axis moved at least 0.001 m from the last sample. The last
        // position starts at 0, so for example a first reading of x = 0.0005, y = 0, z = 0 is not
        // sampled.
        boolean samplePose =
                ((Math.abs(lastX - x) >= LengthUnit.MILLIMETERS.toMeters(1)) ||
                        (Math.abs(lastY - y) >= LengthUnit.MILLIMETERS.toMeters(1)) ||
                        (Math.abs(lastZ - z) >= LengthUnit.MILLIMETERS.toMeters(1)));
        if (samplePose) {
            lastX = x;
            lastY = y;
            lastZ = z;

            // The ring index is the sample count modulo 512: samples 0 to 511 fill slots 0 to 511,
            // and sample 512 overwrites slot 0, the oldest.
            int currentSphereIndex = (int) (sampleCount++ % spheres.length);
            // Only the first 512 samples need to unhide a slot, since after the wrap every slot is
            // already visible.
            if (sampleCount <= spheres.length) {
                spheres[currentSphereIndex].setVisible(true);
            }
            // Copies the frame's current transform, which already has the offset subtracted.
            spheres[currentSphereIndex].transform.setToTransform(root2.transform);
            Shape3D shape = (Shape3D) spheres[currentSphereIndex].getChildren().get(0);
            shape.setMaterial(normal ? normalMaterial : highlightMaterial);
        }

    }

    private double baseOffsetX;
    private double baseOffsetY;
    private double baseOffsetZ;
    private double lastX;
    private double lastY;
    private double lastZ;
    private long sampleCount = 0;
    private javafx.scene.Group trailGroup = new javafx.scene.Group();
    private TransformGroup[] spheres = new TransformGroup[512];


}
