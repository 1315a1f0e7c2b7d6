package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlEnumValue;

import org.junit.jupiter.api.Test;

class EnumXmlAdapterTest {

    enum Strategy {
        @XmlEnumValue("hold") HOLD_POSITION,
        Motor_Off
    }

    @Test
    void mapsXmlNamesAndUpperCaseNamesAndRefusesUnknownText() throws Exception {
        EnumXmlAdapter<Strategy> adapter = new EnumXmlAdapter<>(Strategy.class);

        assertEquals(Strategy.HOLD_POSITION, adapter.unmarshal("hold"));
        assertEquals("hold", adapter.marshal(Strategy.HOLD_POSITION));
        // names without an XML value are written upper case, and read back ignoring case
        assertEquals("MOTOR_OFF", adapter.marshal(Strategy.Motor_Off));
        assertEquals(Strategy.Motor_Off, adapter.unmarshal("motor_off"));

        assertThrows(JAXBException.class, () -> adapter.unmarshal("brake"));
        assertThrows(JAXBException.class, () -> adapter.unmarshal(null));
        assertThrows(IllegalArgumentException.class, () -> adapter.addChoice("HOLD", Strategy.Motor_Off));
    }
}
