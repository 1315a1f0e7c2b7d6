/*
 * Builds the video view from a FileBackedImage, giving the FxmlView base an injector that maps the
 * name "capture", the presenter's injected field, to that image and any other name to null.
 */
package us.galbevio.gui.views.video;

import java.util.HashMap;
import java.util.function.Function;

import us.galbevio.gui.lib.FileBackedImage;
import us.galbevio.gui.lib.FxmlView;

public class VideoStreamView extends FxmlView {

    public static VideoStreamView create(FileBackedImage fileBackedImage) {
        var injections = new HashMap<String, Object>();
        injections.put("capture", fileBackedImage);
        return new VideoStreamView(injections::get);
    }

    private VideoStreamView(Function<String, Object> injector) {
        super(injector);
    }

}
