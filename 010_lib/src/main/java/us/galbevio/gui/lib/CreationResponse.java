/*
 * Carries a creation status number and a nested CurrentState, with gt bits 0x1 and 0x2 marking
 * which is present. Code can read and assign the public fields directly, but only parsing, merging
 * and copying set the bits, and sizing, writing and equality all check them, so a direct
 * assignment alone is never written. Binary input drops status numbers that CreationStatus does
 * not define. The nested current object is allocated once and is reset, copied and parsed in
 * place.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class CreationResponse extends bxd implements Cloneable {
  /**
   * Meant to hold a CreationStatus number from 0 to 4; the readers store only values that resolve,
   * but direct assignment is not checked.
   */
  public int creationStatus;
  /**
   * Final and reused, so clearing and copying change this object instead of replacing it.
   */
  public final CurrentState current = new CurrentState();

  /**
   * Factory method for creating a new instance of CreationResponse
   */
  public static CreationResponse newInstance() {
    return new CreationResponse();
  }


  private CreationResponse() {
  }

  // optional CreationStatus creationStatus = 1;

  private boolean hasCreationStatus() {
    return (gt & 0x00000001) != 0;
  }

  // optional CurrentState current = 2;

  public final boolean hasCurrent() {
    return (gt & 0x00000002) != 0;
  }

  public final CreationResponse copyFrom(CreationResponse other) {
    gs = other.gs;
    // Runs whenever either side has a bit set, so copying an empty other onto a filled instance
    // sets gt to 0.
    if ((other.gt | gt) != 0) {
      gt = other.gt;
      creationStatus = other.creationStatus;
      current.copyFrom(other.current);
    }
    return this;
  }

  public final CreationResponse mergeFrom(CreationResponse other) {
    if (other.isEmpty()) {
      return this;
    }
    gs = -1;
    // The bits of other decide what is taken: the status is overwritten, and current is merged
    // into the existing object.
    if (other.hasCreationStatus()) {
      gt |= 0x00000001;
      creationStatus = other.creationStatus;
    }
    if (other.hasCurrent()) {
      gt |= 0x00000002;
      this.current.mergeFrom(other.current);
    }
    return this;
  }

  /**
   * Resets this instance to an empty state.
   */
  @Override
  public final CreationResponse b() {
    if (isEmpty()) {
      return this;
    }
    gs = -1;
    gt = 0;
    creationStatus = 0;
    current.b();
    return this;
  }

  /**
   * Clears the has-bits without resetting the field values, keeping the
   * referenced child object for reuse.
   */
  @Override
  public final CreationResponse c() {
    if (isEmpty()) {
      return this;
    }
    gs = -1;
    // creationStatus keeps its old number, still readable through the public field but ignored by
    // equality, sizing and writing.
    gt = 0;
    current.c();
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CreationResponse)) {
      return false;
    }
    CreationResponse other = (CreationResponse) o;
    return gt == other.gt
        && (!hasCreationStatus() || creationStatus == other.creationStatus)
        && (!hasCurrent() || current.equals(other.current));
  }

  @Override
  public final void a(bxe output) throws IOException {
    if ((gt & 0x00000001) != 0) {
      // Tag 8 is field 1 as varint, and tag 18 is field 2 length-delimited.
      output.b((byte) 8);
      output.O(creationStatus);
    }
    if ((gt & 0x00000002) != 0) {
      output.b((byte) 18);
      output.d(current);
    }
  }

  @Override
  public final int ae() {
    int size = 0;
    if ((gt & 0x00000001) != 0) {
      size += 1 + bxe.C(creationStatus);
    }
    if ((gt & 0x00000002) != 0) {
      size += 1 + bxe.a(current);
    }
    return size;
  }

  @Override
  public final bxd a(bxh input) throws IOException {
    // The tags are handled as in the other binary readers here: tag 8 falls through to 18 when the
    // next tag matches, and tag 0 ends the loop.
    int tag = input.as();
    while (true) {
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!input.l(tag)) {
            return this;
          }
          tag = input.as();
          break;
        }
        case 8: {
          final int value = input.at();
          // A status outside 0 to 4, such as 7, gets null from forNumber and is consumed without
          // being stored, so bit 0x1 stays as it was.
          if (CreationStatus.forNumber(value) != null) {
            creationStatus = value;
            gt |= 0x00000001;
          }
          tag = input.as();
          if (tag != 18) {
            break;
          }
        }
        case 18: {
          input.e(current);
          gt |= 0x00000002;
          tag = input.as();
          break;
        }
      }
    }
  }

  @Override
  public final void a(bwt output) throws IOException {
    output.d();
    if ((gt & 0x00000001) != 0) {
      output.a(CreationResponseFields.creationStatusKey, creationStatus, CreationStatus.resolver());
    }
    if ((gt & 0x00000002) != 0) {
      output.a(CreationResponseFields.currentKey, current);
    }
    output.e();
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

  public final CreationResponse copy() {
    return new CreationResponse().copyFrom(this);
  }

  @Override
  public final boolean isEmpty() {
    return gt == 0;
  }

  @Override
  public final bxd a() {
    return copy();
  }

  @Override
  public final bxd a(bwv input)
      throws IOException {
    CreationResponse message = this;
    input.mS();
    while (!input.mP()) {
      switch (input.ao()) {
        // Both labels lead to the same key check, and that check, not the label, decides whether a
        // value is read.
        case 1527428434:
        case -570996815: {
          if (input.a(CreationResponseFields.creationStatusKey)) {
            bxb value = input.a(CreationStatus.resolver());
            // An unresolvable status name or number gives null and goes to cH, leaving the field
            // unset.
            if (value != null) {
              message.creationStatus = value.af();
              message.gt |= 0x00000001;
            } else {
              input.cH();
            }
          } else {
            input.cG();
          }
          break;
        }
        case 1126940025: {
          if (input.a(CreationResponseFields.currentKey)) {
            // current is parsed in place into the existing object.
            message.current.a(input);
            message.gt |= 0x00000002;
          } else {
            input.cG();
          }
          break;
        }
        default: {
          input.cG();
          break;
        }
      }
    }
    input.cJ();
    return message;
  }

  @Override
  public final bxd c(bxd input) {
    CreationResponse other = (CreationResponse) input;
    return mergeFrom(other);
  }

  @Override
  public final bxd b(bxd input) {
    return copyFrom((CreationResponse) input);
  }

}
