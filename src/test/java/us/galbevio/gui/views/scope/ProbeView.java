package us.galbevio.gui.views.scope;

import java.util.Map;

/**
 * A view of the scope package, so it shares scope.properties through BaseView.
 */
class ProbeView extends BaseView<ProbePresenter> {

    ProbeView(Map<String, Object> context) {
        super();
        injectionContext = context::get;
    }

}
