/*
 * Reads build metadata from the classpath resource /build.properties and exposes the build name
 * and scope version, using "N/A" for any missing key.
 */
package us.galbevio.gui.lib;

import java.io.InputStream;
import java.util.Optional;
import java.util.Properties;

public class BuildInfo {

    private static final Lazy<Properties> buildProperties = Suppliers.memoize(() -> {
        Properties properties = new Properties();
        // A missing resource makes getResourceAsStream return null and load throw; the broad catch
        // turns that and any read error into an empty Properties object.
        try (InputStream is = BuildInfo.class.getResourceAsStream("/build.properties")) {
            properties.load(is);
        } catch (Exception ignored) {
        }
        return properties;
    });

    private static final Lazy<String> buildName = Suppliers.memoize(() -> Optional.ofNullable(buildProperties.get().getProperty("build.name")).orElse("N/A"));

    private static final Lazy<String> scopeVersion = Suppliers.memoize(() -> Optional.ofNullable(buildProperties.get().getProperty("scope.version")).orElse("N/A"));

    public static String getBuildName() {
        return buildName.get();
    }

    /**
     * Returns false when the resource or key is missing, and also when the build name is literally
     * "N/A".
     */
    public static boolean hasBuildName() {
        return !"N/A".equals(getBuildName());
    }

    public static String getScopeVersion() {
        return scopeVersion.get();
    }

}
