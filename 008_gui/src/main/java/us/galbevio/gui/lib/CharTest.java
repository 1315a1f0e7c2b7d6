package us.galbevio.gui.lib;

/**
 * Accepts or refuses one character.
 */
@FunctionalInterface
interface CharTest {
    boolean test(char c);
}
