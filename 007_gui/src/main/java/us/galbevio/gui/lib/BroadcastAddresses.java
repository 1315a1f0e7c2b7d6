/*
 * Finds the host's addresses and broadcast addresses. getBroadcastAddresses picks a strategy:
 * where Platform.supportsInterfaceBroadcasts holds, it asks the JDK for each interface's broadcast
 * address. Otherwise it parses `ipconfig /all` output (English-locale Windows 7, or Windows 8) and
 * derives each broadcast from the IPv4 address and mask. It falls back to BroadcastFinder when
 * that yields nothing. Enumeration errors produce empty or partial lists instead of exceptions.
 */
package us.galbevio.gui.lib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

public final class BroadcastAddresses {
    /**
     * Read once at class load, so later changes to these properties are not seen.
     */
    private static final String osName = System.getProperty("os.name");
    private static final String userLanguage = System.getProperty("user.language");

    /**
     * Returns every address, IPv4 and IPv6, of interfaces that are up and not loopback. An
     * IOException (SocketException included) ends the scan, and the addresses gathered so far are
     * returned.
     */
    public static List<InetAddress> getUpAddresses() {
        List<InetAddress> ret = new ArrayList();

        try {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) interfaces.nextElement();
                if (nif.isUp() && !nif.isLoopback()) {
                    Enumeration addresses = nif.getInetAddresses();

                    while (addresses.hasMoreElements()) {
                        ret.add((InetAddress) addresses.nextElement());
                    }
                }
            }
        } catch (IOException ignored) {
        }

        return ret;
    }

    /**
     * Line-by-line state machine over ipconfig output that accumulates the four fields of one
     * adapter in an IpconfigParseState.
     */
    private static List<BroadcastAddress> parseIpconfig() {
        List<BroadcastAddress> bcast = null;
        if (userLanguage.equals("en") && osName.startsWith("Windows 7") || osName.startsWith("Windows 8")) {
            try {
                IpconfigParseState state = new IpconfigParseState();
                Process process = Runtime.getRuntime().exec("ipconfig /all");
                BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line;
                while ((line = br.readLine()) != null) {
                    Matcher descMatch;
                    // All four patterns are tried on every line. A later match within the same
                    // block overwrites the earlier value.
                    if ((descMatch = state.descriptionPattern.matcher(line)).matches()) {
                        state.name = descMatch.group(1).trim();
                    }

                    Matcher macMatch;
                    if ((macMatch = state.macPattern.matcher(line)).matches()) {
                        String macStr = macMatch.group(1).trim();
                        // Dashes become colons, e.g. "00-1A-2B-3C-4D-5E" becomes
                        // "00:1A:2B:3C:4D:5E".
                        state.mac = macStr.replace("-", ":");
                    }

                    Matcher ipMatch;
                    if ((ipMatch = state.ipPattern.matcher(line)).matches()) {
                        state.ip = ipMatch.group(1).replaceAll("\\(.*\\)", "").trim();
                    }

                    Matcher maskMatch;
                    if ((maskMatch = state.maskPattern.matcher(line)).matches()) {
                        state.mask = maskMatch.group(1).replaceAll("\\(.*\\)", "").trim();
                    }

                    // A blank line ends an adapter block and drops partial fields, so values from
                    // two adapters are never combined.
                    if (line.trim().isEmpty()) {
                        state.reset();
                    }

                    // A record is emitted as soon as all four fields are present, then cleared. A
                    // second address in the same block therefore needs a new Description line
                    // before it is emitted.
                    boolean readyToAdd = state.name != null && state.mac != null && state.ip != null && state.mask != null;
                    if (readyToAdd) {
                        String name = state.name;
                        MacAddress.parse(state.mac);
                        InetAddress ip = AddressParser.parse(state.ip);
                        InetAddress mask = AddressParser.parse(state.mask);
                        int ipInt = AddressParser.toInt(ip);
                        int maskInt = AddressParser.toInt(mask);
                        // broadcast = ip with all host bits set
                        int bcastInt = ~maskInt | ipInt;
                        InetAddress bcast1 = AddressParser.fromInt(bcastInt);
                        state.entries.add(new BroadcastAddress(name, bcast1));
                        state.reset();
                    }
                }

                bcast = state.entries;
            } catch (Exception ignored) {
                bcast = null;
            }
        }

        // The fallback also covers the case where the OS check skipped parsing or parsing found no
        // adapter.
        if (bcast == null || bcast.isEmpty()) {
            bcast = BroadcastFinder.listBroadcastAddresses();
        }

        // Only a warning is printed; the empty list is still returned.
        if (bcast.isEmpty()) {
            System.err.println("[Warning]: could not find any networking interfaces");
        }

        return bcast;
    }

    /**
     * Deduplicates with a linear contains. IPv6 entries have no broadcast and are skipped. A
     * Throwable inside one interface loses only that interface, but a SocketException from
     * enumeration or isUp discards everything and returns an empty list.
     */
    private static List<InetAddress> collectBroadcastAddresses() {
        try {
            List<InetAddress> addrs = new ArrayList();
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) interfaces.nextElement();
                if (nif.isUp() && !nif.isLoopback()) {
                    try {
                        for (InterfaceAddress ia : nif.getInterfaceAddresses()) {
                            InetAddress ba = ia.getBroadcast();
                            if (ba != null && !addrs.contains(ba)) {
                                addrs.add(ba);
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

            return addrs;
        } catch (SocketException e) {
            return Collections.emptyList();
        }
    }

    public static List<InetAddress> getBroadcastAddresses() {
        // The ipconfig path is reduced to bare addresses, so the interface names are dropped here.
        return Platform.supportsInterfaceBroadcasts() ? collectBroadcastAddresses() : (List) parseIpconfig().stream().map(BroadcastAddress::getIp).collect(Collectors.toList());
    }
}
