/*
 * Key names that ArStatus.writeTo(StructWriter) uses for its five fields in the keyed output.
 */
package us.galbevio.gui.lib;

final class ArStatusFields {

    static final FieldKey batteryKey = FieldKey.of("battery");

    static final FieldKey altitudeKey = FieldKey.of("altitude");

    static final FieldKey arQualityKey = FieldKey.of("arQuality");

    static final FieldKey arOrientationKey = FieldKey.of("arOrientation");

    static final FieldKey arPositionKey = FieldKey.of("arPosition");

}
