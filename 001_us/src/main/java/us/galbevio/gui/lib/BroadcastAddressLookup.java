/*
 * Finds the broadcast addresses of the local network interfaces. On matching Windows systems it
 * runs "ipconfig /all" and reads the output line by line into one NetworkInfoParser, which keeps
 * the fields of the current adapter block. Once a block has a description, physical address, IPv4
 * address and subnet mask, it adds an entry. If parsing is skipped, fails or finds nothing, it
 * falls back to ChartUtils. getBroadcastAddresses then maps each entry to its IP through
 * BroadcastIpExtractor.
 */
package us.galbevio.gui.lib;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.List;
import java.util.RandomAccess;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

@SuppressWarnings("ALL")
final public class BroadcastAddressLookup {

    private static List<BroadcastAddress> queryBroadcastAddresses() {
        List<BroadcastAddress> addresses = null;
        // Because && binds before ||, the ipconfig path runs for Windows 8 in any language and for
        // Windows 7 only when the user language is English.
        if (USER_LANGUAGE.equals("en") && OS_NAME.startsWith("Windows 7") || OS_NAME.startsWith("Windows 8")) {
            try {
                String command;
                Process process;
                String line;
                NetworkInfoParser ni = new NetworkInfoParser( );

                command = "ipconfig /all";
                // Only standard output is read, and the process is not waited on; the loop ends
                // when the output stream closes.
                process = Runtime.getRuntime( ).exec( command );
                BufferedReader in = new BufferedReader( new InputStreamReader( process.getInputStream( ) ) );
                while ((line = in.readLine( )) != null) {
                    Matcher m;

                    if ((m = ni.descriptionPattern.matcher( line )).matches( )) {
                        ni.description = m.group( 1 ).trim( );
                    }
                    if ((m = ni.physicalAddressPattern.matcher( line )).matches( )) {
                        ni.physicalAddress = m.group( 1 ).trim( ).replace( "-", ":" );
                    }
                    if ((m = ni.ipv4Pattern.matcher( line )).matches( )) {
                        // IPv4 Address. . . . . . . . . . . : 192.168.2.104(Preferred)
                        ni.ipv4Address = m.group( 1 ).replaceAll( "\\(.*\\)", "" ).trim( ); // remove (Preferred)
                    }
                    if ((m = ni.subnetMaskPattern.matcher( line )).matches( )) {
                        // Subnet Mask . . . . . . . . . . . : 255.255.255.0
                        ni.subnetMask = m.group( 1 ).replaceAll( "\\(.*\\)", "" ).trim( ); // remove (Preferred)
                    }

                    // empty line
                    if (line.trim( ).isEmpty( )) {
                        // A blank line ends an adapter block and drops its partial fields, so
                        // values from one adapter cannot combine with the next adapter's values.
                        ni.clear( );
                    }

                    // Add an entry once all values of an interface have been parsed
                    if (ni.description != null && ni.physicalAddress != null && ni.ipv4Address != null && ni.subnetMask != null) {

                        final String interfaceName = ni.description;
                        // The result is discarded. A malformed value, such as one that does not
                        // split into 6 hex parts, throws, and the catch below then drops every
                        // entry parsed so far.
                        MacAddress.parse( ni.physicalAddress ); // validates the physical address
                        final InetAddress ipAddress = AddressParser.parse( ni.ipv4Address );
                        final InetAddress subnetMask = AddressParser.parse( ni.subnetMask );
                        final Inet4Address broadcastAddr = (Inet4Address) Ipv4Addresses.fromInt( Ipv4Addresses.toInt( ipAddress ) | ~Ipv4Addresses.toInt( subnetMask ) );

                        BroadcastAddress entry = new BroadcastAddress( interfaceName, broadcastAddr );
                        ni.entries.add( entry );
                        // Resets the state after each entry, so the same block cannot add a second
                        // entry unless all four fields match again.
                        ni.clear( );
                    }
                }

                addresses = ni.entries;
            } catch (Exception e) {
                // Any failure while running or parsing discards the ipconfig result and leads to
                // the fallback below.
                addresses = null;
            }
        }

        // Use fallback before printing an error
        if(addresses == null || addresses.isEmpty( )) {
            addresses = ChartUtils.getBroadcastAddresses( );
        }

        // Only a warning is printed; an empty list is still returned to the caller.
        if(addresses.isEmpty( )) {
            System .err.println( "[Warning]: could not find any networking interfaces" );
        }

        return addresses;
    }

    /**
     * Returns the broadcast addresses of the local network interfaces.
     */
    public static List<InetAddress> getBroadcastAddresses() {
        // Fetch broadcast addresses
        final List<BroadcastAddress> broadcastList = queryBroadcastAddresses( );

        // Retrieve IPs
        final Transformer3<BroadcastAddress, InetAddress> extractIp = new BroadcastIpExtractor( );
        // Maps each entry to its IP.
        return broadcastList.stream( ).map( extractIp::transform ).collect( Collectors.toList( ) );
    }

    /**
     * Both properties are read once, when the class is initialized.
     */
    final private static String OS_NAME = System.getProperty( "os.name" );
    final private static String USER_LANGUAGE = System.getProperty( "user.language" );

}
