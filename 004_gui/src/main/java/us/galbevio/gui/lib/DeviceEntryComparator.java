/*
 * Orders device entries by hostname and then by IP string, both using String.compareTo. Entries
 * equal on both compare as 0, whatever their MAC.
 */
package us.galbevio.gui.lib;

import java.util.Comparator;

final class DeviceEntryComparator implements Comparator<DeviceEntry> {

    @Override
    public final int compare(DeviceEntry o1, DeviceEntry o2) {
        int temp;
        temp = o1.key.hostname.compareTo(o2.key.hostname);
        if (temp != 0) {
            return temp;
        }

        temp = o1.key.ipAddress.compareTo(o2.key.ipAddress);
        return temp;
    }

}
