/*
 * Holds seven text entry lists and moves them between a tagged binary form, a JSON object form and
 * other instances. One presence bit per list in bitField0_ decides which lists are written, sized,
 * compared and copied. The setters, both readers and mergeFrom set these bits, and the clear
 * methods reset them. writeTo(CodedOutput) emits each present list behind a one-byte tag in a
 * fixed order, getSerializedSize counts those same bytes, and mergeFrom(CodedInput) dispatches on
 * those same tags. Copies and clones are made by merging into a fresh instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class EnvironmentInfo
  extends AbstractMessage implements Cloneable {
    /**
     * Presence mask, one bit per list: 0x1 apiName, 0x2 apiVersion, 0x4 osName, 0x8 osVersion,
     * 0x10 osArch, 0x20 runtimeName, 0x40 runtimeVersion. Both writers, the size and equals look
     * only at lists whose bit is set.
     */
    private int bitField0_;

  EnvironmentInfo() {
  }

  /**
   * The constructor is package-private, so outside the package this factory is the way to get an
   * empty instance with a zero mask.
   */
  public static EnvironmentInfo create() {
    return new EnvironmentInfo();
  }

  private final EntryList apiName = new EntryList();
  private final EntryList apiVersion = new EntryList();
  private final EntryList osName = new EntryList();
  private final EntryList osVersion = new EntryList();
  private final EntryList osArch = new EntryList();
  private final EntryList runtimeName = new EntryList();
  private final EntryList runtimeVersion = new EntryList();

  /**
   * Each setter ORs in its list's bit before handing the value to the list's add, and returns this
   * for chaining. For example, create().setOsName(a).setOsArch(b) leaves bitField0_ at 0x4 | 0x10
   * = 0x14.
   */
  public final EnvironmentInfo setApiName(final CharSequence apiName) {
    bitField0_ |= 0x1;
    this.apiName.add(apiName);
    return this;
  }

  public final EnvironmentInfo setApiVersion(final CharSequence apiVersion) {
    bitField0_ |= 0x2;
    this.apiVersion.add(apiVersion);
    return this;
  }

  public final EnvironmentInfo setOsName(final CharSequence osName) {
    bitField0_ |= 0x4;
    this.osName.add(osName);
    return this;
  }

  public final EnvironmentInfo setOsVersion(final CharSequence osVersion) {
    bitField0_ |= 0x8;
    this.osVersion.add(osVersion);
    return this;
  }

  public final EnvironmentInfo setOsArch(final CharSequence osArch) {
    bitField0_ |= 0x10;
    this.osArch.add(osArch);
    return this;
  }

  public final EnvironmentInfo setRuntimeName(final CharSequence runtimeName) {
    bitField0_ |= 0x20;
    this.runtimeName.add(runtimeName);
    return this;
  }

  public final EnvironmentInfo setRuntimeVersion(final CharSequence runtimeVersion) {
    bitField0_ |= 0x40;
    this.runtimeVersion.add(runtimeVersion);
    return this;
  }

  public final EnvironmentInfo mergeFrom(final EnvironmentInfo other) {
    cachedSize = other.cachedSize;
    // The block is skipped only when both masks are zero; in that case only cachedSize is copied.
    // Otherwise each list is passed to its counterpart's mergeFrom.
    if ((bitField0_ | other.bitField0_) != 0) {
      bitField0_ = other.bitField0_;
      apiName.mergeFrom(other.apiName);
      apiVersion.mergeFrom(other.apiVersion);
      osName.mergeFrom(other.osName);
      osVersion.mergeFrom(other.osVersion);
      osArch.mergeFrom(other.osArch);
      runtimeName.mergeFrom(other.runtimeName);
      runtimeVersion.mergeFrom(other.runtimeVersion);
    }
    return this;
  }

  /**
   * Exposed through clearQuick(). It does the same work as clearFields(), which backs clear().
   */
  public final EnvironmentInfo clearAll() {
    // An instance with a zero mask returns at once, leaving cachedSize and the lists as they are.
    if (isEmpty()) {
      return this;
    }
    // Otherwise cachedSize goes to -1 together with the mask, and every list is emptied so that a
    // later setter starts from no entries.
    cachedSize = -1;
    bitField0_ = 0;
    apiName.clear();
    apiVersion.clear();
    osName.clear();
    osVersion.clear();
    osArch.clear();
    runtimeName.clear();
    runtimeVersion.clear();
    return this;
  }

  public final EnvironmentInfo clearFields() {
    // Same steps as clearAll(): return early on a zero mask, else reset cachedSize, the mask and
    // all seven lists.
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    apiName.clear();
    apiVersion.clear();
    osName.clear();
    osVersion.clear();
    osArch.clear();
    runtimeName.clear();
    runtimeVersion.clear();
    return this;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EnvironmentInfo)) {
      return false;
    }
    EnvironmentInfo other = (EnvironmentInfo) o;
    // The masks must match exactly, and then only lists whose bit is set are compared. So two
    // instances with mask 0 are equal whatever their lists hold.
    return bitField0_ == other.bitField0_ && ((bitField0_ & 1) == 0 || apiName.equals(other.apiName)) && ((bitField0_ & 2) == 0 || apiVersion.equals(other.apiVersion)) && ((bitField0_ & 4) == 0 || osName.equals(other.osName)) && ((bitField0_ & 8) == 0 || osVersion.equals(other.osVersion)) && ((bitField0_ & 16) == 0 || osArch.equals(other.osArch)) && ((bitField0_ & 32) == 0 || runtimeName.equals(other.runtimeName)) && ((bitField0_ & 64) == 0 || runtimeVersion.equals(other.runtimeVersion));
  }

  @Override
  public final void writeTo(final CodedOutput output) throws IOException {
    // Lists go out in the fixed tag order 10, 18, 42, 50, 58, 82, 90, each tag as a single byte
    // ahead of the list's entries. mergeFrom(CodedInput) falls through its cases in this same
    // order.
    if ((bitField0_ & 1) != 0) {
      output.writeTag((byte) 10);
      output.writeEntries(apiName);
    }
    if ((bitField0_ & 2) != 0) {
      output.writeTag((byte) 18);
      output.writeEntries(apiVersion);
    }
    if ((bitField0_ & 4) != 0) {
      output.writeTag((byte) 42);
      output.writeEntries(osName);
    }
    if ((bitField0_ & 8) != 0) {
      output.writeTag((byte) 50);
      output.writeEntries(osVersion);
    }
    if ((bitField0_ & 16) != 0) {
      output.writeTag((byte) 58);
      output.writeEntries(osArch);
    }
    if ((bitField0_ & 32) != 0) {
      output.writeTag((byte) 82);
      output.writeEntries(runtimeName);
    }
    if ((bitField0_ & 64) != 0) {
      output.writeTag((byte) 90);
      output.writeEntries(runtimeVersion);
    }
  }

  @Override
  public final int getSerializedSize() {
    // Must match writeTo(CodedOutput) byte for byte: each set list costs 1 for its single-byte tag
    // plus computeEntriesSize. With only osName and osArch set, the result is 2 plus both entry
    // sizes.
    int size = 0;
    if ((bitField0_ & 1) != 0) {
      size += 1 + CodedOutput.computeEntriesSize(apiName);
    }
    if ((bitField0_ & 2) != 0) {
      size += 1 + CodedOutput.computeEntriesSize(apiVersion);
    }
    if ((bitField0_ & 4) != 0) {
      size += 1 + CodedOutput.computeEntriesSize(osName);
    }
    if ((bitField0_ & 8) != 0) {
      size += 1 + CodedOutput.computeEntriesSize(osVersion);
    }
    if ((bitField0_ & 16) != 0) {
      size += 1 + CodedOutput.computeEntriesSize(osArch);
    }
    if ((bitField0_ & 32) != 0) {
      size += 1 + CodedOutput.computeEntriesSize(runtimeName);
    }
    if ((bitField0_ & 64) != 0) {
      size += 1 + CodedOutput.computeEntriesSize(runtimeVersion);
    }
    return size;
  }

  @Override
  public final void writeTo(final StructWriter writer) throws IOException {
    // The object holds only the set lists, each named through the FieldKey in
    // EnvironmentInfoFields.
    writer.beginObject();
    if ((bitField0_ & 1) != 0) {
      writer.writeField(EnvironmentInfoFields.apiNameField, apiName);
    }
    if ((bitField0_ & 2) != 0) {
      writer.writeField(EnvironmentInfoFields.apiVersionField, apiVersion);
    }
    if ((bitField0_ & 4) != 0) {
      writer.writeField(EnvironmentInfoFields.osNameField, osName);
    }
    if ((bitField0_ & 8) != 0) {
      writer.writeField(EnvironmentInfoFields.osVersionField, osVersion);
    }
    if ((bitField0_ & 16) != 0) {
      writer.writeField(EnvironmentInfoFields.osArchField, osArch);
    }
    if ((bitField0_ & 32) != 0) {
      writer.writeField(EnvironmentInfoFields.runtimeNameField, runtimeName);
    }
    if ((bitField0_ & 64) != 0) {
      writer.writeField(EnvironmentInfoFields.runtimeVersionField, runtimeVersion);
    }
    writer.endObject();
  }

  private EnvironmentInfo copy() {
    // A fresh instance has a zero mask, so mergeFrom(this) copies the mask and every list whenever
    // this has any bit set. Both clone() and cloneMessage() use this.
    return new EnvironmentInfo().mergeFrom(this);
  }

  private boolean isEmpty() {
    // Only the mask is tested, not the lists' contents.
    return bitField0_ == 0;
  }

  @Override
  public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
    // When beginObject() returns false, nothing is read and the message is returned unchanged.
    // Each field that is found ORs in its bit, so bits that were already set stay set.
    if (!input.beginObject()) {
      return this;
    }
    while (!input.isEndObject()) {
      // fields are matched by the hashes of both of their names
      switch (input.nextFieldHash()) {

        case 967244176:
        case -800601147: {
          // A hash match alone is not taken as proof. isField checks the name against the
          // FieldKey, and on a mismatch the value is skipped so that the reader stays aligned on
          // the next field.
          if (input.isField(EnvironmentInfoFields.apiNameField)) {
            input.readEntries(apiName);
            bitField0_ |= 0x1;
            break;
          }
          input.skipValue();
          break;
        }

        case -1134591053:
        case -2125624994: {
          if (input.isField(EnvironmentInfoFields.apiVersionField)) {
            input.readEntries(apiVersion);
            bitField0_ |= 0x2;
            break;
          }
          input.skipValue();
          break;
        }

        case -1008877478:
        case -1183217199: {
          if (input.isField(EnvironmentInfoFields.osArchField)) {
            input.readEntries(osArch);
            bitField0_ |= 0x10;
            break;
          }
          input.skipValue();
          break;
        }

        case -1008506225:
        case -1182845946: {
          if (input.isField(EnvironmentInfoFields.osNameField)) {
            input.readEntries(osName);
            bitField0_ |= 0x4;
            break;
          }
          input.skipValue();
          break;
        }

        case 1812004436:
        case 672836989: {
          if (input.isField(EnvironmentInfoFields.osVersionField)) {
            input.readEntries(osVersion);
            bitField0_ |= 0x8;
            break;
          }
          input.skipValue();
          break;
        }

        case 1935444626:
        case 754651779: {
          if (input.isField(EnvironmentInfoFields.runtimeNameField)) {
            input.readEntries(runtimeName);
            bitField0_ |= 0x20;
            break;
          }
          input.skipValue();
          break;
        }

        case 1819622257:
        case 602071520: {
          if (input.isField(EnvironmentInfoFields.runtimeVersionField)) {
            input.readEntries(runtimeVersion);
            bitField0_ |= 0x40;
            break;
          }
          input.skipValue();
          break;
        }

        default: {
          // Fields with unknown names are skipped rather than rejected.
          input.skipValue();
          break;
        }
      }
    }
    // Closes the object that beginObject() opened, once isEndObject() ends the loop.
    input.endObject();
    return this;
  }

  @Override
  public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
    // Parsing ends on tag 0 or when skipField returns false, and both cases return this with
    // whatever was read so far.
    int tag = input.readTag();
    while (true) {
      // when the next tag is the one expected next, fall through to it directly
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are handed to skipField, and the loop reads the next tag after each skip.
          if (!input.skipField(tag)) {
            return this;
          }
          tag = input.readTag();
          break;
        }
        case 10: {
          // Input written by writeTo with all seven lists enters here on tag 10 and falls into
          // each following case, reading 18, 42, 50, 58, 82 and 90 without going back through the
          // switch. A tag out of that sequence breaks out, and the loop dispatches it instead.
          input.readEntries(apiName);
          bitField0_ |= 0x1;
          tag = input.readTag();
          if (tag != 18) break;
        }
        case 18: {
          input.readEntries(apiVersion);
          bitField0_ |= 0x2;
          tag = input.readTag();
          if (tag != 42) break;
        }
        case 42: {
          input.readEntries(osName);
          bitField0_ |= 0x4;
          tag = input.readTag();
          if (tag != 50) break;
        }
        case 50: {
          input.readEntries(osVersion);
          bitField0_ |= 0x8;
          tag = input.readTag();
          if (tag != 58) break;
        }
        case 58: {
          input.readEntries(osArch);
          bitField0_ |= 0x10;
          tag = input.readTag();
          if (tag != 82) break;
        }
        case 82: {
          input.readEntries(runtimeName);
          bitField0_ |= 0x20;
          tag = input.readTag();
          if (tag != 90) break;
        }
        case 90: {
          input.readEntries(runtimeVersion);
          bitField0_ |= 0x40;
          tag = input.readTag();
          // After the last list, tag 0 returns straight away; any other tag goes back round the
          // loop.
          if (tag != 0) break;
          return this;
        }
      }
    }
  }

  @Override
  public final AbstractMessage clear() {
    // clear() and clearQuick() both reset the mask, cachedSize and all lists, through
    // clearFields() and clearAll() respectively.
    return clearFields();
  }

  @Override
  public final AbstractMessage clearQuick() {
    return clearAll();
  }

  @Override
  public final AbstractMessage mergeFrom(final AbstractMessage other) {
    // Passing a message of any other type throws ClassCastException from the cast.
    return mergeFrom((EnvironmentInfo) other);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // Same copy() as cloneMessage(). copy() declares no checked exception, so the throws clause is
    // never triggered by it.
    return copy();
  }

}
