/*
 * Holds the field keys ColorScale uses to name its fields when writing and to match them when
 * parsing; nominalThickness and invertColors each accept a camel-case and an underscore spelling.
 */
package us.galbevio.gui.lib;

final class ColorScaleFields {
    
    static final FieldKey min;
    
    static final FieldKey max;
    
    static final FieldKey nominalThickness;
    
    static final FieldKey type;
    
    static final FieldKey invertColors;
    
    static {
        min = FieldKey.of("min");
        max = FieldKey.of("max");
        nominalThickness = FieldKey.ofNames("nominalThickness", "nominal_thickness");
        type = FieldKey.of("type");
        invertColors = FieldKey.ofNames("invertColors", "invert_colors");
    }
}
