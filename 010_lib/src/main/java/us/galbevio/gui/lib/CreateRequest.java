/*
 * Holds an optional algorithm number, a boolean and a nested CreateDetails, with bits in gt
 * marking which are present (0x1 algorithm, 0x2 request, 0x4 create). Copying, merging, clearing,
 * equality, sizing, writing and reading all check or update those bits, so a value whose bit is
 * unset is ignored. The nested create object is allocated once and reused: resets and copies act
 * on it in place. The binary writer emits tags 8, 24, 18 in that order, and the binary reader
 * accepts fields in any order.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class CreateRequest extends bxd implements Cloneable {

  /**
   * <code>optional Algorithm algorithm = 1 [default = Default];</code>
   */
  private int algorithm = 0;

  /**
   * <code>optional bool request = 3;</code>
   */
  private boolean request;

  /**
   * <code>optional CreateDetails create = 2;</code>
   */
  private final CreateDetails create = new CreateDetails();

  CreateRequest() {
  }

  // optional Algorithm algorithm = 1 [default = Default];

  private boolean hasAlgorithm() {
    return (gt & 0x00000001) != 0;
  }

  // optional bool request = 3;

  private boolean hasRequest() {
    return (gt & 0x00000002) != 0;
  }

  /**
   * @see #hasRequest()
   */
  public final CreateRequest setRequest(boolean value) {
    // The bit is set even when value is false, so an explicit false is kept and written, unlike an
    // unset field.
    gt |= 0x00000002;
    request = value;

    return this;
  }

  // optional CreateDetails create = 2;

  private boolean hasCreate() {
    return (gt & 0x00000004) != 0;
  }

  /**
   * <code>optional CreateDetails create = 2;</code>
   */
  public final CreateDetails getCreate() {
    // Every call marks create present, even one made only to read, so create is then written,
    // compared and merged even if left empty.
    gt |= 0x00000004;
    return create;
  }

  public final CreateRequest copyFrom(CreateRequest other) {
    gs = other.gs;
    // If both sides are empty there is nothing to do; otherwise all values are copied whatever
    // their bits, so copying an empty other onto a filled instance empties it.
    if ((other.gt | gt) != 0) {
      gt = other.gt;
      algorithm = other.algorithm;
      request = other.request;
      create.copyFrom(other.create);
    }
    return this;
  }

  public final CreateRequest mergeFrom(CreateRequest other) {
    if (other.isEmpty()) {
      return this;
    }
    gs = -1;
    // Only fields present on other overwrite this one; merging an other that has only request set
    // leaves algorithm and create untouched.
    if (other.hasAlgorithm()) {
      gt |= 0x00000001;
      algorithm = other.algorithm;
    }
    if (other.hasRequest()) {
      setRequest(other.request);
    }
    if (other.hasCreate()) {
      // create is merged into the existing object rather than replaced, and getCreate sets bit 0x4
      // on the way.
      getCreate().mergeFrom(other.create);
    }
    return this;
  }

  /**
   * Resets this instance to an empty state.
   */
  public final CreateRequest clear() {
    if (isEmpty()) {
      return this;
    }
    gs = -1;
    gt = 0;
    algorithm = 0;
    request = false;
    create.b();
    return this;
  }

  /**
   * Clears the has-bits without resetting the field values, keeping the
   * referenced child object for reuse.
   */
  public final CreateRequest clearQuick() {
    if (isEmpty()) {
      return this;
    }
    gs = -1;
    // The old algorithm and request values stay behind, but equality, sizing and both writers
    // check the bit before using them.
    gt = 0;
    create.c();
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CreateRequest)) {
      return false;
    }
    CreateRequest other = (CreateRequest) o;
    // The bits must match exactly, and then only present fields are compared, so different stale
    // values behind an unset bit do not affect equality.
    return gt == other.gt
        && (!hasAlgorithm() || algorithm == other.algorithm)
        && (!hasRequest() || request == other.request)
        && (!hasCreate() || create.equals(other.create));
  }

  @Override
  public final void a(bxe output) throws IOException {
    // Each tag byte is the field number shifted left by three plus the wire type: 8 is field 1 as
    // varint, 24 is field 3 as varint, 18 is field 2 length-delimited.
    if ((gt & 0x00000001) != 0) {
      output.b((byte) 8);
      output.O(algorithm);
    }
    if ((gt & 0x00000002) != 0) {
      output.b((byte) 24);
      output.i(request);
    }
    if ((gt & 0x00000004) != 0) {
      output.b((byte) 18);
      output.d(create);
    }
  }

  @Override
  public final int ae() {
    int size = 0;
    if ((gt & 0x00000001) != 0) {
      size += 1 + bxe.C(algorithm);
    }
    if ((gt & 0x00000002) != 0) {
      // One tag byte plus a single value byte for the bool.
      size += 1 + 1;
    }
    if ((gt & 0x00000004) != 0) {
      size += 1 + bxe.a(create);
    }
    return size;
  }

  @Override
  public final bxd a(bxh input) throws IOException {
    // The first tag is read up front, and each case reads the following tag; if that tag is the
    // next expected field, control falls through into its case without going back to the switch.
    int tag = input.as();
    while (true) {
      switch (tag) {
        case 0:
          return this;
        default: {
          // An unrecognised tag goes to input.l; a false result stops parsing and returns what has
          // been read so far.
          if (!input.l(tag)) {
            return this;
          }
          tag = input.as();
          break;
        }
        case 8: {
          int value = input.at();
          // A number with no Algorithm constant is read and dropped: 5 gives null from forNumber,
          // so neither the value nor bit 0x1 changes.
          if (Algorithm.forNumber(value) != null) {
            algorithm = value;
            gt |= 0x00000001;
          }
          tag = input.as();
          if (tag != 18) {
            break;
          }
        }
        case 18: {
          // Reads into the existing create object instead of allocating a new one.
          input.e(create);
          gt |= 0x00000004;
          tag = input.as();
          if (tag != 24) {
            break;
          }
        }
        case 24: {
          request = input.mV();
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
    // Only fields whose bits are set are emitted, each under its CreateRequestFields key, and the
    // algorithm number is passed together with its resolver.
    if ((gt & 0x00000001) != 0) {
      output.a(CreateRequestFields.algorithmKey, algorithm, Algorithm.resolver());
    }
    if ((gt & 0x00000002) != 0) {
      output.a(CreateRequestFields.requestKey, request);
    }
    if ((gt & 0x00000004) != 0) {
      output.a(CreateRequestFields.createKey, create);
    }
    output.e();
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // Returns a new instance filled by copyFrom, never this object.
    return copy();
  }

  private CreateRequest copy() {
    return new CreateRequest().copyFrom(this);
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
    CreateRequest message = this;
    input.mS();
    while (!input.mP()) {
      // Each case checks the key with input.a before it reads a value; on a mismatch, or for a
      // number with no case, cG skips the entry and fields and bits stay untouched.
      switch (input.ao()) {
        case 225490031: {
          if (input.a(CreateRequestFields.algorithmKey)) {
            bxb value = input.a(Algorithm.resolver());
            // An algorithm entry the resolver cannot map gives null and is passed to cH instead of
            // setting the field.
            if (value != null) {
              message.algorithm = value.af();
              message.gt |= 0x00000001;
            } else {
              input.cH();
            }
          } else {
            input.cG();
          }
          break;
        }
        case 1095692943: {
          if (input.a(CreateRequestFields.requestKey)) {
            message.request = input.mR();
            message.gt |= 0x00000002;
          } else {
            input.cG();
          }
          break;
        }
        case -1352294148: {
          if (input.a(CreateRequestFields.createKey)) {
            message.create.a(input);
            message.gt |= 0x00000004;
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
    CreateRequest other = (CreateRequest) input;
    return mergeFrom(other);
  }

  @Override
  public final bxd c() {
    // The generic entry points map to the quick reset here and to the full clear in b.
    return clearQuick();
  }

  @Override
  public final bxd b() {
    return clear();
  }

  @Override
  public final bxd b(bxd input) {
    return copyFrom((CreateRequest) input);
  }

}
