package us.galbevio.gui.lib;

/**
 * Text names for AuthRecord; displayName also accepts display_name.
 */
final class AuthRecordFields {
	static final FieldKey authenticatedKey = FieldKey.of("authenticated");
	static final FieldKey displayNameKey = FieldKey.of("displayName", "display_name");
	static final FieldKey domainKey = FieldKey.of("domain");
}
