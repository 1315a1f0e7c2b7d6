/*
 * Builds the video view and stores the given capture under "capture", the name of the presenter's
 * injected field.
 */
package us.galbevio.gui.views.video;

import us.galbevio.gui.lib.BaseFxmlView;
import us.galbevio.gui.lib.ImageCapture;

public class VideoStreamView extends BaseFxmlView<VideoStreamPresenter> {

    public VideoStreamView(ImageCapture capture) {
        context().put("capture", capture);
    }

}
