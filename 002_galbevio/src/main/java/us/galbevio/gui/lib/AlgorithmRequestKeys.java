/*
 * Field-name keys that AlgorithmRequest uses to read and write its three structured fields.
 */
package us.galbevio.gui.lib;

@SuppressWarnings("all")
final class AlgorithmRequestKeys
{
  static final FieldKey algorithmKey = FieldKey.of("algorithm");

  static final FieldKey requestKey = FieldKey.of("request");

  static final FieldKey createKey = FieldKey.of("create");
}
