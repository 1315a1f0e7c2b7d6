/*
 * Mutable holder for one snapshot of actuator feedback. It keeps measured readings plus five
 * command values, each command paired with a boolean presence flag. The constructor calls reset,
 * which sets all 25 doubles to NaN and all 5 flags to false. copyFrom then overwrites all thirty
 * fields from any ActuatorFeedback2. Several interface getters map to fields under other names,
 * and copyFrom uses the same mapping in reverse, so the two must change together. equals, hashCode
 * and toString each cover all thirty fields in declaration order.
 */
package us.galbevio.gui.lib;

public final class SimpleActuatorFeedback implements ActuatorFeedback2 {
  @Override
  public final double getAccelerometerX () {
    return this.accelerometerX;
  }

  @Override
  public final double getAccelerometerY () {
    return this.accelerometerY;
  }

  @Override
  public final double getAccelerometerZ () {
    return this.accelerometerZ;
  }

  @Override
  public final double getActuatorTemperature () {
    return this.actuatorTemperature;
  }

  @Override
  public final double getAmbientTemperature () {
    return this.ambientTemperature;
  }

  @Override
  public final double getDeflection () {
    return this.deflection;
  }

  @Override
  public final double getDeflectionVelocity () {
    return this.deflectionVelocity;
  }

  @Override
  public final double getGyroX () {
    return this.gyroX;
  }

  @Override
  public final double getGyroY () {
    return this.gyroY;
  }

  @Override
  public final double getGyroZ () {
    return this.gyroZ;
  }

  /**
   * getVoltage returns innerTorqueCommand, not the voltage field. The measured voltage is read
   * through getVoltage2 instead.
   */
  @Override
  public final double getVoltage () {
    return this.innerTorqueCommand;
  }

  /**
   * hasVoltage reports the flag paired with innerTorqueCommand. After reset it is false and
   * getVoltage returns NaN.
   */
  @Override
  public final boolean hasVoltage () {
    return this.hasInnerTorqueCommand;
  }

  @Override
  public final double getMotorCurrent () {
    return this.motorCurrent;
  }

  @Override
  public final double getMotorTemperature () {
    return this.motorTemperature;
  }

  @Override
  public final double getMotorVelocity () {
    return this.motorVelocity;
  }

  /**
   * getPosition2 returns the measured position, and getPosition below returns the position
   * command. Torque and velocity follow the same split: the name ending in 2 gives the measured
   * value, and the plain name gives the command that has a has-flag.
   */
  @Override
  public final double getPosition2 () {
    return this.position;
  }

  @Override
  public final double getPosition () {
    return this.positionCommand;
  }

  /**
   * The flag is kept separately from the value, so a caller must check hasPosition rather than
   * test getPosition for NaN. copyFrom can bring in any pair the source reports.
   */
  @Override
  public final boolean hasPosition () {
    return this.hasPositionCommand;
  }

  @Override
  public final double getProcessorTemperature () {
    return this.processorTemperature;
  }

  /**
   * getCurrent returns pwmCommand, with hasCurrent as its flag. Measured motor and winding
   * currents have their own getters.
   */
  @Override
  public final double getCurrent () {
    return this.pwmCommand;
  }

  @Override
  public final boolean hasCurrent () {
    return this.hasPwmCommand;
  }

  @Override
  public final double getTorque2 () {
    return this.torque;
  }

  @Override
  public final double getTorque () {
    return this.torqueCommand;
  }

  @Override
  public final boolean hasTorque () {
    return this.hasTorqueCommand;
  }

  @Override
  public final double getVelocity2 () {
    return this.velocity;
  }

  @Override
  public final double getVelocity () {
    return this.velocityCommand;
  }

  @Override
  public final boolean hasVelocity () {
    return this.hasVelocityCommand;
  }

  /**
   * getVoltage2 returns the measured voltage field, which has no presence flag. Only NaN marks it
   * as unset.
   */
  @Override
  public final double getVoltage2 () {
    return this.voltage;
  }

  @Override
  public final double getWindingCurrent () {
    return this.windingCurrent;
  }

