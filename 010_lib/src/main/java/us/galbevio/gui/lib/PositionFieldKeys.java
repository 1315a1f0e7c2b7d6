package us.galbevio.gui.lib;

final class PositionFieldKeys {

    /**
     * Both names are used for writing and for matching input keys.
     */
    static final bwa revolutionsKey = bwa.a("revolutions");
    static final bwa offsetKey = bwa.a("offset");

}
