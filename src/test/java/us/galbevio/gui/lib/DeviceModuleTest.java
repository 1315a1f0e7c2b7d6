package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * The decoding Scope's lookup and feedback path rest on: a module packet read into DeviceModule,
 * copied as the info the module tree keeps, and flattened for the plots.
 */
class DeviceModuleTest {

    @Test
    void readsInfoAndFeedbackOffTheModulePacket() {
        HebiMessage reply = HebiMessage.create().setNetworkId(0x42)
                .setAppInfo(BootInfo.create().setMode(BootMode.BOOTLOADER).setRevision("1.2"));
        reply.mutableDeviceConfig().mutableName().setFamily("Arm").setName("J1");
        reply.mutableNetworkConfig().setMacAddress(0x0A0B0C0D0E0FL);
        ValueConverter.setValue(reply.mutableTool().mutableTarget().getPosition(), 0.5);
        reply.mutableCommand().mutableActuator().setVelocity(0.25f);
        byte[] frame = frame(reply);

        DeviceModule module = new DeviceModule();
        assertTrue(module.parse(7, frame, 0, frame.length));
        SimpleInfo info = new SimpleInfo();
        info.copyFrom(module);
        assertEquals("Arm", info.getFamily());
        assertEquals("J1", info.getName());
        assertEquals(LongHexId.of(0x42), info.getSenderId());
        assertEquals(FirmwareType3.Bootloader, info.getFirmwareInfo().getMode());
        assertEquals("1.2", info.getFirmwareInfo().getRevision());
        assertEquals("0A:0B:0C:0D:0E:0F", info.getNetworkInfo().getMacAddress().toString());

        FlatFeedback flat = new FlatFeedback();
        flat.readFrom(1.0, module);
        assertEquals(0.5, flat.position, 1e-9);
        assertEquals(0.25, flat.velocityCmd, 1e-9);
        // values the packet does not carry stay NaN
        assertTrue(Double.isNaN(flat.effortCmd));
        assertTrue(Double.isNaN(flat.ledR));

        // without a sender id the module is known by its MAC address; a cut packet is refused
        reply.clear();
        reply.mutableNetworkConfig().setMacAddress(0x0A0B0C0D0E0FL);
        frame = frame(reply);
        assertTrue(module.parse(8, frame, 0, frame.length));
        assertNotEquals(LongHexId.of(0x42), module.getSenderId());
        assertNotEquals(DeviceIds.ZERO, module.getSenderId());
        assertEquals(FirmwareType3.Unknown, module.getFirmwareInfo().getMode());
        assertFalse(module.parse(9, frame, 0, frame.length - 3));
    }

    @Test
    void viewsReadTheSettingsAndStringsOfEachPacket() {
        HebiMessage reply = HebiMessage.create().setAppInfo(BootInfo.create().setRevision("1.2"));
        reply.setDeviceInfo(DeviceIdentity.create().setSerialNumber("X-1"));
        reply.mutableDeviceConfig().mutableImu().setAccelIncludesGravity(false);
        reply.mutableDeviceConfig().getReferences();
        reply.deviceConfig.references.setEffort();
        reply.mutableDeviceConfig().mutableSafetyLimits().setMinPosition(-1f)
                .setMaxPositionLimitStrategy(ActuatorModeProto.MOTOR_OFF.getNumber());
        byte[] frame = frame(reply);
        DeviceModule module = new DeviceModule();
        assertTrue(module.parse(1, frame, 0, frame.length));
        assertEquals("1.2", module.getFirmwareInfo().getRevision());
        assertEquals("X-1", module.getHardwareInfo().getSerialNumber());
        assertTrue(module.getImuInfo().getAccelIncludesGravityAvailable());
        assertFalse(module.getImuInfo().getAccelIncludesGravity());
        assertTrue(module.getRemoteServices().isSetEffort());
        assertFalse(module.getRemoteServices().isSetEncoders());
        assertEquals(-1, module.getSafetyLimits().getMinPosition());
        assertTrue(Double.isNaN(module.getSafetyLimits().getMaxPosition()));
        assertEquals(ActuatorMode.MotorOff, module.getSafetyLimits().getMaxPositionLimitStrategy());
        assertEquals(ActuatorMode.Unknown, module.getSafetyLimits().getMinPositionLimitStrategy());

        // the next packet's strings are its own (the decoder's buffer starts empty each time)
        reply.appInfo.setRevision("1.3");
        frame = frame(reply);
        assertTrue(module.parse(2, frame, 0, frame.length));
        assertEquals("1.3", module.getFirmwareInfo().getRevision());
        assertEquals("X-1", module.getHardwareInfo().getSerialNumber());
    }

    private static byte[] frame(HebiMessage message) {
        byte[] buffer = new byte[512];
        int length = new MessageEncoder().encode(buffer, 0, buffer.length, 3, message);
        return java.util.Arrays.copyOf(buffer, length);
    }
}
