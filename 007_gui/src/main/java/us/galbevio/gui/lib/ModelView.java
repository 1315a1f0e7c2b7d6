package us.galbevio.gui.lib;

import java.util.Collections;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.scene.image.Image;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.ScopeTheme;
import us.galbevio.gui.views.scope.assets.Asset;

/**
 * Shows a basic version of modules assuming that all modules are attached to a single global
 * starting position. This will not work if multiple modules are displayed on the same scene that
 * are attached to different rigid bodies.
 */
class ModelView extends AbstractFeedbackView {

    protected ModelView(PanelManager panelManager, Module module, String title) {
        this(Collections.singletonList(module), title);
    }

    protected ModelView(List<Module> modules, String title) {
        super(modules, title);

        // Setup model and orientation
        root2 = content.localFrame; // global orientation where root is fixed
        // A module asset is loaded only for a single module, because a shared root cannot place
        // several modules correctly.
        if (showsModel() && modules.size() == 1) {
            Module module = modules.get(0);
            Asset asset = ScopeTheme.assetFor(module.getInfo().hardwareInfo.mechanicalType.get());
            if (showsModel() && asset != null) {
                BooleanProperty modelVisible = controls.addToggleProperty("Model", true);
                // Loaded off the UI path. The group is attached only when loading completes, so
                // the model may appear after the window opens.
                FxUtils.supplyAsyncThen(asset::getModel, group -> {
                    group.visibleProperty().bind(modelVisible);
                    root2.getChildren().add(group);
                });
            }
        }

        // Finish root initialization
        super.root.getChildren().setAll(content);
        FxUtils.addDefaultStylesheet(super.root);
        FxUtils.styleTooltips(super.root);
        super.root.requestFocus();
    }

    @Override
    protected void onModuleFeedback(int index, double timeSinceStart, FlatFeedback lastFeedback, FlatFeedback feedback) {
        // Orientation only, with zero translation, because the module is assumed fixed at the
        // global origin.
        root2.setPoseMeters(feedback.orientationW, feedback.orientationX, feedback.orientationY, feedback.orientationZ, 0, 0, 0);
    }

    @Override
    protected Image snapshot() {
        // Controls are hidden just for the capture. The finally block restores them even if the
        // snapshot throws.
        try {
            controls.setVisible(false);
            return FxUtils.snapshotOf(super.root);
        } finally {
            controls.setVisible(true);
        }
    }

    protected boolean showsModel() {
        return true;
    }

    final WorldView content = new WorldView();
    final SettingsPanel controls = content.menu;
    final TransformGroup root2;
}
