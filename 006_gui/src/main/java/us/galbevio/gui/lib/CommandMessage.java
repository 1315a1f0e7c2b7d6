/*
 * Holds one command as eleven optional fields, and each field's presence is one bit of gP, from
 * 0x1 for sequenceNumber up to 0x400 for details. Values enter through copyFrom, mergeFrom or one
 * of two readers, one keyed by tag from CodedInput and one keyed by field name from byo. They
 * leave as tagged bytes through a(byx), whose byte count af must match, or as named fields through
 * a(bym). Readers and merge set a field's bit together with its value, and the writers and equals
 * look only at fields whose bit is set, so the bit rather than the value decides whether a field
 * exists.
 */
package us.galbevio.gui.lib;

public final class CommandMessage extends byw implements Cloneable {

  CommandMessage() {
  }

  public int sequenceNumber;
  /**
   * Each hasX method tests one bit of gP. A value assigned straight to a public variable stays
   * absent, and is neither written nor compared, until its bit is also set.
   */
  public boolean hasSequenceNumber() {
    return (gP & 0x00000001) != 0;
  }

  public int drivetrainState;
  public boolean hasDrivetrainState() {
    return (gP & 0x00000002) != 0;
  }

  public int direction;
  public boolean hasDirection() {
    return (gP & 0x00000004) != 0;
  }

  public int mode;
  public boolean hasMode() {
    return (gP & 0x00000008) != 0;
  }

  public int status;
  public boolean hasStatus() {
    return (gP & 0x00000010) != 0;
  }

  public int priority;
  public boolean hasPriority() {
    return (gP & 0x00000020) != 0;
  }

  public int lifetimeState;
  public boolean hasLifetimeState() {
    return (gP & 0x00000040) != 0;
  }

  /**
   * level has no outside access, so it changes only through copy, merge, clear and the two
   * readers.
   */
  private int level;
  private boolean hasLevel() {
    return (gP & 0x00000080) != 0;
  }

  public boolean enabled;
  public boolean hasEnabled() {
    return (gP & 0x00000100) != 0;
  }

  public boolean reset = false;
  private boolean hasReset() {
    return (gP & 0x00000200) != 0;
  }

  /**
   * Final, so copy, merge, clear and both readers all change this one instance in place rather
   * than replacing it.
   */
  public final CommandDetails details = new CommandDetails();
  private boolean hasDetails() {
    return (gP & 0x00000400) != 0;
  }



  /**
   * Takes other's gO and mask. When neither side has any bit set the field copy is skipped;
   * otherwise every variable is copied whether its bit is set or not, and details is copied into
   * the existing object.
   */
  public CommandMessage copyFrom(final CommandMessage other) {
    this.gO = other.gO;
    if ((this.gP | other.gP) != 0) {
      this.gP = other.gP;
      this.sequenceNumber = other.sequenceNumber;
      this.drivetrainState = other.drivetrainState;
      this.direction = other.direction;
      this.mode = other.mode;
      this.status = other.status;
      this.priority = other.priority;
      this.lifetimeState = other.lifetimeState;
      this.level = other.level;
      this.enabled = other.enabled;
      this.reset = other.reset;
      this.details.copyFrom(other.details);
    }
    return this;
  }

  /**
   * Overlays only the fields present in other, leaving absent ones untouched here. Example: this
   * holds mode=2, and other holds only status=1; the result has bits 0x8 and 0x10 set, with mode
   * still 2 and status 1. An empty other changes nothing, not even gO.
   */
  public CommandMessage mergeFrom(final CommandMessage other) {
    if (other.isEmpty()) {
      return this;
    }

    this.gO = -1;



    if (other.hasSequenceNumber()) {
      final int value = other.sequenceNumber;
      this.gP |= 0x00000001;
      this.sequenceNumber = value;
    }

    if (other.hasDrivetrainState()) {
      final int value = other.drivetrainState;
      this.gP |= 0x00000002;
      this.drivetrainState = value;
    }

    if (other.hasDirection()) {
      final int value = other.direction;
      this.gP |= 0x00000004;
      this.direction = value;
    }

    if (other.hasMode()) {
      final int value = other.mode;
      this.gP |= 0x00000008;
      this.mode = value;
    }

    if (other.hasStatus()) {
      final int value = other.status;
      this.gP |= 0x00000010;
      this.status = value;
    }

    if (other.hasPriority()) {
      final int value = other.priority;
      this.gP |= 0x00000020;
      this.priority = value;
    }

    if (other.hasLifetimeState()) {
      final int value = other.lifetimeState;
      this.gP |= 0x00000040;
      this.lifetimeState = value;
    }

    if (other.hasLevel()) {
      final int value = other.level;
      this.gP |= 0x00000080;
      this.level = value;
    }

    if (other.hasEnabled()) {
      final boolean value = other.enabled;
      this.gP |= 0x00000100;
      this.enabled = value;
    }

    if (other.hasReset()) {
      final boolean value = other.reset;
      this.gP |= 0x00000200;
      this.reset = value;
    }

    // details goes through CommandDetails.mergeFrom rather than an assignment, because the field
    // is final.
    if (other.hasDetails()) {
      this.gP |= 0x00000400;
      this.details.mergeFrom(other.details);
    }



    return this;
  }

