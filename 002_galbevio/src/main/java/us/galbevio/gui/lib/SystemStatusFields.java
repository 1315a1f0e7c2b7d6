/*
 * Holds the FieldKey for each of the seventeen SystemStatus fields, and each key is built from a
 * camelCase and a snake_case name. SystemStatus passes these keys to StructWriter when writing
 * JSON. When reading, it uses them with isAtField to confirm that a field whose name hash matched
 * really is the expected field.
 */
package us.galbevio.gui.lib;

final class SystemStatusFields {

    static final FieldKey ambientTemperatureKey = FieldKey.of("ambientTemperature", "ambient_temperature");

    static final FieldKey batteryVoltageKey = FieldKey.of("batteryVoltage", "battery_voltage");

    static final FieldKey pcResidentMemoryUsageKey = FieldKey.of("pcResidentMemoryUsage", "pc_resident_memory_usage");
    static final FieldKey pcVirtualMemoryUsageKey = FieldKey.of("pcVirtualMemoryUsage", "pc_virtual_memory_usage");
    static final FieldKey pcUserCpuUsageKey = FieldKey.of("pcUserCpuUsage", "pc_user_cpu_usage");
    static final FieldKey pcKernelCpuUsageKey = FieldKey.of("pcKernelCpuUsage", "pc_kernel_cpu_usage");
    static final FieldKey pcTemperatureKey = FieldKey.of("pcTemperature", "pc_temperature");
    static final FieldKey pcVoltageKey = FieldKey.of("pcVoltage", "pc_voltage");

    static final FieldKey mainCycleTimeMsKey = FieldKey.of("mainCycleTimeMs", "main_cycle_time_ms");
    static final FieldKey mainCycleBusyTimeMsKey = FieldKey.of("mainCycleBusyTimeMs", "main_cycle_busy_time_ms");

    static final FieldKey cyclesSincePositionSourceDataKey = FieldKey.of("cyclesSincePositionSourceData", "cycles_since_position_source_data");

    static final FieldKey releaseMajorKey = FieldKey.of("releaseMajor", "release_major");
    static final FieldKey releaseMinorKey = FieldKey.of("releaseMinor", "release_minor");
    static final FieldKey releaseRevKey = FieldKey.of("releaseRev", "release_rev");

    /**
     * Keys for the three list fields. SystemStatus uses them with writeList when writing and
     * checks them before readList when parsing.
     */
    static final FieldKey buildIdKey = FieldKey.of("buildId", "build_id");
    static final FieldKey releaseIdKey = FieldKey.of("releaseId", "release_id");
    static final FieldKey protoTagKey = FieldKey.of("protoTag", "proto_tag");

}
