package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * One request/reply exchange with a module over its TCP ports (16671 bootloader, 16663
 * application): the root message sent, into which the module's reply is read. Field numbers as
 * the root message: bootloader = 50 (the {@link Request} part: read, write, erase, partition
 * length, set key), firmware_info = 1010 with its request 1011, request_hardware_info = 1013,
 * ethernet_info = 1015 with its request 1016. Presence bits follow that order from 0x1; then
 * settings = 20 (0x40) and hardware_info = 1012 (0x80), which the module stores.
 */
public final class FrameContext extends BaseMessage<FrameContext> {

    public static FrameContext create() {
        return new FrameContext();
    }

    private FrameContext() {
        super((byte) 0);
    }

    /**
     * The bootloader part; the module answers in the same part (status, data, length).
     */
    public final Request response = new Request();
    public final BootInfo firmware = BootInfo.create();
    public final NetworkConfig network = new NetworkConfig();
    public final DeviceConfig settings = new DeviceConfig();
    public final DeviceIdentity hardware = DeviceIdentity.create();

    /**
     * The bootloader part, marked as present so it is sent.
     */
    public final Request request() {
        bitField |= 0x01;
        return response;
    }

    /**
     * The settings part, marked as present so it is sent.
     */
    public final DeviceConfig parameters() {
        bitField |= 0x40;
        return settings;
    }

    /**
     * The hardware info part, marked as present so it is sent.
     */
    public final DeviceIdentity moduleSettings() {
        bitField |= 0x80;
        return hardware;
    }

    public final FrameContext requestFirmwareInfo(boolean value) {
        return setFlag(0x04, value);
    }

    public final FrameContext requestInfo(boolean value) {
        return setFlag(0x08, value);
    }

    public final FrameContext requestNetworkInfo(boolean value) {
        return setFlag(0x20, value);
    }

    private FrameContext setFlag(int bit, boolean value) {
        bitField = value ? bitField | bit : bitField & ~bit;
        return this;
    }

    @Override
    public final FrameContext clear() {
        cachedSize = -1;
        bitField = 0;
        response.clear();
        firmware.clear();
        network.clear();
        settings.clear();
        hardware.clear();
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x40) != 0) {
            output.writeRawVarint32(162); // 20 << 3 | 2
            output.writeMessageNoTag(settings);
        }
        if ((bitField & 0x01) != 0) {
            output.writeRawVarint32(402); // 50 << 3 | 2
            output.writeMessageNoTag(response);
        }
        if ((bitField & 0x02) != 0) {
            output.writeRawVarint32(8082); // 1010 << 3 | 2
            output.writeMessageNoTag(firmware);
        }
        if ((bitField & 0x80) != 0) {
            output.writeRawVarint32(8098); // 1012 << 3 | 2
            output.writeMessageNoTag(hardware);
        }
        if ((bitField & 0x04) != 0) {
            output.writeRawVarint32(8088); // 1011 << 3 | 0
            output.writeBoolNoTag(true);
        }
        if ((bitField & 0x08) != 0) {
            output.writeRawVarint32(8104); // 1013 << 3 | 0
            output.writeBoolNoTag(true);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawVarint32(8122); // 1015 << 3 | 2
            output.writeMessageNoTag(network);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawVarint32(8128); // 1016 << 3 | 0
            output.writeBoolNoTag(true);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x40) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(settings);
        if ((bitField & 0x80) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(hardware);
        if ((bitField & 0x01) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(response);
        if ((bitField & 0x02) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(firmware);
        if ((bitField & 0x04) != 0) size += 3;
        if ((bitField & 0x08) != 0) size += 3;
        if ((bitField & 0x10) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(network);
        if ((bitField & 0x20) != 0) size += 3;
        return cachedSize = size;
    }

    @Override
    public final FrameContext mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (tag != 0) {
            switch (tag) {
                case 402:
                    bitField |= 0x01;
                    input.readMessage(response);
                    break;
                case 8082:
                    bitField |= 0x02;
                    input.readMessage(firmware);
                    break;
                case 162:
                    bitField |= 0x40;
                    input.readMessage(settings);
                    break;
                case 8098:
                    bitField |= 0x80;
                    input.readMessage(hardware);
                    break;
                case 8088:
                    setFlag(0x04, input.readBool());
                    break;
                case 8104:
                    setFlag(0x08, input.readBool());
                    break;
                case 8122:
                    bitField |= 0x10;
                    input.readMessage(network);
                    break;
                case 8128:
                    setFlag(0x20, input.readBool());
                    break;
                default:
                    if (!input.skipField(tag)) return this;
                    break;
            }
            tag = input.readTag();
        }
        return this;
    }

    public final boolean hasFirmwareInfoRequest() {
        return (bitField & 0x04) != 0;
    }

    public final boolean hasNetworkInfoRequest() {
        return (bitField & 0x20) != 0;
    }

    /**
     * Marks the firmware and network parts as present, for a reply that fills them.
     */
    public final FrameContext withInfo() {
        bitField |= 0x12;
        return this;
    }

}
