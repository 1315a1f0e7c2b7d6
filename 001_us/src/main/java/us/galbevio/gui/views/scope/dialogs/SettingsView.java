/*
 * Binds the settings dialog view to its SettingsController.
 */
package us.galbevio.gui.views.scope.dialogs;

import us.galbevio.gui.views.scope.BaseView;

public class SettingsView extends BaseView<SettingsController> {

}