  /**
   * Zeroes every number, sets both booleans false, drops all bits and clears details in place. An
   * already empty message returns at once with gO left as it was.
   */
  public CommandMessage clearAll() {
    if (isEmpty()) { // quick exit
      return this;
    }

    this.gO = -1;
    this.gP = 0;
    this.sequenceNumber = 0;
    this.drivetrainState = 0;
    this.direction = 0;
    this.mode = 0;
    this.status = 0;
    this.priority = 0;
    this.lifetimeState = 0;
    this.level = 0;
    this.enabled = false;
    this.reset = false;
    this.details.clearAll();

    return this;
  }

  /**
   * Drops every presence bit, not only the one for details, so after this call every hasX returns
   * false. The scalar variables keep their old values and only details gets clearQuick, so a
   * direct read of a public variable can still see an earlier number.
   */
  public CommandMessage clearDetails() {
    if (isEmpty()) { // quick exit
      return this;
    }

    this.gO = -1;
    this.gP = 0;
    this.details.clearQuick();

    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommandMessage)) {
      return false;
    }

    final CommandMessage other = (CommandMessage) o;
    // The masks must match exactly. After that only fields with their bit set are compared, so
    // leftover values in unset fields do not matter. Example: both messages have gP=0x8 and mode
    // 3, with status 5 on one side and 0 on the other; they are equal.
    return this.gP == other.gP
        && (!hasSequenceNumber() || this.sequenceNumber == other.sequenceNumber)
        && (!hasDrivetrainState() || this.drivetrainState == other.drivetrainState)
        && (!hasDirection() || this.direction == other.direction)
        && (!hasMode() || this.mode == other.mode)
        && (!hasStatus() || this.status == other.status)
        && (!hasPriority() || this.priority == other.priority)
        && (!hasLifetimeState() || this.lifetimeState == other.lifetimeState)
        && (!hasLevel() || this.level == other.level)
        && (!hasEnabled() || this.enabled == other.enabled)
        && (!hasReset() || this.reset == other.reset)
        && (!hasDetails() || this.details.equals(other.details));
  }

  /**
   * Writes each present field as a tag followed by its value, in bit order. These tags must agree
   * with the ones the CodedInput reader switches on, and the byte counts must agree with af.
   */
  @Override
  public void a(final byx output) throws java.io.IOException {
    if ((gP & 0x00000001) != 0) {
      output.b((byte) 8);
      output.N(this.sequenceNumber);
    }
    if ((gP & 0x00000002) != 0) {
      output.b((byte) 16);
      output.N(this.drivetrainState);
    }
    if ((gP & 0x00000004) != 0) {
      output.b((byte) 24);
      output.N(this.direction);
    }
    if ((gP & 0x00000008) != 0) {
      output.b((byte) 32);
      output.N(this.mode);
    }
    if ((gP & 0x00000010) != 0) {
      output.b((byte) 40);
      output.N(this.status);
    }
    if ((gP & 0x00000020) != 0) {
      output.b((byte) 48);
      output.N(this.priority);
    }
    if ((gP & 0x00000040) != 0) {
      output.b((byte) 56);
      output.N(this.lifetimeState);
    }
    if ((gP & 0x00000080) != 0) {
      output.b((byte) 64);
      output.N(this.level);
    }
    if ((gP & 0x00000100) != 0) {
      output.b((byte) 72);
      output.h(this.enabled);
    }
    if ((gP & 0x00000200) != 0) {
      // tag 160 written as two raw bytes
      output.b((short) 416);
      output.h(this.reset);
    }
    if ((gP & 0x00000400) != 0) {
      // details is written after reset even though its tag, 122, is below 160. The CodedInput
      // reader accepts that order through its re-dispatch.
      output.b((byte) 122);
      output.d(this.details);
    }
  }

  /**
   * Adds up exactly the bytes that a(byx) writes. Each enum number costs one tag byte plus byx.C's
   * count, enabled costs 2 (one tag byte and one value byte), and reset costs 3 because its tag
   * takes two bytes. Example: with only enabled and reset set, the size is 2 + 3 = 5.
   */
  @Override
  public int af() {
    int size = 0;
    if ((gP & 0x00000001) != 0) {
      size += 1 + byx.C(this.sequenceNumber);
    }
    if ((gP & 0x00000002) != 0) {
      size += 1 + byx.C(this.drivetrainState);
    }
    if ((gP & 0x00000004) != 0) {
      size += 1 + byx.C(this.direction);
    }
    if ((gP & 0x00000008) != 0) {
      size += 1 + byx.C(this.mode);
    }
    if ((gP & 0x00000010) != 0) {
      size += 1 + byx.C(this.status);
    }
    if ((gP & 0x00000020) != 0) {
      size += 1 + byx.C(this.priority);
    }
    if ((gP & 0x00000040) != 0) {
      size += 1 + byx.C(this.lifetimeState);
    }
    if ((gP & 0x00000080) != 0) {
      size += 1 + byx.C(this.level);
    }
    if ((gP & 0x00000100) != 0) {
      size += 2;
    }
    if ((gP & 0x00000200) != 0) {
      size += 3;
    }
    if ((gP & 0x00000400) != 0) {
      size += 1 + byx.a(this.details);
    }
    return size;
  }

  /**
   * Writes the present fields by name between writer.d() and writer.e(). Enum numbers go out with
   * their value map, so mode, status, priority and level all share CommandValue's map, while the
   * booleans and details need none.
   */
  @Override
  public void a(final bym writer) throws java.io.IOException {
    writer.d();
    if ((gP & 0x00000001) != 0) {
      writer.a(CommandFields.SEQUENCE_NUMBER, this.sequenceNumber, SequenceNumber.internalValueMap());
    }
    if ((gP & 0x00000002) != 0) {
      writer.a(CommandFields.DRIVETRAIN_STATE, this.drivetrainState, DrivetrainState2.internalValueMap());
    }
    if ((gP & 0x00000004) != 0) {
      writer.a(CommandFields.DIRECTION, this.direction, CommandDirection.internalValueMap());
    }
    if ((gP & 0x00000008) != 0) {
      writer.a(CommandFields.MODE, this.mode, CommandValue.internalValueMap());
    }
    if ((gP & 0x00000010) != 0) {
      writer.a(CommandFields.STATUS, this.status, CommandValue.internalValueMap());
    }
    if ((gP & 0x00000020) != 0) {
      writer.a(CommandFields.PRIORITY, this.priority, CommandValue.internalValueMap());
    }
    if ((gP & 0x00000040) != 0) {
      writer.a(CommandFields.LIFETIME_STATE, this.lifetimeState, CommandLifetimeState.internalValueMap());
    }
    if ((gP & 0x00000080) != 0) {
      writer.a(CommandFields.LEVEL, this.level, CommandValue.internalValueMap());
    }
    if ((gP & 0x00000100) != 0) {
      writer.a(CommandFields.ENABLED, this.enabled);
    }
    if ((gP & 0x00000200) != 0) {
      writer.a(CommandFields.RESET, this.reset);
    }
    if ((gP & 0x00000400) != 0) {
      writer.a(CommandFields.DETAILS, this.details);
    }
    writer.e();
  }

  /**
   * Never throws, because it builds a fresh message and copies this one into it, the same path
   * that a() takes.
   */
  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

  private CommandMessage copy() {
    return new CommandMessage().copyFrom(this);
  }

  /**
   * Emptiness depends only on the mask. A message whose variables hold values but whose bits are
   * all clear counts as empty, and mergeFrom skips it as a source.
   */
  @Override
  public boolean isEmpty() {
    return this.gP == 0;
  }

  @Override
  public byw a() {
    return copy();
  }

  /**
   * Reads fields by name in any order until input.of() reports the end. A matching hash is
   * confirmed with input.a(field) before any value is read; on a mismatch, or for an unknown hash,
   * cF skips the value. When oj() is true the field is left unset.
   */
  @Override
  public byw a(final byo input) throws java.io.IOException {
    final CommandMessage message = this;
    input.oi();

    // each case pair matches the name hashes of one field
    while (!input.of()) {
      switch (input.ap()) {
        case -2128850683:
        case -467637375: {
          if (input.a(CommandFields.ENABLED)) {
            if (!input.oj()) {
              // Booleans have no value map, so oh()'s result is stored and the bit set without any
              // range check.
              message.enabled = input.oh();
              message.gP |= 0x00000100;
            }
          } else {
            input.cF();
          }
          break;
        }
        case -2117754898:
        case -1861849439: {
          if (input.a(CommandFields.MODE)) {
            if (!input.oj()) {
              // An enum name the map cannot resolve goes to cG and leaves the bit clear. mode,
              // status, priority and level all resolve their names through CommandValue's map.
              final CommandValue value = input.a(CommandValue.internalValueMap());
              if (value != null) {
                message.mode = value.number;
                message.gP |= 0x00000008;
              } else {
                input.cG();
              }
            }
          } else {
            input.cF();
          }
          break;
        }
        case -1117218780:
        case -509040949: {
          if (input.a(CommandFields.PRIORITY)) {
            if (!input.oj()) {
              final CommandValue value = input.a(CommandValue.internalValueMap());
              if (value != null) {
                message.priority = value.number;
                message.gP |= 0x00000020;
              } else {
                input.cG();
              }
            }
          } else {
            input.cF();
          }
          break;
        }
        case -1083114348:
        case 103251471: {
          if (input.a(CommandFields.DIRECTION)) {
            if (!input.oj()) {
              final CommandDirection value = input.a(CommandDirection.internalValueMap());
              if (value != null) {
                message.direction = value.number;
                message.gP |= 0x00000004;
              } else {
                input.cG();
              }
            }
          } else {
            input.cF();
          }
          break;
        }
        case -986698256:
        case -687468758: {
          if (input.a(CommandFields.LEVEL)) {
            if (!input.oj()) {
              final CommandValue value = input.a(CommandValue.internalValueMap());
              if (value != null) {
                message.level = value.number;
                message.gP |= 0x00000080;
              } else {
                input.cG();
              }
            }
          } else {
            input.cF();
          }
          break;
        }
        case -634199763:
        case -448480078: {
          if (input.a(CommandFields.RESET)) {
            if (!input.oj()) {
              message.reset = input.oh();
              message.gP |= 0x00000200;
            }
          } else {
            input.cF();
          }
          break;
        }
        case -419071147:
        case -341300806: {
          if (input.a(CommandFields.STATUS)) {
            if (!input.oj()) {
              final CommandValue value = input.a(CommandValue.internalValueMap());
              if (value != null) {
                message.status = value.number;
                message.gP |= 0x00000010;
              } else {
                input.cG();
              }
            }
          } else {
            input.cF();
          }
          break;
        }
        case -309176850:
        case 1464536126: {
          if (input.a(CommandFields.DETAILS)) {
            if (!input.oj()) {
              // Parses into the existing final details object rather than into a new one.
              message.details.a(input);
              message.gP |= 0x00000400;
            }
          } else {
            input.cF();
          }
          break;
        }
        case 226421812:
        case 2058320445: {
          if (input.a(CommandFields.LIFETIME_STATE)) {
            if (!input.oj()) {
              final CommandLifetimeState value = input.a(CommandLifetimeState.internalValueMap());
              if (value != null) {
                message.lifetimeState = value.number;
                message.gP |= 0x00000040;
              } else {
                input.cG();
              }
            }
          } else {
            input.cF();
          }
          break;
        }
        case 321701236: {
          if (input.a(CommandFields.SEQUENCE_NUMBER)) {
            if (!input.oj()) {
              final SequenceNumber value = input.a(SequenceNumber.internalValueMap());
              if (value != null) {
                message.sequenceNumber = value.number;
                message.gP |= 0x00000001;
              } else {
                input.cG();
              }
            }
          } else {
            input.cF();
          }
          break;
        }
        case 597016254: {
          if (input.a(CommandFields.DRIVETRAIN_STATE)) {
            if (!input.oj()) {
              final DrivetrainState2 value = input.a(DrivetrainState2.internalValueMap());
              if (value != null) {
                message.drivetrainState = value.number;
                message.gP |= 0x00000002;
              } else {
                input.cG();
              }
            }
          } else {
            input.cF();
          }
          break;
        }
        default: {
          input.cF();
          break;
        }
      }
    }
    // Paired with the input.oi() call made before the loop.
    input.cI();
    return message;
  }

  /**
   * Casts without checking, so any other byw subclass passed in fails with ClassCastException.
   */
  @Override
  public byw c(final byw other) {
    return mergeFrom((CommandMessage) other);
  }

  /**
   * Reads tagged fields until it meets a tag of 0, or until input.l(tag) returns false for a tag
   * no case names. An enum field is kept only when its forNumber accepts the number. Example: a
   * drivetrain state of 7 is read, then dropped with bit 0x2 still clear. Booleans and details are
   * always accepted.
   */
  @Override
  public byw a(final CodedInput input) throws java.io.IOException {
    final CommandMessage message = this;
    // The first tag is read before the loop, and each case reads the following tag itself before
    // it leaves.
    int tag = input.at();
    // each case falls through while the next tag is the expected one
    while (true) {
      switch (tag) {
        case 0: {
          return message;
        }
        // Where default sits in the switch does not matter. An unrecognized tag goes to input.l,
        // which decides whether parsing continues, and then the next tag is read.
        default: {
          if (!input.l(tag)) {
            return message;
          }
          tag = input.at();
          break;
        }
        case 8: {
          final int sequenceNumber = input.au();
          if (SequenceNumber.forNumber(sequenceNumber) != null) {
            message.sequenceNumber = sequenceNumber;
            message.gP |= 0x00000001;
          }
          // Any tag other than the next one in the chain breaks out here, and the loop's switch
          // dispatches it directly. Example: a 40 read here lands straight on case 40.
          if ((tag = input.at()) != 16) {
            break;
          }
        }
        case 16: {
          final int drivetrainState = input.au();
          if (DrivetrainState2.forNumber(drivetrainState) != null) {
            message.drivetrainState = drivetrainState;
            message.gP |= 0x00000002;
          }
          if ((tag = input.at()) != 24) {
            break;
          }
        }
        case 24: {
          final int direction = input.au();
          if (CommandDirection.forNumber(direction) != null) {
            message.direction = direction;
            message.gP |= 0x00000004;
          }
          if ((tag = input.at()) != 32) {
            break;
          }
        }
        case 32: {
          final int mode = input.au();
          if (CommandValue.forNumber(mode) != null) {
            message.mode = mode;
            message.gP |= 0x00000008;
          }
          if ((tag = input.at()) != 40) {
            break;
          }
        }
        case 40: {
          final int status = input.au();
          if (CommandValue.forNumber(status) != null) {
            message.status = status;
            message.gP |= 0x00000010;
          }
          if ((tag = input.at()) != 48) {
            break;
          }
        }
        case 48: {
          final int priority = input.au();
          if (CommandValue.forNumber(priority) != null) {
            message.priority = priority;
            message.gP |= 0x00000020;
          }
          if ((tag = input.at()) != 56) {
            break;
          }
        }
        case 56: {
          final int lifetimeState = input.au();
          if (CommandLifetimeState.forNumber(lifetimeState) != null) {
            message.lifetimeState = lifetimeState;
            message.gP |= 0x00000040;
          }
          if ((tag = input.at()) != 64) {
            break;
          }
        }
        case 64: {
          final int level = input.au();
          if (CommandValue.forNumber(level) != null) {
            message.level = level;
            message.gP |= 0x00000080;
          }
          if ((tag = input.at()) != 72) {
            break;
          }
        }
        case 72: {
          message.enabled = input.ol();
          message.gP |= 0x00000100;
          // The chain expects details (122) after enabled and reset (160) last, while a(byx)
          // writes reset before details. That output still parses, through break and re-dispatch
          // rather than fall-through.
          if ((tag = input.at()) != 122) {
            break;
          }
        }
        case 122: {
          input.e(message.details);
          message.gP |= 0x00000400;
          if ((tag = input.at()) != 160) {
            break;
          }
        }
        case 160: {
          message.reset = input.ol();
          message.gP |= 0x00000200;
          // Reset is last in the chain, so a following 0 returns at once, and any other tag goes
          // back round the loop.
          if ((tag = input.at()) != 0) {
            break;
          }
          return message;
        }
      }
    }
  }

  @Override
  public byw b() {
    return clearAll();
  }

  /**
   * Maps to clearDetails, which drops every presence bit, not only the one for details.
   */
  @Override
  public byw c() {
    return clearDetails();
  }

  /**
   * Casts like c(byw) does, so the argument must be a CommandMessage.
   */
  @Override
  public byw b(final byw other) {
    return copyFrom((CommandMessage) other);
  }

}
