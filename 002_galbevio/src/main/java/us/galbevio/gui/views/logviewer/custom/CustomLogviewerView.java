/*
 * Creates the log viewer view for one log file by handing FxmlView a lookup backed by a one-entry
 * map: asking for "logPath" returns the given path, and any other name returns null from
 * HashMap.get.
 */
package us.galbevio.gui.views.logviewer.custom;

import java.util.HashMap;
import java.util.function.Function;

import us.galbevio.gui.lib.FxmlView;

public class CustomLogviewerView extends FxmlView {

    public static CustomLogviewerView create(String logPath) {
        final var args = new HashMap<String, Object>();
        args.put("logPath", logPath);
        return new CustomLogviewerView(args::get);
    }

    private CustomLogviewerView(Function<String, Object> globalInjections) {
        super(globalInjections);
    }

    @Override
    public CustomLogviewerPresenter getPresenter() {
        return (CustomLogviewerPresenter) super.getPresenter();
    }

}
