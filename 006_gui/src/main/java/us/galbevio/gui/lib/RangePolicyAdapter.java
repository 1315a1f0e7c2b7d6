/*
 * Maps the range_policy text "expanding" or "fixed" to a RangePolicy. Any other value is logged to
 * standard error and treated as EXPANDING, the same as XmlChart's default.
 */
package us.galbevio.gui.lib;

public final class RangePolicyAdapter extends UnmarshalOnlyAdapter<RangePolicy> {

    @Override
    public final RangePolicy unmarshal(String policy) throws Exception {
        switch (policy) {
            case "expanding":
                return RangePolicy.EXPANDING;
            case "fixed":
                return RangePolicy.FIXED;
            default:
                System.err.println("Unknown range policy: " + policy);
                return RangePolicy.EXPANDING;
        }
    }

}
