/*
 * Declares no members; everything comes from BaseFxmlView typed to ScopePresenter.
 */
package us.galbevio.gui.views.scope;

import us.galbevio.gui.lib.BaseFxmlView;

public class ScopeView extends BaseFxmlView<ScopePresenter> {


}
