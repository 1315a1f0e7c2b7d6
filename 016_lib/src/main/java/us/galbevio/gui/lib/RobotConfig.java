/*
 * Loads a robot description from a YAML file with top-level families and names keys. load2 reads
 * the file into a map through SnakeYAML's SafeConstructor, and the constructors turn each key into
 * a list of strings. load2 then checks the counts. A missing key gives an empty list, which load2
 * rejects.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.bind.annotation.XmlRootElement;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

@XmlRootElement
public class RobotConfig {

    public static RobotConfig load2(Path yaml) throws IOException {
        // A directory or a missing path fails this check before anything is opened;
        // try-with-resources closes the stream once parsing ends.
        AssetToGroup.checkArgument(Files.isRegularFile(yaml), "file is not a regular file");
        try (InputStream inputStream = Files.newInputStream(yaml)) {
            RobotConfig config = new RobotConfig(new InputStreamReader(inputStream));
            AssetToGroup.checkState(!config.names.isEmpty(), "Names must not be empty");
            AssetToGroup.checkState(!config.families.isEmpty(), "Families must not be empty");
            // Example: one family with three names passes, as do three of each; two families with
            // three names fail.
            AssetToGroup.checkState(config.families.size() == 1 || config.families.size() == config.names.size(),
                    "Families must be uniform (one) or match the number of names");
            return config;
        }
    }

    private RobotConfig(Reader yaml) {
        // The root of the YAML document is cast to a map, so it must be a mapping.
        this((Map<String,Object>)new Yaml(new SafeConstructor()).load(yaml));
    }

    private RobotConfig(Map<String,Object> map) {
        families = Optional.ofNullable(map.get("families")).map(this::toStringList).orElse(Collections.emptyList());
        names = Optional.ofNullable(map.get("names")).map(this::toStringList).orElse(Collections.emptyList());
    }

    /**
     * A YAML sequence arrives as a List and is returned as it is; any other scalar becomes a
     * one-element list, so families: 5 gives ["5"].
     */
    private List<String> toStringList(Object obj) {
        if(obj instanceof String[])
            return Arrays.asList((String[])obj);
        else if (obj instanceof List)
            return (List<String>)obj;
        else
            return Collections.singletonList(String.valueOf(obj));
    }

    /**
     * Public and mutable, so equals and hashCode also handle null lists.
     */
    public List<String> families = Collections.emptyList();
    public List<String> names = Collections.emptyList();

    @Override
    public String toString() {
        return "RobotConfig(families=" + this.families + ", names=" + this.names + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RobotConfig)) return false;
        RobotConfig other = (RobotConfig) o;
        List this$families = this.families;
        List other$families = other.families;
        if (this$families == null ? other$families != null : !this$families.equals(other$families)) return false;
        List this$names = this.names;
        List other$names = other.names;
        if (this$names == null ? other$names != null : !this$names.equals(other$names)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        List $families = this.families;
        result = result * PRIME + ($families == null ? 43 : $families.hashCode());
        List $names = this.names;
        result = result * PRIME + ($names == null ? 43 : $names.hashCode());
        return result;
    }
}
