/*
 * Lookup keys for CreationResponse fields; creationStatus lists both camel-case and underscore
 * spellings.
 */
package us.galbevio.gui.lib;

final class CreationResponseFields {
  static final FieldKey creationStatusKey = FieldKey.of("creationStatus", "creation_status");
  static final FieldKey currentKey = FieldKey.of("current");
}
