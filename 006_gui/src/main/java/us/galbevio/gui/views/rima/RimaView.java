/*
 * Typed view whose presenter is RimaPresenter; it declares no members.
 */
package us.galbevio.gui.views.rima;

import us.galbevio.gui.lib.BaseFxmlView;

public class RimaView extends BaseFxmlView<RimaPresenter> {

}
