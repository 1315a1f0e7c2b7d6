package us.galbevio.gui.lib;

/**
 * Finds the value of one message enum by wire number or by JSON name; null when there is none.
 */
public interface EnumLookup {

    EnumValue findValueByNumber(int number);

    EnumValue findValueByName(CharSequence name);

}
