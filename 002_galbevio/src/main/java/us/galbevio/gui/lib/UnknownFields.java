package us.galbevio.gui.lib;

public class UnknownFields {
}
