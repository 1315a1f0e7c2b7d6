package us.galbevio.gui.views.scope.gains;

import us.galbevio.gui.lib.BaseView;

public class GainsView extends BaseView {

    @Override
    public GainsPresenter getPresenter() {
        // The cast holds only while the view's presenter is a GainsPresenter.
        return (GainsPresenter) super.getPresenter();
    }

}
