/*
 * Single-spelling field keys for DeviceInfo's name and family.
 */
package us.galbevio.gui.lib;

final class DeviceInfoKeys {

    static final FieldKey nameKey = FieldKey.of("name");
    static final FieldKey familyKey = FieldKey.of("family");

}
