/*
 * Holds FieldKey constants for header, request-flag and payload field names. Each is built from
 * the camelCase name and its snake_case spelling, or from one spelling when the name is a single
 * word.
 */
package us.galbevio.gui.lib;

final class CommonFields {

    // Header
    static final FieldKey SENDER_ID = FieldKey.of("senderId", "sender_id");
    /**
     * Abbreviations follow the same rule and stay lowercase: rxTime becomes rx_time and txTime
     * becomes tx_time.
     */
    static final FieldKey RX_TIME = FieldKey.of("rxTime", "rx_time");
    static final FieldKey TX_TIME = FieldKey.of("txTime", "tx_time");
    static final FieldKey NUM_ERRORS = FieldKey.of("numErrors", "num_errors");

    // Request Flags
    static final FieldKey REQUEST_FEEDBACK = FieldKey.of("requestFeedback", "request_feedback");
    /**
     * Every request flag except RESET starts with request or request_, so each gets both
     * spellings.
     */
    static final FieldKey REQUEST_COMMAND = FieldKey.of("requestCommand", "request_command");
    static final FieldKey REQUEST_SETTINGS = FieldKey.of("requestSettings", "request_settings");
    static final FieldKey REQUEST_MODULE_STATE = FieldKey.of("requestModuleState", "request_module_state");
    static final FieldKey REQUEST_REMOTE_SERVICES = FieldKey.of("requestRemoteServices", "request_remote_services");
    /**
     * Like the single-word payload keys below (ECHO, COMMAND, FEEDBACK and others), RESET passes
     * one spelling because its camelCase and snake_case forms coincide.
     */
    static final FieldKey RESET = FieldKey.of("reset");
    static final FieldKey REQUEST_ERRORS = FieldKey.of("requestErrors", "request_errors");
    static final FieldKey REQUEST_FIRMWARE_INFO = FieldKey.of("requestFirmwareInfo", "request_firmware_info");
    static final FieldKey REQUEST_HARDWARE_INFO = FieldKey.of("requestHardwareInfo", "request_hardware_info");
    static final FieldKey REQUEST_ETHERNET_INFO = FieldKey.of("requestEthernetInfo", "request_ethernet_info");

    // Payload
    static final FieldKey ECHO = FieldKey.of("echo");
    static final FieldKey COMMAND = FieldKey.of("command");
    static final FieldKey FEEDBACK = FieldKey.of("feedback");
    /**
     * Multi-word payload names get both spellings, as with moduleState and module_state.
     */
    static final FieldKey MODULE_STATE = FieldKey.of("moduleState", "module_state");
    static final FieldKey SETTINGS = FieldKey.of("settings");
    static final FieldKey REMOTE_SERVICES = FieldKey.of("remoteServices", "remote_services");
    static final FieldKey BOOTLOADER = FieldKey.of("bootloader");
    static final FieldKey DEBUG = FieldKey.of("debug");
    static final FieldKey ERRORS = FieldKey.of("errors");
    static final FieldKey FIRMWARE_INFO = FieldKey.of("firmwareInfo", "firmware_info");
    static final FieldKey HARDWARE_INFO = FieldKey.of("hardwareInfo", "hardware_info");
    static final FieldKey ETHERNET_INFO = FieldKey.of("ethernetInfo", "ethernet_info");
}
