package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The modules that answered a lookup, one entry per address with its latest info, in the order
 * they first answered.
 */
public final class ScanResult implements EventSink<InfoEvent> {

    /**
     * A module that answered: its address and what it said about itself.
     */
    public static final class Device {

        public final SocketEndpoint address;
        public final String family;
        public final String name;
        public final String serialNumber;
        public final MacAddress macAddress;

        Device(SocketEndpoint address, DeviceState info) {
            this.address = address;
            this.family = info.getFamily();
            this.name = info.getName();
            this.serialNumber = info.getHardwareInfo().getSerialNumber();
            this.macAddress = info.getNetworkInfo().getMacAddress();
        }

        @Override
        public String toString() {
            return family + " | " + name + " (" + serialNumber + ", " + macAddress + ") at " + address;
        }

    }

    @Override
    public synchronized void onEvent(InfoEvent event, long sequence, boolean endOfBatch) {
        devices.put(event.source, new Device(event.source, event.info));
    }

    public synchronized List<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    public Device find(MacAddress macAddress) {
        return find(device -> macAddress.equals(device.macAddress), "mac address " + macAddress);
    }

    public Device find(String serialNumber) {
        return find(device -> serialNumber.equals(device.serialNumber), "serial number " + serialNumber);
    }

    /**
     * The family "*" stands for any family.
     */
    public Device find(String family, String name) {
        return find(device -> ("*".equals(family) || family.equals(device.family)) && name.equals(device.name),
                "name " + family + " | " + name);
    }

    private synchronized Device find(Predicate<Device> match, String description) {
        // the first module that answered wins
        for (Device device : devices.values()) {
            if (match.test(device)) return device;
        }
        throw CliException.error("Could not find a device with %s", description);
    }

    private final Map<SocketEndpoint, Device> devices = new LinkedHashMap<>();

}
