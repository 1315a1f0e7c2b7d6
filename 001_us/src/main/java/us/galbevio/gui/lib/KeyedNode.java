/*
 * NdArray node that exposes a key, a description and one child array.
 */
package us.galbevio.gui.lib;

public interface KeyedNode extends NdArray {

    /**
     * NdArray node that adds a title and a subtitle to the ObjectNode lookups.
     */
    public String getKey();

    public String getDescription();

    public NdArray getChild();

}
