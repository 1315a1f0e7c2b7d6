/*
 * Builds the settings view using ScopeView's resource bundle. loadAsync loads the view
 * asynchronously and passes the caller a bit built from this view and the loaded view.
 */
package us.galbevio.gui.views.scope.dialogs;

import java.util.function.Consumer;

import us.galbevio.gui.lib.Viewable;
import us.galbevio.gui.views.scope.BaseView;
import us.galbevio.gui.lib.bit;
import us.galbevio.gui.views.scope.ScopeView;

public class SettingsView extends BaseView<SettingsController> {

    public SettingsView() {
        setSharedBundle(ScopeView.class);
    }

    public void loadAsync(Consumer<Viewable<?>> callback) {
        super.getViewAsync(view -> callback.accept(new bit(this, view)));
    }

}
