/*
 * Field names KeyStatus uses when writing and reading the named-field form.
 */
package us.galbevio.gui.lib;

final class KeyStatusFields {
	final static FieldKey statusField = FieldKey.forName("status");
	final static FieldKey keyField = FieldKey.forName("key");
	final static FieldKey debugField = FieldKey.forName("debug");
}
