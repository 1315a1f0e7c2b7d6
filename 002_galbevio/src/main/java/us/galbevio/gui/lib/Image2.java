/*
 * A mutable image message holding row and column counts, a channel count that defaults to 1, and a
 * float list, each guarded by a presence bit in bitField0_. Binary output, size calculation,
 * structured output and equality all consult those bits, so only fields marked present are written
 * or compared. Reading from a binary stream, from JSON or from another Image2 sets the bits as the
 * fields are assigned, and clear, clearQuick and copy drop the bits or carry them along.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Image2 extends AbstractMessage implements Cloneable {
    /**
     * Presence bits are 0x1 for rows, 0x2 for cols, 0x4 for channels and 0x8 for values; zero
     * means the message is empty.
     */
    private int bitField0_;

    public final Image2 setRows(final int rows) {
	bitField0_ |= 0x00000001;
	this.rows = rows;
	return this;
    }

    /**
     * Assigning this public field directly does not set its bit, so writeTo, getSerializedSize and
     * equals ignore the value; setRows marks it present.
     */
    public int rows = 0;

    public final Image2 setCols(final int cols) {
	bitField0_ |= 0x00000002;
	this.cols = cols;
	return this;
    }

    public int cols = 0;

    // Marks channels as absent and resets it to the default 1.
    public final Image2 clearChannels() {
	bitField0_ &= ~0x00000004;
	channels = 1;
	return this;
    }

    public int channels = 1;

    /**
     * Returning the list marks values present even if nothing is then added, so an empty list is
     * still written with its tag.
     */
    public final FloatList getValues() {
	bitField0_ |= 0x00000008;
	return values;
    }

    public final FloatList values = FloatList.newInstance();

    /**
     * Replaces every field and the bits with src's rather than combining them, and skips this only
     * when both messages are empty. values keeps its own final list object and is refilled from
     * src's, and cachedSize is taken from src in every case.
     */
    public final Image2 mergeFrom(final Image2 src) {
	cachedSize = src.cachedSize;
	if ((bitField0_ | src.bitField0_) != 0) {
	    bitField0_ = src.bitField0_;
	    rows = src.rows;
	    cols = src.cols;
	    channels = src.channels;
	    values.copyFrom(src.values);
	}
	return this;
    }

    /**
     * Resets presence and every field to its default, including channels back to 1; an already
     * empty message returns at once.
     */
    public final Image2 clear() {
	if (isEmpty()) {
	    return this;
	}
	cachedSize = -1;
	bitField0_ = 0;
	rows = 0;
	cols = 0;
	channels = 1;
	values.clear();
	return this;
    }

    /**
     * Drops the bits and empties values but leaves rows, cols and channels holding their old
     * numbers. With the bits off those numbers are no longer written or compared, yet they stay
     * visible through the public fields.
     */
    @Override
    public final Image2 clearQuick() {
	if (isEmpty()) {
	    return this;
	}
	cachedSize = -1;
	bitField0_ = 0;
	values.clear();
	return this;
    }

    @Override
    public final boolean equals(final Object o) {
	if (o == this) {
	    return true;
	}
	if (!(o instanceof Image2)) {
	    return false;
	}
	final Image2 b = (Image2) o;
	// Messages with different presence sets are unequal even if their numbers match, and a field
	// whose bit is off is never compared.
	if (bitField0_ != b.bitField0_) {
	    return false;
	}
	if ((bitField0_ & 0x00000001) != 0 && rows != b.rows) {
	    return false;
	}
	if ((bitField0_ & 0x00000002) != 0 && cols != b.cols) {
	    return false;
	}
	if ((bitField0_ & 0x00000004) != 0 && channels != b.channels) {
	    return false;
	}
	if ((bitField0_ & 0x00000008) != 0 && !values.equals(b.values)) {
	    return false;
	}

	return true;
    }

    /**
     * Emits present fields in field order, each as a one-byte tag followed by its value, with 34
     * introducing the packed float list. getSerializedSize must count exactly these bytes.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
	if ((bitField0_ & 0x00000001) != 0) {
	    output.writeRawByte((byte) 8);
	    output.writeInt32NoTag(rows);
	}
	if ((bitField0_ & 0x00000002) != 0) {
	    output.writeRawByte((byte) 16);
	    output.writeInt32NoTag(cols);
	}
	if ((bitField0_ & 0x00000004) != 0) {
	    output.writeRawByte((byte) 24);
	    output.writeInt32NoTag(channels);
	}
	if ((bitField0_ & 0x00000008) != 0) {
	    output.writeRawByte((byte) 34);
	    output.writePackedFloatNoTag(values);
	}
    }

    @Override
    public final int getSerializedSize() {
	int size = 0;

	if ((bitField0_ & 0x00000001) != 0) {
	    // Tag value.
	    size += 1 + CodedOutput.computeInt32SizeNoTag(rows);
	}

	if ((bitField0_ & 0x00000002) != 0) {
	    // Tag value.
	    size += 1 + CodedOutput.computeInt32SizeNoTag(cols);
	}

	if ((bitField0_ & 0x00000004) != 0) {
	    // Tag value.
	    size += 1 + CodedOutput.computeInt32SizeNoTag(channels);
	}

	if ((bitField0_ & 0x00000008) != 0) {
	    // Each float takes four bytes, so three values give a dataSize of 12 and add one tag byte,
	    // the size of the length prefix, and 12.
	    final int dataSize = values.length() * 4;
	    size += 1 + CodedOutput.computeInt32SizeNoTag(dataSize) + dataSize;
	}

	return size;
    }

    /**
     * Writes one object holding a key only for each present field, using the names in ImageKeys.
     */
    @Override
    public final void writeTo(final StructWriter output) throws IOException {
	output.beginObject();
	if ((bitField0_ & 0x00000001) != 0) {
	    output.writeInt32(ImageKeys.ROWS_KEY, rows);
	}
	if ((bitField0_ & 0x00000002) != 0) {
	    output.writeInt32(ImageKeys.COLS_KEY, cols);
	}
	if ((bitField0_ & 0x00000004) != 0) {
	    output.writeInt32(ImageKeys.CHANNELS_KEY, channels);
	}
	if ((bitField0_ & 0x00000008) != 0) {
	    output.writeFloats(ImageKeys.VALUES_KEY, values);
	}
	output.endObject();
    }

    private Image2 copy() {
	final Image2 copy = new Image2();
	copy.mergeFrom(this);
	return copy;
    }

    /**
     * Emptiness depends only on the presence bits, not on what the public fields hold.
     */
    private boolean isEmpty() {
	if (bitField0_ != 0) {
	    return false;
	}
	return true;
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
	while (!input.isAtEnd()) {
	    // The hash only narrows the field; isAtField confirms the key, and any other name sharing
	    // a hash is skipped like an unknown field. Fields missing from the JSON keep their current
	    // values and bits.
	    switch (input.readFieldHash()) {
	    case 1432626128:
		if (input.isAtField(ImageKeys.CHANNELS_KEY)) {
		    channels = input.nextInt32();
		    bitField0_ |= 0x00000004;
		} else {
		    input.skipUnknownField();
		}
		break;
	    case -823812830:
		if (input.isAtField(ImageKeys.VALUES_KEY)) {
		    input.nextFloats(values);
		    bitField0_ |= 0x00000008;
		} else {
		    input.skipUnknownField();
		}
		break;
	    case 3506649:
		if (input.isAtField(ImageKeys.ROWS_KEY)) {
		    rows = input.nextInt32();
		    bitField0_ |= 0x00000001;
		} else {
		    input.skipUnknownField();
		}
		break;
	    case 3059443:
		if (input.isAtField(ImageKeys.COLS_KEY)) {
		    cols = input.nextInt32();
		    bitField0_ |= 0x00000002;
		} else {
		    input.skipUnknownField();
		}
		break;
	    default:
		input.skipUnknownField();
	    }
	}
	input.endObject();
	return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
	// The first tag is read before the loop, and each case reads its value and then the next tag;
	// a tag of 0 ends the input.
	int tag = input.readTag();
	while (true) {
	    switch (tag) {
	    case 0:
		return this;
	    case 34:
		input.readPackedFloat(values);
		bitField0_ |= 0x00000008;
		tag = input.readTag();
		break;
	    case 8:
		rows = input.readInt32();
		bitField0_ |= 0x00000001;
		tag = input.readTag();
		break;
	    case 16:
		cols = input.readInt32();
		bitField0_ |= 0x00000002;
		tag = input.readTag();
		break;
	    case 24:
		channels = input.readInt32();
		bitField0_ |= 0x00000004;
		tag = input.readTag();
		break;
	    // Tag 37 carries the same values field as single floats rather than a packed block.
	    case 37:
		// Returns the tag that follows the unpacked values.
		tag = input.readRepeatedFloat(values, tag);
		bitField0_ |= 0x00000008;
		break;
	    default: {
		// When skipField reports false, parsing stops and keeps whatever was already read.
		if (!input.skipField(tag)) {
		    return this;
		}
		tag = input.readTag();
		break;
	    }
	    }
	}
    }

    /**
     * This is a full reset through clear, unlike clearQuick, which keeps the old numbers.
     */
    public final AbstractMessage reset() {
	return clear();
    }

    /**
     * Throws ClassCastException when other is not an Image2.
     */
    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
	return mergeFrom((Image2) other);
    }

    /**
     * Returns a copy of this message.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
	return copy();
    }
}
