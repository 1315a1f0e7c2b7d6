/*
 * Holds the JSON field keys that AcfSettings writes and matches, one key per field; each two-name
 * key accepts both the camelCase and the snake_case spelling.
 */
package us.galbevio.gui.lib;

final class AcfFieldKeys {
  /**
   * The first name is the camelCase spelling and the second the snake_case one; keys with a single
   * name are spelled the same both ways.
   */
  static final FieldKey acfMinRatioKey = FieldKey.ofNames("acfMinRatio", "acf_min_ratio");
  static final FieldKey algorithmKey = FieldKey.of("algorithm");
  static final FieldKey mockFunctionKey = FieldKey.ofNames("mockFunction", "mock_function");
  static final FieldKey isRelativeKey = FieldKey.ofNames("isRelative", "is_relative");
  static final FieldKey seriesAKey = FieldKey.of("a");
  static final FieldKey seriesBKey = FieldKey.of("b");
  static final FieldKey seriesCKey = FieldKey.of("c");
  static final FieldKey acfKey = FieldKey.of("acf");

  private AcfFieldKeys() {}
}
