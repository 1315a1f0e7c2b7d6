/*
 * Holds network adapter details matched from labelled text lines, plus a list of broadcast
 * addresses. Also packs type options into a flags int.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class NetworkInfoParser {
    public String description = null;
    public String physicalAddress = null;
    public String ipv4Address = null;
    public String subnetMask = null;
    public List <BroadcastAddress> entries = new ArrayList<>();

    public static int[] flagsAndCount(final PrimitiveType type, final boolean is32Bit,
            final boolean optionalField, final boolean rampEnable,
            final int properties) {
        // Because & binds tighter than |, the type code keeps its low 8 bits, and the three
        // options set bits 0x200, 0x400 and 0x800. For code 6 with only is32Bit set, flags is
        // 0x406 (1030).
        final int flags = type.code & 0xFF | (optionalField ? 0x200 : 0)
                | (is32Bit ? 0x400 : 0)
                | (rampEnable ? 0x800 : 0);
        return new int[] {flags, properties};
    }

    public final Pattern descriptionPattern;
    public final Pattern physicalAddressPattern;
    public final Pattern ipv4Pattern;
    public final Pattern subnetMaskPattern;

    public NetworkInfoParser() {
        // The second .* is greedy, so each pattern captures the text after the last ": " on the
        // line.
        descriptionPattern = Pattern.compile(".*Description.*: (.*)");
        physicalAddressPattern = Pattern.compile(".*Physical Addres.*: (.*)");
        ipv4Pattern = Pattern.compile(".*IPv4 Address.*: (.*)");
        subnetMaskPattern = Pattern.compile(".*Subnet Mask.*: (.*)");
    }

    /**
     * Resets only the four strings; entries keeps its contents.
     */
    public final void clear() {
        description = null;
        physicalAddress = null;
        ipv4Address = null;
        subnetMask = null;
    }

}
