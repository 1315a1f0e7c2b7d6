/*
 * Pairs each PositionLimits field with its camel-case and underscore names, for the object form.
 */
package us.galbevio.gui.lib;

final class PositionLimitsKeys {

    static final FieldKey
            refPosKey = FieldKey.forNames("refPos", "ref_pos"),
            maxPosKey = FieldKey.forNames("maxPos", "max_pos"),
            maxValKey = FieldKey.forNames("maxVal", "max_val");

}
