/*
 * Static factory for a new MapsView built on FxmlView.
 */
package us.galbevio.gui.views.maps;

import us.galbevio.gui.lib.FxmlView;

public class MapsView extends FxmlView {

    public static MapsView create() {
        return new MapsView();
    }

}
