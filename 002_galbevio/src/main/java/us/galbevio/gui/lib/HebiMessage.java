package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Root message of a module packet, as the imitation devices read and answer it. Field numbers:
 * sender_id = 1 (networkId), rx_time = 3 (receiveTime), tx_time = 5 (timestamp), echo = 8
 * (contents: tx_time 1, sequence_number 2), command = 10, feedback = 11 (tool), request_feedback
 * = 12 (toolRequest), request_command = 13 (baseRequest), settings = 20 (deviceConfig),
 * request_settings = 21, bootloader = 50 (the bootloader part), reset = 80, debug = 90 (sensors), firmware_info = 1010 (appInfo) and its request
 * 1011, hardware_info = 1012 (deviceInfo) and its request 1013, ethernet_info = 1015
 * (networkConfig) and its request 1016. Presence bits follow that order from 0x1, bootloader
 * 0x20000 and reset 0x40000 after them. The configuration tools' parts follow: errors = 30
 * (repeated string, no bit), request_error_log = 31, error_log = 32 (status), request_status = 34,
 * request_sensors = 35, request_identity = 36, request_gains = 37, report_type = 38,
 * mobile_layout = 39, with bits from 0x80000 in that order (0x200000 unused).
 */
public class HebiMessage extends BaseMessage implements Cloneable {

    public static HebiMessage create() {
        return new HebiMessage();
    }

    protected HebiMessage() {
        super((byte) 0);
    }

    public long networkId;
    public long receiveTime;
    public long timestamp;
    public final TransmitHeader contents = new TransmitHeader();
    public final ModuleCommand command = new ModuleCommand();
    public final ToolFeedback tool = new ToolFeedback();
    public boolean toolRequest;
    public boolean baseRequest;
    public final DeviceConfig deviceConfig = new DeviceConfig();
    public boolean deviceConfigRequested;
    public final Layout sensors = new Layout();
    public final BootInfo appInfo = BootInfo.create();
    public boolean appInfoRequest;
    public final DeviceIdentity deviceInfo = DeviceIdentity.create();
    public boolean deviceInfoRequest;
    public final NetworkConfig networkConfig = new NetworkConfig();
    public boolean networkRequest;
    public final Request bootloader = new Request();
    public boolean reset;
    public final ErrorList errors = new ErrorList();
    public boolean errorLogRequest;
    public final ErrorStatus status = new ErrorStatus();
    public boolean statusRequest;
    public boolean sensorsRequest;
    public boolean identityRequest;
    public boolean gainsRequest;
    public int reportType;
    public final MobileLayout mobileLayout = new MobileLayout();

    // ---- header values

    public final boolean hasNetworkId() {
        return (bitField & 0x1) != 0;
    }

    public final HebiMessage setNetworkId(long value) {
        bitField |= 0x1;
        networkId = value;
        return this;
    }

    public final boolean hasReceiveTime() {
        return (bitField & 0x2) != 0;
    }

    public final HebiMessage setReceiveTime(long value) {
        bitField |= 0x2;
        receiveTime = value;
        return this;
    }

    public final boolean hasTimestamp() {
        return (bitField & 0x4) != 0;
    }

    public final HebiMessage setTimestamp(long value) {
        bitField |= 0x4;
        timestamp = value;
        return this;
    }

    public final boolean hasContents() {
        return (bitField & 0x8) != 0;
    }

    public final HebiMessage setContents(TransmitHeader value) {
        bitField |= 0x8;
        contents.mergeFrom(value);
        return this;
    }

    public final TransmitHeader mutableContents() {
        bitField |= 0x8;
        return contents;
    }

    // ---- command and feedback

    public final boolean hasCommand() {
        return (bitField & 0x10) != 0;
    }

    public final ModuleCommand mutableCommand() {
        bitField |= 0x10;
        return command;
    }

    public final boolean hasTool() {
        return (bitField & 0x20) != 0;
    }

    public final ToolFeedback mutableTool() {
        bitField |= 0x20;
        return tool;
    }

    public final boolean hasToolRequest() {
        return (bitField & 0x40) != 0;
    }

    public final HebiMessage setToolRequest(boolean value) {
        bitField |= 0x40;
        toolRequest = value;
        return this;
    }

    public final boolean hasBaseRequest() {
        return (bitField & 0x80) != 0;
    }