  @Override
  public final double getWindingTemperature () {
    return this.windingTemperature;
  }
  /**
   * Each double is NaN while unset. NaN never equals itself, so callers must test with
   * Double.isNaN, not with ==.
   */
  private double accelerometerX;
  private double accelerometerY;
  private double accelerometerZ;
  private double actuatorTemperature;
  private double ambientTemperature;
  private double deflection;
  private double deflectionVelocity;
  private double gyroX;
  private double gyroY;
  private double gyroZ;
  /**
   * Each command field is declared directly before its presence flag. equals and hashCode rely on
   * this order, taking the value and then the flag.
   */
  private double innerTorqueCommand;
  private boolean hasInnerTorqueCommand;
  private double motorCurrent;
  private double motorTemperature;
  private double motorVelocity;
  private double position;
  private double positionCommand;
  private boolean hasPositionCommand;
  private double processorTemperature;
  private double pwmCommand;
  private boolean hasPwmCommand;
  private double torque;
  private double torqueCommand;
  private boolean hasTorqueCommand;
  private double velocity;
  private double velocityCommand;
  private boolean hasVelocityCommand;
  private double voltage;
  private double windingCurrent;
  private double windingTemperature;

  /**
   * Calling reset here means a new object starts with every value NaN and every flag false, never
   * with Java's default 0.0.
   */
  public SimpleActuatorFeedback ( ) {
    this . reset ( );
  }  /* SimpleActuatorFeedback */

  /**
   * A null source throws NullPointerException at the first getter call, before any field is
   * written. Each source getter is read once. Every field is overwritten, so nothing from an
   * earlier snapshot survives the copy.
   */
  public final void copyFrom ( final ActuatorFeedback2 source ) {
    this . accelerometerX = source . getAccelerometerX ( );

    this . accelerometerY = source . getAccelerometerY ( );

    this . accelerometerZ = source . getAccelerometerZ ( );

    this . actuatorTemperature = source . getActuatorTemperature ( );

    this . ambientTemperature = source . getAmbientTemperature ( );

    this . deflection = source . getDeflection ( );

    this . deflectionVelocity = source . getDeflectionVelocity ( );

    this . gyroX = source . getGyroX ( );

    this . gyroY = source . getGyroY ( );

    this . gyroZ = source . getGyroZ ( );

    // This is the reverse of the getter mapping: getVoltage fills innerTorqueCommand, and
    // hasVoltage fills its flag.
    this . innerTorqueCommand = source . getVoltage ( );
    this . hasInnerTorqueCommand = source . hasVoltage ( );

    this . motorCurrent = source . getMotorCurrent ( );

    this . motorTemperature = source . getMotorTemperature ( );

    this . motorVelocity = source . getMotorVelocity ( );

    // The getter ending in 2 supplies the measured value, and the plain getter with its has-flag
    // supplies the command.
    this . position = source . getPosition2 ( );
    this . positionCommand = source . getPosition ( );
    this . hasPositionCommand = source . hasPosition ( );

    this . processorTemperature = source . getProcessorTemperature ( );

    // getCurrent and hasCurrent supply pwmCommand and its flag, matching how the getters above
    // read them back.
    this . pwmCommand = source . getCurrent ( );
    this . hasPwmCommand = source . hasCurrent ( );

    this . torque = source . getTorque2 ( );
    this . torqueCommand = source . getTorque ( );
    this . hasTorqueCommand = source . hasTorque ( );

    this . velocity = source . getVelocity2 ( );
    this . velocityCommand = source . getVelocity ( );
    this . hasVelocityCommand = source . hasVelocity ( );

    // The measured voltage comes last, through getVoltage2, separate from the getVoltage mapping
    // above.
    this . voltage = source . getVoltage2 ( );

    this . windingCurrent = source . getWindingCurrent ( );

    this . windingTemperature = source . getWindingTemperature ( );

  }  /* copyFrom */

  /**
   * reset is package-private and clears in place, so one instance can be reused for a new
   * snapshot. Afterward it equals any other freshly reset instance.
   */
  final void reset ( ) {
    this . accelerometerX = Double.NaN;

    this . accelerometerY = Double.NaN;

    this . accelerometerZ = Double.NaN;

    this . actuatorTemperature = Double.NaN;

    this . ambientTemperature = Double.NaN;

    this . deflection = Double.NaN;

    this . deflectionVelocity = Double.NaN;

    this . gyroX = Double.NaN;

    this . gyroY = Double.NaN;

    this . gyroZ = Double.NaN;

    this . innerTorqueCommand = Double.NaN;
    this . hasInnerTorqueCommand = false;

    this . motorCurrent = Double.NaN;

    this . motorTemperature = Double.NaN;

    this . motorVelocity = Double.NaN;

    this . position = Double.NaN;
    this . positionCommand = Double.NaN;
    this . hasPositionCommand = false;

    this . processorTemperature = Double.NaN;

    this . pwmCommand = Double.NaN;
    this . hasPwmCommand = false;

    this . torque = Double.NaN;
    this . torqueCommand = Double.NaN;
    this . hasTorqueCommand = false;

    this . velocity = Double.NaN;
    this . velocityCommand = Double.NaN;
    this . hasVelocityCommand = false;

    this . voltage = Double.NaN;

    this . windingCurrent = Double.NaN;

    this . windingTemperature = Double.NaN;

  }  /* reset */

