/*
 * Reads a robot configuration from YAML with Jackson, rewrites file path fields as absolute paths
 * next to the source file, and then checks the result. tryReadFile chains parseURL,
 * relativizePaths and validate; relativizePaths needs origin, which only parseURL sets. Jackson
 * calls the annotated setters in document order, and several of them read version, so the version
 * key has to appear before them. Unset values keep their defaults: empty lists and maps, and NaN
 * for the two numbers.
 */
package us.galbevio.gui.lib;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
@XmlRootElement
public class RobotConfig {

    public URL getOrigin() {
        return origin;
    }

    public ato getVersion() {
        return version;
    }

    public List<String> getNames() {
        return names;
    }

    public List<String> getFamilies() {
        return families;
    }

    public double getFeedbackFrequency() {
        return feedbackFrequency;
    }

    public double getCommandLifetime() {
        return commandLifetime;
    }

    public String getHrdf() {
        return hrdf;
    }

    public Map<String, String> getGains() {
        return gains;
    }

    public List<Plugin> getPlugins() {
        return plugins;
    }

    public Map<String, Object> getUserData() {
        return userData;
    }

    private URL origin;
    private ato version;
    private List<String> names = Collections.emptyList();
    private List<String> families = Collections.emptyList();
    /**
     * NaN marks "not given in the file", since 1.0.0 files cannot set these.
     */
    private double feedbackFrequency = Double.NaN;
    private double commandLifetime = Double.NaN;
    private String hrdf;
    private Map<String, String> gains = Collections.emptyMap();
    private List<Plugin> plugins = Collections.emptyList();
    private Map<String, Object> userData;

    /**
     * Parses the file, resolves its paths against the file's own location, and validates the
     * result, returning the same object.
     */
    public static RobotConfig tryReadFile(Path path) throws IOException {
        Checks.a(Files.isRegularFile(path), "file is not a regular file");
        return parseURL(atp.a_2(() -> path.toUri().toURL()))
                .relativizePaths()
                .validate();
    }

    /**
     * A null URL raises NullPointerException before any parsing; errors from Jackson during
     * reading come out as IOException.
     */
    public static RobotConfig parseURL(URL url) throws IOException {
        if (url == null)
            throw new NullPointerException(Checks.b("invalid input: %s", url));

        // Use Jackson serialization from YAML.
        final ObjectMapper objectMapper = new ObjectMapper(new YAMLFactory());
        objectMapper.registerSubtypes(RobotConfig.class, Plugin.class);

        // Parse file and remember its origin
        return objectMapper.readValue(url, RobotConfig.class)
                .setOrigin(url);
    }

    private RobotConfig setOrigin(URL origin) {
        this.origin = origin;
        return this;
    }

    /**
     * Rewrites hrdf and each gains value in place; the keys stay unchanged, and null entries stay
     * null.
     */
    public RobotConfig relativizePaths() {

        // Relativize all relevant attributes
        URI parent = atp.a_2(Checks.b(origin, "origin: null")::toURI);
        hrdf = relativize(parent, hrdf);
        gains.replaceAll((key, ignore) -> relativize(parent, gains.get(key)));

        return this;
    }

    /**
     * The path is resolved as a sibling of the config file itself: with origin
     * file:/robots/arm.yaml, "arm.hrdf" becomes /robots/arm.hrdf and "../x.hrdf" normalizes to
     * /x.hrdf, while an absolute childPath is returned as given.
     */
    private String relativize(URI parent, String childPath) {
        if (childPath == null)
            return null;
        return Paths.get(parent).resolveSibling(childPath)
                .normalize()
                .toAbsolutePath()
                .toString();
    }

    private String relativize(Path parent, String childPath) {
        if (childPath == null)
            return null;
        return parent.relativize(Paths.get(childPath))
                .toAbsolutePath()
                .toString();
    }

    /**
     * Checks run in order, and the first one that fails decides the message.
     */
    public RobotConfig validate() {

        // Simple construction and parsing check
        Checks.a(!names.isEmpty(), "Names must not be empty");
        Checks.a(!families.isEmpty(), "Families must not be empty");
        // Either one family shared by all names or one per name: names [a, b, c] with families [x]
        // passes, but with [x, y] it fails.
        Checks.a(families.size() == 1 || families.size() == names.size(),
                "Families must be singular or match the number of names");
        Checks.a(version != null, "Version must be set");

        // Check that all map keys are valid struct field names
        validateKeys(gains);
        // userData stays null when the file has no user_data key; validateKeys accepts null.
        validateKeys(userData);
        if (plugins != null && !plugins.isEmpty()) {
            for (Plugin plugin : plugins) {
                validateKeys(plugin.getProps());
            }
        }

        return this;
    }

    /**
     * The first key that does not match stops the check with an IllegalArgumentException that
     * names the key.
     */
    private static void validateKeys(Map<String, ?> input) {
        if (input == null || input.isEmpty())
            return;
        for (String key : input.keySet())
            if (!isValidKey(key))
                throw new IllegalArgumentException(Checks.b(
                        "Keys must be alphanumeric with optional underscores and do not start with a number. " +
                                "Encountered invalid key '%s'", key));
    }

