/*
 * Field key named "status", used by StatusResponse's JSON writer and reader.
 */
package us.galbevio.gui.lib;

final class StatusFields {
	static final FieldKey statusField = FieldKey.of("status");
}
