/*
 * Holds three entry lists and one string list, and carries them between a tagged binary form, a
 * JSON object form and other instances. Presence bits in bitField0_ decide what is written, sized,
 * compared and copied. assistantNames differs from the other lists: each of its strings gets its
 * own tag, so writing, sizing and binary reading handle it element by element. Clones are built by
 * merging into a fresh instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class InspectionReport
  extends AbstractMessage implements Cloneable {
    /**
     * Presence mask: 0x1 company, 0x2 inspectorName, 0x4 workOrder, 0x8 assistantNames.
     */
    private int bitField0_;

  InspectionReport() {
  }

  private final EntryList company = new EntryList();
  private final EntryList inspectorName = new EntryList();
  private final EntryList workOrder = new EntryList();
  /**
   * A StringList rather than an EntryList: its strings are written one per tag and read with
   * readStrings.
   */
  private final StringList assistantNames = StringList.create();

  public final InspectionReport mergeFrom(final InspectionReport other) {
    cachedSize = other.cachedSize;
    // The block is skipped only when both masks are zero, and then only cachedSize is copied.
    if ((bitField0_ | other.bitField0_) != 0) {
      bitField0_ = other.bitField0_;
      company.mergeFrom(other.company);
      inspectorName.mergeFrom(other.inspectorName);
      workOrder.mergeFrom(other.workOrder);
      assistantNames.mergeFrom(other.assistantNames);
    }
    return this;
  }

  @Override
  public final InspectionReport clear() {
    // An instance with a zero mask returns untouched. Otherwise cachedSize becomes -1, the mask
    // becomes 0 and all four lists are emptied. clearFields() repeats these steps, and
    // clearQuick() routes there.
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    company.clear();
    inspectorName.clear();
    workOrder.clear();
    assistantNames.clear();
    return this;
  }

  public final InspectionReport clearFields() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    company.clear();
    inspectorName.clear();
    workOrder.clear();
    assistantNames.clear();
    return this;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof InspectionReport)) {
      return false;
    }
    InspectionReport other = (InspectionReport) o;
    // The masks must be equal, and then only lists whose bit is set are compared.
    return bitField0_ == other.bitField0_ && ((bitField0_ & 1) == 0 || company.equals(other.company)) && ((bitField0_ & 2) == 0 || inspectorName.equals(other.inspectorName)) && ((bitField0_ & 4) == 0 || workOrder.equals(other.workOrder)) && ((bitField0_ & 8) == 0 || assistantNames.equals(other.assistantNames));
  }

  @Override
  public final void writeTo(final CodedOutput output) throws IOException {
    // Output order is tag 10, then 18, then 34 for workOrder, and last a run of tag 26 for
    // assistantNames.
    if ((bitField0_ & 1) != 0) {
      output.writeTag((byte) 10);
      output.writeEntries(company);
    }
    if ((bitField0_ & 2) != 0) {
      output.writeTag((byte) 18);
      output.writeEntries(inspectorName);
    }
    if ((bitField0_ & 4) != 0) {
      output.writeTag((byte) 34);
      output.writeEntries(workOrder);
    }
    if ((bitField0_ & 8) != 0) {
      // Each name gets its own tag 26. With the bit set but the list empty, nothing at all is
      // written for this field.
      for (int i = 0; i < assistantNames.length(); i++) {
        output.writeTag((byte) 26);
        output.writeString(assistantNames.get(i));
      }
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = 0;
    if ((bitField0_ & 1) != 0) {
      size += 1 + CodedOutput.computeEntriesSize(company);
    }
    if ((bitField0_ & 2) != 0) {
      size += 1 + CodedOutput.computeEntriesSize(inspectorName);
    }
    if ((bitField0_ & 4) != 0) {
      size += 1 + CodedOutput.computeEntriesSize(workOrder);
    }
    if ((bitField0_ & 8) != 0) {
      // One tag byte per string plus the strings' own size. For example, three names give 3 +
      // computeStringsSize(assistantNames).
      size += 1 * assistantNames.length() + CodedOutput.computeStringsSize(assistantNames);
    }
    return size;
  }

  @Override
  public final void writeTo(final StructWriter writer) throws IOException {
    writer.beginObject();
    if ((bitField0_ & 1) != 0) {
      writer.writeField(InspectionReportFields.companyField, company);
    }
    if ((bitField0_ & 2) != 0) {
      writer.writeField(InspectionReportFields.inspectorNameField, inspectorName);
    }
    if ((bitField0_ & 4) != 0) {
      writer.writeField(InspectionReportFields.workOrderField, workOrder);
    }
    if ((bitField0_ & 8) != 0) {
      writer.writeField(InspectionReportFields.assistantNamesField, assistantNames);
    }
    writer.endObject();
  }

  private InspectionReport copy() {
    return new InspectionReport().mergeFrom(this);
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
    // When beginObject() returns false, nothing is read and the message is left unchanged.
    if (!input.beginObject()) {
      return this;
    }
    while (!input.isEndObject()) {
      // fields are matched by the hashes of both of their names
      switch (input.nextFieldHash()) {

        case 979581651:
        case 1278006818: {
          if (input.isField(InspectionReportFields.inspectorNameField)) {
            input.readEntries(inspectorName);
            bitField0_ |= 0x2;
            break;
          }
          input.skipValue();
          break;
        }

        case -723808601:
        case 237670154: {
          if (input.isField(InspectionReportFields.assistantNamesField)) {
            // The string list is read with readStrings rather than readEntries, then its bit is
            // set.
            input.readStrings(assistantNames);
            bitField0_ |= 0x8;
            break;
          }
          input.skipValue();
          break;
        }

        case -557948768:
        case 1075679933: {
          if (input.isField(InspectionReportFields.workOrderField)) {
            input.readEntries(workOrder);
            bitField0_ |= 0x4;
            break;
          }
          input.skipValue();
          break;
        }

        // There is a single case here because the company FieldKey has only one name.
        case 950484093: {
          if (input.isField(InspectionReportFields.companyField)) {
            input.readEntries(company);
            bitField0_ |= 0x1;
            break;
          }
          input.skipValue();
          break;
        }

        // Unknown names are skipped.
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
    // Tag 0, or a false result from skipField, ends the parse. Applied to writeTo's order (10, 18,
    // 34, 26...), the chain breaks after 18 because 34 follows rather than 26, and the loop
    // dispatches 34. Its following 26 then breaks again and loops round to case 26.
    int tag = input.readTag();
    while (true) {
      // when the next tag is the one expected next, fall through to it directly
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
          input.readEntries(company);
          bitField0_ |= 0x1;
          tag = input.readTag();
          if (tag != 18) break;
        }
        case 18: {
          input.readEntries(inspectorName);
          bitField0_ |= 0x2;
          tag = input.readTag();
          if (tag != 26) break;
        }
        case 26: {
          // readStrings is given the current tag and returns the next tag to dispatch on, so no
          // separate readTag call follows.
          tag = input.readStrings(assistantNames, tag);
          bitField0_ |= 0x8;
          if (tag != 34) break;
        }
        case 34: {
          input.readEntries(workOrder);
          bitField0_ |= 0x4;
          tag = input.readTag();
          // Tag 0 right after workOrder returns here; any other tag loops back into the switch.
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
    return mergeFrom((InspectionReport) other);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
