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
 * 0x20000 and reset 0x40000 after them.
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

    // ---- message

    /**
     * Clears every field; a message without fields set is left as it is.
     */
    @Override
    public HebiMessage clear() {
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
        }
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
    public final AbstractMessage cloneMessage() {
        return new HebiMessage().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
