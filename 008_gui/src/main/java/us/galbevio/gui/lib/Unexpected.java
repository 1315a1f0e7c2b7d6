package us.galbevio.gui.lib;

/**
 * Names what stands in the input at a position, for failure messages.
 */
record Unexpected(Input input, int position) {

    @Override
    public String toString() {
        return input.hasAt(position) ? "found `" + input.charAt(position) + "` at " + position : "found end of input";
    }
}
