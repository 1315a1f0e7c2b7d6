/*
 * Holds the single JSON key, status, that StatusMessage writes and matches.
 */
package us.galbevio.gui.lib;

final class StatusFieldKeys {
  static final FieldKey statusKey = FieldKey.of("status");

  private StatusFieldKeys() {}
}
