package us.galbevio.gui.lib;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects what the parsers of one run expected at each position, so that a failure names every
 * alternative tried there.
 */
final class ParseContext {

    ParseContext(Input input) {
        this.input = input;
    }

    <T> Failure<T> expecting(String label, int position) {
        expected.computeIfAbsent(position, p -> new LinkedHashSet<>()).add(label);
        return new Failure<>(position, this);
    }

    <T> Failure<T> failAt(int position, String format, Object... args) {
        messages.put(position, String.format(format, args));
        return new Failure<>(position, this);
    }

    String describe(int position) {
        String message = messages.get(position);
        if (message != null) return message;
        return "expected " + String.join(" or ", expected.getOrDefault(position, Set.of())) + " \u2013 "
                + new Unexpected(input, position) + ".";
    }

    private final Input input;
    private final Map<Integer, Set<String>> expected = new HashMap<>();
    private final Map<Integer, String> messages = new HashMap<>();
}
