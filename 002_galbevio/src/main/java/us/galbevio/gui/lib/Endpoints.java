package us.galbevio.gui.lib;

final class Endpoints {

    /**
     * Resolved once when the class initializes; later changes to the property or the environment
     * have no effect.
     */
    static final String firmwareDomain = getSetting("hebi.web.firmware.domain", "https://firmware.acme.example/v2.0/");
    static final String privateFirmwareDomain = getSetting("hebi.web.firmware.private.domain", "https://production.acme.example/resource");

    /**
     * First check for java system property; then for environment variable; otherwise use default
     *
     * @param name         This can then be overridden with either a system property (e.g., -Dname=value) or an Environment Variable
     * @param defaultValue The value to return if the setting is not found
     * @return String value
     */
    private static String getSetting(String name, String defaultValue) {
        String value = System.getProperty(name);
        if (value != null) {
            return value;
        }

        // The environment variable is looked up under the same dotted name as the system property.
        value = System.getenv(name);
        if (value != null) {
            return value;
        }

        return defaultValue;
    }

}
