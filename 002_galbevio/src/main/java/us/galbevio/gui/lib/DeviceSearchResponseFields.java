/*
 * Field keys DeviceSearchResponse uses to write and match its two fields.
 */
package us.galbevio.gui.lib;

final class DeviceSearchResponseFields {



    static final FieldKey statusKey = FieldKey.of("status");
    static final FieldKey devicesKey = FieldKey.of("devices");
}
