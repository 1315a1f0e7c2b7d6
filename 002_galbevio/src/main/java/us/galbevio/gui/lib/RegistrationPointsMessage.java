/*
 * Wraps one nested Image2 message and carries it between a tagged binary form, a JSON object form
 * and other instances. Bit 0x1 of bitField0_ marks it present. It is written and sized as a
 * message under tag 10, and both readers hand their input to the nested object before setting the
 * bit. The field is public, so its contents can change without touching the bit, yet only the bit
 * decides whether it is written or compared. Copies merge into a fresh instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class RegistrationPointsMessage
  extends AbstractMessage implements Cloneable {
    private int bitField0_;

  RegistrationPointsMessage() {
  }

  /**
   * Bit 0x1 is set here only by the two readers and by mergeFrom.
   */
  public final Image2 registrationPoints = new Image2();

  public final RegistrationPointsMessage mergeFrom(final RegistrationPointsMessage other) {
    cachedSize = other.cachedSize;
    // Skipped only when both masks are zero, and then only cachedSize is copied. Otherwise the
    // mask is taken from other, and the nested message merges other's contents.
    if ((bitField0_ | other.bitField0_) != 0) {
      bitField0_ = other.bitField0_;
      registrationPoints.mergeFrom(other.registrationPoints);
    }
    return this;
  }

  @Override
  public final RegistrationPointsMessage clear() {
    // A zero mask returns at once; otherwise cachedSize becomes -1, the mask becomes 0 and the
    // nested message is cleared.
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    registrationPoints.clear();
    return this;
  }

  /**
   * Unlike clear(), the nested field is reset() rather than clear()-ed. clearQuick() routes here.
   */
  public final RegistrationPointsMessage clearFields() {
    // Performs the same steps as clear(): an early return on a zero mask, otherwise cachedSize,
    // the mask and registrationPoints.clear().
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    registrationPoints.clear();
    return this;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RegistrationPointsMessage)) {
      return false;
    }
    RegistrationPointsMessage other = (RegistrationPointsMessage) o;
    // The nested messages are compared only when both masks have bit 0x1.
    return bitField0_ == other.bitField0_ && ((bitField0_ & 1) == 0 || registrationPoints.equals(other.registrationPoints));
  }

  @Override
  public final void writeTo(final CodedOutput output) throws IOException {
    if ((bitField0_ & 1) != 0) {
      output.writeTag((byte) 10);
      // The nested value goes out through writeMessage under the single-byte tag 10.
      output.writeMessage(registrationPoints);
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = 0;
    if ((bitField0_ & 1) != 0) {
      // 1 for the tag byte plus computeMessageSize, matching what writeTo(CodedOutput) emits.
      size += 1 + CodedOutput.computeMessageSize(registrationPoints);
    }
    return size;
  }

  @Override
  public final void writeTo(final StructWriter writer) throws IOException {
    writer.beginObject();
    if ((bitField0_ & 1) != 0) {
      writer.writeField(RegistrationPointsFields.registrationPointsField, registrationPoints);
    }
    writer.endObject();
  }

  private RegistrationPointsMessage copy() {
    return new RegistrationPointsMessage().mergeFrom(this);
  }

  private boolean isEmpty() {
    return bitField0_ == 0;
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
    while (!input.isEndObject()) {
      // fields are matched by the hashes of both of their names
      switch (input.nextFieldHash()) {

        case 807928572:
        case -262349015: {
          if (input.isField(RegistrationPointsFields.registrationPointsField)) {
            // The nested message reads its own object from the same reader, so this loop resumes
            // at the next field.
            registrationPoints.mergeFrom(input);
            bitField0_ |= 0x1;
            break;
          }
          input.skipValue();
          break;
        }

        default: {
          input.skipValue();
          break;
        }
      }
    }
    input.endObject();
    return this;
  }

  @Override
  public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
    // There is no fall-through chain: every tag 10 met calls readMessage on the same nested object
    // again. Unknown tags are skipped until tag 0 or until skipField returns false.
    int tag = input.readTag();
    while (true) {
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!input.skipField(tag)) {
            return this;
          }
          tag = input.readTag();
          break;
        }
        case 10: {
          input.readMessage(registrationPoints);
          bitField0_ |= 0x1;
          tag = input.readTag();
          // Tag 0 after the nested message returns directly; any other tag is dispatched by the
          // loop.
          if (tag != 0) break;
          return this;
        }
      }
    }
  }

  @Override
  public final AbstractMessage clearQuick() {
    // clear() and clearQuick() perform the same reset.
    return clearFields();
  }

  @Override
  public final AbstractMessage mergeFrom(final AbstractMessage other) {
    // A message of any other type throws ClassCastException from the cast.
    return mergeFrom((RegistrationPointsMessage) other);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
