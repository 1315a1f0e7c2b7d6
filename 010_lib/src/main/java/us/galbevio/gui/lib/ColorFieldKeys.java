package us.galbevio.gui.lib;

final class ColorFieldKeys {

    /**
     * These names are used both for writing and for matching input keys. Renaming one breaks
     * reading of existing data.
     */
    static final bwa redKey = bwa.a("r");
    static final bwa greenKey = bwa.a("g");
    static final bwa blueKey = bwa.a("b");
    static final bwa alphaKey = bwa.a("a");

}
