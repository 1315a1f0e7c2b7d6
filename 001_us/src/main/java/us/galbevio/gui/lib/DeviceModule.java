package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.List;

/**
 * A module's info reply, read straight off the decoded packet (the root message the modules
 * speak): each view reads frame on every call, so after parse they show the newest packet.
 * Parts the packet does not carry read as the cleared values.
 */
public class DeviceModule implements DeviceState {

    final HebiMessage frame = HebiMessage.create();
    private final LongTracker header = new LongTracker();
    private final SimpleInfo empty = new SimpleInfo();

    public long rxTime = 0;
    /**
     * -1 means no sequence number has been assigned; parse and clear both reset it.
     */
    public long rxSequence = -1;

    /**
     * Returns false on any decode failure and leaves rxTime unchanged.
     */
    public final boolean parse(long time, byte[] inputBuffer, int offset, int length) {
        try {
            // The message is reset before decoding so no fields from the previous packet survive.
            PacketWriter.readFrom(CodedInput.newInstance(inputBuffer, offset, length), header, frame.clear());
        } catch (Exception e) {
            return false;
        }
        rxTime = time;
        rxSequence = -1;
        return true;
    }

    public final void clear() {
        frame.clear();
        rxTime = 0;
        rxSequence = -1;
    }

    @Override
    public final String getFamily() {
        return frame.deviceConfig.name.family.toString();
    }

    @Override
    public final String getName() {
        return frame.deviceConfig.name.name.toString();
    }

    @Override
    public final LongHexId getSenderId() {
        // A sender id, when present, takes priority over the MAC address.
        if (frame.hasNetworkId())
            return DeviceIds.idForKey(true, frame.networkId);
        NetworkConfig network = frame.networkConfig;
        return DeviceIds.idFor(network.hasMacAddress(), network.macAddress);
    }

    @Override
    public final long getHardwareReceiveTime() {
        return frame.receiveTime;
    }

    @Override
    public final long getHardwareTransmitTime() {
        return frame.timestamp;
    }

    @Override
    public final long getReceiveSequenceNumber() {
        return rxSequence;
    }

    @Override
    public final long getReceiveTime() {
        return rxTime;
    }

    @Override
    public final long getSequenceNumber() {
        return frame.contents.getSequenceNumber();
    }

    @Override
    public final long getTransmitTime() {
        return frame.timestamp;
    }

    private final FirmwareInfo statusView = new FirmwareInfo() {
        public String getApplicationHash() { return frame.appInfo.applicationHash.toString(); }
        public String getBootloaderHash() { return frame.appInfo.bootloaderHash.toString(); }
        public String getRevision() { return frame.appInfo.revision.toString(); }
        public String getType() { return frame.appInfo.type.toString(); }
        public FirmwareType3 getMode() {
            if (!frame.hasAppInfo() || !frame.appInfo.hasMode()) return FirmwareType3.Unknown;
            BootMode mode = BootMode.fromNumberOrDefault(frame.appInfo.mode, BootMode.OTHER);
            return mode == BootMode.APPLICATION ? FirmwareType3.Application
                    : mode == BootMode.BOOTLOADER ? FirmwareType3.Bootloader : FirmwareType3.Unknown;
        }
    };

    @Override
    public final FirmwareInfo getFirmwareInfo() {
        return statusView;
    }

    private final HardwareInfo productInfo = new HardwareInfo() {
        public String getElectricalRevision() { return frame.deviceInfo.electricalRevision.toString(); }
        public String getElectricalType() { return frame.deviceInfo.electricalType.toString(); }
        public String getMechanicalRevision() { return frame.deviceInfo.mechanicalRevision.toString(); }
        public String getMechanicalType() { return frame.deviceInfo.mechanicalType.toString(); }
        public String getSerialNumber() { return frame.deviceInfo.serialNumber.toString(); }
    };

    @Override
    public final HardwareInfo getHardwareInfo() {
        return productInfo;
    }

