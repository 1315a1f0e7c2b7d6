/*
 * Specializes the shared enum XML adapter for Direction by passing its class.
 */
package us.galbevio.gui.lib;

public final class DirectionTypeToken extends EnumXmlAdapter<Direction> {
    protected DirectionTypeToken() {
        super(Direction.class);
    }
}
