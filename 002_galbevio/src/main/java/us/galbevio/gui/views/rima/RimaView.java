/*
 * Builds the FXML-backed view for this screen with an empty module lookup and exposes its
 * controller already cast to RimaPresenter.
 */
package us.galbevio.gui.views.rima;

import java.util.HashMap;
import java.util.function.Function;

import us.galbevio.gui.lib.FxmlView;

public class RimaView extends FxmlView {

    public static RimaView create() {
        return new RimaView(new HashMap<>()::get);
    }

    private RimaView(Function<String, Object> modules) {
        super(modules);
    }

    @Override
    public RimaPresenter getPresenter() {
        return (RimaPresenter) super.getPresenter();
    }

}
