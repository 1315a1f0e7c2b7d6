/*
 * Six entry kinds; ordinals follow declaration order, starting from Empty.
 */
package us.galbevio.gui.lib;

public enum EntryType {
    Empty,
    Application,
    Bootloader,
    BootloaderLoader,
    Stale,
    Category,
}
