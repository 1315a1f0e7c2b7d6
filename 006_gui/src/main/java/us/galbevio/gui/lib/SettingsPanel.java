/*
 * Adapts a settings dialog to DialogContent, exposing the given root node and fetching the close
 * button from the SettingsView's presenter on each call instead of storing it.
 */
package us.galbevio.gui.lib;

import javafx.scene.Parent;
import javafx.scene.control.Button;

import us.galbevio.gui.views.scope.dialogs.SettingsView;

public final class SettingsPanel implements DialogContent<Parent> {

    public SettingsPanel(final SettingsView dialog, final Parent root) {
        this.settingsView = dialog;
        this.root = root;
    }

    @Override
    public final Parent getRoot() {
        return root;
    }

    @Override
    public final Button getCloseButton() {
        return settingsView.getPresenter().getCloseButton();
    }

    private Parent root;
    private SettingsView settingsView;

}
