package us.galbevio.gui.lib;

/**
 * Integer values read by index, e.g. the values of a repeated varint field.
 */
public interface ValueList {

    int get(int index);

}
