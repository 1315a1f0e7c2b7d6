package us.galbevio.gui.lib;

/**
 * The text the parsers read, by position.
 */
final class Input {

    Input(String text) {
        this.text = text;
    }

    boolean hasAt(int position) {
        return position >= 0 && position < text.length();
    }

    char charAt(int position) {
        return text.charAt(position);
    }

    boolean matches(String literal, int position) {
        return position >= 0 && text.startsWith(literal, position);
    }

    String substring(int start, int length) {
        return text.substring(start, start + length);
    }

    private final String text;
}
