/*
 * Holds one immutable protobuf message of device settings. It carries an optional control mode, a
 * repeated list of modes, three optional float-settings sub-messages, an optional float scale, and
 * two optional position sub-messages. Messages come from the stream-parsing constructor, which
 * DeviceSettingsParser calls, or from a builder. Presence of each singular field lives in one bit
 * of presenceBits, and writeTo, getSerializedSize, equals and hashCode all test the same bits.
 * Serialized size and hash are cached after the first computation, which is correct only because
 * no field changes after construction.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceSettings4 extends com.google.protobuf.GeneratedMessage implements BootloaderOrBuilder {
   /**
    * Copies only the builder's unknown fields and resets both caches; no field value or presence
    * bit is assigned here.
    */
   private DeviceSettings4(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used only for the default instance; fields stay null until the static block calls initFields.
    */
   private DeviceSettings4() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   private static final DeviceSettings4 defaultInstance;

   public static DeviceSettings4 getDefault() {
      return defaultInstance;
   }

   private final UnknownFieldSet unknownFields;

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until end of input, so fields that are not on the wire keep the defaults set by
    * initFields. Each tag is fieldNumber << 3 | wireType, so 26 = 3 << 3 | 2 is field 3,
    * length-delimited.
    */
   private DeviceSettings4(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      // Bit 2 records that modes has been swapped for a fresh ArrayList. The list from initFields
      // is an immutable empty list and cannot take additions.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         while (true) {
            if (!done) {
               int tag = input.readTag();
               ControlMode4 value;
               int rawValue;
               switch (tag) {
                  // Tag 0 means the input has ended.
                  case 0:
                     done = true;
                     break;
                  case 8:
                     rawValue = input.readEnum();
                     // An enum number with no ControlMode4 constant is kept as a raw varint in the
                     // unknown fields. It is therefore written back out by writeTo instead of
                     // being lost.
                     value = ControlMode4.forNumber(rawValue);
                     if (value == null) {
                        unknownFields.mergeVarintField(1, rawValue);
                     } else {
                        // A repeated occurrence of field 1 overwrites the earlier value, so the
                        // last one wins.
                        this.presenceBits |= 1;
                        this.mode = value;
                     }
                     break;
                  case 16:
                     rawValue = input.readEnum();
                     value = ControlMode4.forNumber(rawValue);
                     if (value == null) {
                        unknownFields.mergeVarintField(2, rawValue);
                     } else {
                        if ((mutable_bitField0_ & 2) != 2) {
                           this.modes = new ArrayList();
                           mutable_bitField0_ |= 2;
                        }

                        this.modes.add(value);
                     }
                     break;
                  // Field 2 may also arrive packed: one length prefix followed by bare varints.
                  // The limit keeps readEnum inside that span, and popLimit restores the outer
                  // limit afterwards.
                  case 18:
                     // packed encoding of field 2
                     int oldLimit = input.pushLimit(input.readRawVarint32());

                     while (input.getBytesUntilLimit() > 0) {
                        rawValue = input.readEnum();
                        value = ControlMode4.forNumber(rawValue);
                        if (value == null) {
                           unknownFields.mergeVarintField(2, rawValue);
                        } else {
                           if ((mutable_bitField0_ & 2) != 2) {
                              this.modes = new ArrayList();
                              mutable_bitField0_ |= 2;
                           }

                           this.modes.add(value);
                        }
                     }

                     input.popLimit(oldLimit);
                     break;
                  case 26:
                     SettingsBuilder3 subBuilder = null;
                     // If field 3 was already seen, the new occurrence is merged onto the earlier
                     // one rather than replacing it. For example, two chunks that each set
                     // different sub-fields end up with both sets.
                     if ((this.presenceBits & 2) == 2) {
                        subBuilder = FloatSettings.newBuilder(this.primaryGains);
                     }

                     this.primaryGains = input.readMessage(FloatSettings.parser, extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeSettings(this.primaryGains);
                        this.primaryGains = subBuilder.buildPartial();
                     }

                     this.presenceBits |= 2;
                     break;
                  case 34:
                     subBuilder = null;
                     if ((this.presenceBits & 4) == 4) {
                        subBuilder = FloatSettings.newBuilder(this.secondaryGains);
                     }

                     this.secondaryGains = input.readMessage(FloatSettings.parser, extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeSettings(this.secondaryGains);
                        this.secondaryGains = subBuilder.buildPartial();
                     }

                     this.presenceBits |= 4;
                     break;
                  case 42:
                     subBuilder = null;
                     if ((this.presenceBits & 8) == 8) {
                        subBuilder = FloatSettings.newBuilder(this.tertiaryGains);
                     }

                     this.tertiaryGains = input.readMessage(FloatSettings.parser, extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeSettings(this.tertiaryGains);
                        this.tertiaryGains = subBuilder.buildPartial();
                     }

                     this.presenceBits |= 8;
                     break;
                  // 53 = 6 << 3 | 5, a fixed32 float for field 6.
                  case 53:
                     this.presenceBits |= 16;
                     this.scale = input.readFloat();
                     break;
                  case 58:
                     HighResPositionBuilder positionBuilder = null;
                     if ((this.presenceBits & 32) == 32) {
                        positionBuilder = HighResPosition.newBuilder(this.limits);
                     }

                     this.limits = input.readMessage(HighResPosition.PARSER, extensionRegistry);
                     if (positionBuilder != null) {
                        positionBuilder.mergeFromPosition(this.limits);
                        this.limits = positionBuilder.buildPartial();
                     }

                     this.presenceBits |= 32;
                     break;
                  case 66:
                     positionBuilder = null;
                     if ((this.presenceBits & 64) == 64) {
                        positionBuilder = HighResPosition.newBuilder(this.limitsOverride);
                     }

                     this.limitsOverride = input.readMessage(HighResPosition.PARSER, extensionRegistry);
                     if (positionBuilder != null) {
                        positionBuilder.mergeFromPosition(this.limitsOverride);
                        this.limitsOverride = positionBuilder.buildPartial();
                     }

                     this.presenceBits |= 64;
                     break;
                  default:
                     // parseUnknownField stores unrecognized fields. It returns false on an
                     // end-group tag, which stops the loop.
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            } else {
               // The finally block still runs after this return.
               return;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message so callers can inspect what was read before the
         // failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike, so modes is never left as a mutable list. The
         // unknown fields are always frozen into the message.
         if ((mutable_bitField0_ & 2) == 2) {
            this.modes = Collections.unmodifiableList(this.modes);
         }

         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   /**
    * Pairs this message with ControlCommandBuilder in SettingsProto's accessor table for
    * reflective field access; the table is initialized on first use.
    */
   protected final FieldAccessorTable internalGetFieldAccessorTable() {
      return SettingsProto.actuatorFieldAccessorTable.ensureFieldAccessorsInitialized(DeviceSettings4.class, ControlCommandBuilder.class);
   }

   public final Parser<DeviceSettings4> getParserForType() {
      return parser;
   }

   /**
    * Each has method tests one presenceBits bit. modes has no bit: its presence is whether the
    * list is non-empty.
    */
   public final boolean hasMode() {
      return (this.presenceBits & 1) == 1;
   }

   public final boolean hasPrimaryGains() {
      return (this.presenceBits & 2) == 2;
   }

   public final boolean hasSecondaryGains() {
      return (this.presenceBits & 4) == 4;
   }

   public final boolean hasTertiaryGains() {
      return (this.presenceBits & 8) == 8;
   }

   public final boolean hasScale() {
      return (this.presenceBits & 16) == 16;
   }

   public final boolean hasLimits() {
      return (this.presenceBits & 32) == 32;
   }

   public final boolean hasLimitsOverride() {
      return (this.presenceBits & 64) == 64;
   }

   /**
    * Sets every field to its default. mode defaults to OFF even when hasMode is false, so getters
    * return a usable value.
    */
   private void initFields() {
      this.mode = ControlMode4.OFF;
      this.modes = Collections.emptyList();
      this.primaryGains = FloatSettings.getDefaultInstance();
      this.secondaryGains = FloatSettings.getDefaultInstance();
      this.tertiaryGains = FloatSettings.getDefaultInstance();
      this.scale = 0.0F;
      this.limits = HighResPosition.getDefaultInstance();
      this.limitsOverride = HighResPosition.getDefaultInstance();
   }

   public static Parser<DeviceSettings4> parser = new DeviceSettingsParser();
   /**
    * Bit 1 is mode, 2 primaryGains, 4 secondaryGains, 8 tertiaryGains, 16 scale, 32 limits and 64
    * limitsOverride.
    */
   int presenceBits;
   ControlMode4 mode;
   List<ControlMode4> modes;
   FloatSettings primaryGains;
   FloatSettings secondaryGains;
   FloatSettings tertiaryGains;
   float scale;
   HighResPosition limits;
   HighResPosition limitsOverride;
   /**
    * -1 means not yet computed. Both constructors reset this cache and memoizedSerializedSize to
    * -1.
    */
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;

   /**
    * No field here is checked for required content. The first call therefore stores 1, and later
    * calls return the cached answer.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public final void writeTo(CodedOutputStream output) throws IOException {
      // Called only to fill the size cache before writing begins; the returned value is not used.
      this.getSerializedSize();
      if ((this.presenceBits & 1) == 1) {
         output.writeEnum(1, this.mode.getNumber());
      }

      // Modes are written unpacked, one tag per element, and the parser accepts both this form and
      // the packed form.
      for(int i = 0; i < this.modes.size(); ++i) {
         output.writeEnum(2, (this.modes.get(i)).getNumber());
      }

      if ((this.presenceBits & 2) == 2) {
         output.writeMessage(3, this.primaryGains);
      }

      if ((this.presenceBits & 4) == 4) {
         output.writeMessage(4, this.secondaryGains);
      }

      if ((this.presenceBits & 8) == 8) {
         output.writeMessage(5, this.tertiaryGains);
      }

      if ((this.presenceBits & 16) == 16) {
         output.writeFloat(6, this.scale);
      }

      if ((this.presenceBits & 32) == 32) {
         output.writeMessage(7, this.limits);
      }

      if ((this.presenceBits & 64) == 64) {
         output.writeMessage(8, this.limitsOverride);
      }

      // Unknown fields, including unrecognized enum numbers kept by the parser, are written last.
      this.getUnknownFields().writeTo(output);
   }

   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.presenceBits & 1) == 1) {
            size += CodedOutputStream.computeEnumSize(1, this.mode.getNumber());
         }

         int dataSize = 0;

         int i;
         for(i = 0; i < this.modes.size(); ++i) {
            dataSize += CodedOutputStream.computeEnumSizeNoTag((this.modes.get(i)).getNumber());
         }

         size += dataSize;
         size += 1 * this.modes.size();
         if ((this.presenceBits & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(3, this.primaryGains);
         }

         if ((this.presenceBits & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(4, this.secondaryGains);
         }

         if ((this.presenceBits & 8) == 8) {
            size += CodedOutputStream.computeMessageSize(5, this.tertiaryGains);
         }

         if ((this.presenceBits & 16) == 16) {
            size += CodedOutputStream.computeFloatSize(6, this.scale);
         }

         if ((this.presenceBits & 32) == 32) {
            size += CodedOutputStream.computeMessageSize(7, this.limits);
         }

         if ((this.presenceBits & 64) == 64) {
            size += CodedOutputStream.computeMessageSize(8, this.limitsOverride);
         }

         size += this.getUnknownFields().getSerializedSize();
         // Cached because the message is immutable; a later call skips the whole computation.
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Delegates to the superclass for Java serialization of the message.
    */
   protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public final boolean equals(final Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof DeviceSettings4)) {
         // Any object of another type is left to the superclass comparison.
         return super.equals(obj);
      } else {
         DeviceSettings4 other = (DeviceSettings4)obj;
         boolean result = true;
         // Presence must match before values are compared. An absent field therefore never equals
         // a present one that holds the same default value.
         result = result && this.hasMode() == other.hasMode();
         if (this.hasMode()) {
            result = result && this.mode == other.mode;
         }

         // Compared with no presence check, so two empty lists count as equal.
         result = result && this.modes.equals(other.modes);
         result = result && this.hasPrimaryGains() == other.hasPrimaryGains();
         if (this.hasPrimaryGains()) {
            result = result && this.primaryGains.equals(other.primaryGains);
         }

         result = result && this.hasSecondaryGains() == other.hasSecondaryGains();
         if (this.hasSecondaryGains()) {
            result = result && this.secondaryGains.equals(other.secondaryGains);
         }

         result = result && this.hasTertiaryGains() == other.hasTertiaryGains();
         if (this.hasTertiaryGains()) {
            result = result && this.tertiaryGains.equals(other.tertiaryGains);
         }

         result = result && this.hasScale() == other.hasScale();
         if (this.hasScale()) {
            // Compares bit patterns, so NaN equals NaN while 0.0F and -0.0F differ.
            result = result && Float.floatToIntBits(this.scale) == Float.floatToIntBits(other.scale);
         }

         result = result && this.hasLimits() == other.hasLimits();
         if (this.hasLimits()) {
            result = result && this.limits.equals(other.limits);
         }

         result = result && this.hasLimitsOverride() == other.hasLimitsOverride();
         if (this.hasLimitsOverride()) {
            result = result && this.limitsOverride.equals(other.limitsOverride);
         }

         // Two messages that differ only in unrecognized fields are not equal.
         result = result && this.getUnknownFields().equals(other.getUnknownFields());
         return result;
      }
   }

   public final int hashCode() {
      // 0 means not computed yet. A hash that really works out to 0 is recomputed on every call.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         // Each present field mixes in its field number times 37, then its value times 53. For
         // example, with only mode set, hash = 53 * (37 * (779 + descriptorHash) + 1) +
         // hashEnum(mode), before the final step mixes in the unknown fields.
         int hash = 779 + this.getDescriptorForType().hashCode();
         if (this.hasMode()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashEnum(this.mode);
         }

         // Only a non-empty list contributes, which keeps this consistent with equals, where empty
         // lists are equal.
         if (this.modes.size() > 0) {
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashEnumList(this.modes);
         }

         if (this.hasPrimaryGains()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + this.primaryGains.hashCode();
         }

         if (this.hasSecondaryGains()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.secondaryGains.hashCode();
         }

         if (this.hasTertiaryGains()) {
            hash = 37 * hash + 5;
            hash = 53 * hash + this.tertiaryGains.hashCode();
         }

         if (this.hasScale()) {
            hash = 37 * hash + 6;
            hash = 53 * hash + Float.floatToIntBits(this.scale);
         }

         if (this.hasLimits()) {
            hash = 37 * hash + 7;
            hash = 53 * hash + this.limits.hashCode();
         }

         if (this.hasLimitsOverride()) {
            hash = 37 * hash + 8;
            hash = 53 * hash + this.limitsOverride.hashCode();
         }

         hash = (29 * hash) + this.getUnknownFields().hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public final Message.Builder newBuilderForType() {
      return ControlCommandBuilder.create();
   }

   public final Message getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Creates a builder already holding a copy of every field of this message.
    */
   public final ControlCommandBuilder toBuilder() {
      return ControlCommandBuilder.create().mergeDeviceSettings(this);
   }

   public static ControlCommandBuilder builderFrom(DeviceSettings4 prototype) {
      return ControlCommandBuilder.create().mergeDeviceSettings(prototype);
   }

   /**
    * Hands the parent's markDirty to the new builder as a callback.
    */
   protected final Message.Builder newBuilderForType(BuilderParent parent) {
      return new ControlCommandBuilder(parent::markDirty, (byte)0);
   }

   /**
    * Package-visible entry that DeviceSettingsParser uses; the byte only selects this overload.
    */
   DeviceSettings4(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   /**
    * Package-visible form of the builder constructor; the byte only distinguishes it from the
    * private one.
    */
   DeviceSettings4(com.google.protobuf.GeneratedMessage.Builder builder, byte unused) {
      this(builder);
   }

   static {
      // The default instance is built once, and getDefault and getDefaultInstanceForType share
      // that one object.
      defaultInstance = new DeviceSettings4();
      defaultInstance.initFields();
   }
}
