package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;

import org.junit.jupiter.api.Test;

/**
 * The older generation's command: what NanoDevice writes into its trace record comes back from the
 * wire through ControlStrategyState, the read side (strategy, the B/D/F groups' slot layout).
 */
class NanoDeviceTest {

    @Test
    void theStateReadsBackWhatTheDeviceWrote() throws Exception {
        NanoDevice device = new NanoDevice();
        device.actuatorControl.setStrategy(ControlStrategy2.STRATEGY_3)
                .setConfigB13(0.5).setConfigD4(2).setConfigF7(-1.5);
        device.setAddress(InetAddress.getByName("10.0.0.2"));

        TraceRecord back = new TraceRecord();
        back.mergeFrom(CodedInput.newInstance(device.params.toByteArray()));
        ControlStrategyState state = new ControlStrategyState(back);

        assertEquals(ControlStrategy2.STRATEGY_3, state.getStrategy());
        assertEquals(0.5, state.getConfigB13());
        assertEquals(2, state.getConfigD4());
        assertEquals(-1.5, state.getConfigF7());
        assertTrue(Double.isNaN(state.getConfigB1()));
        assertEquals(IpAddresses.addressToInt(InetAddress.getByName("10.0.0.2")), back.getOptions().channel);
    }

    @Test
    void refusesTheStrategyWithoutAModeNumber() {
        NanoDevice device = new NanoDevice();
        assertThrows(IllegalArgumentException.class, () -> device.actuatorControl.setStrategy(ControlStrategy2.NONE));
        assertEquals(ControlStrategy2.NONE, new ControlStrategyState(device.params).getStrategy());
    }

}
