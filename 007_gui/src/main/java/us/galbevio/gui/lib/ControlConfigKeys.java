/*
 * Field keys for ControlConfig: the two gain keys accept camelCase and snake_case, while
 * overmodulation and mode have a single spelling.
 */
package us.galbevio.gui.lib;

final class ControlConfigKeys {

    static final FieldKey overmodulationKey = FieldKey.of("overmodulation");
    static final FieldKey modeKey = FieldKey.of("mode");
    static final FieldKey focIdGainsKey = FieldKey.of("focIdGains", "foc_id_gains");
    static final FieldKey focIqGainsKey = FieldKey.of("focIqGains", "foc_iq_gains");

}
