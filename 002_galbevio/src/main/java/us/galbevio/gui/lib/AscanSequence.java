package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Nested in ScanData2: a sequence of A-scans, the length of each scan (field 1) and all their
 * samples one scan after the other (field 2), both packed, as FeedbackAnalysisService reads them.
 */
public final class AscanSequence extends AbstractMessage implements Cloneable {
    private int bitField0_;

    public final VarintList scanLengths = VarintList.newInstance();
    public final FloatList samples = FloatList.newInstance();

	AscanSequence() {
	}

	@Override
	public final AbstractMessage clear() {
		// No fields exist, so an empty message only needs its cached size invalidated, and nothing
		// at all when no presence bits are set.
		if (isEmpty())
			return this;
		cachedSize = -1;
		bitField0_ = 0;
		scanLengths.clear();
		samples.clear();
		return this;
	}

	private AscanSequence mergeFrom(AscanSequence other) {
		this.cachedSize = other.cachedSize;
		bitField0_ = other.bitField0_;
		scanLengths.copyFrom(other.scanLengths);
		samples.copyFrom(other.samples);
		return this;
	}

	@Override
	public final AbstractMessage clearQuick() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		bitField0_ = 0;
		scanLengths.clear();
		samples.clear();
		return this;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof AscanSequence))
			return false;
		AscanSequence that = (AscanSequence) obj;
		return bitField0_ == that.bitField0_ && scanLengths.equals(that.scanLengths) && samples.equals(that.samples);
	}

	@Override
	public final void writeTo(CodedOutput out) throws IOException {
		if ((bitField0_ & 1) != 0) {
			out.writeRawByte((byte) 0x0a);
			out.writePackedVarints(scanLengths);
		}
		if ((bitField0_ & 2) != 0) {
			out.writeRawByte((byte) 0x12);
			out.writePackedFloatNoTag(samples);
		}
	}

	@Override
	public final int getSerializedSize() {
		int size = 0;
		if ((bitField0_ & 1) != 0) {
			int data = CodedOutput.computePackedVarintsSize(scanLengths);
			size += 1 + CodedOutput.computeUInt32SizeNoTag(data) + data;
		}
		if ((bitField0_ & 2) != 0) {
			size += 1 + CodedOutput.computeUInt32SizeNoTag(4 * samples.length()) + 4 * samples.length();
		}
		return size;
	}

	@Override
	public final AbstractMessage mergeFrom(CodedInput in) throws IOException {
		// Every nonzero tag is skipped; reading ends on tag 0 or when skipField reports an end
		// tag.
		int tag = in.readTag();
		read : while (true) {
			switch (tag) {
				case 0: // Done reading
					break read;
				case 10:
					in.readPackedVarints(scanLengths);
					bitField0_ |= 1;
					tag = in.readTag();
					continue read;
				case 18:
					in.readPackedFloat(samples);
					bitField0_ |= 2;
					tag = in.readTag();
					continue read;
				default: // Handle unknown values
					if (in.skipField(tag)) {
						tag = in.readTag();
						continue read; // done with switch
					} else {
						break read; // found end tag
					}
			}
		}
		return this;
	}

	@Override
	public final void writeTo(StructWriter out) throws IOException {
		out.startObject();
		out.endObject();
	}

	@Override
	public final AbstractMessage mergeFrom(JsonReader in) throws IOException {
		// If beginObject returns false, nothing is read and the message is left as it was.
		if (!in.beginObject())
			return this;
		while (!in.isAtEnd()) // next field
		{
			// Every field hash falls to default, so every JSON field is consumed and dropped.
			switch (in.readFieldHash()) {
				default: {
					in.skipUnknownField(); // eat unknown field
				}
			}
		}
		in.endObject();
		return this;
	}

	private AscanSequence createCopy() {
		return new AscanSequence().mergeFrom(this);
	}

	private boolean isEmpty() {
		return bitField0_ == 0;
	}

	@Override
	public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return createCopy();
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return createCopy();
	}

	@Override
	public final AbstractMessage mergeFrom(AbstractMessage other) {
		return mergeFrom((AscanSequence) other);
	}

	public final AscanSequence copyFrom(AscanSequence other) {
		return mergeFrom(other);
	}

	public final AscanSequence reset() {
		clearQuick();
		return this;
	}

	public final AbstractMessage readJson(JsonReader in) throws IOException {
		return mergeFrom(in);
	}

}
