package us.galbevio.gui.lib;

/**
 * Object node that also carries a title and subtitle for display.
 */
public interface NamedNode extends ObjectNode{

    public String getTitle();

    public String getSubtitle();

}
