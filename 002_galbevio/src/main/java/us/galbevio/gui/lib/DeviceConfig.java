/*
 * Holds a device configuration made of one boolean and seven nested messages, with presence kept
 * in bitField0 as the class Javadoc lists. The nested messages are final fields created up front.
 * The mutable and get accessors raise a field's bit before handing out the object, so edits made
 * through them get serialized, while edits made only through the public field do not. writeTo,
 * getSerializedSize and equals look only at fields whose bit is set. Both parsers fill fields in
 * place and raise bits as they go. clear resets everything deeply, and clearQuick resets
 * shallowly.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Each set field has one bit in bitField0: 1 persistAll, 2 name, 4 imu, 8 actuator, 16 ioConfig,
 * 32 references (field 5: reference points and calibration requests), 64 safetyLimits (field 6),
 * 128 motorDriver (field 10). Only fields whose bit is set are written, sized or compared.
 */
public final class DeviceConfig extends AbstractMessage implements Cloneable {
    private int bitField0;

  public final Identity name = new Identity();
  /**
   * setPersistAll and clearAll only ever store true; false comes from parsing, from mergeFrom or
   * from clearDeep.
   */
  private boolean persistAll;

  public final DeviceConfig setPersistAll() {
    bitField0 |= 1;
    persistAll = true;
    return this;
  }

  public final boolean hasName() {
    return (bitField0 & 2) != 0;
  }

  /**
   * Raises bit 2 and returns the live name object, so later edits to it are written out.
   */
  public final Identity mutableName() {
    bitField0 |= 2;
    return name;
  }

  public final ImuFilterConfig imu = new ImuFilterConfig();

  public final ImuFilterConfig mutableImu() {
    bitField0 |= 4;
    return imu;
  }

  public final ActuatorSettings actuator = new ActuatorSettings();

  public final ActuatorSettings mutableActuator() {
    bitField0 |= 8;
    return actuator;
  }

  /**
   * No accessor in this class raises bit 16; the bit is set only by parsing or copied by
   * mergeFrom.
   */
  public final MotorSettings ioConfig = new MotorSettings();

  public final ActuatorCommand references = new ActuatorCommand();
  private final ReferencesBuilder referencesBuilder = new ReferencesBuilder(references);

  public final boolean hasReferences() {
    return (bitField0 & 32) != 0;
  }

  /**
   * Raises bit 32 on every call, even when the caller only reads through the builder.
   */
  public final ReferencesBuilder getReferences() {
    bitField0 |= 32;
    return referencesBuilder;
  }

  public final SafetyLimitSettings safetyLimits = new SafetyLimitSettings();

  public final boolean hasSafetyLimits() {
    return (bitField0 & 64) != 0;
  }

  public final SafetyLimitSettings mutableSafetyLimits() {
    bitField0 |= 64;
    return safetyLimits;
  }

  public final MotorDriverSettings motorDriver = new MotorDriverSettings();

  public final boolean hasMotorDriver() {
    return (bitField0 & 128) != 0;
  }

  public final MotorDriverSettings getMutableMotorDriver() {
    bitField0 |= 128;
    return motorDriver;
  }

  // The first generation's names: the names, the actuator settings and their gains, and persist.

  public final Identity getGroup() {
    return mutableName();
  }

  public final ActuatorSettings getMotor() {
    return mutableActuator();
  }

  public final ActuatorSettings getGains() {
    return mutableActuator();
  }

  /**
   * Sets persistAll to true and marks it present; no other field is touched.
   */
  public final DeviceConfig clearAll() {
    return setPersistAll();
  }

  /**
   * Takes the source's bitField0 and persistAll outright, then hands each of the seven nested
   * objects to its own mergeFrom, whatever their bits; when both sides are empty, only cachedSize
   * changes.
   */
  public final DeviceConfig mergeFrom(final DeviceConfig message) {
    cachedSize = message.cachedSize;
    if (((bitField0 | message.bitField0) != 0)) {
      bitField0 = message.bitField0;
      persistAll = message.persistAll;
      name.mergeFrom(message.name);
      imu.mergeFrom(message.imu);
      actuator.mergeFrom(message.actuator);
      ioConfig.mergeFrom(message.ioConfig);
      references.mergeFrom(message.references);
      safetyLimits.mergeFrom(message.safetyLimits);
      motorDriver.mergeFrom(message.motorDriver);
    }
    return this;
  }

