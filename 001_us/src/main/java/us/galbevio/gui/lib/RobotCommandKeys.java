package us.galbevio.gui.lib;

/**
 * proto field keys for messages
 */
final class RobotCommandKeys {

    /**
     * The JSON names used by writeToJson for the two nested messages.
     */
    static final FieldKey calibrateKey = FieldKey.forField("calibrate");
    static final FieldKey safetyKey = FieldKey.forField("safety");

}
