package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds the patterns and the current values used to parse the description, physical address,
 * IPv4 address and subnet mask of network adapters from text output.
 */
final class NetworkAdapterParser {

    public NetworkAdapterParser() {

    }

    /**
     * Resets only the per-adapter fields; the adapters list and the compiled patterns are kept
     * across calls.
     */
    final void clear() {
        description = null;
        physicalAddress = null;
        ipv4Address = null;
        subnetMask = null;
    }

    String description = null;
    String physicalAddress = null;
    String ipv4Address = null;
    String subnetMask = null;
    List<BroadcastAddress> adapters = new ArrayList<>();

    final Pattern descriptionPattern = Pattern.compile(".*Description.*: (.*)");
    /**
     * "Addres" without the final s still matches lines containing "Address"; group 1 is the text
     * after the last ": " on the line.
     */
    final Pattern physicalAddressPattern = Pattern.compile(".*Physical Addres.*: (.*)");
    final Pattern ipv4Pattern = Pattern.compile(".*IPv4 Address.*: (.*)");
    final Pattern subnetMaskPattern = Pattern.compile(".*Subnet Mask.*: (.*)");

}
