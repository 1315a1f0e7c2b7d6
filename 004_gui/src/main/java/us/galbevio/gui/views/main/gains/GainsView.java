/*
 * FXML-backed view whose getPresenter casts the base presenter to GainsPresenter.
 */
package us.galbevio.gui.views.main.gains;

import us.galbevio.gui.lib.FxmlView;

public class GainsView extends FxmlView {

    @Override
    public GainsPresenter getPresenter() {
        return (GainsPresenter) super.getPresenter();
    }

}
