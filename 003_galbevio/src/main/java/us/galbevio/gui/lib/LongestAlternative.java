/*
 * Tries each listed parser at the same position in list order and returns the first success, or
 * else the failure that reached furthest.
 */
package us.galbevio.gui.lib;

import java.util.List;

final class LongestAlternative extends Parser<Object> {

    private List alternatives;

    LongestAlternative(List parsers) {
        this.alternatives = parsers;
    }

    @Override
    Result parse(Parser parent, Input input, int position, ParseContext failure) {
        // first success wins; otherwise report the failure that got furthest
        Failure cachedFailure = null;
        for (Parser alternative : (List<Parser>) alternatives) {
            var result = alternative.parse(parent, input, position, failure);
            switch (result) {
                case Failure stashed:
                    // The strict comparison keeps the earlier failure on ties: failures at 4, 7
                    // and 7 keep the first one at 7. An empty list returns null.
                    if (cachedFailure == null || cachedFailure.position() < stashed.position())
                        cachedFailure = stashed;
                    break;
                default: return result;
            }
        }
        return cachedFailure;
    }

}
