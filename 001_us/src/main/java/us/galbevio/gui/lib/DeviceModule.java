/*
 * Holds one decoded packet in a single frame object and exposes it through view objects built once
 * per module. parse clears and refills the frame and records the receive time and status, and
 * clear wipes it. The views are made in field initializers; each takes its part of the frame and
 * reads it on demand. Sensor, mobile, GPS, I/O, debug and actuator-state queries are answered from
 * an empty SimpleInfo. String fields go through decodeString, which uses a lazily created decoder.
 */
package us.galbevio.gui.lib;

/**
 * A module's info reply, read straight off the decoded packet (the root message the modules
 * speak): each view reads frame on every call, so after parse they show the newest packet.
 * Parts the packet does not carry read as the cleared values.
 */
public class DeviceModule implements DeviceState {

    /**
     * Must stay declared above the view fields. Initializers run in textual order and the views
     * read frame in their constructors, so moving this below them would hand them null.
     */
    final HebiMessage frame = HebiMessage.create();
    private final LongTracker header = new LongTracker();
    /**
     * Never filled from a packet. Its accessors supply the answers for queries this class does not
     * map to frame.
     */
    private final SimpleInfo empty = new SimpleInfo();

    /**
     * Set from the caller's time argument on each successful parse and reset to 0 by clear.
     */
    public long rxTime = 0;
    /**
     * Both parse and clear set this to -1, so getReceiveSequenceNumber reports -1 after either.
     */
    public long rxSequence = -1;

    /**
     * Returns false on any decode failure and leaves rxTime unchanged.
     */
    public final boolean parse(long time, byte[] inputBuffer, int offset, int length) {
        // The frame is cleared before decoding, so nothing from the previous packet survives a
        // successful parse. On a failed parse the frame holds whatever the reader wrote before the
        // exception, and rxTime and rxSequence keep their earlier values.
        try {
            PacketWriter.readFrom(CodedInput.newInstance(inputBuffer, offset, length), header, frame.clear());
        } catch (Exception e) {
            lastStatus = 1;
            return false;
        }
        // Status, time and sequence are updated only after the decode returned normally.
        lastStatus = 0;
        rxTime = time;
        rxSequence = -1;
        return true;
    }

    /**
     * Status of the last parse: 0 when it decoded, non-zero when it failed.
     */
    public final long lastValue() {
        return lastStatus;
    }

    /**
     * Starts at 1, so lastValue reports failure until the first successful parse.
     */
    private long lastStatus = 1;

    /**
     * Does not touch lastStatus, so lastValue keeps the result of the last parse after a clear.
     */
    public final void clear() {
        frame.clear();
        rxTime = 0;
        rxSequence = -1;
    }

    @Override
    public final String getFamily() {
        // Reads the stored family field through toString, with no presence check.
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

    /**
     * Both getHardwareTransmitTime and getTransmitTime return the frame timestamp.
     */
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
        // The sequence number comes from the packet contents, unlike getReceiveSequenceNumber,
        // which reports rxSequence.
        return frame.contents.getSequenceNumber();
    }

    @Override
    public final long getTransmitTime() {
        return frame.timestamp;
    }


    /**
     * Each view receives this module and reads from frame. Views are built once and shared by
     * every caller of the matching getter.
     */
    private final FirmwareInfo statusView = new ModuleStatusView(this);

    @Override
    public final FirmwareInfo getFirmwareInfo() {
        return statusView;
    }


    private final HardwareInfo productInfo = new ModuleNameStrings(this);

    @Override
    public final HardwareInfo getHardwareInfo() {
        return productInfo;
    }


    private final NetworkInfo networkView = new NetworkInfoView(this);

    @Override
    public final NetworkInfo getNetworkInfo() {
        return networkView;
    }

    /**
     * The module's feedback (its state) and the command it last took.
     */
    private final Actuator controlView = new Actuator() {
        // Position is NaN when the target carries none and otherwise goes through ValueConverter.
        // Velocity and effort return the stored fields without a presence check.
        public double getPosition() { return frame.tool.target.hasPosition() ? ValueConverter.toDouble(frame.tool.target.position) : Double.NaN; }
        public double getVelocity() { return frame.tool.target.velocity; }
        public double getEffort() { return frame.tool.target.effort; }
        // Command values are returned raw. The matching Available methods below report whether
        // each one was present in the packet.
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
        // Sensor readings are never taken from frame; each delegates to the empty info's actuator.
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

    /**
     * Builds a SplitPaneSettings over frame and keeps only its reader.
     */
    private final ControllerSettingsReader gainsView = new SplitPaneSettings(frame).reader;

    @Override
    public final ControllerSettingsReader getGains() {
        return gainsView;
    }


    private final SafetyLimits limitsView = new ControlSettingsView(this);

    @Override
    public final SafetyLimits getSafetyLimits() {
        return limitsView;
    }

    private final ImuInfo flagView = new StatusFlagsView(this);

    @Override
    public final ImuInfo getImuInfo() {
        return flagView;
    }

    private final RemoteServices limitView = new LimitFlagsView(this);

    @Override
    public final RemoteServices getRemoteServices() {
        return limitView;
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

    /**
     * Colour channels are read without a presence check. isEnabled reports whether the tool
     * carries an LED at all, and isAlphaAvailable whether alpha was sent.
     */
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

    private final MotorDriverInfo motorDriverView = new MotorDriverInfoView(this);

    @Override
    public final MotorDriverInfo getMotorDriverInfo() {
        return motorDriverView;
    }

    private StringCache stringCache;

    /**
     * The decoder cache is created on the first call, even when the buffer is empty. An empty
     * buffer returns the empty string without decoding, and any other buffer is decoded with that
     * one shared decoder.
     */
    final String decodeString(EntryList buffer) {
        if (stringCache == null) stringCache = new StringCache();
        return buffer.size() == 0 ? "" : buffer.decodeString(stringCache.decoder);
    }

    public DeviceModule() {
    }

}
