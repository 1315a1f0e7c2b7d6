package us.galbevio.gui.views.imitation;

import us.galbevio.gui.views.scope.BaseView;

/**
 * View for the imitation screen, bound to ImitationPresenter through BaseView.
 */
public class ImitationView extends BaseView<ImitationPresenter> {
}
