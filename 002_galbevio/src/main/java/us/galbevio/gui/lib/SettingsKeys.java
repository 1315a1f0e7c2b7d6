/*
 * Field keys for a settings message. Several keys are built from two spellings, a camel-case one
 * and an underscore one, such as acfMinRatio and acf_min_ratio.
 */
package us.galbevio.gui.lib;

final class SettingsKeys {

    static final FieldKey ACF_MIN_RATIO_KEY = FieldKey.of("acfMinRatio", "acf_min_ratio");

    static final FieldKey ALGORITHM_KEY = FieldKey.of("algorithm");

    static final FieldKey MOCK_FUNCTION_KEY = FieldKey.of("mockFunction", "mock_function");

    static final FieldKey IS_RELATIVE_KEY = FieldKey.of("isRelative", "is_relative");

    static final FieldKey COEFF_A_KEY = FieldKey.of("a");

    static final FieldKey COEFF_B_KEY = FieldKey.of("b");

    static final FieldKey COEFF_C_KEY = FieldKey.of("c");

    static final FieldKey ACF_KEY = FieldKey.of("acf");
}
