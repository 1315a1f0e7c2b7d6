package us.galbevio.gui.lib;

/**
 * Converts BracketType to and from XML text by passing its enum class to EnumAdapter.
 */
public final class BracketTypeAdapter extends EnumAdapter<BracketType> {
    protected BracketTypeAdapter() {
        super(BracketType.class);
    }
}
