/*
 * Field keys that PowerReport uses; each accepts both a camel-case and an underscore spelling.
 */
package us.galbevio.gui.lib;

final class PowerReportFields {
    
    static final FieldKey powerDraw;
    
    static final FieldKey serialNumber;
    
    static {
        powerDraw = FieldKey.ofNames("powerDraw", "power_draw");
        serialNumber = FieldKey.ofNames("serialNumber", "serial_number");
    }
}
