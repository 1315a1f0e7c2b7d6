/*
 * FXML-backed view whose getPresenter casts the base presenter to MainPresenter.
 */
package us.galbevio.gui.views.main;

import us.galbevio.gui.lib.FxmlView;

public class MainView extends FxmlView {

    @Override
    public MainPresenter getPresenter() {
        return (MainPresenter) super.getPresenter();
    }

}
