/*
 * View whose getPresenter narrows the inherited presenter to GainsPresenter with a cast.
 */
package us.galbevio.gui.views.scope.gains;

import us.galbevio.gui.lib.FxmlView;

public class GainsView extends FxmlView {

    @Override
    public GainsPresenter getPresenter() {
        return (GainsPresenter) super.getPresenter();
    }

}
