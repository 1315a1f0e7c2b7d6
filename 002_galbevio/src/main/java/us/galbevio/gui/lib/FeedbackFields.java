/*
 * Defines the shared FieldKey constants for feedback fields: sequence numbers, hardware and PC
 * receive and transmit times, and readings such as position, velocity, power draw, force and
 * torque. Multi-word fields get a camelCase and a snake_case name through FieldKey.of.
 */
package us.galbevio.gui.lib;

final class FeedbackFields {

    static final FieldKey sequenceNumberKey = FieldKey.of("sequenceNumber", "sequence_number");

    static final FieldKey rxSequenceNumberKey = FieldKey.of("rxSequenceNumber", "rx_sequence_number");

    static final FieldKey hwRxTimeKey = FieldKey.of("hwRxTime", "hw_rx_time");
    static final FieldKey hwTxTimeKey = FieldKey.of("hwTxTime", "hw_tx_time");
    static final FieldKey pcRxTimeKey = FieldKey.of("pcRxTime", "pc_rx_time");
    static final FieldKey pcTxTimeKey = FieldKey.of("pcTxTime", "pc_tx_time");

    /**
     * One-word fields are built with ofName from a single name, because their camelCase and
     * snake_case spellings are the same.
     */
    static final FieldKey positionKey = FieldKey.ofName("position");
    static final FieldKey velocityKey = FieldKey.ofName("velocity");
    static final FieldKey powerDrawKey = FieldKey.of("powerDraw", "power_draw");
    static final FieldKey temperatureKey = FieldKey.ofName("temperature");
    static final FieldKey voltageKey = FieldKey.ofName("voltage");

    static final FieldKey orientationKey = FieldKey.ofName("orientation");
    static final FieldKey timeKey = FieldKey.ofName("time");
    static final FieldKey forceKey = FieldKey.ofName("force");
    static final FieldKey torqueKey = FieldKey.ofName("torque");

}