  /**
   * Doubles are compared with Double.compare, not ==. Two NaN fields therefore count as equal,
   * which two freshly reset objects need in order to be equal. 0.0 and -0.0 count as different.
   */
  @Override
  public final boolean equals ( final Object object ) {
    if ( object == this ) return true;

    if ( ! ( object instanceof SimpleActuatorFeedback ) ) return false;

    final SimpleActuatorFeedback other = ( (SimpleActuatorFeedback) object );

    if ( ! ( this instanceof SimpleActuatorFeedback ) ) return false;

    if ( Double.compare ( this . accelerometerX , other . accelerometerX ) != 0 ) return false;

    if ( Double.compare ( this . accelerometerY , other . accelerometerY ) != 0 ) return false;

    if ( Double.compare ( this . accelerometerZ , other . accelerometerZ ) != 0 ) return false;

    if ( Double.compare ( this . actuatorTemperature , other . actuatorTemperature ) != 0 ) return false;

    if ( Double.compare ( this . ambientTemperature , other . ambientTemperature ) != 0 ) return false;

    if ( Double.compare ( this . deflection , other . deflection ) != 0 ) return false;

    if ( Double.compare ( this . deflectionVelocity , other . deflectionVelocity ) != 0 ) return false;

    if ( Double.compare ( this . gyroX , other . gyroX ) != 0 ) return false;

    if ( Double.compare ( this . gyroY , other . gyroY ) != 0 ) return false;

    if ( Double.compare ( this . gyroZ , other . gyroZ ) != 0 ) return false;

    if ( Double.compare ( this . innerTorqueCommand , other . innerTorqueCommand ) != 0 ) return false;
    // A command's value and its flag are checked separately. The same value with a different flag
    // makes the objects unequal.
    if ( this . hasInnerTorqueCommand != other . hasInnerTorqueCommand ) return false;

    if ( Double.compare ( this . motorCurrent , other . motorCurrent ) != 0 ) return false;

    if ( Double.compare ( this . motorTemperature , other . motorTemperature ) != 0 ) return false;

    if ( Double.compare ( this . motorVelocity , other . motorVelocity ) != 0 ) return false;

    if ( Double.compare ( this . position , other . position ) != 0 ) return false;
    if ( Double.compare ( this . positionCommand , other . positionCommand ) != 0 ) return false;
    if ( this . hasPositionCommand != other . hasPositionCommand ) return false;

    if ( Double.compare ( this . processorTemperature , other . processorTemperature ) != 0 ) return false;

    if ( Double.compare ( this . pwmCommand , other . pwmCommand ) != 0 ) return false;
    if ( this . hasPwmCommand != other . hasPwmCommand ) return false;

    if ( Double.compare ( this . torque , other . torque ) != 0 ) return false;
    if ( Double.compare ( this . torqueCommand , other . torqueCommand ) != 0 ) return false;
    if ( this . hasTorqueCommand != other . hasTorqueCommand ) return false;

    if ( Double.compare ( this . velocity , other . velocity ) != 0 ) return false;
    if ( Double.compare ( this . velocityCommand , other . velocityCommand ) != 0 ) return false;
    if ( this . hasVelocityCommand != other . hasVelocityCommand ) return false;

    if ( Double.compare ( this . voltage , other . voltage ) != 0 ) return false;

    if ( Double.compare ( this . windingCurrent , other . windingCurrent ) != 0 ) return false;

    if ( Double.compare ( this . windingTemperature , other . windingTemperature ) != 0 ) return false;

    return true;
  }  /* equals */

