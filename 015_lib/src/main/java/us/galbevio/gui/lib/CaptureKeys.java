/*
 * Declares one FieldKey constant per capture field, built once at class load and shared through
 * package-private static access: trigger settings, window size, action, state, capture mode, and a
 * source key and a data key for each of eight channels.
 */
package us.galbevio.gui.lib;

// JSON field keys, each with its camelCase and snake_case spelling
final class CaptureKeys {
    static final FieldKey triggerThresholdKey = FieldKey.of("triggerThreshold", "trigger_threshold");
    static final FieldKey triggerSelectionKey = FieldKey.of("triggerSelection", "trigger_selection");
    static final FieldKey triggerLocationKey = FieldKey.of("triggerLocation", "trigger_location");
    static final FieldKey windowSizeKey = FieldKey.of("windowSize", "window_size");
    /**
     * action and state get one spelling because a single lowercase word reads the same in
     * camelCase and snake_case.
     */
    static final FieldKey actionKey = FieldKey.of("action");
    static final FieldKey stateKey = FieldKey.of("state");
    static final FieldKey captureModeKey = FieldKey.of("captureMode", "capture_mode");
    /**
     * The snake_case forms set the channel digit off with underscores on both sides, so ch1Source
     * pairs with ch_1_source, not ch1_source; new channel keys need the same pattern.
     */
    static final FieldKey ch1SourceKey = FieldKey.of("ch1Source", "ch_1_source");
    static final FieldKey ch2SourceKey = FieldKey.of("ch2Source", "ch_2_source");
    static final FieldKey ch3SourceKey = FieldKey.of("ch3Source", "ch_3_source");
    static final FieldKey ch4SourceKey = FieldKey.of("ch4Source", "ch_4_source");
    static final FieldKey ch5SourceKey = FieldKey.of("ch5Source", "ch_5_source");
    static final FieldKey ch6SourceKey = FieldKey.of("ch6Source", "ch_6_source");
    static final FieldKey ch7SourceKey = FieldKey.of("ch7Source", "ch_7_source");
    static final FieldKey ch8SourceKey = FieldKey.of("ch8Source", "ch_8_source");
    static final FieldKey ch1DataKey = FieldKey.of("ch1Data", "ch_1_data");
    static final FieldKey ch2DataKey = FieldKey.of("ch2Data", "ch_2_data");
    static final FieldKey ch3DataKey = FieldKey.of("ch3Data", "ch_3_data");
    static final FieldKey ch4DataKey = FieldKey.of("ch4Data", "ch_4_data");
    static final FieldKey ch5DataKey = FieldKey.of("ch5Data", "ch_5_data");
    static final FieldKey ch6DataKey = FieldKey.of("ch6Data", "ch_6_data");
    static final FieldKey ch7DataKey = FieldKey.of("ch7Data", "ch_7_data");
    static final FieldKey ch8DataKey = FieldKey.of("ch8Data", "ch_8_data");
}
