package us.galbevio.gui.lib;

/**
 * How a cache holds its keys or values; an unset strength reads as STRONG.
 */
enum Strength {
    STRONG, SOFT, WEAK
}