    private final NetworkInfo networkView = new NetworkInfo() {
        public InetAddress getAddress() { return frame.networkConfig.hasIpAddress() ? Ipv4Addresses.fromInt(frame.networkConfig.ipAddress) : null; }
        public InetAddress getSubnetMask() { return frame.networkConfig.hasNetmask() ? Ipv4Addresses.fromInt(frame.networkConfig.netmask) : null; }
        public InetAddress getGateway() { return frame.networkConfig.gateway != 0 ? Ipv4Addresses.fromInt(frame.networkConfig.gateway) : null; }
        public MacAddress getMacAddress() { return frame.networkConfig.hasMacAddress() ? MacAddress.fromLong(frame.networkConfig.macAddress) : null; }
        public LongHexId getProximalId() { return DeviceIds.idForKey(frame.networkConfig.hasProximalId(), frame.networkConfig.proximalId); }
        public IpMode getAddressMode() {
            if (!frame.networkConfig.hasIsStaticIp()) return IpMode.Unknown;
            return frame.networkConfig.isStaticIp ? IpMode.Static : IpMode.DHCP;
        }
        public void copyDistalIds(List<LongHexId> out) {
            out.clear();
            if (frame.networkConfig.hasFirstDistalId()) out.add(LongHexId.of(frame.networkConfig.firstDistalId));
            for (int i = 0; i < frame.networkConfig.moreDistalIds.size(); i++) out.add(LongHexId.of(frame.networkConfig.moreDistalIds.get(i)));
        }
    };

    @Override
    public final NetworkInfo getNetworkInfo() {
        return networkView;
    }

    /**
     * The module's feedback (its state) and the command it last took.
     */
    private final Actuator controlView = new Actuator() {
        public double getPosition() { return frame.tool.target.hasPosition() ? ValueConverter.toDouble(frame.tool.target.position) : Double.NaN; }
        public double getVelocity() { return frame.tool.target.velocity; }
        public double getEffort() { return frame.tool.target.effort; }
        public double getPositionCommand() { return ValueConverter.toDouble(frame.command.actuator.position); }
        public double getVelocityCommand() { return frame.command.actuator.velocity; }
        public double getEffortCommand() { return frame.command.actuator.effort; }
        public double getInnerEffortCommand() { return frame.command.actuator.innerEffort; }
        public double getPwmCommand() { return frame.command.actuator.pwm; }
        public boolean getPositionCommandAvailable() { return frame.command.actuator.hasPosition(); }
        public boolean getVelocityCommandAvailable() { return frame.command.actuator.hasVelocity(); }
        public boolean getEffortCommandAvailable() { return frame.command.actuator.hasEffort(); }
        public boolean getInnerEffortCommandAvailable() { return frame.command.actuator.hasInnerEffort(); }
        public boolean getPwmCommandAvailable() { return frame.command.actuator.hasPwm(); }
        public double getAccelerometerX() { return empty.getActuator().getAccelerometerX(); }
        public double getAccelerometerY() { return empty.getActuator().getAccelerometerY(); }
        public double getAccelerometerZ() { return empty.getActuator().getAccelerometerZ(); }
        public double getActuatorTemperature() { return empty.getActuator().getActuatorTemperature(); }
        public double getAmbientTemperature() { return empty.getActuator().getAmbientTemperature(); }
        public double getDeflection() { return empty.getActuator().getDeflection(); }
        public double getDeflectionVelocity() { return empty.getActuator().getDeflectionVelocity(); }
        public double getGyroX() { return empty.getActuator().getGyroX(); }
        public double getGyroY() { return empty.getActuator().getGyroY(); }
        public double getGyroZ() { return empty.getActuator().getGyroZ(); }
        public double getMagnetometerX() { return empty.getActuator().getMagnetometerX(); }
        public double getMagnetometerY() { return empty.getActuator().getMagnetometerY(); }
        public double getMagnetometerZ() { return empty.getActuator().getMagnetometerZ(); }
        public double getMotorCurrent() { return empty.getActuator().getMotorCurrent(); }
        public double getMotorPosition() { return empty.getActuator().getMotorPosition(); }
        public double getMotorTemperature() { return empty.getActuator().getMotorTemperature(); }
        public double getMotorVelocity() { return empty.getActuator().getMotorVelocity(); }
        public double getOrientationW() { return empty.getActuator().getOrientationW(); }
        public double getOrientationX() { return empty.getActuator().getOrientationX(); }
        public double getOrientationY() { return empty.getActuator().getOrientationY(); }
        public double getOrientationZ() { return empty.getActuator().getOrientationZ(); }
        public double getPressure() { return empty.getActuator().getPressure(); }
        public double getProcessorTemperature() { return empty.getActuator().getProcessorTemperature(); }
        public double getVoltage() { return empty.getActuator().getVoltage(); }
        public double getWindingCurrent() { return empty.getActuator().getWindingCurrent(); }
        public double getWindingTemperature() { return empty.getActuator().getWindingTemperature(); }
    };

