/*
 * Plugin settings bound from JSON or XML. Every property, name and type included, goes through
 * setProperty into props, and name and type are also kept in their own fields.
 */
package us.galbevio.gui.lib;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import lombok.Data;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@Data
@XmlRootElement
public class PluginConfig {

    private String name;
    private String type;
    private final Map<String, Object> props = new HashMap<>();

    public PluginConfig setName(String name) {
        return setProperty(KEY_NAME, name);
    }

    public PluginConfig setType(String type) {
        return setProperty(KEY_TYPE, type);
    }

    @JsonAnySetter
    public PluginConfig setProperty(final String key, final Object value) {
        switch (key) {
            case KEY_NAME:
                name = String.valueOf(value);
                break;
            case KEY_TYPE:
                type = String.valueOf(value);
                break;
        }
        props.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "RobotConfig.Plugin(name=" + getName() + ", type=" + getType() + ", props=" + getProps() + ")";
    }

    private static final String KEY_NAME = "name";
    private static final String KEY_TYPE = "type";

}
