/*
 * Exposes the FXML-loaded presenter of this view as a BootloaderPresenter by casting.
 */
package us.galbevio.gui.views.bootloader;

import us.galbevio.gui.lib.FxmlView;

public class BootloaderView extends FxmlView {
    @Override
    public BootloaderPresenter getPresenter() {
        return (BootloaderPresenter) super.getPresenter();
    }

}
