package us.galbevio.gui.lib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the output of the windows command ipconfig and return a list of
 * broadcast addresses for the listed network interfaces.
 */
final class WindowsIpConfigParser {

    /**
     * General use method to parse results from windows command 'ipconfig /all'
     *
     * @return list of BroadcastAddress objects if successful
     */
    public static List<BroadcastAddress> parse() {

        // Create the parser
        WindowsIpConfigParser parser = new WindowsIpConfigParser();
        // Only IOException is caught; a parse failure in the helpers below propagates.
        try {

            // Try to run the windows command
            Process p = Runtime.getRuntime().exec("ipconfig /all");
            // Decodes with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));

            // Read each line
            String line;
            while ((line = reader.readLine()) != null) {

                // Try to match the regular expressions
                Matcher m = parser.descriptionPattern.matcher(line);
                if (m.matches()) {
                    parser.description = m.group(1).trim();
                }
                m = parser.physicalAddressPattern.matcher(line);
                if (m.matches()) {
                    parser.physicalAddress = m.group(1).trim().replace("-", ":");
                }
                m = parser.ipv4Pattern.matcher(line);
                if (m.matches()) {
                    // Strips parenthesized suffixes and trims the value.
                    parser.ipv4Address = m.group(1).replaceAll("\\(.*\\)", "").trim();
                }
                m = parser.subnetMaskPattern.matcher(line);
                if (m.matches()) {
                    parser.subnetMask = m.group(1).replaceAll("\\(.*\\)", "").trim();
                }

                // Try creating a broadcast address
                if (line.trim().isEmpty())
                    parser.reset();
                // Builds an entry once all four fields are seen in one block; a blank line
                // discards a partial block.
                if (parser.isValid()) {
                    String name = parser.description;
                    // The parsed result is discarded.
                    MacAddress.parse(parser.physicalAddress);
                    InetAddress host = AddressParser.parse(parser.ipv4Address);
                    InetAddress subnet = AddressParser.parse(parser.subnetMask);
                    InetAddress broadcast = AddressParser.fromInt(
                            AddressParser.toInt(host) | ~AddressParser.toInt(subnet));
                    parser.results.add(new BroadcastAddress(name, broadcast));
                    parser.reset();
                }

            }
            return parser.results;

        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    // ---- Instance stuff -----

    public WindowsIpConfigParser() {

        // compile the regular expressions if parser is instantiated
        descriptionPattern = Pattern.compile(".*Description.*: (.*)");
        // Matches 'Addres' so both spellings of Address are accepted.
        physicalAddressPattern = Pattern.compile(".*Physical Addres.*: (.*)");
        ipv4Pattern = Pattern.compile(".*IPv4 Address.*: (.*)");
        subnetMaskPattern = Pattern.compile(".*Subnet Mask.*: (.*)");

    }

    /**
     * Clears the current block so fields from different adapters are never combined.
     */
    private void reset() {
        description = null;
        physicalAddress = null;
        ipv4Address = null;
        subnetMask = null;
    }

    private boolean isValid() {
        return description != null
                && physicalAddress != null
                && ipv4Address != null
                && subnetMask != null;
    }

    private String description = null;
    private String physicalAddress = null;
    private String ipv4Address = null;
    private String subnetMask = null;
    private final Pattern descriptionPattern;
    private final Pattern physicalAddressPattern;
    private final Pattern ipv4Pattern;
    private final Pattern subnetMaskPattern;
    private List<BroadcastAddress> results = new ArrayList<BroadcastAddress>();

}
