package us.galbevio.gui.lib;

/**
 * Helpers of the safety parameter XML (GroupSafetyParams and its sections).
 */
final class SafetyParamsFormat {

    /**
     * The larger of n and the number of values; n when there are none.
     */
    static int max(int n, double[] values) {
        return values == null ? n : Math.max(n, values.length);
    }

    private SafetyParamsFormat() {
    }

}
