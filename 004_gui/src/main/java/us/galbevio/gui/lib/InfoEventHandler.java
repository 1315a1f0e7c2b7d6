package us.galbevio.gui.lib;

/**
 * Parses each received datagram into a reused ModuleInfo2 and copies every field into the next
 * InfoEvent slot.
 */
public final class InfoEventHandler extends EventPublisher<InfoEvent> implements Pipeline {

    @Override
    public void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        InputBytesEvent data = (InputBytesEvent) event;
        // Uses only remaining() bytes from the start of the array, assuming position 0.
        moduleInfo.update(data.rxTimestamp, data.bytes, data.remaining());
        InfoEvent result = current();

        // The returned time is discarded.
        Clock.nowMicros();
        DeviceKey target = (DeviceKey) result.info;
        NanoFeedbackView source = moduleInfo;
        target.firmwareVersion = source.getFirmwareVersion();
        target.revision = source.getRevision();
        target.buildNumber = source.getBuildNumber();
        target.deviceName = source.getDeviceName();
        target.deviceMode = source.getDeviceMode();
        target.uptime = source.getUptime();
        target.temperature = source.getTemperature();
        target.loadLevel = source.getLoadLevel();
        // Nested structures are copied with copyFrom because the slot owns its own instances.
        target.controlState.copyFrom(source.getControlState());
        target.sensorReadings.copyFrom(source.getSensorReadings());

        DeviceIdentityData identity = target.identity;
        DeviceIdentity sourceIdentity = source.getDeviceIdentity();
        identity.vendorId = sourceIdentity.getVendorId();
        identity.productId = sourceIdentity.getProductId();
        identity.serialNumber = sourceIdentity.getSerialNumber();

        ActuatorSettingsData settings = target.actuatorSettings;
        ActuatorSettings sourceSettings = source.getActuatorSettings();
        settings.controlStrategy = sourceSettings.getControlStrategy();
        settings.controlMode = sourceSettings.getControlMode();
        settings.positionKp = sourceSettings.getPositionKp();
        settings.positionKi = sourceSettings.getPositionKi();
        settings.positionKd = sourceSettings.getPositionKd();
        settings.positionFeedForward = sourceSettings.getPositionFeedForward();
        settings.positionDeadZone = sourceSettings.getPositionDeadZone();
        settings.positionIClamp = sourceSettings.getPositionIClamp();
        settings.positionPunch = sourceSettings.getPositionPunch();
        settings.positionMinTarget = sourceSettings.getPositionMinTarget();
        settings.positionMaxTarget = sourceSettings.getPositionMaxTarget();
        settings.positionTargetLowpass = sourceSettings.getPositionTargetLowpass();
        settings.positionMinOutput = sourceSettings.getPositionMinOutput();
        settings.positionMaxOutput = sourceSettings.getPositionMaxOutput();
        settings.positionOutputLowpass = sourceSettings.getPositionOutputLowpass();
        settings.positionDOnError = sourceSettings.getPositionDOnError();
        settings.velocityKp = sourceSettings.getVelocityKp();
        settings.velocityKi = sourceSettings.getVelocityKi();
        settings.velocityKd = sourceSettings.getVelocityKd();
        settings.velocityFeedForward = sourceSettings.getVelocityFeedForward();
        settings.velocityDeadZone = sourceSettings.getVelocityDeadZone();
        settings.velocityIClamp = sourceSettings.getVelocityIClamp();
        settings.velocityPunch = sourceSettings.getVelocityPunch();
        settings.velocityMinTarget = sourceSettings.getVelocityMinTarget();
        settings.velocityMaxTarget = sourceSettings.getVelocityMaxTarget();
        settings.velocityTargetLowpass = sourceSettings.getVelocityTargetLowpass();
        settings.velocityMinOutput = sourceSettings.getVelocityMinOutput();
        settings.velocityMaxOutput = sourceSettings.getVelocityMaxOutput();
        settings.velocityOutputLowpass = sourceSettings.getVelocityOutputLowpass();
        settings.velocityDOnError = sourceSettings.getVelocityDOnError();
        settings.effortKp = sourceSettings.getEffortKp();
        settings.effortKi = sourceSettings.getEffortKi();
        settings.effortKd = sourceSettings.getEffortKd();
        settings.effortFeedForward = sourceSettings.getEffortFeedForward();
        settings.effortDeadZone = sourceSettings.getEffortDeadZone();
        settings.effortIClamp = sourceSettings.getEffortIClamp();
        settings.effortPunch = sourceSettings.getEffortPunch();
        settings.effortMinTarget = sourceSettings.getEffortMinTarget();
        settings.effortMaxTarget = sourceSettings.getEffortMaxTarget();
        settings.effortTargetLowpass = sourceSettings.getEffortTargetLowpass();
        settings.effortMinOutput = sourceSettings.getEffortMinOutput();
        settings.effortMaxOutput = sourceSettings.getEffortMaxOutput();
        settings.effortOutputLowpass = sourceSettings.getEffortOutputLowpass();

        // moduleInfo holds network data and networkInfo below holds description data; the names
        // are swapped relative to content.
        NetworkInfoData networkTarget = target.moduleInfo;
        NetworkInfo sourceNetwork = source.getNetworkInfo();
        networkTarget.ipAddress = sourceNetwork.getIpAddress();
        networkTarget.subnetMask = sourceNetwork.getSubnetMask();
        networkTarget.gateway = sourceNetwork.getGateway();
        networkTarget.macAddress = sourceNetwork.getMacAddress();
        networkTarget.hostName = sourceNetwork.getHostName();

        target.addressBook.copyFrom(source.getAddressBook());
        target.busStatus.copyFrom(source.getBusStatus());

        ModuleDescriptionData descriptionTarget = target.networkInfo;
        ModuleDescription sourceDescription = source.getModuleInfo();
        descriptionTarget.name = sourceDescription.getName();
        descriptionTarget.family = sourceDescription.getFamily();
        descriptionTarget.serial = sourceDescription.getSerial();
        descriptionTarget.hardwareType = sourceDescription.getHardwareType();
        descriptionTarget.electricalType = sourceDescription.getElectricalType();
        sourceDescription.copyAttributesTo(descriptionTarget.attributes);

        BoardStatusData boardTarget = target.boardStatus;
        BoardStatus sourceBoard = source.getBoardStatus();
        boardTarget.status = sourceBoard.getStatus();
        boardTarget.detail = sourceBoard.getDetail();

        result.source = data.source;
        Clock.nowMicros();

        flush();
        // Cleared only after publishing, so the parser's cache does not carry over into the next
        // datagram.
        moduleInfo.cache.clear();
    }

    private ModuleInfo2 moduleInfo = new ModuleInfo2();

}
