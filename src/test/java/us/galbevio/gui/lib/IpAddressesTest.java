package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import org.junit.jupiter.api.Test;

class IpAddressesTest {

    @Test
    void netmaskMustBeOneRunOfLeadingBits() throws Exception {
        assertTrue(IpAddresses.isNetmask(InetAddress.getByName("255.255.255.0")));
        assertTrue(IpAddresses.isNetmask(InetAddress.getByName("128.0.0.0")));
        assertFalse(IpAddresses.isNetmask(InetAddress.getByName("255.0.255.0")));
        assertThrows(IllegalArgumentException.class, () -> IpAddresses.isNetmask(InetAddress.getByName("0.0.0.0")));
    }

    @Test
    void intConversionRoundTripsAndZeroIsTheAnyAddress() throws Exception {
        InetAddress address = InetAddress.getByName("192.168.0.1");
        int value = IpAddresses.addressToInt(address);
        assertEquals(0xC0A80001, value);
        assertEquals(address, IpAddresses.intToAddress(value));
        assertSame(IpAddresses.intToAddress(value), IpAddresses.intToAddress(value));
        assertSame(IpAddresses.anyAddress, IpAddresses.intToAddress(0));
    }
}