    public final HebiMessage setBaseRequest(boolean value) {
        bitField |= 0x80;
        baseRequest = value;
        return this;
    }

    // ---- settings

    public final boolean hasDeviceConfig() {
        return (bitField & 0x100) != 0;
    }

    public final DeviceConfig mutableDeviceConfig() {
        bitField |= 0x100;
        return deviceConfig;
    }

    /**
     * The settings part, marked as present (the 002 screens' name).
     */
    public final DeviceConfig getSettings() {
        return mutableDeviceConfig();
    }

    public final boolean hasDeviceConfigRequest() {
        return (bitField & 0x200) != 0;
    }

    public final HebiMessage setDeviceConfigRequest(boolean value) {
        bitField |= 0x200;
        deviceConfigRequested = value;
        return this;
    }

    public final boolean hasSensors() {
        return (bitField & 0x400) != 0;
    }

    public final Layout mutableSensors() {
        bitField |= 0x400;
        return sensors;
    }

    // ---- info

    public final boolean hasAppInfo() {
        return (bitField & 0x800) != 0;
    }

    public final HebiMessage setAppInfo(BootInfo value) {
        bitField |= 0x800;
        appInfo.mergeFrom(value);
        return this;
    }

    public final boolean hasAppInfoRequest() {
        return (bitField & 0x1000) != 0;
    }

    public final HebiMessage setAppInfoRequest(boolean value) {
        bitField |= 0x1000;
        appInfoRequest = value;
        return this;
    }

    public final boolean hasDeviceInfo() {
        return (bitField & 0x2000) != 0;
    }

    public final HebiMessage setDeviceInfo(DeviceIdentity value) {
        bitField |= 0x2000;
        deviceInfo.mergeFrom(value);
        return this;
    }

    public final boolean hasDeviceInfoRequest() {
        return (bitField & 0x4000) != 0;
    }

    public final HebiMessage setDeviceInfoRequest(boolean value) {
        bitField |= 0x4000;
        deviceInfoRequest = value;
        return this;
    }

    public final boolean hasNetworkConfig() {
        return (bitField & 0x8000) != 0;
    }

    public final NetworkConfig mutableNetworkConfig() {
        bitField |= 0x8000;
        return networkConfig;
    }

    public final boolean hasBootloader() {
        return (bitField & 0x20000) != 0;
    }

    public final Request mutableBootloader() {
        bitField |= 0x20000;
        return bootloader;
    }

    /**
     * Restarts the module into its bootloader, which stays there.
     */
    public final HebiMessage forBootloader() {
        mutableBootloader().setStayInBootloader();
        return this;
    }

    public final boolean hasReset() {
        return (bitField & 0x40000) != 0;
    }

    public final HebiMessage setReset(boolean value) {
        bitField |= 0x40000;
        reset = value;
        return this;
    }

    public final boolean hasNetworkRequest() {
        return (bitField & 0x10000) != 0;
    }

    public final HebiMessage setNetworkRequest(boolean value) {
        bitField |= 0x10000;
        networkRequest = value;
        return this;
    }

    // ---- parts of the configuration tools

    public final HebiMessage requestErrorLog(boolean value) {
        bitField |= 0x80000;
        errorLogRequest = value;
        return this;
    }

    public final boolean hasStatus() {
        return (bitField & 0x100000) != 0;
    }

    public final ErrorStatus mutableStatus() {
        bitField |= 0x100000;
        return status;
    }

    public final HebiMessage requestStatus(boolean value) {
        bitField |= 0x400000;
        statusRequest = value;
        return this;
    }

    public final HebiMessage requestSensors(boolean value) {
        bitField |= 0x800000;
        sensorsRequest = value;
        return this;
    }

    public final HebiMessage requestIdentity(boolean value) {
        bitField |= 0x1000000;
        identityRequest = value;
        return this;
    }

    public final HebiMessage requestGains(boolean value) {
        bitField |= 0x2000000;
        gainsRequest = value;
        return this;
    }

    public final HebiMessage setReportType(ReportType value) {
        bitField |= 0x4000000;
        reportType = value.getNumber();
        return this;
    }

    public final MobileLayout mutableMobileLayout() {
        bitField |= 0x8000000;
        return mobileLayout;
    }

