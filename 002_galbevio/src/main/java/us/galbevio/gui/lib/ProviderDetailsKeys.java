/*
 * FieldKey constants naming ProviderDetails' four entry-list fields for StructWriter output and
 * JSON field matching.
 */
package us.galbevio.gui.lib;

final class ProviderDetailsKeys {
    static final FieldKey idKey = FieldKey.of("id");
    static final FieldKey ownerKey = FieldKey.of("owner");
    static final FieldKey siteKey = FieldKey.of("site");
    static final FieldKey locationKey = FieldKey.of("location");
}
