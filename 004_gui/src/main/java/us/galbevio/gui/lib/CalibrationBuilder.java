/*
 * Collects six SectionSet sub-messages (origin, target, home, tool, base and probe) and assembles
 * them into a Calibration message. Each part lives either as a plain value or, once its nested
 * SingleFieldBuilder exists, inside that builder, and every method checks which holder is active
 * before reading or writing. Merges set one presence bit per part in bitField, clear drops the
 * bits, and buildPartial copies them into the built message. Calibration messages, whether merged
 * directly or parsed from a stream, go through mergeFromPartsMessage, while build and clone both
 * read the state back through buildPartial.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class CalibrationBuilder extends GeneratedMessage.Builder<CalibrationBuilder> implements HighResPositionOrBuilder {
	/**
	 * Presence bits, in the order buildPartial copies them: 1 origin, 2 target, 4 home, 8 tool, 16
	 * base, 32 probe.
	 */
	private int bitField;
	private SectionSet firstPart;
	/**
	 * Null until initFieldBuilders creates it; once non-null it owns the first part and firstPart
	 * is null, so reads and writes must go through it (the same holds for each pair below).
	 */
	private SingleFieldBuilder<SectionSet, FrameBuilder, HighResPositionOrBuilder> firstPartBuilder;
	private SectionSet secondPart;
	private SingleFieldBuilder<SectionSet, FrameBuilder, HighResPositionOrBuilder> secondPartBuilder;
	private SectionSet thirdPart;
	private SingleFieldBuilder<SectionSet, FrameBuilder, HighResPositionOrBuilder> thirdPartBuilder;
	private SectionSet fourthPart;
	private SingleFieldBuilder<SectionSet, FrameBuilder, HighResPositionOrBuilder> fourthPartBuilder;
	private SectionSet fifthPart;
	private SingleFieldBuilder<SectionSet, FrameBuilder, HighResPositionOrBuilder> fifthPartBuilder;
	private SectionSet sixthPart;
	private SingleFieldBuilder<SectionSet, FrameBuilder, HighResPositionOrBuilder> sixthPartBuilder;

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ControlDescriptors.ioDataFieldAccessorTable.ensureFieldAccessorsInitialized(Calibration.class, CalibrationBuilder.class);
	}

	static CalibrationBuilder create() {
		return new CalibrationBuilder();
	}

	CalibrationBuilder() {
		// Every part starts as the SectionSet default instance, so buildPartial never copies a
		// null part while no field builder exists.
		this.firstPart = SectionSet.getDefaultInstance();
		this.secondPart = SectionSet.getDefaultInstance();
		this.thirdPart = SectionSet.getDefaultInstance();
		this.fourthPart = SectionSet.getDefaultInstance();
		this.fifthPart = SectionSet.getDefaultInstance();
		this.sixthPart = SectionSet.getDefaultInstance();
		this.initFieldBuilders();
	}

	private CalibrationBuilder(BuilderAccess.Parent parent) {
		super(parent);
		this.firstPart = SectionSet.getDefaultInstance();
		this.secondPart = SectionSet.getDefaultInstance();
		this.thirdPart = SectionSet.getDefaultInstance();
		this.fourthPart = SectionSet.getDefaultInstance();
		this.fifthPart = SectionSet.getDefaultInstance();
		this.sixthPart = SectionSet.getDefaultInstance();
		this.initFieldBuilders();
	}

	private void initFieldBuilders() {
		// Field builders are created eagerly only when the library flag asks for it; otherwise the
		// plain values are kept and the builders stay null.
		if (BuilderAccess.alwaysUseFieldBuilders()) {
			// Move each plain field value into its own field builder
			if (this.firstPartBuilder == null) {
				// The builder is known to be null here, so the plain value always seeds it; the
				// plain field is then nulled so only one holder is live.
				this.firstPartBuilder = new SingleFieldBuilder<>(this.firstPartBuilder == null ? this.firstPart : this.firstPartBuilder.getMessage(),
						this.getParentForChildren(), this.isClean());
				this.firstPart = null;
			}
			if (this.secondPartBuilder == null) {
				this.secondPartBuilder = new SingleFieldBuilder<>(this.secondPartBuilder == null ? this.secondPart : this.secondPartBuilder.getMessage(),
						this.getParentForChildren(), this.isClean());
				this.secondPart = null;
			}
			if (this.thirdPartBuilder == null) {
				this.thirdPartBuilder = new SingleFieldBuilder<>(this.thirdPartBuilder == null ? this.thirdPart : this.thirdPartBuilder.getMessage(),
						this.getParentForChildren(), this.isClean());
				this.thirdPart = null;
			}
			if (this.fourthPartBuilder == null) {
				this.fourthPartBuilder = new SingleFieldBuilder<>(this.fourthPartBuilder == null ? this.fourthPart : this.fourthPartBuilder.getMessage(),
						this.getParentForChildren(), this.isClean());
				this.fourthPart = null;
			}
			if (this.fifthPartBuilder == null) {
				this.fifthPartBuilder = new SingleFieldBuilder<>(this.fifthPartBuilder == null ? this.fifthPart : this.fifthPartBuilder.getMessage(),
						this.getParentForChildren(), this.isClean());
				this.fifthPart = null;
			}
			if (this.sixthPartBuilder == null) {
				this.sixthPartBuilder = new SingleFieldBuilder<>(this.sixthPartBuilder == null ? this.sixthPart : this.sixthPartBuilder.getMessage(),
						this.getParentForChildren(), this.isClean());
				this.sixthPart = null;
			}
		}
	}
	
	/**
	 * Resets every part to its default and drops all six presence bits; a part held in a field
	 * builder is cleared in place so the builder stays attached.
	 */
	private CalibrationBuilder clearFields() {
		super.clear();
		if (this.firstPartBuilder == null) {
			this.firstPart = SectionSet.getDefaultInstance();
		} else {
			this.firstPartBuilder.clear();
		}

		// -2 is all ones except the bit worth 1, so this AND clears only the origin bit; -3, -5,
		// -9, -17 and -33 below clear bits 2, 4, 8, 16 and 32 the same way.
		this.bitField &= -2;
		if (this.secondPartBuilder == null) {
			this.secondPart = SectionSet.getDefaultInstance();
		} else {
			this.secondPartBuilder.clear();
		}

		this.bitField &= -3;
		if (this.thirdPartBuilder == null) {
			this.thirdPart = SectionSet.getDefaultInstance();
		} else {
			this.thirdPartBuilder.clear();
		}

		this.bitField &= -5;
		if (this.fourthPartBuilder == null) {
			this.fourthPart = SectionSet.getDefaultInstance();
		} else {
			this.fourthPartBuilder.clear();
		}

		this.bitField &= -9;
		if (this.fifthPartBuilder == null) {
			this.fifthPart = SectionSet.getDefaultInstance();
		} else {
			this.fifthPartBuilder.clear();
		}

		this.bitField &= -17;
		if (this.sixthPartBuilder == null) {
			this.sixthPart = SectionSet.getDefaultInstance();
		} else {
			this.sixthPartBuilder.clear();
		}

		this.bitField &= -33;
		return this;
	}

	private CalibrationBuilder cloneBuilder() {
		// Copies by building a partial message from the current state and merging it into a fresh
		// builder, so the clone gets its own field builder objects.
		return (new CalibrationBuilder()).mergeFromPartsMessage(buildPartial());
	}

	@Override
	public final Descriptors.Descriptor getDescriptorForType() {
		return ControlDescriptors.ioDataDescriptor;
	}

	@Override
	public final Calibration getDefaultInstanceForType() {
		return Calibration.getDefaultInstance();
	}

	private Calibration buildChecked() {
		Calibration result = this.buildPartial();
		// Only the built message's own isInitialized decides whether this throws; this builder's
		// isInitialized always returns true.
		if (!result.isInitialized()) throw newUninitializedMessageException(result);
		else return result;
	}

	@Override
	public final Calibration buildPartial() {
		// Each presence bit is copied only if set, but all six parts are assigned regardless; for
		// example, bitField 5 yields bits 5 (origin and home marked present), while target still
		// receives its default instance.
		Calibration my2Parts = new Calibration(this, (byte) 0);
		int from_bitField = this.bitField;
		int to_bitField = 0;
		if ((from_bitField & 1) == 1) {
			to_bitField |= 1;
		}

		if (this.firstPartBuilder == null) {
			my2Parts.origin = this.firstPart;
		} else {
			// When a field builder exists, its built message is taken instead of the plain field,
			// which is null in that case.
			my2Parts.origin = this.firstPartBuilder.build();
		}

		if ((from_bitField & 2) == 2) {
			to_bitField |= 2;
		}

		if (this.secondPartBuilder == null) {
			my2Parts.target = this.secondPart;
		} else {
			my2Parts.target = this.secondPartBuilder.build();
		}

		if ((from_bitField & 4) == 4) {
			to_bitField |= 4;
		}

		if (this.thirdPartBuilder == null) {
			my2Parts.home = this.thirdPart;
		} else {
			my2Parts.home = this.thirdPartBuilder.build();
		}

		if ((from_bitField & 8) == 8) {
			to_bitField |= 8;
		}

		if (this.fourthPartBuilder == null) {
			my2Parts.tool = this.fourthPart;
		} else {
			my2Parts.tool = this.fourthPartBuilder.build();
		}

		if ((from_bitField & 16) == 16) {
			to_bitField |= 16;
		}

		if (this.fifthPartBuilder == null) {
			my2Parts.base = this.fifthPart;
		} else {
			my2Parts.base = this.fifthPartBuilder.build();
		}

		if ((from_bitField & 32) == 32) {
			to_bitField |= 32;
		}

		if (this.sixthPartBuilder == null) {
			my2Parts.probe = this.sixthPart;
		} else {
			my2Parts.probe = this.sixthPartBuilder.build();
		}

		my2Parts.bits = to_bitField;
		// Tells the base builder that a message has now been built from the current state.
		this.onBuilt();
		return my2Parts;
	}

	private CalibrationBuilder mergeFromMessage(Message other) {
		// A Calibration takes the typed merge; any other message type falls back to the
		// descriptor-based merge in the base class.
		if (other instanceof Calibration) {
			return this.mergeFromPartsMessage((Calibration) other);
		}
		super.mergeFrom(other);
		return this;
	}

	public final CalibrationBuilder mergeFromPartsMessage(Calibration other) {
		// Identity check against the default instance: merging the default changes nothing, so the
		// method returns before touching any bits or unknown fields.
		if (other == Calibration.getDefaultInstance()) {
			return this;
		} else {
			if (other.hasOrigin()) {
				SectionSet value = other.origin;
				if (this.firstPartBuilder == null) {
					// When origin is already present and not the default, the incoming value is
					// merged field by field into a copy; otherwise it simply replaces the current
					// value. For example, a fresh builder receiving an origin just stores it and
					// sets bit 1.
					if ((this.bitField & 1) == 1 && this.firstPart != SectionSet.getDefaultInstance()) {
						this.firstPart = SectionSet.newBuilderFrom(this.firstPart).mergeFrame(value).buildPartial();
					} else {
						this.firstPart = value;
					}

					this.onChanged();
				} else {
					this.firstPartBuilder.mergeFrom(value);
				}

				// The bit is set whichever holder took the value, so buildPartial will copy bit 1
				// into the result.
				this.bitField |= 1;
			}

			if (other.hasTarget()) {
				SectionSet value = other.target;
				if (this.secondPartBuilder == null) {
					if ((this.bitField & 2) == 2 && this.secondPart != SectionSet.getDefaultInstance()) {
						this.secondPart = SectionSet.newBuilderFrom(this.secondPart).mergeFrame(value).buildPartial();
					} else {
						this.secondPart = value;
					}

					this.onChanged();
				} else {
					this.secondPartBuilder.mergeFrom(value);
				}

				this.bitField |= 2;
			}

			if (other.hasHome()) {
				SectionSet value = other.home;
				if (this.thirdPartBuilder == null) {
					if ((this.bitField & 4) == 4 && this.thirdPart != SectionSet.getDefaultInstance()) {
						this.thirdPart = SectionSet.newBuilderFrom(this.thirdPart).mergeFrame(value).buildPartial();
					} else {
						this.thirdPart = value;
					}

					this.onChanged();
				} else {
					this.thirdPartBuilder.mergeFrom(value);
				}

				this.bitField |= 4;
			}

			if (other.hasTool()) {
				SectionSet value = other.tool;
				if (this.fourthPartBuilder == null) {
					if ((this.bitField & 8) == 8 && this.fourthPart != SectionSet.getDefaultInstance()) {
						this.fourthPart = SectionSet.newBuilderFrom(this.fourthPart).mergeFrame(value).buildPartial();
					} else {
						this.fourthPart = value;
					}

					this.onChanged();
				} else {
					this.fourthPartBuilder.mergeFrom(value);
				}

				this.bitField |= 8;
			}

			if (other.hasBase()) {
				SectionSet value = other.base;
				if (this.fifthPartBuilder == null) {
					if ((this.bitField & 16) == 16 && this.fifthPart != SectionSet.getDefaultInstance()) {
						this.fifthPart = SectionSet.newBuilderFrom(this.fifthPart).mergeFrame(value).buildPartial();
					} else {
						this.fifthPart = value;
					}

					this.onChanged();
				} else {
					this.fifthPartBuilder.mergeFrom(value);
				}

				this.bitField |= 16;
			}

			if (other.hasProbe()) {
				SectionSet value = other.probe;
				if (this.sixthPartBuilder == null) {
					if ((this.bitField & 32) == 32 && this.sixthPart != SectionSet.getDefaultInstance()) {
						this.sixthPart = SectionSet.newBuilderFrom(this.sixthPart).mergeFrame(value).buildPartial();
					} else {
						this.sixthPart = value;
					}

					this.onChanged();
				} else {
					this.sixthPartBuilder.mergeFrom(value);
				}

				this.bitField |= 32;
			}

			// Unknown fields of the source are merged after all six parts.
			this.mergeUnknownFields(other.getUnknownFields());
			return this;
		}
	}

	@Override
	public final boolean isInitialized() {
		// No required fields are checked here, so this builder always reports itself initialized.
		return true;
	}

	private CalibrationBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		Calibration parsedMessage = null;
		try {
			parsedMessage = Calibration.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			// On a parse error the partly read message is recovered, so the finally block can
			// still merge what was read before the exception propagates.
			parsedMessage = (Calibration) e.getUnfinishedMessage();
			throw e;
		} finally {
			// parsedMessage stays null if parsing threw anything other than
			// InvalidProtocolBufferException, and then nothing is merged.
			if (parsedMessage != null) {
				this.mergeFromPartsMessage(parsedMessage);
			}

		}
		return this;
	}
	
	/**
	 * These public overrides only delegate to the private helpers above, which hold the actual
	 * logic.
	 */
	@Override public final CalibrationBuilder clear() { return clearFields(); }

	@Override public final CalibrationBuilder clone() { return cloneBuilder(); }

	@Override public final Message build() { return buildChecked(); }

	@Override public final CalibrationBuilder mergeFrom(Message other) { return mergeFromMessage(other); }

	@Override public final CalibrationBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return mergeFromStream(input, extensionRegistry); }

	/**
	 * The byte argument is ignored; it only gives this constructor a signature distinct from the
	 * private one it calls.
	 */
	CalibrationBuilder(BuilderAccess.Parent parent, byte b) {
		this(parent);
	}
}
