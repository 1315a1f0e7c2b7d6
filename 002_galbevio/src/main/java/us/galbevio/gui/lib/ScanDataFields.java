/*
 * Defines the JSON field keys ScanData matches when parsing and names when writing;
 * numTotalPoints, numIncludedPoints and hasUtData are registered with both a camelCase and a
 * snake_case spelling, the others with one name.
 */
package us.galbevio.gui.lib;

final class ScanDataFields {
    static final FieldKey numTotalPoints;
    static final FieldKey numIncludedPoints;
    static final FieldKey hasUtData;
    static final FieldKey gates;
    static final FieldKey map;
    static final FieldKey points;

    static {
        numTotalPoints = FieldKey.of("numTotalPoints", "num_total_points");
        numIncludedPoints = FieldKey.of("numIncludedPoints", "num_included_points");
        hasUtData = FieldKey.of("hasUtData", "has_ut_data");
        gates = FieldKey.of("gates");
        map = FieldKey.of("map");
        points = FieldKey.of("points");
    }
}