    /**
     * True when no field is set.
     */
    public final boolean isEmpty() {
        return bitField == 0 && errors.isEmpty();
    }

    /**
     * Merges the other message in as the wire format does: set fields of other replace these,
     * nested parts merge field by field and repeated fields append.
     */
    public final HebiMessage merge(HebiMessage other) {
        try {
            return mergeFrom(CodedInput.newInstance(other.toByteArray()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- message

    /**
     * Clears every field; a message without fields set is left as it is.
     */
    @Override
    public HebiMessage clear() {
        errors.clear();
        if (bitField == 0) return this;
        cachedSize = -1;
        bitField = 0;
        networkId = 0L;
        receiveTime = 0L;
        timestamp = 0L;
        contents.clear();
        command.clear();
        tool.clear();
        toolRequest = false;
        baseRequest = false;
        deviceConfig.clear();
        deviceConfigRequested = false;
        sensors.clear();
        appInfo.clear();
        appInfoRequest = false;
        deviceInfo.clear();
        deviceInfoRequest = false;
        networkConfig.clear();
        networkRequest = false;
        bootloader.clear();
        reset = false;
        errorLogRequest = false;
        status.clear();
        statusRequest = false;
        sensorsRequest = false;
        identityRequest = false;
        gainsRequest = false;
        reportType = 0;
        mobileLayout.clear();
        return this;
    }

    public final HebiMessage mergeFrom(HebiMessage other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            networkId = other.networkId;
            receiveTime = other.receiveTime;
            timestamp = other.timestamp;
            contents.mergeFrom(other.contents);
            command.mergeFrom(other.command);
            tool.mergeFrom(other.tool);
            toolRequest = other.toolRequest;
            baseRequest = other.baseRequest;
            deviceConfig.mergeFrom(other.deviceConfig);
            deviceConfigRequested = other.deviceConfigRequested;
            sensors.mergeFrom(other.sensors);
            appInfo.mergeFrom(other.appInfo);
            appInfoRequest = other.appInfoRequest;
            deviceInfo.mergeFrom(other.deviceInfo);
            deviceInfoRequest = other.deviceInfoRequest;
            networkConfig.mergeFrom(other.networkConfig);
            networkRequest = other.networkRequest;
            bootloader.copyFrom(other.bootloader);
            reset = other.reset;
            errorLogRequest = other.errorLogRequest;
            status.mergeFrom(other.status);
            statusRequest = other.statusRequest;
            sensorsRequest = other.sensorsRequest;
            identityRequest = other.identityRequest;
            gainsRequest = other.gainsRequest;
            reportType = other.reportType;
            mobileLayout.mergeFrom(other.mobileLayout);
        }
        errors.copyFrom(other.errors);
        return this;
    }

    @Override
    public final HebiMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((HebiMessage) other);
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (hasNetworkId()) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeInt64NoTag(networkId);
        }
        if (hasReceiveTime()) {
            output.writeRawByte((byte) 24); // 3 << 3 | 0
            output.writeInt64NoTag(receiveTime);
        }
        if (hasTimestamp()) {
            output.writeRawByte((byte) 40); // 5 << 3 | 0
            output.writeInt64NoTag(timestamp);
        }
        if (hasContents()) {
            output.writeRawByte((byte) 66); // 8 << 3 | 2
            output.writeMessageNoTag(contents);
        }
        if (hasCommand()) {
            output.writeRawByte((byte) 82); // 10 << 3 | 2
            output.writeMessageNoTag(command);
        }
        if (hasTool()) {
            output.writeRawByte((byte) 90); // 11 << 3 | 2
            output.writeMessageNoTag(tool);
        }
        if (hasToolRequest()) {
            output.writeRawByte((byte) 96); // 12 << 3 | 0
            output.writeBoolNoTag(toolRequest);
        }
        if (hasBaseRequest()) {
            output.writeRawByte((byte) 104); // 13 << 3 | 0
            output.writeBoolNoTag(baseRequest);
        }
        if (hasDeviceConfig()) {
            output.writeRawVarint32(162); // 20 << 3 | 2
            output.writeMessageNoTag(deviceConfig);
        }
        if (hasDeviceConfigRequest()) {
            output.writeRawVarint32(168); // 21 << 3 | 0
            output.writeBoolNoTag(deviceConfigRequested);
        }
        if (hasBootloader()) {
            output.writeRawVarint32(402); // 50 << 3 | 2
            output.writeMessageNoTag(bootloader);
        }
        if (hasReset()) {
            output.writeRawVarint32(640); // 80 << 3 | 0
            output.writeBoolNoTag(reset);
        }
        for (int i = 0; i < errors.size(); i++) {
            output.writeRawVarint32(242); // 30 << 3 | 2
            output.writeStringNoTag(errors.get(i));
        }
        if ((bitField & 0x80000) != 0) {
            output.writeRawVarint32(248); // 31 << 3 | 0
            output.writeBoolNoTag(errorLogRequest);
        }
        if (hasStatus()) {
            output.writeRawVarint32(258); // 32 << 3 | 2
            output.writeMessageNoTag(status);
        }
        if ((bitField & 0x400000) != 0) {
            output.writeRawVarint32(272); // 34 << 3 | 0
            output.writeBoolNoTag(statusRequest);
        }
        if ((bitField & 0x800000) != 0) {
            output.writeRawVarint32(280); // 35 << 3 | 0
            output.writeBoolNoTag(sensorsRequest);
        }
        if ((bitField & 0x1000000) != 0) {
            output.writeRawVarint32(288); // 36 << 3 | 0
            output.writeBoolNoTag(identityRequest);
        }
        if ((bitField & 0x2000000) != 0) {
            output.writeRawVarint32(296); // 37 << 3 | 0
            output.writeBoolNoTag(gainsRequest);
        }
        if ((bitField & 0x4000000) != 0) {
            output.writeRawVarint32(304); // 38 << 3 | 0
            output.writeEnumNoTag(reportType);
        }
        if ((bitField & 0x8000000) != 0) {
            output.writeRawVarint32(314); // 39 << 3 | 2
            output.writeMessageNoTag(mobileLayout);
        }
        if (hasSensors()) {
            output.writeRawVarint32(722); // 90 << 3 | 2
            output.writeMessageNoTag(sensors);
        }
        if (hasAppInfo()) {
            output.writeRawVarint32(8082); // 1010 << 3 | 2
            output.writeMessageNoTag(appInfo);
        }
        if (hasAppInfoRequest()) {
            output.writeRawVarint32(8088); // 1011 << 3 | 0
            output.writeBoolNoTag(appInfoRequest);
        }
        if (hasDeviceInfo()) {
            output.writeRawVarint32(8098); // 1012 << 3 | 2
            output.writeMessageNoTag(deviceInfo);
        }
        if (hasDeviceInfoRequest()) {
            output.writeRawVarint32(8104); // 1013 << 3 | 0
            output.writeBoolNoTag(deviceInfoRequest);
        }
        if (hasNetworkConfig()) {
            output.writeRawVarint32(8122); // 1015 << 3 | 2
            output.writeMessageNoTag(networkConfig);
        }
        if (hasNetworkRequest()) {
            output.writeRawVarint32(8128); // 1016 << 3 | 0
            output.writeBoolNoTag(networkRequest);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasNetworkId()) size += 1 + CodedOutput.computeRawVarint64Size(networkId);
        if (hasReceiveTime()) size += 1 + CodedOutput.computeRawVarint64Size(receiveTime);
        if (hasTimestamp()) size += 1 + CodedOutput.computeRawVarint64Size(timestamp);
        if (hasContents()) size += 1 + CodedOutput.computeMessageSizeNoTag(contents);
        if (hasCommand()) size += 1 + CodedOutput.computeMessageSizeNoTag(command);
        if (hasTool()) size += 1 + CodedOutput.computeMessageSizeNoTag(tool);
        if (hasToolRequest()) size += 2;
        if (hasBaseRequest()) size += 2;
        if (hasDeviceConfig()) size += 2 + CodedOutput.computeMessageSizeNoTag(deviceConfig);
        if (hasDeviceConfigRequest()) size += 3;
        if (hasBootloader()) size += 2 + CodedOutput.computeMessageSizeNoTag(bootloader);
        if (hasReset()) size += 3;
        for (int i = 0; i < errors.size(); i++) size += 2 + CodedOutput.computeStringSizeNoTag(errors.get(i));
        if ((bitField & 0x80000) != 0) size += 3;
        if (hasStatus()) size += 2 + CodedOutput.computeMessageSizeNoTag(status);
        if ((bitField & 0x400000) != 0) size += 3;
        if ((bitField & 0x800000) != 0) size += 3;
        if ((bitField & 0x1000000) != 0) size += 3;
        if ((bitField & 0x2000000) != 0) size += 3;
        if ((bitField & 0x4000000) != 0) size += 2 + CodedOutput.computeEnumSizeNoTag(reportType);
        if ((bitField & 0x8000000) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(mobileLayout);
        if (hasSensors()) size += 2 + CodedOutput.computeMessageSizeNoTag(sensors);
        if (hasAppInfo()) size += 2 + CodedOutput.computeMessageSizeNoTag(appInfo);
        if (hasAppInfoRequest()) size += 3;
        if (hasDeviceInfo()) size += 2 + CodedOutput.computeMessageSizeNoTag(deviceInfo);
        if (hasDeviceInfoRequest()) size += 3;
        if (hasNetworkConfig()) size += 2 + CodedOutput.computeMessageSizeNoTag(networkConfig);
        if (hasNetworkRequest()) size += 3;
        return cachedSize = size;
    }

    @Override
    public final HebiMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setNetworkId(input.readInt64());
                    break;
                case 24:
                    setReceiveTime(input.readInt64());
                    break;
                case 40:
                    setTimestamp(input.readInt64());
                    break;
                case 66:
                    input.readMessage(mutableContents());
                    break;
                case 82:
                    input.readMessage(mutableCommand());
                    break;
                case 90:
                    input.readMessage(mutableTool());
                    break;
                case 96:
                    setToolRequest(input.readBool());
                    break;
                case 104:
                    setBaseRequest(input.readBool());
                    break;
                case 162:
                    input.readMessage(mutableDeviceConfig());
                    break;
                case 168:
                    setDeviceConfigRequest(input.readBool());
                    break;
                case 402:
                    input.readMessage(mutableBootloader());
                    break;
                case 640:
                    setReset(input.readBool());
                    break;
                case 242:
                    input.readString(errors.next());
                    break;
                case 248:
                    requestErrorLog(input.readBool());
                    break;
                case 258:
                    input.readMessage(mutableStatus());
                    break;
                case 272:
                    requestStatus(input.readBool());
                    break;
                case 280:
                    requestSensors(input.readBool());
                    break;
                case 288:
                    requestIdentity(input.readBool());
                    break;
                case 296:
                    requestGains(input.readBool());
                    break;
                case 304:
                    bitField |= 0x4000000;
                    reportType = input.readEnum();
                    break;
                case 314:
                    input.readMessage(mutableMobileLayout());
                    break;
                case 722:
                    input.readMessage(mutableSensors());
                    break;
                case 8082:
                    bitField |= 0x800;
                    input.readMessage(appInfo);
                    break;
                case 8088:
                    setAppInfoRequest(input.readBool());
                    break;
                case 8098:
                    bitField |= 0x2000;
                    input.readMessage(deviceInfo);
                    break;
                case 8104:
                    setDeviceInfoRequest(input.readBool());
                    break;
                case 8122:
                    input.readMessage(mutableNetworkConfig());
                    break;
                case 8128:
                    setNetworkRequest(input.readBool());
                    break;
                default:
                    if (!input.skipField(tag)) return this;
                    break;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if (hasNetworkId()) output.writeInt64(Keys.senderId, networkId);
        if (hasReceiveTime()) output.writeInt64(Keys.rxTime, receiveTime);
        if (hasTimestamp()) output.writeInt64(Keys.txTime, timestamp);
        if (hasContents()) output.writeMessage(Keys.echo, contents);
        if (hasCommand()) output.writeMessage(Keys.command, command);
        if (hasTool()) output.writeMessage(Keys.feedback, tool);
        if (hasToolRequest()) output.writeBool(Keys.requestFeedback, toolRequest);
        if (hasBaseRequest()) output.writeBool(Keys.requestCommand, baseRequest);
        if (hasDeviceConfig()) output.writeMessage(Keys.settings, deviceConfig);
        if (hasDeviceConfigRequest()) output.writeBool(Keys.requestSettings, deviceConfigRequested);
        if (hasBootloader()) output.writeMessage(Keys.bootloader, bootloader);
        if (hasReset()) output.writeBool(Keys.reset, reset);
        if (!errors.isEmpty()) output.writeRepeatedString(Keys.errors, errors);
        if ((bitField & 0x80000) != 0) output.writeBool(Keys.requestErrorLog, errorLogRequest);
        if (hasStatus()) output.writeMessage(Keys.errorLog, status);
        if ((bitField & 0x400000) != 0) output.writeBool(Keys.requestStatus, statusRequest);
        if ((bitField & 0x800000) != 0) output.writeBool(Keys.requestSensors, sensorsRequest);
        if ((bitField & 0x1000000) != 0) output.writeBool(Keys.requestIdentity, identityRequest);
        if ((bitField & 0x2000000) != 0) output.writeBool(Keys.requestGains, gainsRequest);
        if ((bitField & 0x4000000) != 0) output.writeEnum(Keys.reportType, reportType, ReportType.LOOKUP);
        if ((bitField & 0x8000000) != 0) output.writeMessage(Keys.mobileLayout, mobileLayout);
        if (hasSensors()) output.writeMessage(Keys.debug, sensors);
        if (hasAppInfo()) output.writeMessage(Keys.firmwareInfo, appInfo);
        if (hasAppInfoRequest()) output.writeBool(Keys.requestFirmwareInfo, appInfoRequest);
        if (hasDeviceInfo()) output.writeMessage(Keys.hardwareInfo, deviceInfo);
        if (hasDeviceInfoRequest()) output.writeBool(Keys.requestHardwareInfo, deviceInfoRequest);
        if (hasNetworkConfig()) output.writeMessage(Keys.ethernetInfo, networkConfig);
        if (hasNetworkRequest()) output.writeBool(Keys.requestEthernetInfo, networkRequest);
        output.endObject();
    }

    private static final class Keys {
        static final FieldKey senderId = FieldKey.ofAliases("senderId", "sender_id");
        static final FieldKey rxTime = FieldKey.ofAliases("rxTime", "rx_time");
        static final FieldKey txTime = FieldKey.ofAliases("txTime", "tx_time");
        static final FieldKey echo = FieldKey.of("echo");
        static final FieldKey command = FieldKey.of("command");
        static final FieldKey feedback = FieldKey.of("feedback");
        static final FieldKey requestFeedback = FieldKey.ofAliases("requestFeedback", "request_feedback");
        static final FieldKey requestCommand = FieldKey.ofAliases("requestCommand", "request_command");
        static final FieldKey settings = FieldKey.of("settings");
        static final FieldKey requestSettings = FieldKey.ofAliases("requestSettings", "request_settings");
        static final FieldKey bootloader = FieldKey.of("bootloader");
        static final FieldKey reset = FieldKey.of("reset");
        static final FieldKey errors = FieldKey.of("errors");
        static final FieldKey requestErrorLog = FieldKey.ofAliases("requestErrorLog", "request_error_log");
        static final FieldKey errorLog = FieldKey.ofAliases("errorLog", "error_log");
        static final FieldKey requestStatus = FieldKey.ofAliases("requestStatus", "request_status");
        static final FieldKey requestSensors = FieldKey.ofAliases("requestSensors", "request_sensors");
        static final FieldKey requestIdentity = FieldKey.ofAliases("requestIdentity", "request_identity");
        static final FieldKey requestGains = FieldKey.ofAliases("requestGains", "request_gains");
        static final FieldKey reportType = FieldKey.ofAliases("reportType", "report_type");
        static final FieldKey mobileLayout = FieldKey.ofAliases("mobileLayout", "mobile_layout");
        static final FieldKey debug = FieldKey.of("debug");
        static final FieldKey firmwareInfo = FieldKey.ofAliases("firmwareInfo", "firmware_info");
        static final FieldKey requestFirmwareInfo = FieldKey.ofAliases("requestFirmwareInfo", "request_firmware_info");
        static final FieldKey hardwareInfo = FieldKey.ofAliases("hardwareInfo", "hardware_info");
        static final FieldKey requestHardwareInfo = FieldKey.ofAliases("requestHardwareInfo", "request_hardware_info");
        static final FieldKey ethernetInfo = FieldKey.ofAliases("ethernetInfo", "ethernet_info");
        static final FieldKey requestEthernetInfo = FieldKey.ofAliases("requestEthernetInfo", "request_ethernet_info");
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new HebiMessage().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
