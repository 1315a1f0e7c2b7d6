package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

/**
 * Keeps the last received sensor values and writes them back on request
 */
final class CalibrationHandler implements MessageHandler2 {

  /**
   * Each array has nine slots, but only indices 1 to 8 are used, matching pin1 to pin8. Index 0
   * stays zero.
   */
  private double[] coefA = new double[9];
  private double[] coefB = new double[9];
  private double[] coefC = new double[9];
  private double[] coefD = new double[9];
  private double[] coefE = new double[9];
  private double[] coefF = new double[9];

  @Override
  public final boolean handle(InetSocketAddress address, HebiMessage source, HebiMessage destination) {
    // Read changes
    if (source.hasCommand() && source.command.hasSensor()) {
      SensorPacket packet = source.command.sensor;
      readValues(coefA, packet.hasFirst(), packet.first);
      readValues(coefB, packet.hasSecond(), packet.second);
      readValues(coefC, packet.hasThird(), packet.third);
      readValues(coefD, packet.hasFourth(), packet.fourth);
      readValues(coefE, packet.hasFifth(), packet.fifth);
      readValues(coefF, packet.hasSixth(), packet.sixth);
    }

    // Write changes
    if (source.hasBaseRequest() && source.baseRequest) {
      SensorPacket packet = destination.mutableCommand().mutableSensor();
      writeValues(coefA, packet.getFirst());
      writeValues(coefB, packet.getSecond());
      writeValues(coefC, packet.getThird());
      writeValues(coefD, packet.getFourth());
      writeValues(coefE, packet.getFifth());
      writeValues(coefF, packet.getSixth());
      return true;
    }

    return false;
  }

  /**
   * Does nothing when the group is absent. Otherwise it copies only the pins that are present.
   */
  private static void readValues(double[] dest, boolean hasPins, PinConfig pins) {
    if (!hasPins) return;
    if (pins.hasPin1()) dest[1] = ValueConverter.read(pins.hasPin1(), pins.pin1);
    if (pins.hasPin2()) dest[2] = ValueConverter.read(pins.hasPin2(), pins.pin2);
    if (pins.hasPin3()) dest[3] = ValueConverter.read(pins.hasPin3(), pins.pin3);
    if (pins.hasPin4()) dest[4] = ValueConverter.read(pins.hasPin4(), pins.pin4);
    if (pins.hasPin5()) dest[5] = ValueConverter.read(pins.hasPin5(), pins.pin5);
    if (pins.hasPin6()) dest[6] = ValueConverter.read(pins.hasPin6(), pins.pin6);
    if (pins.hasPin7()) dest[7] = ValueConverter.read(pins.hasPin7(), pins.pin7);
    if (pins.hasPin8()) dest[8] = ValueConverter.read(pins.hasPin8(), pins.pin8);
  }

  /**
   * Writes every pin, without regard to whether it was ever read.
   */
  private static void writeValues(double[] src, PinConfig dest) {
    ValueConverter.write(dest.getPin1(), src[1]);
    ValueConverter.write(dest.getPin2(), src[2]);
    ValueConverter.write(dest.getPin3(), src[3]);
    ValueConverter.write(dest.getPin4(), src[4]);
    ValueConverter.write(dest.getPin5(), src[5]);
    ValueConverter.write(dest.getPin6(), src[6]);
    ValueConverter.write(dest.getPin7(), src[7]);
    ValueConverter.write(dest.getPin8(), src[8]);
  }


}
