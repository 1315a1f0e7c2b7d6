package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.List;
import java.util.RandomAccess;

/**
 * Retrieves all broadcast addresses associated with the current machine's
 * networking interfaces.
 *
 * @see NetworkInterfaceScanner
 * @see WindowsIpConfigParser
 */
public final class BroadcastAddresses {

    /**
     * Retrieves all broadcast address associated with the current machine's
     * networking interfaces
     *
     * @return list of broadcast addresses
     */
    public static List<InetAddress> broadcastAddresses() {

        // Grab list of broadcast addresses
        List<BroadcastAddress> addresses = null;
        // Parses as (English and Windows 7) or any Windows 8, because && binds tighter than ||.
        if (language.equals("en") && osName.startsWith("Windows 7") || osName.startsWith("Windows 8")) {
            addresses = WindowsIpConfigParser.parse();
        }
        // Falls back to the interface scanner when parsing is skipped, fails or finds nothing.
        if (addresses == null || addresses.isEmpty())
            addresses = NetworkInterfaceScanner.scan();

        // Verify results
        if (addresses.isEmpty())
            System.err.println("[Warning]: could not find any networking interfaces");

        // Return public interface
        BroadcastAddressMapper mapper = new BroadcastAddressMapper();
        // Wraps lazily, keeping random access when the source list offers it.
        if (addresses instanceof RandomAccess) {
            return new TransformedRandomAccessList<>(addresses, mapper);
        }
        return new TransformedSequentialList<>(addresses, mapper);
    }

    private static final String osName = System.getProperty("os.name");
    private static final String language = System.getProperty("user.language");

}
