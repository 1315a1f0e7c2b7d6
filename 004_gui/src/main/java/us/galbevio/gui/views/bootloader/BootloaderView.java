package us.galbevio.gui.views.bootloader;

import us.galbevio.gui.lib.BaseView;

/**
 * View whose presenter is always a BootloaderPresenter.
 */
public class BootloaderView extends BaseView {

    @Override
    public BootloaderPresenter getPresenter(){
        return (BootloaderPresenter) super.getPresenter();
    }

}
