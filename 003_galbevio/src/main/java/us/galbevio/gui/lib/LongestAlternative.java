package us.galbevio.gui.lib;

import java.util.List;

final class LongestAlternative extends fs {

    private List alternatives;

    LongestAlternative(List fs) {
        this.alternatives = fs;
    }

    @Override
    gi a(fs parent, fj input, int position, gf failure) {
        // first success wins; otherwise report the failure that got furthest
        gj cachedFailure = null;
        for (fs alternative : (List<fs>) alternatives) {
            var result = alternative.a(parent, input, position, failure);
            switch (result) {
                case gj stashed:
                    // The comparison is strict, so on a tie the earlier alternative's failure is
                    // kept.
                    if (cachedFailure == null || cachedFailure.E < stashed.E)
                        cachedFailure = stashed;
                    break;
                default: return result;
            }
        }
        // With an empty alternatives list this returns null.
        return cachedFailure;
    }

}
