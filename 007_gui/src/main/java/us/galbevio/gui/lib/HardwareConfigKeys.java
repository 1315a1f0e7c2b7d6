/*
 * Holds the JSON keys that HardwareConfig's JSON writer and reader use, one per child, each built
 * by FieldKey.forField from a camelCase name and its snake_case form.
 */
package us.galbevio.gui.lib;

final class HardwareConfigKeys
{

    static final FieldKey driverHardwareConfigKey = FieldKey.forField("driverHardwareConfig", "driver_hardware_config");
    static final FieldKey driverControlConfigKey = FieldKey.forField("driverControlConfig", "driver_control_config");
    static final FieldKey motorEncoderConfigKey = FieldKey.forField("motorEncoderConfig", "motor_encoder_config");
    static final FieldKey outputEncoderConfigKey = FieldKey.forField("outputEncoderConfig", "output_encoder_config");
    static final FieldKey deflectionEncoderConfigKey = FieldKey.forField("deflectionEncoderConfig", "deflection_encoder_config");

}
