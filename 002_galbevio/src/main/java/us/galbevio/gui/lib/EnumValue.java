package us.galbevio.gui.lib;

/**
 * A value of a message enum: its name in JSON and its number on the wire.
 */
public interface EnumValue {

    int getNumber();

    String getName();

}
