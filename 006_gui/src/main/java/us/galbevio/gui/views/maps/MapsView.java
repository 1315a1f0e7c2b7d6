package us.galbevio.gui.views.maps;

import us.galbevio.gui.lib.BaseFxmlView;

/**
 * Declares the maps view typed to MapsPresenter through BaseFxmlView; its class also anchors the
 * maps.css lookup in MapsCss.
 */
public class MapsView extends BaseFxmlView<MapsPresenter> {}
