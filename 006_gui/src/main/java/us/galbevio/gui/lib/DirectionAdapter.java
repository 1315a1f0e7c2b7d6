/*
 * Maps Direction values to and from XML text through the shared enum adapter.
 */
package us.galbevio.gui.lib;

public final class DirectionAdapter extends EnumXmlAdapter<Direction> {
    protected DirectionAdapter() {
        super(Direction.class);
    }
}