  /**
   * Folds all thirty fields into one int. Starting from 59, each step multiplies the running hash
   * by 59 and adds the field's part. For a double, the part is the upper and lower 32 bits of
   * Double.doubleToLongBits XORed together. For a flag, it is 79 when true and 97 when false. int
   * overflow wraps around, which is harmless for a hash.
   */
  @Override
  public final int hashCode ( ) {
    final int hash;

    final long accelerometerXBits = Double.doubleToLongBits ( this . accelerometerX );

    // Example: NaN has bits 0x7ff8000000000000, which fold to 0x7ff80000 = 2146959360, so a reset
    // object's first step gives 59 + 2146959360 = 2146959419. The value 0.0 folds to 0, and -0.0
    // folds to 0x80000000.
    hash = 59 + ( (int) ( accelerometerXBits >>> 32 ^ accelerometerXBits ) );

    final int accelerometerYBits;

    final long accelerometerYBits2 = Double.doubleToLongBits ( this . accelerometerY );

    accelerometerYBits = hash * 59 + ( (int) ( accelerometerYBits2 >>> 32 ^ accelerometerYBits2 ) );

    final int accelerometerZBits;

    final long accelerometerZBits2 = Double.doubleToLongBits ( this . accelerometerZ );

    accelerometerZBits = accelerometerYBits * 59 + ( (int) ( accelerometerZBits2 >>> 32 ^ accelerometerZBits2 ) );

    final int actuatorTemperatureBits;

    final long actuatorTemperatureBits2 = Double.doubleToLongBits ( this . actuatorTemperature );

    actuatorTemperatureBits = accelerometerZBits * 59 + ( (int) ( actuatorTemperatureBits2 >>> 32 ^ actuatorTemperatureBits2 ) );

    final int ambientTemperatureBits;

    final long ambientTemperatureBits2 = Double.doubleToLongBits ( this . ambientTemperature );

    ambientTemperatureBits = actuatorTemperatureBits * 59 + ( (int) ( ambientTemperatureBits2 >>> 32 ^ ambientTemperatureBits2 ) );

    final int deflectionBits;

    final long deflectionBits2 = Double.doubleToLongBits ( this . deflection );

    deflectionBits = ambientTemperatureBits * 59 + ( (int) ( deflectionBits2 >>> 32 ^ deflectionBits2 ) );

    final int deflectionVelocityBits;

    final long deflectionVelocityBits2 = Double.doubleToLongBits ( this . deflectionVelocity );

    deflectionVelocityBits = deflectionBits * 59 + ( (int) ( deflectionVelocityBits2 >>> 32 ^ deflectionVelocityBits2 ) );

    final int gyroXBits;

    final long gyroXBits2 = Double.doubleToLongBits ( this . gyroX );

    gyroXBits = deflectionVelocityBits * 59 + ( (int) ( gyroXBits2 >>> 32 ^ gyroXBits2 ) );

    final int gyroYBits;

    final long gyroYBits2 = Double.doubleToLongBits ( this . gyroY );

    gyroYBits = gyroXBits * 59 + ( (int) ( gyroYBits2 >>> 32 ^ gyroYBits2 ) );

    final int gyroZBits;

    final long gyroZBits2 = Double.doubleToLongBits ( this . gyroZ );

    gyroZBits = gyroYBits * 59 + ( (int) ( gyroZBits2 >>> 32 ^ gyroZBits2 ) );

    final int innerTorqueCommandBits;

    final long innerTorqueCommandBits2 = Double.doubleToLongBits ( this . innerTorqueCommand );

    innerTorqueCommandBits = gyroZBits * 59 + ( (int) ( innerTorqueCommandBits2 >>> 32 ^ innerTorqueCommandBits2 ) );

    // A flag step adds 79 or 97, so equal values with different flags still give different hashes
    // in general.
    final int hasInnerTorqueCommand = 59 * innerTorqueCommandBits + ( this . hasInnerTorqueCommand ? 79 : 97 );

    final int motorCurrentBits;

    final long motorCurrentBits2 = Double.doubleToLongBits ( this . motorCurrent );

    motorCurrentBits = hasInnerTorqueCommand * 59 + ( (int) ( motorCurrentBits2 >>> 32 ^ motorCurrentBits2 ) );

    final int motorTemperatureBits;

    final long motorTemperatureBits2 = Double.doubleToLongBits ( this . motorTemperature );

    motorTemperatureBits = motorCurrentBits * 59 + ( (int) ( motorTemperatureBits2 >>> 32 ^ motorTemperatureBits2 ) );

    final int motorVelocityBits;

    final long motorVelocityBits2 = Double.doubleToLongBits ( this . motorVelocity );

    motorVelocityBits = motorTemperatureBits * 59 + ( (int) ( motorVelocityBits2 >>> 32 ^ motorVelocityBits2 ) );

    final int positionBits;

    final long positionBits2 = Double.doubleToLongBits ( this . position );

    positionBits = motorVelocityBits * 59 + ( (int) ( positionBits2 >>> 32 ^ positionBits2 ) );

    final int positionCommandBits;

    final long positionCommandBits2 = Double.doubleToLongBits ( this . positionCommand );

    positionCommandBits = positionBits * 59 + ( (int) ( positionCommandBits2 >>> 32 ^ positionCommandBits2 ) );

    final int hasPositionCommand = 59 * positionCommandBits + ( this . hasPositionCommand ? 79 : 97 );

    final int processorTemperatureBits;

    final long processorTemperatureBits2 = Double.doubleToLongBits ( this . processorTemperature );

    processorTemperatureBits = hasPositionCommand * 59 + ( (int) ( processorTemperatureBits2 >>> 32 ^ processorTemperatureBits2 ) );

    final int pwmCommandBits;

    final long pwmCommandBits2 = Double.doubleToLongBits ( this . pwmCommand );

    pwmCommandBits = processorTemperatureBits * 59 + ( (int) ( pwmCommandBits2 >>> 32 ^ pwmCommandBits2 ) );

    final int hasPwmCommand = 59 * pwmCommandBits + ( this . hasPwmCommand ? 79 : 97 );

    final int torqueBits;

    final long torqueBits2 = Double.doubleToLongBits ( this . torque );

    torqueBits = hasPwmCommand * 59 + ( (int) ( torqueBits2 >>> 32 ^ torqueBits2 ) );

    final int torqueCommandBits;

    final long torqueCommandBits2 = Double.doubleToLongBits ( this . torqueCommand );

    torqueCommandBits = torqueBits * 59 + ( (int) ( torqueCommandBits2 >>> 32 ^ torqueCommandBits2 ) );

    final int hasTorqueCommand = 59 * torqueCommandBits + ( this . hasTorqueCommand ? 79 : 97 );

    final int velocityBits;

    final long velocityBits2 = Double.doubleToLongBits ( this . velocity );

    velocityBits = hasTorqueCommand * 59 + ( (int) ( velocityBits2 >>> 32 ^ velocityBits2 ) );

    final int velocityCommandBits;

    final long velocityCommandBits2 = Double.doubleToLongBits ( this . velocityCommand );

    velocityCommandBits = velocityBits * 59 + ( (int) ( velocityCommandBits2 >>> 32 ^ velocityCommandBits2 ) );

    final int hasVelocityCommand = 59 * velocityCommandBits + ( this . hasVelocityCommand ? 79 : 97 );

    final int voltageBits;

    final long voltageBits2 = Double.doubleToLongBits ( this . voltage );

    voltageBits = hasVelocityCommand * 59 + ( (int) ( voltageBits2 >>> 32 ^ voltageBits2 ) );

    final int windingCurrentBits;

    final long windingCurrentBits2 = Double.doubleToLongBits ( this . windingCurrent );

    windingCurrentBits = voltageBits * 59 + ( (int) ( windingCurrentBits2 >>> 32 ^ windingCurrentBits2 ) );

    final int windingTemperatureBits;

    final long windingTemperatureBits3 = Double.doubleToLongBits ( this . windingTemperature );

    windingTemperatureBits = windingCurrentBits * 59 + ( (int) ( windingTemperatureBits3 >>> 32 ^ windingTemperatureBits3 ) );

    // This agrees with equals: Double.compare reports two doubles equal exactly when their
    // doubleToLongBits match, and this hash is built from those same bits.
    return windingTemperatureBits;
  }  /* hashCode */

