package us.galbevio.gui.lib;

/**
 * Text names for AuthRecord; displayName also accepts display_name.
 */
final class AuthRecordFields {
	static final bkc authenticatedKey = bkc.a("authenticated");
	static final bkc displayNameKey = bkc.a("displayName", "display_name");
	static final bkc domainKey = bkc.a("domain");
}
