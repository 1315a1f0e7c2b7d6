/*
 * View whose getPresenter narrows the inherited presenter to ScopePresenter with a cast.
 */
package us.galbevio.gui.views.scope;

import us.galbevio.gui.lib.FxmlView;

public class ScopeView extends FxmlView {

    @Override
    public ScopePresenter getPresenter() {
        return (ScopePresenter) super.getPresenter();
    }

}
