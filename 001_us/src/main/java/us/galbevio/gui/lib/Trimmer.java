package us.galbevio.gui.lib;

/**
 * A test for single characters: the splitter's separator and its trimmer.
 */
abstract class Trimmer {

    public abstract boolean matches(char c);

    /**
     * The index of the first matching character at or after start, or -1.
     */
    public int indexIn(CharSequence sequence, int start) {
        for (int i = start; i < sequence.length(); i++) {
            if (matches(sequence.charAt(i))) return i;
        }
        return -1;
    }
}
