/*
 * Ties the bootloader FXML view to its presenter and returns it typed as BootloaderPresenter.
 */
package us.galbevio.gui.views.bootloader;

import us.galbevio.gui.lib.FxmlView;

public class BootloaderView extends FxmlView {

    @Override
    public BootloaderPresenter getPresenter(){
        return (BootloaderPresenter) super.getPresenter();
    }

}
