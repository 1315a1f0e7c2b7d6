package us.galbevio.gui.lib;

/**
 * Allow basic setting overrides (e.g., for testing), by using a Java property or
 * an environment variable of the same name.
 */
final class Settings {

    /**
     * Read once at class load, so later changes to properties or environment are not seen.
     */
    final static String FIRMWARE_DOMAIN =
            readSetting("hebi.web.firmware.domain", "https://firmware.vendor.example/v2.0/");

    /**
     * null when neither source sets it.
     */
    final static String PRIVATE_FIRMWARE_DOMAIN =
            readSetting("hebi.web.firmware.private.domain", null);

    /**
     * Where the sign-in's authorization and token endpoints stand; null (the default) keeps the
     * provider's own.
     */
    final static String AUTH_DOMAIN =
            readSetting("hebi.web.auth.domain", null);

    /////////////// helpers ///////////////

    private static String readSetting(String propertyName, String defaultValue) {
        // A system property takes precedence over an environment variable of the same name.
        String propertyValue = System.getProperty(propertyName);
        if (propertyValue != null) return propertyValue;

        String envVarValue = System.getenv(propertyName);
        if (envVarValue != null) return envVarValue;

        return defaultValue;
    }

}
