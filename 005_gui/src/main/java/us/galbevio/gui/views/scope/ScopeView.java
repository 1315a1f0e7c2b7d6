package us.galbevio.gui.views.scope;


/**
 * View for the Scope
 *
 */
public class ScopeView extends BaseView<ScopePresenter> {

}
