/*
 * Ties the RIMA view to RimaPresenter through FxmlView.
 */
package us.galbevio.gui.views.rima;

import us.galbevio.gui.lib.FxmlView;

public class RimaView extends FxmlView<RimaPresenter> {}
