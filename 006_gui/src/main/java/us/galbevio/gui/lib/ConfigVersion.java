package us.galbevio.gui.lib;

/**
 * The "major.minor.patch" version of a robot config file; the no-argument form is the newest
 * version this API reads (1.1.0).
 */
public final class ConfigVersion {

    public final int major;
    public final int minor;
    public final int patch;

    public ConfigVersion() {
        this("1.1.0");
    }

    public ConfigVersion(String version) {
        String[] parts = version.trim().split("\\.");
        Checks.checkArgument(parts.length >= 1 && parts.length <= 3, "Invalid version '%s'", version);
        major = Integer.parseInt(parts[0]);
        minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        patch = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
    }

    /**
     * Whether a file of the given version can be read in full, i.e. it is not newer than this one.
     */
    public boolean supports(ConfigVersion other) {
        return !isOlderThan(other);
    }

    public boolean isOlderThan(ConfigVersion other) {
        if (major != other.major) return major < other.major;
        if (minor != other.minor) return minor < other.minor;
        return patch < other.patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }

}
