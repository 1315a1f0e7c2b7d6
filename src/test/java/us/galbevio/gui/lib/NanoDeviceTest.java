package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;

import org.junit.jupiter.api.Test;

/**
 * The older generation's command and feedback: what NanoDevice writes into its trace record comes
 * back from the wire through ModuleInfo4's views (strategy, the B/D/F groups' slot layout, address).
 */
class NanoDeviceTest {

    @Test
    void theFeedbackViewsReadBackWhatTheDeviceWrote() throws Exception {
        NanoDevice device = new NanoDevice();
        device.actuatorControl.setStrategy(ControlStrategy2.STRATEGY_3)
                .setConfigB13(0.5).setConfigD4(2).setConfigF7(-1.5);
        device.setAddress(InetAddress.getByName("10.0.0.2"));

        byte[] record = device.params.toByteArray();
        byte[] packet = new byte[record.length + 2]; // big-endian length first
        packet[0] = (byte) (record.length >> 8);
        packet[1] = (byte) record.length;
        System.arraycopy(record, 0, packet, 2, record.length);
        ModuleInfo4 feedback = new ModuleInfo4();
        feedback.parseFeedback(1, packet, packet.length);
        ActuatorSettings2 state = feedback.getActuatorSettings();

        assertEquals(ControlStrategy2.STRATEGY_3, state.getStrategy());
        assertEquals(0.5, state.getConfigB13());
        assertEquals(2, state.getConfigD4());
        assertEquals(-1.5, state.getConfigF7());
        assertTrue(Double.isNaN(state.getConfigB1()));
        assertEquals(InetAddress.getByName("10.0.0.2"), feedback.getNetworkInfo().getLocalAddress());
    }

    @Test
    void refusesTheStrategyWithoutAModeNumber() {
        NanoDevice device = new NanoDevice();
        assertThrows(IllegalArgumentException.class, () -> device.actuatorControl.setStrategy(ControlStrategy2.NONE));
        assertEquals(ControlStrategy2.NONE, new ControlStrategyState(device.params).getStrategy());
    }

}
