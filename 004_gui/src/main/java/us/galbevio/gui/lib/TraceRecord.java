/*
 * Holds a record of timing, byte-count, flag and nested-message fields, and serialises it using
 * protocol-buffer wire tags. A presenceBits mask tracks which fields are set. Getters create
 * nested messages lazily. The getMutable* variants, the two setters, getResource and getLegacy
 * also set the field's bit. writeTo and computeSerializedSize emit only fields whose bit is set,
 * in ascending field-number order, and must stay in step. mergeFrom reads tags and sets bits as it
 * goes. clear resets every value and bit but keeps nested instances for reuse, and equals and
 * hashCode are built on the same mask.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class TraceRecord extends MessageBase {

  /**
   * One bit per field in declaration order: 0x1 startTime, 0x2 endTime, 0x4 totalBytes, 0x8
   * header, 0x10 details, 0x20 enabled, 0x40 config, 0x80 active, then 0x100 through 0x2000 for
   * extra to verified, 0x4000 meta, and so on up to 0x800000 for priority. equals, hashCode and
   * the writers dereference a nested field whenever its bit is set, so a bit should be set only
   * when that field is non-null.
   */
  public int presenceBits;
  /**
   * Assigning these public scalars directly does not set their bits (0x1, 0x2, 0x4), so within
   * this class only mergeFrom makes them part of the output.
   */
  public long startTime; // field 1 -> 0x8
  public long endTime; // field 3 -> 0x18
  public long totalBytes; // field 5 -> 0x28
  private Header header; // field 8 -> 0x42
  private Entity details; // field 10 -> 0x52
  private boolean enabled; // field 13 -> 0x68
  private Transform4 config; // field 11 -> 0x5a
  private boolean active; // field 12 -> 0x60
  /**
   * The public fields extra, visible, spec, locked and verified have no accessors here; within
   * this class their bits 0x100 to 0x2000 are set only by mergeFrom.
   */
  public Descriptor extra; // field 1010 -> 0x1f92
  public boolean visible; // field 1011 -> 0x1f98
  public Info spec; // field 1012 -> 0x1fa2
  public boolean locked; // field 1013 -> 0x1fa8
  private Counters options; // field 1015 -> 0x1fba
  public boolean verified; // field 1016 -> 0x1fc0
  private Meta meta; // field 20 -> 0xa2
  public boolean flagged; // field 21 -> 0xa8
  private SettingsContainer resource; // field 31 -> 0xfa
  public boolean ready; // field 32 -> 0x100
  private GainSettings legacy; // field 50 -> 0x192
  public boolean hidden; // field 80 -> 0x280
  private ModuleConfig schedule; // field 90 -> 0x2d2
  private Setting policy; // field 100 -> 0x322
  private boolean pinned; // field 101 -> 0x328
  private int priority; // field 102 -> 0x330

  // Public API methods

  public Header getHeader() {
    // Creates the header on first use but leaves bit 0x8 clear, so changes made through this
    // reference are neither written nor compared unless getMutableHeader or parsing sets the bit.
    if (header == null) header = new Header();
    return header;
  }

  public Header getMutableHeader() {
    // Returns the same lazily created instance as getHeader and sets 0x8, so edits through it
    // reach writeTo; use this variant when modifying.
    final Header message = getHeader();
    presenceBits |= 0x8;
    return message;
  }

  public Entity getDetails() {
    // Same lazy creation as getHeader, with bit 0x10 left untouched.
    if (details == null) details = new Entity();
    return details;
  }

  public Entity getMutableDetails() {
    final Entity message = getDetails();
    presenceBits |= 0x10;
    return message;
  }

  // Stores the argument and marks the field present.
  public TraceRecord setEnabled(boolean value) {
    // enabled is field 13 but owns bit 0x20, below active's 0x80 even though active is field 12;
    // writeTo still emits 12 before 13.
    enabled = value;
    presenceBits |= 0x20;
    return this;
  }

  public Transform4 getConfig() {
    // There is no mutable variant: within this class bit 0x40 is set only when parsing field 11,
    // so edits through this getter alone are not written.
    if (config == null) config = new Transform4();
    return config;
  }

  // Stores the argument and marks the field present.
  public TraceRecord setActive(boolean value) {
    active = value;
    presenceBits |= 0x80;
    return this;
  }

  public Counters getOptions() {
    // Lazy creation only; bit 0x1000 is set by getMutableOptions or parsing field 1015.
    if (options == null) options = new Counters();
    return options;
  }

  public Counters getMutableOptions() {
    final Counters message = getOptions();
    presenceBits |= 0x1000;
    return message;
  }

  public Meta getMeta() {
    // Lazy creation only; bit 0x4000 is set by getMutableMeta or parsing field 20.
    if (meta == null) meta = new Meta();
    return meta;
  }

  public Meta getMutableMeta() {
    final Meta message = getMeta();
    presenceBits |= 0x4000;
    return message;
  }

  public SettingsContainer getResource() {
    if (resource == null) resource = new SettingsContainer();
    // Unlike getHeader, this getter always sets 0x10000, so merely reading resource makes it part
    // of the output and of equals, even while it is empty.
    presenceBits |= 0x10000;
    return resource;
  }

  public GainSettings getLegacy() {
    if (legacy == null) legacy = new GainSettings();
    // Likewise sets 0x40000 on every call, so reading legacy once commits it to the output.
    presenceBits |= 0x40000;
    return legacy;
  }

  public ModuleConfig getSchedule() {
    // Within this class bit 0x100000 is set only by parsing field 90, so edits here alone stay
    // unserialised.
    if (schedule == null) schedule = new ModuleConfig();
    return schedule;
  }

  public TraceRecord() {
    // With every nested field still null, clear only zeroes the scalars and the mask.
    clear();
  }

  public TraceRecord clear() {
    presenceBits = 0;
    startTime = 0L;
    endTime = 0L;
    totalBytes = 0L;
    // Nested messages are cleared in place rather than dropped, so references already handed out
    // by the getters stay attached to this record and later parsing reuses them.
    if (header != null) header.clear();
    if (details != null) details.clear();
    enabled = false;
    if (config != null) config.clear();
    active = false;
    if (extra != null) extra.clear();
    visible = false;
    if (spec != null) spec.clear();
    locked = false;
    if (options != null) options.clear();
    verified = false;
    if (meta != null) meta.clear();
    flagged = false;
    if (resource != null) resource.clear();
    ready = false;
    if (legacy != null) legacy.clear();
    hidden = false;
    if (schedule != null) schedule.clear();
    if (policy != null) policy.clear();
    pinned = false;
    priority = 0;
    cachedSize = -1;
    return this;
  }

  // Common Java methods

  @Override
  public boolean equals(final Object o) {
    // Records are equal when every field's bit matches. Scalars must also hold the same value
    // whether or not their bit is set. Nested messages are compared only when present. Example:
    // with bit 0x1 clear in both, one record whose startTime was assigned 5 directly is unequal to
    // a cleared one.
    if (o == this) {
      return true;
    }
    if (!(o instanceof TraceRecord)) {
      return false;
    }
    final TraceRecord other = (TraceRecord) o;
    if ((presenceBits & 0x1) != (other.presenceBits & 0x1) || startTime != other.startTime) {
      return false;
    }
    if ((presenceBits & 0x2) != (other.presenceBits & 0x2) || endTime != other.endTime) {
      return false;
    }
    if ((presenceBits & 0x4) != (other.presenceBits & 0x4) || totalBytes != other.totalBytes) {
      return false;
    }
    // The header is dereferenced only when both bits are set, since any bit mismatch already
    // returned false on the left side.
    if ((presenceBits & 0x8) != (other.presenceBits & 0x8) || (((presenceBits & 0x8) != 0) && !(header.equals(other.header)))) {
      return false;
    }
    if ((presenceBits & 0x10) != (other.presenceBits & 0x10) || (((presenceBits & 0x10) != 0) && !(details.equals(other.details)))) {
      return false;
    }
    if ((presenceBits & 0x20) != (other.presenceBits & 0x20) || enabled != other.enabled) {
      return false;
    }
    if ((presenceBits & 0x40) != (other.presenceBits & 0x40) || (((presenceBits & 0x40) != 0) && !(config.equals(other.config)))) {
      return false;
    }
    if ((presenceBits & 0x80) != (other.presenceBits & 0x80) || active != other.active) {
      return false;
    }
    if ((presenceBits & 0x100) != (other.presenceBits & 0x100) || (((presenceBits & 0x100) != 0) && !(extra.equals(other.extra)))) {
      return false;
    }
    if ((presenceBits & 0x200) != (other.presenceBits & 0x200) || visible != other.visible) {
      return false;
    }
    if ((presenceBits & 0x400) != (other.presenceBits & 0x400) || (((presenceBits & 0x400) != 0) && !(spec.equals(other.spec)))) {
      return false;
    }
    if ((presenceBits & 0x800) != (other.presenceBits & 0x800) || locked != other.locked) {
      return false;
    }
    if ((presenceBits & 0x1000) != (other.presenceBits & 0x1000) || (((presenceBits & 0x1000) != 0) && !(options.equals(other.options)))) {
      return false;
    }
    if ((presenceBits & 0x2000) != (other.presenceBits & 0x2000) || verified != other.verified) {
      return false;
    }
    if ((presenceBits & 0x4000) != (other.presenceBits & 0x4000) || (((presenceBits & 0x4000) != 0) && !(meta.equals(other.meta)))) {
      return false;
    }
    if ((presenceBits & 0x8000) != (other.presenceBits & 0x8000) || flagged != other.flagged) {
      return false;
    }
    if ((presenceBits & 0x10000) != (other.presenceBits & 0x10000) || (((presenceBits & 0x10000) != 0) && !(resource.equals(other.resource)))) {
      return false;
    }
    if ((presenceBits & 0x20000) != (other.presenceBits & 0x20000) || ready != other.ready) {
      return false;
    }
    if ((presenceBits & 0x40000) != (other.presenceBits & 0x40000) || (((presenceBits & 0x40000) != 0) && !(legacy.equals(other.legacy)))) {
      return false;
    }
    if ((presenceBits & 0x80000) != (other.presenceBits & 0x80000) || hidden != other.hidden) {
      return false;
    }
    if ((presenceBits & 0x100000) != (other.presenceBits & 0x100000) || (((presenceBits & 0x100000) != 0) && !(schedule.equals(other.schedule)))) {
      return false;
    }
    if ((presenceBits & 0x200000) != (other.presenceBits & 0x200000) || (((presenceBits & 0x200000) != 0) && !(policy.equals(other.policy)))) {
      return false;
    }
    if ((presenceBits & 0x400000) != (other.presenceBits & 0x400000) || pinned != other.pinned) {
      return false;
    }
    if ((presenceBits & 0x800000) != (other.presenceBits & 0x800000) || priority != other.priority) {
      return false;
    }
    return true;
  }

  /**
   * Starts from 527 (17*31) plus the class-name hash and folds each field in bit order. Scalars
   * count regardless of their bit and nested messages only when present, mirroring equals so equal
   * records hash alike. Longs fold their halves with XOR as Long.hashCode does, and booleans use
   * 1231/1237 as Boolean.hashCode does.
   */
  @Override
  public int hashCode() {
    int hashCode = 527 + getClass().getName().hashCode();
    hashCode = hashCode * 31 + (int) (startTime ^ (startTime >>> 32));
    hashCode = hashCode * 31 + (int) (endTime ^ (endTime >>> 32));
    hashCode = hashCode * 31 + (int) (totalBytes ^ (totalBytes >>> 32));
    hashCode = hashCode * 31 + (((presenceBits & 0x8) == 0) ? 0 : header.hashCode());
    hashCode = hashCode * 31 + (((presenceBits & 0x10) == 0) ? 0 : details.hashCode());
    hashCode = hashCode * 31 + (enabled ? 1231 : 1237);
    hashCode = hashCode * 31 + (((presenceBits & 0x40) == 0) ? 0 : config.hashCode());
    hashCode = hashCode * 31 + (active ? 1231 : 1237);
    hashCode = hashCode * 31 + (((presenceBits & 0x100) == 0) ? 0 : extra.hashCode());
    hashCode = hashCode * 31 + (visible ? 1231 : 1237);
    hashCode = hashCode * 31 + (((presenceBits & 0x400) == 0) ? 0 : spec.hashCode());
    hashCode = hashCode * 31 + (locked ? 1231 : 1237);
    hashCode = hashCode * 31 + (((presenceBits & 0x1000) == 0) ? 0 : options.hashCode());
    hashCode = hashCode * 31 + (verified ? 1231 : 1237);
    hashCode = hashCode * 31 + (((presenceBits & 0x4000) == 0) ? 0 : meta.hashCode());
    hashCode = hashCode * 31 + (flagged ? 1231 : 1237);
    hashCode = hashCode * 31 + (((presenceBits & 0x10000) == 0) ? 0 : resource.hashCode());
    hashCode = hashCode * 31 + (ready ? 1231 : 1237);
    hashCode = hashCode * 31 + (((presenceBits & 0x40000) == 0) ? 0 : legacy.hashCode());
    hashCode = hashCode * 31 + (hidden ? 1231 : 1237);
    hashCode = hashCode * 31 + (((presenceBits & 0x100000) == 0) ? 0 : schedule.hashCode());
    hashCode = hashCode * 31 + (((presenceBits & 0x200000) == 0) ? 0 : policy.hashCode());
    hashCode = hashCode * 31 + (pinned ? 1231 : 1237);
    hashCode = hashCode * 31 + priority;
    return hashCode;
  }

  // Implementation methods

  @Override
  public void writeTo(final CodedOutput output) throws IOException {
    // Fields go out in ascending field number, not bit order: field 12 (bit 0x80) precedes field
    // 13 (bit 0x20), and the 1010–1016 group (bits 0x100–0x2000) comes last, after field 102.
    if ((presenceBits & 0x1) != 0) {
      output.writeInt64(1, startTime);
    }
    if ((presenceBits & 0x2) != 0) {
      output.writeInt64(3, endTime);
    }
    if ((presenceBits & 0x4) != 0) {
      output.writeInt64(5, totalBytes);
    }
    if ((presenceBits & 0x8) != 0) {
      output.writeMessage(8, header);
    }
    if ((presenceBits & 0x10) != 0) {
      output.writeMessage(10, details);
    }
    if ((presenceBits & 0x40) != 0) {
      output.writeMessage(11, config);
    }
    if ((presenceBits & 0x80) != 0) {
      output.writeBool(12, active);
    }
    if ((presenceBits & 0x20) != 0) {
      output.writeBool(13, enabled);
    }
    if ((presenceBits & 0x4000) != 0) {
      output.writeMessage(20, meta);
    }
    if ((presenceBits & 0x8000) != 0) {
      output.writeBool(21, flagged);
    }
    if ((presenceBits & 0x10000) != 0) {
      output.writeMessage(31, resource);
    }
    if ((presenceBits & 0x20000) != 0) {
      output.writeBool(32, ready);
    }
    if ((presenceBits & 0x40000) != 0) {
      output.writeMessage(50, legacy);
    }
    if ((presenceBits & 0x80000) != 0) {
      output.writeBool(80, hidden);
    }
    if ((presenceBits & 0x100000) != 0) {
      output.writeMessage(90, schedule);
    }
    if ((presenceBits & 0x200000) != 0) {
      output.writeMessage(100, policy);
    }
    if ((presenceBits & 0x400000) != 0) {
      output.writeBool(101, pinned);
    }
    if ((presenceBits & 0x800000) != 0) {
      output.writeInt32(102, priority);
    }
    if ((presenceBits & 0x100) != 0) {
      output.writeMessage(1010, extra);
    }
    if ((presenceBits & 0x200) != 0) {
      output.writeBool(1011, visible);
    }
    if ((presenceBits & 0x400) != 0) {
      output.writeMessage(1012, spec);
    }
    if ((presenceBits & 0x800) != 0) {
      output.writeBool(1013, locked);
    }
    if ((presenceBits & 0x1000) != 0) {
      output.writeMessage(1015, options);
    }
    if ((presenceBits & 0x2000) != 0) {
      output.writeBool(1016, verified);
    }
    // Whatever the base class writes follows all typed fields, after field 1016.
    super.writeTo(output);
  }

  /**
   * Must add exactly the bytes writeTo emits for the same bits, because this size is what a
   * length-delimited parent records for this record. Booleans cost their tag plus one byte: field
   * 12's tag 96 fits in one varint byte, giving 2 bytes, while field 1011's tag 8088 needs two,
   * giving 3.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if ((presenceBits & 0x1) != 0) {
      size += CodedOutput.computeInt64Size(1, startTime);
    }
    if ((presenceBits & 0x2) != 0) {
      size += CodedOutput.computeInt64Size(3, endTime);
    }
    if ((presenceBits & 0x4) != 0) {
      size += CodedOutput.computeInt64Size(5, totalBytes);
    }
    if ((presenceBits & 0x8) != 0) {
      size += CodedOutput.computeMessageSize(8, header);
    }
    if ((presenceBits & 0x10) != 0) {
      size += CodedOutput.computeMessageSize(10, details);
    }
    if ((presenceBits & 0x40) != 0) {
      size += CodedOutput.computeMessageSize(11, config);
    }
    if ((presenceBits & 0x80) != 0) {
      size += CodedOutput.computeTagSize(12) + 1;
    }
    if ((presenceBits & 0x20) != 0) {
      size += CodedOutput.computeTagSize(13) + 1;
    }
    if ((presenceBits & 0x4000) != 0) {
      size += CodedOutput.computeMessageSize(20, meta);
    }
    if ((presenceBits & 0x8000) != 0) {
      size += CodedOutput.computeTagSize(21) + 1;
    }
    if ((presenceBits & 0x10000) != 0) {
      size += CodedOutput.computeMessageSize(31, resource);
    }
    if ((presenceBits & 0x20000) != 0) {
      size += CodedOutput.computeTagSize(32) + 1;
    }
    if ((presenceBits & 0x40000) != 0) {
      size += CodedOutput.computeMessageSize(50, legacy);
    }
    if ((presenceBits & 0x80000) != 0) {
      size += CodedOutput.computeTagSize(80) + 1;
    }
    if ((presenceBits & 0x100000) != 0) {
      size += CodedOutput.computeMessageSize(90, schedule);
    }
    if ((presenceBits & 0x200000) != 0) {
      size += CodedOutput.computeMessageSize(100, policy);
    }
    if ((presenceBits & 0x400000) != 0) {
      size += CodedOutput.computeTagSize(101) + 1;
    }
    if ((presenceBits & 0x800000) != 0) {
      // An int32 is sized as a varint, so a negative priority costs ten bytes plus its tag.
      size += CodedOutput.computeInt32Size(102, priority);
    }
    if ((presenceBits & 0x100) != 0) {
      size += CodedOutput.computeMessageSize(1010, extra);
    }
    if ((presenceBits & 0x200) != 0) {
      size += CodedOutput.computeTagSize(1011) + 1;
    }
    if ((presenceBits & 0x400) != 0) {
      size += CodedOutput.computeMessageSize(1012, spec);
    }
    if ((presenceBits & 0x800) != 0) {
      size += CodedOutput.computeTagSize(1013) + 1;
    }
    if ((presenceBits & 0x1000) != 0) {
      size += CodedOutput.computeMessageSize(1015, options);
    }
    if ((presenceBits & 0x2000) != 0) {
      size += CodedOutput.computeTagSize(1016) + 1;
    }
    return size;
  }

  /**
   * Reads tags until readTag yields 0, meaning end of input. It merges into the current state
   * instead of replacing it: scalars take the last occurrence, and nested messages are created if
   * needed and then merged into, so call clear first for a fresh parse. Each tag is the field
   * number times 8 plus the wire type, e.g. 1010*8+2 = 8082 for the length-delimited extra and
   * 102*8+0 = 816 for the varint priority.
   */
  @Override
  public MessageBase mergeFrom(final CodedInput input) throws IOException {
    while (true) {
      final int tag = input.readTag();
      switch (tag) {
        case 0: {
          return this;
        }
        case 8: {
          startTime = input.readInt64();
          presenceBits |= 0x1;
          break;
        }
        case 24: {
          endTime = input.readInt64();
          presenceBits |= 0x2;
          break;
        }
        case 40: {
          totalBytes = input.readInt64();
          presenceBits |= 0x4;
          break;
        }
        case 66: {
          // Reusing an existing header means a repeated field 8 merges every occurrence into one
          // object.
          if (header == null) header = new Header();
          input.readMessage(header);
          presenceBits |= 0x8;
          break;
        }
        case 82: {
          if (details == null) details = new Entity();
          input.readMessage(details);
          presenceBits |= 0x10;
          break;
        }
        case 90: {
          if (config == null) config = new Transform4();
          input.readMessage(config);
          presenceBits |= 0x40;
          break;
        }
        case 96: {
          active = input.readBool();
          presenceBits |= 0x80;
          break;
        }
        case 104: {
          enabled = input.readBool();
          presenceBits |= 0x20;
          break;
        }
        case 162: {
          if (meta == null) meta = new Meta();
          input.readMessage(meta);
          presenceBits |= 0x4000;
          break;
        }
        case 168: {
          flagged = input.readBool();
          presenceBits |= 0x8000;
          break;
        }
        case 250: {
          if (resource == null) resource = new SettingsContainer();
          input.readMessage(resource);
          presenceBits |= 0x10000;
          break;
        }
        case 256: {
          ready = input.readBool();
          presenceBits |= 0x20000;
          break;
        }
        case 402: {
          if (legacy == null) legacy = new GainSettings();
          input.readMessage(legacy);
          presenceBits |= 0x40000;
          break;
        }
        case 640: {
          hidden = input.readBool();
          presenceBits |= 0x80000;
          break;
        }
        case 722: {
          if (schedule == null) schedule = new ModuleConfig();
          input.readMessage(schedule);
          presenceBits |= 0x100000;
          break;
        }
        case 802: {
          if (policy == null) policy = new Setting();
          input.readMessage(policy);
          presenceBits |= 0x200000;
          break;
        }
        case 808: {
          pinned = input.readBool();
          presenceBits |= 0x400000;
          break;
        }
        case 816: {
          priority = input.readInt32();
          presenceBits |= 0x800000;
          break;
        }
        case 8082: {
          if (extra == null) extra = new Descriptor();
          input.readMessage(extra);
          presenceBits |= 0x100;
          break;
        }
        case 8088: {
          visible = input.readBool();
          presenceBits |= 0x200;
          break;
        }
        case 8098: {
          if (spec == null) spec = new Info();
          input.readMessage(spec);
          presenceBits |= 0x400;
          break;
        }
        case 8104: {
          locked = input.readBool();
          presenceBits |= 0x800;
          break;
        }
        case 8122: {
          if (options == null) options = new Counters();
          input.readMessage(options);
          presenceBits |= 0x1000;
          break;
        }
        case 8128: {
          verified = input.readBool();
          presenceBits |= 0x2000;
          break;
        }
        default: {
          // Tags not listed land here, including a known field number arriving with another wire
          // type (field 1 as length-delimited is tag 10). When UnknownFields reports false,
          // parsing stops and the record is returned as read so far.
          if (!UnknownFields.mergeFieldFrom(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

}
