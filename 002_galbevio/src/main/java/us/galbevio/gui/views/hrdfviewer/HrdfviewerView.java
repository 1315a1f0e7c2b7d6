/*
 * Builds the FXML-backed view for one robot description file: create reads the file with
 * HrdfReader, stores the result under the key "robot" in a map, and passes that map's get method
 * to FxmlView as its name-to-object locator.
 */
package us.galbevio.gui.views.hrdfviewer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import us.galbevio.gui.lib.FxmlView;
import us.galbevio.gui.lib.HrdfReader;

public class HrdfviewerView extends FxmlView {

    public static HrdfviewerView create(File file) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("robot", HrdfReader.read(file));
        return new HrdfviewerView(objectMap::get);
    }

    private HrdfviewerView(Function<String, Object> locator) {
        super(locator);
    }

    @Override
    public HrdfviewerPresenter getPresenter() {
        return (HrdfviewerPresenter) super.getPresenter();
    }

}
