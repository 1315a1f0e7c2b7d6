/*
 * Base for views that draw a 3D ModelScene in the view content, with a menu of controls and a
 * model root posed from feedback. By default each feedback sets only the device's orientation, and
 * a single device may also get a lazily added mechanical asset model.
 */
package us.galbevio.gui.lib;

import java.util.Collections;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.scene.image.Image;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.Theme;
import us.galbevio.gui.views.scope.assets.Asset;

class RobotViewBase extends ViewBase {

    final ModelScene scene = new ModelScene();
    final ControlMenu controls = scene.menu;
    final ModelNode modelRoot = scene.modelRoot;

    /**
     * Only orientation is applied; translation stays at zero.
     */
    @Override
    protected void onFeedback(int index, double time, FlatFeedback command, FlatFeedback feedback) {
        // Orient the model by the device orientation
        modelRoot.setPose(
                feedback.orientationW, feedback.orientationX,
                feedback.orientationY, feedback.orientationZ, 0, 0, 0);
    }

    protected RobotViewBase(PlottingService plotting, DeviceHandle device, String title) {
        this(Collections.singletonList(device), title);
    }

    protected RobotViewBase(List<DeviceHandle> devices, String title) {
        super(devices, title);

        // Add mechanical model if we have a single device
        if (hasAsset() && devices.size() == 1) {
            ModuleInfo app = devices.get(0).getInfo();
            HardwareInfoProperty hw = app.hardware;
            Asset asset = Theme.assetFor(hw.mechanicalType.get());
            if (hasAsset() && asset != null) {
                BooleanProperty toggle = controls.toggleItem("Model", true);
                FxUtil.addLazy(asset::getModel, group -> {
                    group.visibleProperty().bind(toggle);
                    modelRoot.getChildren().add(group);
                });
            }

        }

        // Show the scene
        content.getChildren().setAll(scene);
        FxUtil.applyDefaults(content);
        PaneSetup.configure(content);

        content.requestFocus();
    }

    @Override
    protected Image snapshot() {
        // Hides the menu so it is left out of the image; finally restores it even if the snapshot
        // throws.
        try {
            controls.setVisible(false);
            return FxUtil.snapshotOf(content);
        } finally {
            controls.setVisible(true);
        }
    }

    protected boolean hasAsset() {
        return true;
    }


}
