package us.galbevio.gui.lib;

public final class Constants {

}
