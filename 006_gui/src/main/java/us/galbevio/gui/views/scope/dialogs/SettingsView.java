/*
 * Loads the settings dialog's FXML view, driven by SettingsController, using the bundle shared
 * with ScopeView, and hands the loaded content wrapped in a SettingsPanel to a callback once
 * asynchronous loading finishes.
 */
package us.galbevio.gui.views.scope.dialogs;

import java.util.function.Consumer;

import javafx.scene.Parent;

import us.galbevio.gui.lib.BaseFxmlView;
import us.galbevio.gui.lib.DialogView;
import us.galbevio.gui.lib.SettingsPanel;
import us.galbevio.gui.views.scope.ScopeView;

public class SettingsView extends BaseFxmlView<SettingsController> {

    public SettingsView() {
        setSharedBundle(ScopeView.class);
    }

    public void loadAsync(Consumer<DialogView<?>> onLoad) {
        super.getViewAsync(parent -> {
            DialogView<Parent> view = new SettingsPanel(this, parent);
            onLoad.accept(view);
        });
    }

}
