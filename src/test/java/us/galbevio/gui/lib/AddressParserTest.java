package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import org.junit.jupiter.api.Test;

class AddressParserTest {

    @Test
    void parsesTargetArgumentAndRejectsEmpty() {
        assertTrue(AddressParser.parse(" 127.0.0.1 ").isLoopbackAddress());
        assertThrows(IllegalArgumentException.class, () -> AddressParser.parse(" "));
        assertThrows(IllegalArgumentException.class, () -> AddressParser.parse(null));
    }

    @Test
    void intEncodingIsNetworkOrder() throws Exception {
        assertEquals(InetAddress.getByName("192.168.0.1"), AddressParser.fromInt(0xC0A80001));
        assertEquals(0xC0A80001, AddressParser.toInt(InetAddress.getByName("192.168.0.1")));
        assertEquals(0xC0A80001, Ipv4Addresses.toInt(Ipv4Addresses.fromInt(0xC0A80001)));
        assertThrows(IllegalArgumentException.class, () -> AddressParser.toInt(InetAddress.getByName("::1")));
    }

    @Test
    void netmaskMustBeContiguous() throws Exception {
        assertTrue(Ipv4Addresses.isNetmask(InetAddress.getByName("255.255.255.0")));
        assertTrue(Ipv4Addresses.isNetmask(InetAddress.getByName("255.255.255.255")));
        assertFalse(Ipv4Addresses.isNetmask(InetAddress.getByName("255.0.255.0")));
        assertThrows(IllegalArgumentException.class, () -> Ipv4Addresses.isNetmask(InetAddress.getByName("0.0.0.0")));
    }
}
