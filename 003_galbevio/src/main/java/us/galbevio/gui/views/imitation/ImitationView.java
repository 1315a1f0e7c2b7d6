package us.galbevio.gui.views.imitation;

import us.galbevio.gui.lib.bgd;

/**
 * View for the imitation screen, bound to ImitationPresenter through bgd.
 */
public class ImitationView extends bgd<ImitationPresenter> {
}
