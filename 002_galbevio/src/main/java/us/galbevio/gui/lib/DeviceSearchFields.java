/*
 * Holds the field keys DeviceSearchRequest uses for structured output and JSON matching; each key
 * takes the camel-case name and, where it differs, the underscore name.
 */
package us.galbevio.gui.lib;

final class DeviceSearchFields {



    static final FieldKey updateRateKey = FieldKey.of("updateRate", "update_rate");
    static final FieldKey typeKey = FieldKey.of("type");
    static final FieldKey networkedDeviceCommandKey = FieldKey.of("networkedDeviceCommand", "networked_device_command");
    static final FieldKey robotHrdfKey = FieldKey.of("robotHrdf", "robot_hrdf");
    static final FieldKey deviceFamilyKey = FieldKey.of("deviceFamily", "device_family");
    static final FieldKey deviceNamesKey = FieldKey.of("deviceNames", "device_names");
}
