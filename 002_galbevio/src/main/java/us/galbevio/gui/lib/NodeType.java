/*
 * Kinds of tree entries, from empty through application and bootloader states to categories.
 */
package us.galbevio.gui.lib;

public enum NodeType {
    Empty,
    Application,
    Bootloader,
    BootloaderLoader,
    Stale,
    Category
}
