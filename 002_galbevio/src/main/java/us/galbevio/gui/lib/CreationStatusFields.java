/*
 * JSON keys for CreationStatusReport's status and current fields.
 */
package us.galbevio.gui.lib;

final class CreationStatusFields {
    static final FieldKey creationStatusKey = FieldKey.of("creationStatus", "creation_status");
    static final FieldKey currentKey = FieldKey.of("current");
}
