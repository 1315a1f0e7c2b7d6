package us.galbevio.gui.lib;

/**
 * The root message under the names the first generation uses (its callers also call it
 * {@code Message}): one module packet, the same message the modules speak ({@link HebiMessage}).
 * <p>
 * Over TCP (16671 bootloader, 16663 application) it is one request/reply exchange: the bootloader
 * part 50 ({@link Request}: read, write, erase, partition length, set key), firmware_info 1010
 * with its request 1011, request_hardware_info 1013, ethernet_info 1015 with its request 1016,
 * settings 20 and hardware_info 1012. Over UDP it is a command: the settings part 20 (names,
 * persist, actuator settings and gains), the command part 10 (LED, actuator targets, IO pins),
 * the bootloader part (boot / stay in bootloader), reset 80 and the network part.
 */
public class FrameContext extends HebiMessage {

    public static FrameContext create() {
        return new FrameContext();
    }

    protected FrameContext() {
    }

    /**
     * The bootloader part; the module answers in the same part (status, data, length).
     */
    public final Request response = bootloader;
    public final BootInfo firmware = appInfo;
    public final NetworkConfig network = networkConfig;
    public final DeviceConfig settings = deviceConfig;
    public final DeviceIdentity hardware = deviceInfo;

    /**
     * The bootloader part, marked as present so it is sent.
     */
    public final Request request() {
        return mutableBootloader();
    }

    /**
     * The settings part, marked as present so it is sent.
     */
    public final DeviceConfig parameters() {
        return mutableDeviceConfig();
    }

    /**
     * The hardware info part, marked as present so it is sent.
     */
    public final DeviceIdentity moduleSettings() {
        bitField |= 0x2000;
        return deviceInfo;
    }

    public final FrameContext requestFirmwareInfo(boolean value) {
        appInfoRequest = value;
        return setFlag(0x1000, value);
    }

    public final FrameContext requestInfo(boolean value) {
        deviceInfoRequest = value;
        return setFlag(0x4000, value);
    }

    public final FrameContext requestNetworkInfo(boolean value) {
        networkRequest = value;
        return setFlag(0x10000, value);
    }

    private FrameContext setFlag(int bit, boolean value) {
        bitField = value ? bitField | bit : bitField & ~bit;
        return this;
    }

    @Override
    public FrameContext clear() {
        super.clear();
        return this;
    }

    public final boolean hasFirmwareInfoRequest() {
        return hasAppInfoRequest();
    }

    public final boolean hasNetworkInfoRequest() {
        return hasNetworkRequest();
    }

    /**
     * Marks the firmware and network parts as present, for a reply that fills them.
     */
    public final FrameContext withInfo() {
        bitField |= 0x800 | 0x8000;
        return this;
    }

    // ---- the command builder's parts

    /**
     * The settings part: names ({@code getGroup()}), actuator settings ({@code getMotor()}),
     * persist ({@code clearAll()}).
     */
    public final DeviceConfig getCommand() {
        return mutableDeviceConfig();
    }

    /**
     * The settings part, for the gain sets ({@code getGains()}).
     */
    public final DeviceConfig getSettingsBuilder() {
        return mutableDeviceConfig();
    }

    /**
     * The command part: actuator targets and the IO pin banks.
     */
    public final ModuleCommand getCommandBuilder() {
        return mutableCommand();
    }

    /**
     * The bootloader part: enable boots the application, disable keeps the module in its
     * bootloader.
     */
    public final Request getStreaming() {
        return mutableBootloader();
    }

    /**
     * The command part, for its LED ({@code getFlags()}).
     */
    public final ModuleCommand getRecording() {
        return mutableCommand();
    }

    public final NetworkConfig getNetwork() {
        return mutableNetworkConfig();
    }

    /**
     * Asks the module to restart.
     */
    public final FrameContext reset() {
        setReset(true);
        return this;
    }

    /**
     * Clears every field; the same message stays in use.
     */
    public final FrameContext resetMessage() {
        return clear();
    }

}
