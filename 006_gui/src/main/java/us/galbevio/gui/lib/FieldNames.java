/*
 * Holds one shared FieldKey for each message field name, built once when the class initializes and
 * exposed to the package as static finals. Multi-word names pass two spellings to
 * FieldKey.forNames, a lowerCamel form and an underscore form. Single-word names such as action
 * and state use FieldKey.forName with one spelling, since both forms would be the same.
 */
package us.galbevio.gui.lib;

/**
 * Cached keys for field names
 */
final class FieldNames {
    static final FieldKey triggerThresholdKey = FieldKey.forNames("triggerThreshold", "trigger_threshold");
    static final FieldKey triggerSelectionKey = FieldKey.forNames("triggerSelection", "trigger_selection");
    static final FieldKey triggerLocationKey = FieldKey.forNames("triggerLocation", "trigger_location");
    static final FieldKey windowSizeKey = FieldKey.forNames("windowSize", "window_size");
    static final FieldKey actionKey = FieldKey.forName("action");
    static final FieldKey stateKey = FieldKey.forName("state");
    static final FieldKey captureModeKey = FieldKey.forNames("captureMode", "capture_mode");
    /**
     * The underscore spelling also puts an underscore before the digit, so ch1Source pairs with
     * ch_1_source, not ch1_source.
     */
    static final FieldKey ch1SourceKey = FieldKey.forNames("ch1Source", "ch_1_source");
    static final FieldKey ch2SourceKey = FieldKey.forNames("ch2Source", "ch_2_source");
    static final FieldKey ch3SourceKey = FieldKey.forNames("ch3Source", "ch_3_source");
    static final FieldKey ch4SourceKey = FieldKey.forNames("ch4Source", "ch_4_source");
    static final FieldKey ch5SourceKey = FieldKey.forNames("ch5Source", "ch_5_source");
    static final FieldKey ch6SourceKey = FieldKey.forNames("ch6Source", "ch_6_source");
    static final FieldKey ch7SourceKey = FieldKey.forNames("ch7Source", "ch_7_source");
    static final FieldKey ch8SourceKey = FieldKey.forNames("ch8Source", "ch_8_source");
    /**
     * The eight data keys follow the same pattern as the source keys: chNData pairs with ch_N_data
     * for N from 1 to 8.
     */
    static final FieldKey ch1DataKey = FieldKey.forNames("ch1Data", "ch_1_data");
    static final FieldKey ch2DataKey = FieldKey.forNames("ch2Data", "ch_2_data");
    static final FieldKey ch3DataKey = FieldKey.forNames("ch3Data", "ch_3_data");
    static final FieldKey ch4DataKey = FieldKey.forNames("ch4Data", "ch_4_data");
    static final FieldKey ch5DataKey = FieldKey.forNames("ch5Data", "ch_5_data");
    static final FieldKey ch6DataKey = FieldKey.forNames("ch6Data", "ch_6_data");
    static final FieldKey ch7DataKey = FieldKey.forNames("ch7Data", "ch_7_data");
    static final FieldKey ch8DataKey = FieldKey.forNames("ch8Data", "ch_8_data");
}
