/*
 * Concrete view whose getController returns a ScopePresenter; loading and the bundle come from
 * BaseView.
 */
package us.galbevio.gui.views.scope;

public class ScopeView extends BaseView<ScopePresenter> {

}
