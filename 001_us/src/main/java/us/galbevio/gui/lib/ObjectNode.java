package us.galbevio.gui.lib;

import java.util.List;

/**
 *
 * Array wrapper that can get elements by name
 *
 */
public interface ObjectNode extends NdArray {

    /**
     * Names accepted by get; the return type is chosen by the caller, so a wrong type fails only
     * at use.
     */
    List<String> getNames();

    <T extends NdArray> T get(String name);

}
