package us.galbevio.gui.lib;

import java.util.regex.Pattern;

/**
 * Checks on network addresses typed by the user.
 */
public final class NetworkUtils {

    /**
     * True for a dotted IPv4 address (each part 0-255) or a host name of letters, digits, dots and
     * dashes. No lookup is made.
     */
    public static boolean isValidAddress(String address) {
        if (address == null || address.isBlank()) {
            return false;
        }
        String[] parts = address.split("\\.", -1);
        if (parts.length == 4 && address.chars().allMatch(c -> c == '.' || Character.isDigit(c))) {
            for (String part : parts) {
                if (part.isEmpty() || part.length() > 3 || Integer.parseInt(part) > 255) {
                    return false;
                }
            }
            return true;
        }
        return HOST_NAME.matcher(address).matches() && !address.chars().allMatch(c -> c == '.' || Character.isDigit(c));
    }

    private static final Pattern HOST_NAME = Pattern.compile("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*");

    private NetworkUtils() {
    }

}
