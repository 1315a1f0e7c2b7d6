/*
 * Builds one FieldKey per ActuatorCommand field, once when the class is initialized, which
 * ActuatorCommand's structured writeTo uses to label each value. The strings follow the field
 * names given in ActuatorCommand's comments, not its Java member names, so the encoders flag goes
 * out as setEncoders and imuRotationValues as setImuRotationValue.
 */
package us.galbevio.gui.lib;

/**
 * proto field keys for messages
 */
final class ActuatorCommandKeys {

    static final FieldKey setEncodersValueKey = FieldKey.forField("setEncodersValue");
    static final FieldKey setEffortValueKey = FieldKey.forField("setEffortValue");
    static final FieldKey offsetEncodersValueKey = FieldKey.forField("offsetEncodersValue");
    static final FieldKey offsetDeflectionValueKey = FieldKey.forField("offsetDeflectionValue");
    static final FieldKey setYawValueKey = FieldKey.forField("setYawValue");
    static final FieldKey calibratePositionKey = FieldKey.forField("calibratePosition");
    static final FieldKey calibrateEffortKey = FieldKey.forField("calibrateEffort");
    static final FieldKey setEncodersKey = FieldKey.forField("setEncoders");
    static final FieldKey zeroGyrosKey = FieldKey.forField("zeroGyros");
    static final FieldKey currentKey = FieldKey.forField("current");
    static final FieldKey setEffortKey = FieldKey.forField("setEffort");
    static final FieldKey calibrateImuKey = FieldKey.forField("calibrateImu");
    static final FieldKey offsetEncodersKey = FieldKey.forField("offsetEncoders");
    static final FieldKey offsetDeflectionKey = FieldKey.forField("offsetDeflection");
    /**
     * These keys keep the set prefix in their strings even though their constant names drop it.
     */
    static final FieldKey imuRotationKey = FieldKey.forField("setImuRotation");
    static final FieldKey accelOffsetKey = FieldKey.forField("setAccelOffset");
    static final FieldKey yawKey = FieldKey.forField("setYaw");
    static final FieldKey imuRotationValuesKey = FieldKey.forField("setImuRotationValue");
    static final FieldKey accelOffsetValuesKey = FieldKey.forField("setAccelOffsetValue");

}
