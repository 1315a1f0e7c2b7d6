/*
 * JSON keys "name" and "family", used by Identity to write its fields and to confirm keys when
 * reading.
 */
package us.galbevio.gui.lib;

final class IdentityKeys {
    static final FieldKey NAME_KEY = FieldKey.of("name");
    static final FieldKey FAMILY_KEY = FieldKey.of("family");
}
