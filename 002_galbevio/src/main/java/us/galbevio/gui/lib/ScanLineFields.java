/*
 * Holds the keys ScanLine writes its five lists under and checks after a name hash matches; each
 * key carries both the camel-case and the snake-case spelling.
 */
package us.galbevio.gui.lib;

final class ScanLineFields {

    static final FieldKey startXKey = FieldKey.forNames("startX", "start_x");
    static final FieldKey startZKey = FieldKey.forNames("startZ", "start_z");
    static final FieldKey endXKey = FieldKey.forNames("endX", "end_x");
    static final FieldKey endZKey = FieldKey.forNames("endZ", "end_z");
    static final FieldKey pointCountsKey = FieldKey.forNames("pointCounts", "point_counts");

}
