/*
 * Wraps one optional Status field as a message whose presence is bit 0x01 of the inherited
 * bitField, following the same pattern as AcfSettings. Copy, merge, reset and clear work on that
 * bit and value; writeTo emits tag 0x08, which mergeFromBinary reads back, and JSON uses the
 * status key, matched first by hash and then by name.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class StatusMessage extends BaseMessage implements Cloneable {

  @Override
  public final boolean isEmpty() { return this.bitField == 0; }

  private boolean hasStatus() { return (this.bitField & 0x00000001) != 0; }
  /**
   * This is the raw enum number, where 0 is Unknown; while the bit is clear, the serializers and
   * equals ignore it.
   */
  private int status;

  StatusMessage() {}

  /**
   * When both sides are empty the old value is left in place, since nothing here reads it without
   * the bit.
   */
  public final StatusMessage copyFrom(final StatusMessage other) {
    this.cachedSize = other.cachedSize;
    if ((this.bitField | other.bitField) != 0) {
      this.bitField = other.bitField;
      this.status = other.status;
    }
    return this;
  }

  /**
   * Takes status from other only when it is present there; an empty other changes nothing, not
   * even the cached size.
   */
  public final StatusMessage mergeFrom(final StatusMessage other) {
    if (other.isEmpty()) {
      return this;
    }
    this.cachedSize = 0xFFFFFFFF;
    if (other.hasStatus()) {
      bitField |= 0x00000001;
      this.status = other.status;
    }
    return this;
  }

  public final StatusMessage reset() {
    if (isEmpty()) {
      return this;
    }

    // Reset self
    this.cachedSize = 0xFFFFFFFF;
    this.bitField = 0;

    // Reset members
    this.status = 0;

    return this;
  }

  /**
   * Clears only the bit; the number stays but is hidden until a merge or parse sets the bit again.
   */
  public final StatusMessage clearValues() {
    if (isEmpty()) {
      return this;
    }
    this.cachedSize = 0xFFFFFFFF;
    this.bitField = 0;
    return this;
  }

  public final boolean equals(final Object o) {
    if (o == this) { return true; }
    if (!(o instanceof StatusMessage)) { return false; }
    final StatusMessage other = (StatusMessage) o;
    // Both messages must have the same bit, and status is compared only when it is present.
    return this.bitField == other.bitField
      && (!hasStatus() || this.status == other.status)
    ;
  }

  public final int computeSerializedSize() {
    int size = 0;

    if ((this.bitField & 0x00000001) != 0) {
      // One tag byte plus the enum's encoded width, matching what writeTo emits.
      size += 1 + BinaryOutput.computeEnumSize(status);
    }

    return size;
  }

  public final void writeTo(final BinaryOutput out) throws IOException {

    if ((this.bitField & 0x00000001) != 0) {
      // 0x08 is field 1 with varint wire type, (1 << 3) | 0.
      out.writeRawByte((byte) 0x08);
      out.writeEnum(this.status);
    }

  }

  public final void writeJsonTo(final JsonOutput o) throws IOException {
    o.beginObject();

    if ((this.bitField & 0x00000001) != 0) {
      o.writeEnum(StatusFieldKeys.statusKey, status, Status.getValueHelper());
    }

    o.endObject();
  }

  private StatusMessage copy() {
    return new StatusMessage().copyFrom(this);
  }

  @Override public final BaseMessage copyMessage() { return copy(); }

  @Override public final BaseMessage resetMessage() { return reset(); }

  @Override public final BaseMessage clearMessageValues() { return clearValues(); }

  @Override public final BaseMessage copyMessageFrom(final BaseMessage other) { return copyFrom((StatusMessage) other); }

  @Override public final BaseMessage mergeMessageFrom(final BaseMessage other) { return mergeFrom((StatusMessage) other); }

  @Override public final Object clone() throws CloneNotSupportedException { return copy(); }

  @Override
  public final BaseMessage mergeFromJson(final JsonInput input) throws IOException {
    StatusMessage self = this;
    input.beginObject();
    while (!input.isAtEnd()) {
      // cases are the hash codes of the field names
      switch (input.readFieldHash()) {
        // The hash of "status"; isAtField confirms the name before the value is read.
        case -892481550: {
          if (input.isAtField(StatusFieldKeys.statusKey)) {
            // An unrecognized enum name or number gives null and is skipped, keeping the earlier
            // status and bit.
            final EnumValue value = input.readEnum(Status.getValueHelper());
            if (value != null) {
              self.status = value.getNumber();
              self.bitField |= 0x00000001;
            }
            else {
              input.skipUnknownEnumValue();
            }
          }
          else {
            input.skipUnknownField();
          }
          continue;
        }
        default: {
          input.skipUnknownField();
          continue;
        }
      }
    }
    input.endObject();
    return self;
  }

  @Override
  public final BaseMessage mergeFromBinary(final BinaryInput input) throws IOException {
    StatusMessage self = this;
    while (true) {
      final int tag = input.readTag();
      switch (tag) {
        case 0:
          return self;
        case 8: {
          final int value = input.readEnum();
          // Numbers outside 0 to 3 are dropped, so a 4 on the wire leaves the status and its bit
          // as they were.
          final Status valueEnum = Status.forNumber(value);
          if (valueEnum != null) {
            self.status = value;
            self.bitField |= 0x00000001;
          }
          continue;
        }
        default: {
          // A false return from skipField ends parsing with the fields read so far.
          if (!input.skipField(tag)) {
            return self;
          }
          continue;
        }
      }
    }
  }
}
