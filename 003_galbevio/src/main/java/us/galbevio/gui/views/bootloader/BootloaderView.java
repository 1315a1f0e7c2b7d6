package us.galbevio.gui.views.bootloader;

import us.galbevio.gui.views.scope.BaseView;

/**
 * View for the bootloader screen, bound to BootloaderPresenter through BaseView.
 */
public class BootloaderView extends BaseView<BootloaderPresenter> {
}
