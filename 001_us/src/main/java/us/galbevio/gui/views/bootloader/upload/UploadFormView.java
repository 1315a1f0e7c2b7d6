/*
 * Exposes the FXML-loaded presenter of this view as an UploadFormPresenter by casting.
 */
package us.galbevio.gui.views.bootloader.upload;

import us.galbevio.gui.lib.FxmlView;

public class UploadFormView extends FxmlView {
    @Override
    public UploadFormPresenter getPresenter() {
        return (UploadFormPresenter) super.getPresenter();
    }
}
