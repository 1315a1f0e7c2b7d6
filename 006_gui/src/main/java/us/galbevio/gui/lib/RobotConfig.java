/*
 * Loads a YAML robot configuration into a bean. tryReadFile parses the file, rewrites its hrdf and
 * gains paths against the file's own location, then checks the required fields and the key names.
 * Jackson drives the setters, which accept single values or collections for names, families and
 * gains and turn nulls into empty collections. setProperty judges unknown keys by the version
 * already read, so the version must come before them.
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

import lombok.Data;

@Data
@XmlRootElement
public class RobotConfig {

    public static RobotConfig tryReadFile(Path f) throws IOException {
        // Only regular files pass; a directory or a missing path fails here, before parsing.
        Checks.checkArgument(Files.isRegularFile(f), "file is not a regular file");
        // relativizePaths reads the origin recorded by parseURL, and validate checks the finished
        // object, which fixes this order.
        return parseURL(ResourceCloser.uncheck(() -> f.toUri().toURL())).relativizePaths().validate();
    }

    public static RobotConfig parseURL(URL url) throws IOException {

        // Load file
        if (url == null) {
            throw new NullPointerException(Checks.format("invalid input: %s", new Object[]{url}));
        }
        // A new YAML-backed mapper is built on each call, so no mapper state carries over between
        // files.
        final ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
        mapper.registerSubtypes(RobotConfig.class, Plugin.class);
        // origin is recorded after Jackson has filled the object, so it never comes from the YAML
        // itself.
        return mapper.readValue(url, RobotConfig.class).setOrigin(url);

    }

    private RobotConfig setOrigin(URL origin) {
        this.origin = origin;
        return this;
    }

    public RobotConfig relativizePaths() {
        // origin is null unless the object came through parseURL, and in that case this fails.
        URI uri = ResourceCloser.uncheck(((URL) Checks.requireNonNull(origin, "origin: null"))::toURI);
        hrdf = relativize(uri, hrdf);
        // Each gain path is rewritten in place under its existing name.
        gains.replaceAll((k, v) -> relativize(uri, gains.get(k)));
        return this;
    }

    private String relativize(URI uri, String s) {
        if (s == null) return null;
        // Paths resolve against the config file's directory. With the file at
        // /robots/arm/config.yaml, "model/arm.hrdf" becomes /robots/arm/model/arm.hrdf and "../x"
        // becomes /robots/x. An absolute path is kept.
        return Paths.get(uri).resolveSibling(s).normalize().toAbsolutePath().toString();
    }

    private String relativize(Path p, String s) {
        if (s == null) return null;
        return p.relativize(Paths.get(s)).toAbsolutePath().toString();
    }

    public RobotConfig validate() {

        // Names/families
        Checks.checkArgument(!names.isEmpty(), "Names must not be empty");
        Checks.checkArgument(!families.isEmpty(), "Families must not be empty");
        // With three names, one family or three families pass, but two families fail.
        Checks.checkArgument(families.size() == 1 || families.size() == names.size(), "Families must be singular or match the number of names");

        // Version
        Checks.checkArgument(version != null, "Version must be set");

        // Verify keys
        validateKeys(gains);
        validateKeys(userData);
        // Plugin props follow the same key rule, and they include the name and type keys when
        // those were set.
        if      (plugins != null && !plugins.isEmpty())
            for (Plugin plugin : plugins) validateKeys(plugin.getProps());

        return this;
    }

    private static void validateKeys(Map<String, ?> map) {
        // userData stays null unless setUserData ran, and a null or empty map is skipped.
        if (map == null || map.isEmpty()) return;
        for (String key : map.keySet()) {
            if (!isValidKey(key)) {
                throw new IllegalArgumentException(Checks.format(
                        "Keys must be alphanumeric with optional underscores and do not start with a number. Encountered invalid key '%s'",
                        new Object[]{key}
                ));
            }
        }
    }

    private static boolean isValidKey(String key) {
        return VALID_STRUCT_FIELD_NAME.matcher(key).matches();
    }
    /**
     * Keys like arm_1 or _x pass; 1arm and arm-1 fail.
     */
    private static final Pattern VALID_STRUCT_FIELD_NAME = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9_]*$");

    @JsonProperty(value = "names", required = true)
    public void setNames(Object names) {
        this.names = toStringList(names);
    }

    @JsonProperty(value = "families", required = true)
    public void setFamilies(Object families) {
        this.families = toStringList(families);
    }

    @JsonProperty("hrdf")
    public void setHrdf(String hrdf) {
        this.hrdf = hrdf;
    }

    @JsonProperty("gains")
    public void setGains(Object gains) {
        if (gains == null) {
            // An explicit null becomes an empty map instead of staying null.
            this.gains = Collections.emptyMap();
        } else if (gains instanceof String) {
            this.gains = new HashMap<>();
            // A single path string is stored as the only entry, under the name default.
            this.gains.put("default", (String) gains);
        } else if (gains instanceof Map) {
            // Map values are not checked to be strings here; the keys are checked later by
            // validate.
            this.gains = (Map<String, String>) gains;
        } else {
            throw new IllegalArgumentException("Expected file or list of named gains. Found: " + gains);
        }
    }

    @JsonProperty("user_data")
    public void setUserData(Object userData) {
        if (userData == null) {
            this.userData = Collections.emptyMap();
        } else if (userData instanceof Map) {
            this.userData = (Map<String, Object>) userData;
        } else {
            throw new IllegalArgumentException("Expected list of key:value pairs. Found: " + userData);
        }
    }

    @JsonProperty("plugins")
    public void setPlugins(List<Plugin> plugins) {
        // A null list is replaced by an empty one, so validate and getGravComp can iterate without
        // a null check.
        if (plugins == null) this.plugins = Collections.emptyList();
        else this.plugins = plugins;
    }

    private static List<String> toStringList(Object inputs) {
        // A single name such as "arm" becomes a one-element list; list elements are not checked to
        // be strings.
        if (inputs instanceof String) return Collections.singletonList((String) inputs);
        if (inputs instanceof List) return (List<String>) inputs;
        throw new IllegalArgumentException("Expected string or list of strings");
    }

    @JsonAnySetter
    public void setProperty(String k, Object v) {
        // An unknown key met before version has been read is always an error, so version must
        // appear earlier in the file.
        if (version == null) {
            throw new IllegalStateException(
                    "Encountered unknown field for an unknown version. Please " +
                            "specify the file version on the first line."
            );
        }

        // When the highest supported version supports the file's version, an unknown key is an
        // error. Otherwise the key is reported on stderr and dropped.
        if (HIGHEST_SUPPORTED_VERSION.supports(version)) {
            throw new IllegalArgumentException("Encountered unsupported key '" + k + "' with value '" + v + "'");
        }

        System.err.printf("Ignoring unknown field '%s' with value '%s'%n", k, v);


    }

    @JsonProperty(value = "version", required = true)
    public void setVersion(String version) {
        this.version = new ConfigVersion(version);

        // A file whose major version is above the supported major is rejected outright: if the
        // supported major were 1, a major 2 file would fail here.
        if (HIGHEST_SUPPORTED_VERSION.major < this.version.major) {
            throw new IllegalArgumentException(
                    String.format(
                            "This API supports robot config version '%s'. Please " +
                                    "update your API to parse version '%s' files.",
                            HIGHEST_SUPPORTED_VERSION,
                            this.version
                    )
            );
        }

        // When the supported version is older than the file's but shares its major, parsing
        // continues after a warning on stderr.
        if (HIGHEST_SUPPORTED_VERSION.isOlderThan(this.version)) {
            System.err.printf(
                    "This API supports robot config version '%s'. Please " +
                            "upgrade your API to fully parse version '%s'. " +
                            "Some features may not be available.%n",
                    HIGHEST_SUPPORTED_VERSION,
                    this.version
            );
        }
    }

    private URL origin;
    private ConfigVersion version;
    /**
     * names and families start empty, so a file that never sets them fails validate.
     */
    private List<String> names = Collections.emptyList();
    private List<String> families = Collections.emptyList();
    private String hrdf;
    private Map<String, String> gains = Collections.emptyMap();
    private List<Plugin> plugins = Collections.emptyList();
    /**
     * Unlike the other collections, userData starts null and only becomes a map once setUserData
     * runs.
     */
    private Map<String, Object> userData;
    /**
     * Public and mutable, so replacing it changes the version checks of every later parse.
     */
    public static ConfigVersion HIGHEST_SUPPORTED_VERSION = new ConfigVersion();

}
