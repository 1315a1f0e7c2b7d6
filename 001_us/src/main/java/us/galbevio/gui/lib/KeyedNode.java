package us.galbevio.gui.lib;

/**
 * Array wrapper entry with a key, a description and one child wrapper.
 */
public interface KeyedNode extends ArrayWrapper {

    public String getKey();

    public String getDescription();

    public ArrayWrapper getChild();

}
