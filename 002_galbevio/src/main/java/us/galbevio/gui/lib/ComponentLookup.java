package us.galbevio.gui.lib;

import java.util.List;

/**
 * A Component that also resolves other components by name, cast to whatever type the caller asks
 * for.
 */
public interface ComponentLookup extends Component {
    List<String> getNames();

    <T extends Component> T lookup(String name);
}
