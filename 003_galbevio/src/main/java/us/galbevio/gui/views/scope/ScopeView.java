/*
 * Ties the scope view to ScopePresenter through BaseView's type parameter.
 */
package us.galbevio.gui.views.scope;


public class ScopeView extends BaseView<ScopePresenter> {}
