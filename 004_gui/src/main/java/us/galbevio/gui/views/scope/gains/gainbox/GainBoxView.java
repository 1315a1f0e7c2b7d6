/*
 * Narrows the presenter from FxmlView to GainBoxPresenter, so callers reach setup and bindTo
 * without a cast.
 */
package us.galbevio.gui.views.scope.gains.gainbox;

import us.galbevio.gui.lib.FxmlView;

public class GainBoxView extends FxmlView {

    @Override
    public GainBoxPresenter getPresenter() {
        return (GainBoxPresenter) super.getPresenter();
    }

}
