package us.galbevio.gui.lib;

/**
 * Kind of entry in the module tree
 */
public enum NodeType {
    /**
     * Empty and Stale entries, along with Category rows, disable most context menu actions.
     */
    Empty,
    Application,
    Bootloader,
    BootloaderLoader,
    Stale,
    Category
}