    /**
     * Accepts "arm_gain2" and "_x", but rejects "2arm", "arm-gain" and the empty string.
     */
    private static final Pattern VALID_STRUCT_FIELD_NAME = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9_]*$");

    private static boolean isValidKey(String key) {
        return VALID_STRUCT_FIELD_NAME.matcher(key).matches();
    }

    @JsonProperty(value = "names", required = true)
    public void setNames(Object input) {
        names = toStringList(input);
    }

    @JsonProperty(value = "families", required = true)
    public void setFamilies(Object input) {
        families = toStringList(input);
    }

    @JsonProperty(value = "feedback_frequency")
    public void setFeedbackFrequency(double frequency) {
        // Reads version, so the version key must appear before feedback_frequency.
        requireMinimumVersion(VERSION_1_1_0);
        feedbackFrequency = frequency;
    }

    @JsonProperty(value = "command_lifetime")
    public void setCommandLifetime(double seconds) {
        requireMinimumVersion(VERSION_1_1_0);
        commandLifetime = seconds;
    }

    @JsonProperty(value = "hrdf")
    public void setHrdf(String path) {
        hrdf = path;
    }

    /**
     * A single string becomes a map with the one key "default": "gains: arm.xml" gives
     * {default=arm.xml}. A map is used as given, and anything else is rejected.
     */
    @JsonProperty(value = "gains")
    public void setGains(Object gains) {
        if (gains == null) {
            this.gains = Collections.emptyMap();
        } else if (gains instanceof String) {
            this.gains = new HashMap<>();
            this.gains.put("default", (String) gains);
        } else if (gains instanceof Map<?, ?>) {
            this.gains = (Map<String, String>) gains;
        } else {
            throw new IllegalArgumentException("Expected file or list of named gains. Found: " + gains);
        }
    }

    @JsonProperty(value = "user_data")
    public void setUserData(Object map) {
        if (map == null) {
            userData = Collections.emptyMap();
        } else if (map instanceof Map<?, ?>) {
            userData = (Map<String, Object>) map;
        } else {
            throw new IllegalArgumentException("Expected list of key:value pairs. Found: " + map);
        }
    }

    @JsonProperty(value = "plugins")
    public void setPlugins(List<Plugin> plugins) {
        if (plugins == null) {
            this.plugins = Collections.emptyList();
        } else {
            this.plugins = plugins;
        }
    }

    /**
     * A list is returned as it is; any other type, including null, raises
     * IllegalArgumentException.
     */
    private static List<String> toStringList(Object value) {
        if (value instanceof String) return Collections.singletonList((String) value);
        else if (value instanceof List<?>) return (List<String>) value;
        else throw new IllegalArgumentException("Expected string or list of strings");
    }

    /**
     * Jackson calls this for every key without a mapped setter, so the outcome depends on version
     * having been read earlier in the same file.
     */
    @JsonAnySetter
    public void setProperty(String field, Object value) {

        // Make failure more explicit in case version specifier is missing
        if (version == null)
            throw new IllegalStateException("Encountered unknown field for an unknown version. Please specify the file version on the first line.");

        // Unknown keys are only tolerated in files newer than this API
        if (HIGHEST_SUPPORTED_VERSION.b(version))
            throw new IllegalArgumentException("Encountered unsupported key '" + field + "' with value '" + value + "'");

        // Otherwise ignore
        System.err.printf("Ignoring unknown field '%s' with value '%s'%n", field, value);
    }

    @JsonProperty(value = "version", required = true)
    public void setVersion(String versionString) {
        this.version = new ato(versionString);
        if (HIGHEST_SUPPORTED_VERSION.cs < version.cs) {
            throw new IllegalArgumentException(String.format(
                    "This API supports robot config version '%s'. Please update your API to parse version '%s' files.",
                    HIGHEST_SUPPORTED_VERSION, version));
        }
        if (HIGHEST_SUPPORTED_VERSION.a(version)) {
            System.err.printf("This API supports robot config version '%s'. Please upgrade your API to fully parse version '%s'. Some features may not be available.%n",
                    HIGHEST_SUPPORTED_VERSION, version);
        }
    }

    /**
     * Passes both versions to atv.b when version.b(minimumVersion) is false. It dereferences
     * version, so the version key must already have been read.
     */
    private void requireMinimumVersion(ato minimumVersion) {
        if (!version.b(minimumVersion))
            atv.b("The robot config file specifies version '%s' but uses features that were introduced in '%s'",
                    version.toString(), minimumVersion.toString());
    }

    private static final ato VERSION_1_0_0 = new ato("1.0.0");
    private static final ato VERSION_1_1_0 = new ato("1.1.0");
    /**
     * Both setVersion and setProperty compare the file's version against this value; it is set to
     * the 1.1.0 constant.
     */
    public static ato HIGHEST_SUPPORTED_VERSION = VERSION_1_1_0;

}
