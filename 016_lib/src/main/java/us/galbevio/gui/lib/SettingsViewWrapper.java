/*
 * Wraps a SettingsView and a root node as a Viewable, returning the stored root as given and
 * asking the view's controller for its close button on each call.
 */
package us.galbevio.gui.lib;

import javafx.scene.Parent;
import javafx.scene.control.Button;

import us.galbevio.gui.views.scope.dialogs.SettingsView;

public final class SettingsViewWrapper implements Viewable<Parent> {

    public SettingsViewWrapper(SettingsView view, Parent root) {
        this.view = view;
        this.root = root;
    }

    @Override
    public final Parent getRoot() {
        return root;
    }

    @Override
    public final Button getCloseButton() {
        // Looked up on every call, so it reflects the controller the view holds at that moment.
        return view.getController().getCloseButton();
    }

    private SettingsView view;
    private Parent root;

}
