/*
 * Field keys that TransmitHeader uses; both fields accept a camel-case and an underscore spelling.
 */
package us.galbevio.gui.lib;

final class TransmitHeaderFields {
    
    static final FieldKey txTime;
    
    static final FieldKey sequenceNumber;
    
    static {
        txTime = FieldKey.ofNames("txTime", "tx_time");
        sequenceNumber = FieldKey.ofNames("sequenceNumber", "sequence_number");
    }
}
