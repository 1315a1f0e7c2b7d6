/*
 * Holds one plugin entry of a robot config. Jackson sends every key it finds through setProperty,
 * which stores the pair in props and also copies name and type into their own fields. setName and
 * setType take the same route, so those two keys show up in props as well.
 */
package us.galbevio.gui.lib;

import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@XmlRootElement
@Data
public class Plugin {

    public Plugin setName(String name) {
        return setProperty("name", name);
    }

    public Plugin setType(String type) {
        return setProperty("type", type);
    }

    @JsonAnySetter
    public Plugin setProperty(String k, Object v) {
        switch (k) {
            case "name":
                // String.valueOf turns a non-string value into its text, and a null into the text
                // "null".
                this.name = String.valueOf(v);
                break;
            case "type":
                this.type = String.valueOf(v);
                break;
            default:
                break;
        }
        this.props.put(k, v);
        return this;
    }

    @Override
    public String toString() {
        return "RobotConfig.Plugin(name=" + getName() + ", type=" + getType() + ", props=" + getProps() + ")";
    }

    private String name;
    private String type;
    private final Map<String, Object> props = new HashMap<>();

}
