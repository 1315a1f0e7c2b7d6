package us.galbevio.gui.views.bootloader;

import us.galbevio.gui.lib.bgd;

/**
 * View for the bootloader screen, bound to BootloaderPresenter through bgd.
 */
public class BootloaderView extends bgd<BootloaderPresenter> {
}
