/*
 * Specializes EnumAdapter for LinkType, the adapter named on that enum.
 */
package us.galbevio.gui.lib;

public final class LinkTypeAdapter extends EnumAdapter<LinkType> {
    protected LinkTypeAdapter() {
        super( LinkType.class );
    }
}
