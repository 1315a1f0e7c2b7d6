package us.galbevio.gui.views.scope.components;

import us.galbevio.gui.lib.FxmlView;

/**
 * One row of the update list (updateitem.fxml).
 */
public class UpdateItemView extends FxmlView {

    public UpdateItemController getController() {
        return (UpdateItemController) super.getPresenter();
    }

}
