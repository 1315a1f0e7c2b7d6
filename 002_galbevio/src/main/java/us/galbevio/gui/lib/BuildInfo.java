/*
 * Reports build metadata. The app version comes from a system property and defaults to "0.0.0".
 * The build name and scope version are read lazily, through wrappers, from a build.properties
 * classpath resource, and fall back to "N/A".
 */
package us.galbevio.gui.lib;

import java.io.InputStream;
import java.util.Optional;
import java.util.Properties;

public class BuildInfo {

        public static String getAppVersion() {
            return System.getProperty("jpackage.app-version", "0.0.0");
        }

	public static String getBuildName() {
		return buildName.get();
	}

	/**
	 * This relies on the N/A fallback, so a file that literally sets build.name to N/A also reads
	 * as having no build name.
	 */
	public static boolean hasBuildName() {
		return !"N/A".equals(getBuildName());
	}

	public static String getScopeVersion() {
		return scopeVersion.get();
	}

	/**
	 * Any failure is swallowed, including a missing resource, which makes load fail on a null
	 * stream, so an empty Properties is returned and both keys fall back to N/A.
	 */
	private final static Lazy<Properties> buildProperties = SyncWrappers.wrap(() -> {
		Properties props = new Properties();
		try (InputStream inputStream = BuildInfo.class.getResourceAsStream("/build.properties")) {
			props.load(inputStream);
		} catch (Exception ignored) {
		}
		return props;
	});

	private final static Lazy<String> buildName = SyncWrappers.wrap(
			() -> Optional.ofNullable(buildProperties.get().getProperty("build.name")).orElse("N/A")
	);

	private final static Lazy<String> scopeVersion = SyncWrappers.wrap(
			() -> Optional.ofNullable(buildProperties.get().getProperty("scope.version")).orElse("N/A")
	);

}
