/*
 * Keys for FileEntry's keyed form; fileType and fileName each carry a camelCase and a snake_case
 * name, description only one.
 */
package us.galbevio.gui.lib;

final class FileEntryFieldKeys {

    static final FieldKey FILE_TYPE = FieldKey.forNames("fileType", "file_type");
    static final FieldKey FILE_NAME = FieldKey.forNames("fileName", "file_name");
    static final FieldKey DESCRIPTION = FieldKey.forName("description");

}
