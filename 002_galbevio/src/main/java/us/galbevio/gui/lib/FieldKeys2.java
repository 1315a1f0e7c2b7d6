/*
 * Holds the six one-letter JSON keys that MotorSettings uses for section1 to section6, both when
 * writing and when matching keys on read.
 */
package us.galbevio.gui.lib;

final class FieldKeys2 {
    static final FieldKey SECTION1_KEY = FieldKey.of("a");
    static final FieldKey SECTION2_KEY = FieldKey.of("b");
    static final FieldKey SECTION3_KEY = FieldKey.of("c");
    static final FieldKey SECTION4_KEY = FieldKey.of("d");
    static final FieldKey SECTION5_KEY = FieldKey.of("e");
    static final FieldKey SECTION6_KEY = FieldKey.of("f");
}
