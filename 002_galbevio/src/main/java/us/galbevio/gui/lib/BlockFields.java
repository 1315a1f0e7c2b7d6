/*
 * Holds the field names Block uses as keys when writing to a StructWriter and when checking names
 * read from JSON.
 */
package us.galbevio.gui.lib;

final class BlockFields {
	final static FieldKey offsetField = FieldKey.forName("offset");
	final static FieldKey lengthField = FieldKey.forName("length");
	final static FieldKey partitionField = FieldKey.forName("partition");
	final static FieldKey statusField = FieldKey.forName("status");
	final static FieldKey dataField = FieldKey.forName("data");
	final static FieldKey debugField = FieldKey.forName("debug");
}
