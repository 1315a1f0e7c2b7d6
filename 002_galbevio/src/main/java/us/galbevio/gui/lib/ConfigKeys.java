/*
 * Holds the field keys for seven configuration fields; FieldKey.of gets the camel-case spelling
 * first and the snake-case one second.
 */
package us.galbevio.gui.lib;

final class ConfigKeys {
    static final FieldKey positionSourceKey = FieldKey.of(
            "positionSource",
            "position_source");
    static final FieldKey utSourceKey = FieldKey.of(
            "utSource",
            "ut_source");
    static final FieldKey gateAlgorithmKey = FieldKey.of(
            "gateAlgorithm",
            "gate_algorithm");
    /**
     * encoder takes a single spelling because it is one word, the same in either case style.
     */
    static final FieldKey encoderKey = FieldKey.of(
            "encoder");
    static final FieldKey mapAlgorithmKey = FieldKey.of(
            "mapAlgorithm",
            "map_algorithm");
    static final FieldKey worldFrameKey = FieldKey.of(
            "worldFrame",
            "world_frame");
    static final FieldKey activeMapKey = FieldKey.of(
            "activeMap",
            "active_map");
}
