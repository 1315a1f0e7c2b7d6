/*
 * Loads the tree cell layout and exposes its presenter cast to CellController.
 */
package us.galbevio.gui.views.scope.components;

import us.galbevio.gui.lib.FxmlView;

public class CellView extends FxmlView {

    public CellController getController() {
        return (CellController)super.getPresenter();
    }

}
