/*
 * Holds one plugin entry from a config file. Every key, including name and type, is stored in
 * props, and name and type are also kept as strings for direct access. Jackson sends keys that
 * have no setter of their own to setProperty.
 */
package us.galbevio.gui.lib;

import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@EqualsAndHashCode
@XmlRootElement
@Getter
public class Plugin {
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProps() {
        return props;
    }

    private String name;
    private String type;
    private final Map<String,Object> props = new HashMap<>();

    /**
     * Routes through setProperty so that props and the name field stay in step.
     */
    public Plugin setName(String name) {
        return setProperty("name", name);
    }

    public Plugin setType(String type) {
        return setProperty("type", type);
    }

    /**
     * String.valueOf turns a null value into the text "null" for name or type, while props keeps
     * the null itself; a repeated key overwrites the earlier value.
     */
    @JsonAnySetter
    public Plugin setProperty(String key, Object value) {
        switch (key) {
            case "name":
                name = String.valueOf(value);
                break;
            case "type":
                type = String.valueOf(value);
                break;
            default:
                break;
        }
        props.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "RobotConfig.Plugin(name=" + getName() + ", type=" + getType() + ", props=" + getProps() + ")";
    }

}