  /**
   * Returns early when nothing is present. Unlike clearShallowFields, it also resets persistAll
   * and calls clearDeep on actuator.
   */
  public final DeviceConfig clearDeep() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0 = 0;
    persistAll = false;
    name.clear();
    imu.clear();
    actuator.clearDeep();
    ioConfig.clear();
    references.clear();
    safetyLimits.clear();
    motorDriver.clear();
    return this;
  }

  /**
   * Leaves the persistAll value in place and clears actuator only shallowly; every other nested
   * message gets clear().
   */
  public final DeviceConfig clearShallowFields() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0 = 0;
    name.clear();
    imu.clear();
    actuator.clearShallowFields();
    ioConfig.clear();
    references.clear();
    safetyLimits.clear();
    motorDriver.clear();
    return this;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DeviceConfig)) {
      return false;
    }

    final DeviceConfig that = (DeviceConfig) obj;
    // Presence bits must match first; after that, only present fields are compared.
    if (this.bitField0 != that.bitField0) return false;
    if ((bitField0 & 1) != 0) if (!(this.persistAll == that.persistAll)) return false;
    if (hasName()) if (!this.name.equals(that.name)) return false;
    if ((bitField0 & 4) != 0) if (!(this.imu.equals(that.imu))) return false;
    if ((bitField0 & 8) != 0) if (!(this.actuator.equals(that.actuator))) return false;
    if ((bitField0 & 16) != 0) if (!(this.ioConfig.equals(that.ioConfig))) return false;
    if ((bitField0 & 32) != 0) if (!(this.references.equals(that.references))) return false;
    if ((bitField0 & 64) != 0) if (!(this.safetyLimits.equals(that.safetyLimits))) return false;
    // motorDriver is compared by its serialized bytes rather than by equals.
    if ((bitField0 & 128) != 0) if (!java.util.Arrays.equals(this.motorDriver.toByteArray(), that.motorDriver.toByteArray())) return false;
    return true;
  }

  @Override
  public final void writeTo(final CodedOutput output) throws IOException {
    if ((bitField0 & 1) != 0) {
      // persistAll's tag 8008 is a two-byte varint, 0xC8 then 0x3E, and writing those bytes as one
      // little-endian short gives 16072. It is written first here, though the parser reaches it
      // last in its fall-through chain.
      output.writeRawLittleEndian16((short) 16072);
      output.writeBoolNoTag(persistAll);
    }
    if ((bitField0 & 2) != 0) {
      // The remaining tags are field number times eight plus wire type 2 for a length-prefixed
      // message: 10, 18, 26, 34, 42, 50 and 82 are fields 1 to 6 and 10.
      output.writeRawByte((byte) 10);
      output.writeMessageNoTag(name);
    }
    if ((bitField0 & 4) != 0) {
      output.writeRawByte((byte) 18);
      output.writeMessageNoTag(imu);
    }
    if ((bitField0 & 8) != 0) {
      output.writeRawByte((byte) 26);
      output.writeMessageNoTag(actuator);
    }
    if ((bitField0 & 16) != 0) {
      output.writeRawByte((byte) 34);
      output.writeMessageNoTag(ioConfig);
    }
    if ((bitField0 & 32) != 0) {
      output.writeRawByte((byte) 42);
      output.writeMessageNoTag(references);
    }
    if ((bitField0 & 64) != 0) {
      output.writeRawByte((byte) 50);
      output.writeMessageNoTag(safetyLimits);
    }
    if ((bitField0 & 128) != 0) {
      output.writeRawByte((byte) 82);
      output.writeMessageNoTag(motorDriver);
    }
  }

  @Override
  public final int getSerializedSize() {
    int size;
    size = 0;
    if ((bitField0 & 1) != 0) {
      // Three bytes: two for tag 8008 and one for the boolean.
      size += 3;
    }
    if ((bitField0 & 2) != 0) {
      // One tag byte plus whatever computeMessageSizeNoTag reports for the nested message.
      size += 1 + CodedOutput.computeMessageSizeNoTag(name);
    }
    if ((bitField0 & 4) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(imu);
    }
    if ((bitField0 & 8) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(actuator);
    }
    if ((bitField0 & 16) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(ioConfig);
    }
    if ((bitField0 & 32) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(references);
    }
    if ((bitField0 & 64) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(safetyLimits);
    }
    if ((bitField0 & 128) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(motorDriver);
    }
    return size;
  }

  @Override
  public final void writeTo(final StructWriter output) throws IOException {
    output.beginObject();
    if ((bitField0 & 1) != 0) {
      output.writeBool(ConfigFields.persistAllKey, persistAll);
    }
    if ((bitField0 & 2) != 0) {
      output.writeMessage(ConfigFields.nameKey, name);
    }
    if ((bitField0 & 4) != 0) {
      output.writeMessage(ConfigFields.imuKey, imu);
    }
    if ((bitField0 & 8) != 0) {
      output.writeMessage(ConfigFields.actuatorKey, actuator);
    }
    if ((bitField0 & 16) != 0) {
      output.writeMessage(ConfigFields.ioConfigKey, ioConfig);
    }
    if ((bitField0 & 32) != 0) {
      // The last three fields use the private aliased keys declared below rather than keys from
      // ConfigFields.
      output.writeMessage(REFERENCES, references);
    }
    if ((bitField0 & 64) != 0) {
      output.writeMessage(SAFETY_LIMITS, safetyLimits);
    }
    if ((bitField0 & 128) != 0) {
      output.writeMessage(MOTOR_DRIVER, motorDriver);
    }
    output.endObject();
  }

  private DeviceConfig copy() {
    return new DeviceConfig().mergeFrom(this);
  }

  private boolean isEmpty() {
    return bitField0 == 0;
  }

  @Override
  public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
    if (!input.beginObject()) {
      return this;
    }
    while (true) {
      if (input.isAtEnd()) {
        break;
      }
      // Only the five keys in ConfigFields are matched, each confirmed by isAtField; a matched
      // nested field is merged in place into its existing object, and every other key is skipped.
      switch (input.readFieldHash()) {
      // Two hash labels share the persistAll branch, as two share the ioConfig branch below; both
      // keys have two accepted names.
      case 512427821:
      case -1293723466:
      if (input.isAtField(ConfigFields.persistAllKey)) {
      persistAll = input.readBool();
      bitField0 |= 1;
      } else {
      input.skipUnknownField();
      }
      break;
      case 3373707:
      if (input.isAtField(ConfigFields.nameKey)) {
      name.mergeFrom(input);
      bitField0 |= 2;
      } else {
      input.skipUnknownField();
      }
      break;
      case 104401:
      if (input.isAtField(ConfigFields.imuKey)) {
      imu.mergeFrom(input);
      bitField0 |= 4;
      } else {
      input.skipUnknownField();
      }
      break;
      case -1645499911:
      if (input.isAtField(ConfigFields.actuatorKey)) {
      actuator.mergeFrom(input);
      bitField0 |= 8;
      } else {
      input.skipUnknownField();
      }
      break;
      case 64194568:
      case 727940219:
      if (input.isAtField(ConfigFields.ioConfigKey)) {
      ioConfig.mergeFrom(input);
      bitField0 |= 16;
      } else {
      input.skipUnknownField();
      }
      break;
      default: {
      input.skipUnknownField();
      break;
      }
      }
    }

    input.endObject();
    return this;
  }

  @Override
  public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
    // After tags 10, 18, 26 and 34, each case checks for the next tag in that chain and falls
    // through, ending at 8008 for persistAll. Tags 42, 50 and 82 are handled singly and return to
    // the switch. Example: 10, 18, 8008, 0 reads name and imu, breaks because 8008 is not 26,
    // dispatches to persistAll, then returns.
    int tag = input.readTag();
    while (true) {
      switch (tag) {
        case 0:
          return this;
        // When the next tag is the following field, fall through to it directly
        case 10:
          input.readMessage(name);
          bitField0 |= 2;
          if ((tag = input.readTag()) != 18) {
            break;
          }
        case 18:
          input.readMessage(imu);
          bitField0 |= 4;
          if ((tag = input.readTag()) != 26) {
            break;
          }
        case 26:
          input.readMessage(actuator);
          bitField0 |= 8;
          if ((tag = input.readTag()) != 34) {
            break;
          }
        case 34:
          input.readMessage(ioConfig);
          bitField0 |= 16;
          if ((tag = input.readTag()) != 8008) {
            break;
          }
        case 8008:
          persistAll = input.readBool();
          bitField0 |= 1;
          // Only the persistAll case returns straight on a zero tag; the others break and reach
          // case 0 through the loop.
          if ((tag = input.readTag()) == 0) {
            return this;
          }
          break;
        case 42:
          input.readMessage(references);
          bitField0 |= 32;
          tag = input.readTag();
          break;
        case 50:
          input.readMessage(safetyLimits);
          bitField0 |= 64;
          tag = input.readTag();
          break;
        case 82:
          input.readMessage(motorDriver);
          bitField0 |= 128;
          tag = input.readTag();
          break;
        default:
          // Unknown tags are skipped; a false result from skipField ends parsing with the fields
          // read so far.
          if (!input.skipField(tag)) {
            return this;
          }
          tag = input.readTag();
          break;
      }
    }
  }

  /**
   * These three keys are used only by the JSON writeTo above.
   */
  private static final FieldKey SAFETY_LIMITS = FieldKey.ofAliases("safetyLimits", "safety_limits");
  private static final FieldKey MOTOR_DRIVER = FieldKey.ofAliases("motorDriver", "motor_driver");
  private static final FieldKey REFERENCES = FieldKey.ofAliases("references", "references");

  @Override
  public final AbstractMessage clearQuick() {
    return clearShallowFields();
  }

  @Override
  public final AbstractMessage clear() {
    return clearDeep();
  }

  @Override
  public final AbstractMessage mergeFrom(final AbstractMessage message) {
    // A message of another type throws ClassCastException.
    return mergeFrom((DeviceConfig) message);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }
}
