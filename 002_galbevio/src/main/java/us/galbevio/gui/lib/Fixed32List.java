package us.galbevio.gui.lib;

/**
 * The values of a repeated fixed32 field: the same int list as {@link VarintList}, kept under its
 * own type so the coded streams pick the fixed-width encoding for it.
 */
public class Fixed32List extends VarintList {

    public static Fixed32List create() {
        return new Fixed32List();
    }

}
