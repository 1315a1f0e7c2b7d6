/*
 * Maps the range_policy attribute text to a RangePolicy.
 */
package us.galbevio.gui.lib;

/**
 * Attempts to convert string values to RangePolicy enums
 */
public final class RangePolicyAdapter extends StyleAdapterBase<RangePolicy> {

    @Override
    public RangePolicy unmarshal(String str) throws Exception {
        // Only exact lowercase fixed or expanding match; anything else is logged and becomes
        // EXPANDING, which is also XmlChart's default.
        switch (str) {
            case "fixed":
                return RangePolicy.FIXED;
            case "expanding":
                return RangePolicy.EXPANDING;
        }
        System.err.println("Unknown range policy: " + str);
        return RangePolicy.EXPANDING;
    }

}
