package us.galbevio.gui.views.scope;

import us.galbevio.gui.lib.BaseView;

public class ScopeView extends BaseView {

    @Override
    public ScopePresenter getPresenter() {
        // The cast holds only while the view's presenter is a ScopePresenter; otherwise this
        // throws ClassCastException.
        return (ScopePresenter) super.getPresenter();
    }

}
