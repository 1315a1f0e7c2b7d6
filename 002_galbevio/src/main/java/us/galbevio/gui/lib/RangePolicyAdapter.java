/*
 * Parses a range policy attribute. Only the exact strings "fixed" and "expanding" match, and any
 * other text is reported on stderr and treated as expanding.
 */
package us.galbevio.gui.lib;

public final class RangePolicyAdapter extends UnmarshalOnlyAdapter<RangePolicy> {

    @Override
    public final RangePolicy unmarshal(final String s) throws Exception {
        switch (s) {
            case "fixed":
                return RangePolicy.FIXED;
            case "expanding":
                return RangePolicy.EXPANDING;
            default:
                System.err.println("Unknown range policy: " + s);
                return RangePolicy.EXPANDING;
        }
    }
}
