/*
 * Binds the teach-repeat FXML view to the TeachRepeatPresenter controller.
 */
package us.galbevio.gui.views.teachrepeat;

import us.galbevio.gui.lib.BaseFxmlView;

public class TeachRepeatView extends BaseFxmlView<TeachRepeatPresenter> {

}
