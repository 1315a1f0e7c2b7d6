/*
 * Creates the FXML-backed imitation view and exposes its presenter typed as ImitationPresenter.
 * create() injects a lookup over an empty map, so every named lookup returns null.
 */
package us.galbevio.gui.views.imitation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import us.galbevio.gui.lib.FxmlView;

public class ImitationView extends FxmlView {

    public static ImitationView create() {
        final Map<String, Object> injected = new HashMap<>();
        return new ImitationView(injected::get);
    }

    private ImitationView(Function<String, Object> injector) {
        super(injector);
    }

    @Override
    public ImitationPresenter getPresenter() {
        return (ImitationPresenter) super.getPresenter();
    }

}
