/*
 * Pairs a SettingsView with an already built Parent so the settings dialog can be shown through
 * the Viewable interface.
 */
package us.galbevio.gui.lib;

import javafx.scene.Parent;
import javafx.scene.control.Button;

import us.galbevio.gui.views.scope.dialogs.SettingsView;

public final class SettingsViewRoot implements Viewable<Parent> {
    private SettingsView settingsView;
    private Parent root;

    public SettingsViewRoot(SettingsView settingsView, Parent root) {
        this.settingsView = settingsView;
        this.root = root;

    }

    @Override
    public final Parent getRoot() {
        // Returns the Parent as passed to the constructor.
        return this.root;
    }

    @Override
    public final Button getCloseButton() {
        // Fetched from the view's controller on each call rather than stored.
        return this.settingsView.getController().getCloseButton();
    }
}
