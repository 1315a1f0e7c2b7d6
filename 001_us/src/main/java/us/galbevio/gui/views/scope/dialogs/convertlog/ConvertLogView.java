/*
 * Creates the convert-log dialog view and gives the chosen log path to its presenter through a
 * lookup that resolves injections by name.
 */
package us.galbevio.gui.views.scope.dialogs.convertlog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import us.galbevio.gui.lib.FxmlView;

public class ConvertLogView extends FxmlView {

    /**
     * The key "logPath" matches the presenter's injected field name; HashMap::get returns null for
     * any other name.
     */
    public static ConvertLogView create(String filePath) {
        Map<String, Object> injections = new HashMap<>();
        injections.put("logPath", filePath);
        return new ConvertLogView(injections::get);
    }

    private ConvertLogView(Function<String, Object> injectionContext) {
        super(injectionContext);
    }

    @Override
    public ConvertLogPresenter getPresenter() {
        return (ConvertLogPresenter) super.getPresenter();
    }

}
