/*
 * Field keys that name Image2's four fields in structured output and in JSON input.
 */
package us.galbevio.gui.lib;

final class ImageKeys {

    static final FieldKey ROWS_KEY = FieldKey.of("rows");

    static final FieldKey COLS_KEY = FieldKey.of("cols");

    static final FieldKey CHANNELS_KEY = FieldKey.of("channels");

    static final FieldKey VALUES_KEY = FieldKey.of("values");
}
