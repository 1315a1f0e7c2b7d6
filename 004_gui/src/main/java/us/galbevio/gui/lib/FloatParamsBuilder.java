/*
 * Builder that assembles VehicleState messages, described by
 * ControlDescriptors.actuatorFeedbackDescriptor, from eleven float values and one nested
 * HighResPosition. Values arrive by merging another VehicleState through mergeFromParams, or by
 * parsing a stream with VehicleState.PARSER and merging the result. buildPartial then copies every
 * value into a new message together with the presence mask. The builder's bitField uses the same
 * bit positions as the message's presentFlags, so presence carries over unchanged. The nested
 * position is held as a plain message in vector, or by vectorBuilder once that exists, and
 * buildPartial reads vectorBuilder whenever it is non-null.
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

public final class FloatParamsBuilder extends GeneratedMessage.Builder<FloatParamsBuilder> implements BootloaderOrBuilder {
	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// Reflective access uses the actuator-feedback table, which pairs VehicleState with this
		// builder class.
		return ControlDescriptors.actuatorFeedbackFieldAccessorTable.ensureFieldAccessorsInitialized(VehicleState.class, FloatParamsBuilder.class);
	}


	FloatParamsBuilder() {
		this.maybeForceBuilderInitialization();
	}

	private FloatParamsBuilder(BuilderAccess.Parent builderparent) {
		super(builderparent);
		this.maybeForceBuilderInitialization();
	}

	FloatParamsBuilder(BuilderAccess.Parent builderparent, byte b) {
		this(builderparent);
	}

	private void maybeForceBuilderInitialization() {
		// When the runtime asks for field builders up front, the nested position moves into a
		// SingleFieldBuilder seeded with the current vector, and vector is nulled so that later
		// code reads the builder only.
		if (BuilderAccess.alwaysUseFieldBuilders()) {
			{
				if (this.vectorBuilder == null) {
					this.vectorBuilder = new SingleFieldBuilder<>((this.vectorBuilder == null ? this.vector : this.vectorBuilder.getMessage()), this.getParentForChildren(), this.isClean());
					this.vector  = null;
				}
			}
		}
	}


	@Override
	public final FloatParamsBuilder clone() {
		return cloneBuilder();
	}
	private FloatParamsBuilder clearFields() {
		// Clears unknown fields in the superclass, then zeroes every float and clears its presence
		// bit; the position goes back to its default instance, or the field builder is cleared if
		// one exists.
		super.clear();
		this.firstValue = 0.0F;
		this.bitField &= ~ 0x1;
		if (this.vectorBuilder == null) {
			this.vector = HighResPosition.getDefaultInstance();
		}
		else {
			this.vectorBuilder.clear();
		}
		this.bitField &= ~ 0x2;
		this.secondValue = 0.0F;
		this.bitField &= ~ 0x4;
		this.thirdValue = 0.0F;
		this.bitField &= ~ 0x8;
		this.fourthValue = 0.0F;
		this.bitField &= ~ 0x10;
		this.fifthValue = 0.0F;
		this.bitField &= ~ 0x20;
		this.sixthValue = 0.0F;
		this.bitField &= ~ 0x40;
		this.seventhValue = 0.0F;
		this.bitField &= ~ 0x80;
		this.eighthValue = 0.0F;
		this.bitField &= ~ 0x100;
		this.ninthValue = 0.0F;
		this.bitField &= ~ 0x200;
		this.tenthValue = 0.0F;
		this.bitField &= ~ 0x400;
		this.eleventhValue = 0.0F;
		this.bitField &= ~ 0x800;
		return this;
	}
	private FloatParamsBuilder cloneBuilder() {
		// Copies by taking a partial snapshot and merging it into a new builder, so the copy
		// receives every field whose presence bit is set.
		return new FloatParamsBuilder().mergeFromParams(buildPartial());
	}




	@Override
	public final Message getDefaultInstanceForType() {
		return VehicleState.getDefaultInstance();
	}


	private VehicleState buildChecked() {
		VehicleState result;
		// Throws the standard uninitialized-message exception when the built message reports
		// itself uninitialized; otherwise it returns the message.
		if (!(result = buildPartial()).isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	@Override
	public final Descriptors.Descriptor getDescriptorForType() {
		return ControlDescriptors.actuatorFeedbackDescriptor;
	}

	@Override
	public final VehicleState buildPartial() {
		VehicleState message = new VehicleState(this, (byte) 0);
		// Every value is copied whether or not its bit is set, and only presentFlags decides which
		// values count as present. Example: bitField 0x5 (firstValue and secondValue) yields
		// presentFlags 0x5, so speed and accel are present while the other fields keep their
		// values but read as absent.
		int fromBits = this.bitField;
		int toBits = 0;
		if ((fromBits & 0x1) == 0x1) {
			toBits = 1 << 0;
		}
		message.speed = this.firstValue;
		if ((fromBits & 0x2) == 0x2) {
			toBits = toBits | (1 << 1);
		}
		if (this.vectorBuilder == null) {
			message.config = this.vector;
		}
		else {
			message.config = this.vectorBuilder.build();
		}
		if ((fromBits & 0x4) == 0x4) {
			toBits = toBits | (1 << 2);
		}
		message.accel = this.secondValue;
		if ((fromBits & 0x8) == 0x8) {
			toBits = toBits | (1 << 3);
		}
		message.turnRate = this.thirdValue;
		if ((fromBits & 0x10) == 0x10) {
			toBits = toBits | (1 << 4);
		}
		message.brake = this.fourthValue;
		if ((fromBits & 0x20) == 0x20) {
			toBits = toBits | (1 << 5);
		}
		message.clutch = this.fifthValue;
		if ((fromBits & 0x40) == 0x40) {
			toBits = toBits | (1 << 6);
		}
		message.throttle = this.sixthValue;
		if ((fromBits & 0x80) == 0x80) {
			toBits = toBits | (1 << 7);
		}
		message.steer = this.seventhValue;
		if ((fromBits & 0x100) == 0x100) {
			toBits = toBits | (1 << 8);
		}
		message.offset = this.eighthValue;
		if ((fromBits & 0x200) == 0x200) {
			toBits = toBits | (1 << 9);
		}
		message.damping = this.ninthValue;
		if ((fromBits & 0x400) == 0x400) {
			toBits = toBits | (1 << 10);
		}
		message.mass = this.tenthValue;
		if ((fromBits & 0x800) == 0x800) {
			toBits = toBits | (1 << 11);
		}
		message.drag = this.eleventhValue;
		message.presentFlags = toBits;
		onBuilt();
		return message;
	}


	private FloatParamsBuilder mergeFromMessage(Message message) {
		// VehicleState gets the typed field-by-field merge; any other message type falls back to
		// the superclass's generic merge.
		if (message instanceof VehicleState) {
			return mergeFromParams((VehicleState)message);
		}
		super.mergeFrom(message);
		return this;
	}
	public final FloatParamsBuilder mergeFromParams(VehicleState params) {
		// Merging the shared default instance would change nothing, so the method returns early;
		// the check compares by identity.
		if (params == VehicleState.getDefaultInstance()) {
			return this;
		}
		float value;
		// Each present scalar in params overwrites the builder's value, sets the matching bit and
		// calls onChanged; absent scalars leave the builder untouched.
		if (params.hasSpeed()) {
			value = params.speed;
			{


				{
					this.bitField = this.bitField | 0x1;
					this.firstValue= value;
					this.onChanged();
				}


			}
		}
		HighResPosition config;
		if (params.hasConfig()) {
			config = params.config;
			{
				{
					if (this.vectorBuilder == null) {
						// If a non-default position is already set, the incoming config is merged
						// into it field by field; otherwise it replaces vector outright. With a
						// field builder, the merge goes through the builder instead.
						if ((this.bitField & 0x2) == 0x2  &&  this.vector != HighResPosition.getDefaultInstance()) {
							this.vector = HighResPosition.newBuilder(this.vector).mergeFromPosition(config).buildPartial();
						}
						else {
							this.vector  = config;
						}
						this.onChanged();
					}
					else {
						this.vectorBuilder.mergeFrom(config);
					}
					this.bitField = this.bitField | 0x2;
				}
			}
		}
		if (params.hasAccel()) {
			value = params.accel;
			{
				{
					{
						this.bitField = this.bitField | 0x4;
						this.secondValue = value;
						this.onChanged();
					}
				}
			}
		}
		if (params.hasTurnRate()) {
			value = params.turnRate;
			{
				{
					this.bitField = this.bitField | 0x8;
					this.thirdValue = value;
					this.onChanged();
				}
			}
		}
		if (params.hasBrake()) {
			value = params.brake;
			{
				{
					this.bitField = this.bitField | 0x10;
					this.fourthValue = value;
					this.onChanged();
				}
			}
		}
		if (params.hasClutch()) {
			value = params.clutch;
			{
				{
					this.bitField = this.bitField | 0x20;
					this.fifthValue = value;
					this.onChanged();
				}
			}
		}
		if (params.hasThrottle()) {
			value = params.throttle;
			{
				{
					this.bitField = this.bitField | 0x40;
					this.sixthValue = value;
					this.onChanged();
				}
			}
		}
		if (params.hasSteer()) {
			value = params.steer;
			{
				{
					this.bitField = this.bitField | 0x80;
					this.seventhValue = value;
					this.onChanged();
				}
			}
		}
		if (params.hasOffset()) {
			value = params.offset;
			{
				{
					this.bitField = this.bitField | 0x100;
					this.eighthValue = value;
					this.onChanged();
				}
			}
		}
		if (params.hasDamping()) {
			value = params.damping;
			{
				{
					this.bitField = this.bitField | 0x200;
					this.ninthValue = value;
					this.onChanged();
				}
			}
		}
		if (params.hasMass()) {
			value = params.mass;
			{
				{
					this.bitField = this.bitField | 0x400;
					this.tenthValue = value;
					this.onChanged();
				}
			}
		}
		if (params.hasDrag()) {
			value = params.drag;
			{
				{
					this.bitField = this.bitField | 0x800;
					this.eleventhValue = value;
					this.onChanged();
				}
			}
		}
		// Unknown fields from params are merged after all the known fields.
		mergeUnknownFields(params.getUnknownFields());
		return this;
	}


	private FloatParamsBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
			throws IOException {
		VehicleState parsed = null;
		try {
			try {
				parsed = VehicleState.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
			}
			catch (InvalidProtocolBufferException e) {
				// A failed parse still yields the partial message, and the finally block merges it
				// before the exception propagates, so the builder keeps whatever was read.
				parsed = (VehicleState)e.getUnfinishedMessage();
				throw e;
			}
		}
		finally {
			if (parsed != null) {
				mergeFromParams(parsed);
			}
		}
		return this;
	}

	@Override
	public final boolean isInitialized() {
		// The builder has no required-field checks and always reports itself initialized.
		return true;
	}

	@Override
	public final FloatParamsBuilder clear() {
		return clearFields();
	}

	@Override
	public final FloatParamsBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
			throws IOException {
		return mergeFromStream(codedInputStream, extensionRegistryLite);
	}

	@Override
	public final FloatParamsBuilder mergeFrom(Message message) {
		return mergeFromMessage(message);
	}

	@Override
	public final Message build() {
		return buildChecked();
	}

	/**
	 * Presence mask: 0x1 firstValue, 0x2 vector, 0x4 secondValue, then one bit for each further
	 * float, up to 0x800 for eleventhValue.
	 */
	private int bitField;
	private float firstValue;
	private HighResPosition vector = HighResPosition.getDefaultInstance();
	/**
	 * When this field builder is non-null, it owns the nested position and buildPartial ignores
	 * vector.
	 */
	private SingleFieldBuilder<HighResPosition, HighResPositionBuilder, BootloaderOrBuilder> vectorBuilder;
	private float secondValue;
	private float thirdValue;
	private float fourthValue;
	private float fifthValue;
	private float sixthValue;
	private float seventhValue;
	private float eighthValue;
	private float ninthValue;
	private float tenthValue;
	private float eleventhValue;
}
