package us.galbevio.gui.views.scope;

import us.galbevio.gui.lib.bgd;

/**
 * The view binds to ScopePresenter through its type parameter; it adds no behavior of its own.
 */
public class ScopeView extends bgd<ScopePresenter> {}
