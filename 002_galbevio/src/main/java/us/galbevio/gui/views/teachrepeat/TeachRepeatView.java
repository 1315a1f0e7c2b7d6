/*
 * Builds the teach-and-repeat view through a private constructor that hands the parent a lookup
 * over an empty map, and narrows getPresenter's type to TeachRepeatPresenter.
 */
package us.galbevio.gui.views.teachrepeat;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import us.galbevio.gui.lib.FxmlView;

public class TeachRepeatView extends FxmlView {

    public static TeachRepeatView create() {
        Map<String, Object> hack = new HashMap<>();
        return new TeachRepeatView(hack::get);
    }

    private TeachRepeatView(Function<String, Object> data) {
        super(data);
    }

    @Override
    public TeachRepeatPresenter getPresenter() {
        return (TeachRepeatPresenter) super.getPresenter();
    }
}
