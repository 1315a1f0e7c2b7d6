/*
 * Tries each parser in list order at the same cursor and returns the first success; when none
 * matches, it returns the failure whose position lies furthest into the input.
 */
package us.galbevio.gui.lib;

import java.util.List;

final class ChoiceParser extends Parser<Object> {

    ChoiceParser(List parsers) {
        this.parsers = parsers;
    }

    @Override
    @SuppressWarnings("unchecked")
    Result parse(Parser<?> root, Input input, int cursor, ParseContext context) {
        Failure best = null;

        // Return the first candidate that matches
        for (Parser<?> p : (List<Parser<?>>) parsers) {
            var result = p.parse(root, input, cursor, context);
            switch (result) {
                case Success x -> {
                    return new Success<>(x.start(), x.end(), x.value());
                }

                case Failure f -> {
                    // The strict comparison keeps the earliest parser among failures tied at one
                    // position; with failures at 3 and 7, the one at 7 wins.
                    if (best == null || best.position() < f.position()) {
                        best = f;
                    }
                }
            }
        }

        // Nothing matched, so report the failure that got furthest
        return best;
    }

    private List parsers;
}