    @Override
    public final Actuator getActuator() {
        return controlView;
    }

    @Override
    public final ActuatorStateFeedback getActuatorState() {
        return empty.getActuatorState();
    }

    private final ControllerSettingsReader gainsView = new SplitPaneSettings(frame).reader;

    @Override
    public final ControllerSettingsReader getGains() {
        return gainsView;
    }

    private final SafetyLimits limitsView = new SafetyLimits() {
        private double value(boolean present, float value) { return present ? value : Double.NaN; }
        private ActuatorMode mode(boolean present, int number) {
            return present ? ActuatorMode.fromProtocol(ActuatorModeProto.fromWireValueOr(number, ActuatorModeProto.DISABLED)) : ActuatorMode.Unknown;
        }
        public double getMinPosition() { return value(frame.deviceConfig.safetyLimits.hasMinPosition(), frame.deviceConfig.safetyLimits.minPosition); }
        public double getMaxPosition() { return value(frame.deviceConfig.safetyLimits.hasMaxPosition(), frame.deviceConfig.safetyLimits.maxPosition); }
        public double getMinVelocity() { return value(frame.deviceConfig.safetyLimits.hasMinVelocity(), frame.deviceConfig.safetyLimits.minVelocity); }
        public double getMaxVelocity() { return value(frame.deviceConfig.safetyLimits.hasMaxVelocity(), frame.deviceConfig.safetyLimits.maxVelocity); }
        public double getMinEffort() { return value(frame.deviceConfig.safetyLimits.hasMinEffort(), frame.deviceConfig.safetyLimits.minEffort); }
        public double getMaxEffort() { return value(frame.deviceConfig.safetyLimits.hasMaxEffort(), frame.deviceConfig.safetyLimits.maxEffort); }
        public ActuatorMode getMinPositionLimitStrategy() { return mode(frame.deviceConfig.safetyLimits.hasMinPositionLimitStrategy(), frame.deviceConfig.safetyLimits.minPositionLimitStrategy); }
        public ActuatorMode getMaxPositionLimitStrategy() { return mode(frame.deviceConfig.safetyLimits.hasMaxPositionLimitStrategy(), frame.deviceConfig.safetyLimits.maxPositionLimitStrategy); }
    };

    @Override
    public final SafetyLimits getSafetyLimits() {
        return limitsView;
    }

    @Override
    public final ImuInfo getImuInfo() {
        return empty.getImuInfo();
    }

    @Override
    public final RemoteServices getRemoteServices() {
        return empty.getRemoteServices();
    }

    @Override
    public final Mobile getMobile() {
        return empty.getMobile();
    }

    @Override
    public final GpsFeedback getGps() {
        return empty.getGps();
    }

    @Override
    public final IoBoardFeedback getIoBoard() {
        return empty.getIoBoard();
    }

    @Override
    public final DebugFeedback getDebug() {
        return empty.getDebug();
    }

    private final LedFeedback ledView = new LedFeedback() {
        public int getRed() { return frame.tool.led.red; }
        public int getGreen() { return frame.tool.led.green; }
        public int getBlue() { return frame.tool.led.blue; }
        public int getAlpha() { return frame.tool.led.alpha; }
        public boolean isAlphaAvailable() { return frame.tool.led.hasAlpha(); }
        public boolean isEnabled() { return frame.tool.hasLed(); }
    };

    @Override
    public final LedFeedback getLed() {
        return ledView;
    }

    public DeviceModule() {
    }

}
