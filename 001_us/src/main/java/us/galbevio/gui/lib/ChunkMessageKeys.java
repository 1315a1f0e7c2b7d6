/*
 * Names under which ChunkMessage writes each field through StructWriter; changing one changes the
 * structured output.
 */
package us.galbevio.gui.lib;

final class ChunkMessageKeys {
  static final FieldKey offsetKey = FieldKey.of("offset");
  static final FieldKey lengthKey = FieldKey.of("length");
  static final FieldKey partitionKey = FieldKey.of("partition");
  static final FieldKey statusKey = FieldKey.of("status");
  static final FieldKey dataKey = FieldKey.of("data");
  static final FieldKey debugKey = FieldKey.of("debug");

}
