/*
 * Holds the shared FieldKey names that MachineConfig uses both to write JSON keys and to recognise
 * them when reading. Most fields get a camel-case and a snake-case name, and the reader's switch
 * has a hash case for each spelling.
 */
package us.galbevio.gui.lib;

/** FieldKey keys for use in JSON buffers. */
final class MachineConfigFields {

    static final FieldKey ipAddressKey = FieldKey.forNames("ipAddress", "ip_address");
    static final FieldKey ticksPerUnitXKey = FieldKey.forNames("ticksPerUnitX", "ticks_per_unit_x");
    static final FieldKey ticksPerUnitYKey = FieldKey.forNames("ticksPerUnitY", "ticks_per_unit_y");
    static final FieldKey ticksPerRevolutionKey = FieldKey.forNames("ticksPerRevolution", "ticks_per_revolution");
    static final FieldKey numOutputsKey = FieldKey.forNames("numOutputs", "num_outputs");
    static final FieldKey updateRateDividerKey = FieldKey.forNames("updateRateDivider", "update_rate_divider");
    /**
     * type, units and action get a single name because both spellings would be the same word.
     */
    static final FieldKey typeKey = FieldKey.forName("type");
    static final FieldKey unitsKey = FieldKey.forName("units");
    static final FieldKey actionKey = FieldKey.forName("action");
    static final FieldKey invertAxisXKey = FieldKey.forNames("invertAxisX", "invert_axis_x");
    static final FieldKey invertAxisYKey = FieldKey.forNames("invertAxisY", "invert_axis_y");
    static final FieldKey invertAxisThetaKey = FieldKey.forNames("invertAxisTheta", "invert_axis_theta");
    static final FieldKey mapCoordLocationKey = FieldKey.forNames("mapCoordLocation", "map_coord_location");
    static final FieldKey mapCoordValueKey = FieldKey.forNames("mapCoordValue", "map_coord_value");

}