  @Override
  public final String toString ( ) {
    // Unset doubles print as NaN, so a freshly reset object shows NaN for every value and false
    // for every flag.
    return "SimpleActuatorFeedback(accelerometerX=" + this . accelerometerX + ", accelerometerY=" + this . accelerometerY + ", accelerometerZ=" + this . accelerometerZ + ", actuatorTemperature=" + this . actuatorTemperature + ", ambientTemperature=" + this . ambientTemperature + ", deflection=" + this . deflection + ", deflectionVelocity=" + this . deflectionVelocity + ", gyroX=" + this . gyroX + ", gyroY=" + this . gyroY + ", gyroZ=" + this . gyroZ + ", innerTorqueCommand=" + this . innerTorqueCommand + ", hasInnerTorqueCommand=" + this . hasInnerTorqueCommand + ", motorCurrent=" + this . motorCurrent + ", motorTemperature=" + this . motorTemperature + ", motorVelocity=" + this . motorVelocity + ", position=" + this . position + ", positionCommand=" + this . positionCommand + ", hasPositionCommand=" + this . hasPositionCommand + ", processorTemperature=" + this . processorTemperature + ", pwmCommand=" + this . pwmCommand + ", hasPwmCommand=" + this . hasPwmCommand + ", torque=" + this . torque + ", torqueCommand=" + this . torqueCommand + ", hasTorqueCommand=" + this . hasTorqueCommand + ", velocity=" + this . velocity + ", velocityCommand=" + this . velocityCommand + ", hasVelocityCommand=" + this . hasVelocityCommand + ", voltage=" + this . voltage + ", windingCurrent=" + this . windingCurrent + ", windingTemperature=" + this . windingTemperature + ")";
  }  /* toString */



}  /* SimpleActuatorFeedback */
