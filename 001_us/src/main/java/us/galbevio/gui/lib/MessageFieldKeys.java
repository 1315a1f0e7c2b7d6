/*
 * Holds 26 package-private FieldKey constants, one per message field name, each built once from
 * its string when the class is initialized. Other code reads these constants instead of creating a
 * key for each name on every use.
 */
package us.galbevio.gui.lib;

/**
 * proto field keys for messages
 */
final class MessageFieldKeys {

    static final FieldKey senderIdKey = FieldKey.forField("senderId");
    static final FieldKey rxTimeKey = FieldKey.forField("rxTime");
    static final FieldKey txTimeKey = FieldKey.forField("txTime");
    static final FieldKey numErrorsKey = FieldKey.forField("numErrors");
    /**
     * The names from requestFeedback through requestEthernetInfo, with reset among them, are
     * request-style names; each constant holds only the key built from its own string.
     */
    static final FieldKey requestFeedbackKey = FieldKey.forField("requestFeedback");
    static final FieldKey requestCommandKey = FieldKey.forField("requestCommand");
    static final FieldKey requestSettingsKey = FieldKey.forField("requestSettings");
    static final FieldKey requestModuleStateKey = FieldKey.forField("requestModuleState");
    static final FieldKey requestRemoteServicesKey = FieldKey.forField("requestRemoteServices");
    static final FieldKey resetKey = FieldKey.forField("reset");
    static final FieldKey requestErrorsKey = FieldKey.forField("requestErrors");
    static final FieldKey requestFirmwareInfoKey = FieldKey.forField("requestFirmwareInfo");
    static final FieldKey requestHardwareInfoKey = FieldKey.forField("requestHardwareInfo");
    static final FieldKey requestEthernetInfoKey = FieldKey.forField("requestEthernetInfo");
    static final FieldKey echoKey = FieldKey.forField("echo");
    static final FieldKey commandKey = FieldKey.forField("command");
    /**
     * Several names from here on match a request name above without its prefix, for example
     * feedback and requestFeedback, yet each still gets its own FieldKey.
     */
    static final FieldKey feedbackKey = FieldKey.forField("feedback");
    static final FieldKey moduleStateKey = FieldKey.forField("moduleState");
    static final FieldKey settingsKey = FieldKey.forField("settings");
    static final FieldKey remoteServicesKey = FieldKey.forField("remoteServices");
    static final FieldKey bootloaderKey = FieldKey.forField("bootloader");
    static final FieldKey debugKey = FieldKey.forField("debug");
    static final FieldKey errorsKey = FieldKey.forField("errors");
    static final FieldKey firmwareInfoKey = FieldKey.forField("firmwareInfo");
    static final FieldKey hardwareInfoKey = FieldKey.forField("hardwareInfo");
    static final FieldKey ethernetInfoKey = FieldKey.forField("ethernetInfo");

}
