package us.galbevio.gui.views.scope;

import us.galbevio.gui.lib.btb;

/**
 * View for the Scope
 *
 */
public class ScopeView extends btb<ScopePresenter> {

}
