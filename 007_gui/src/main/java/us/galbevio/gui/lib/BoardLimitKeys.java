/*
 * Shared field keys for BoardLimits, each giving a camelCase and a snake_case spelling for struct
 * output and JSON matching.
 */
package us.galbevio.gui.lib;

final class BoardLimitKeys {

    static final FieldKey minDutyCycleKey = FieldKey.of("minDutyCycle", "min_duty_cycle");
    static final FieldKey maxDutyCycleKey = FieldKey.of("maxDutyCycle", "max_duty_cycle");
    static final FieldKey maxBoardCurrentKey = FieldKey.of("maxBoardCurrent", "max_board_current");

}
