/*
 * A mutable message of three integers, start, range and level, each guarded by a presence bit.
 * Instances come only from create(), and in this code the bits are set only by merging from JSON,
 * from a binary stream or from another Window2. Binary output, size, structured output and
 * equality read only the fields whose bit is on.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Window2 extends AbstractMessage implements Cloneable {
    /**
     * Presence bits are 0x1 for start, 0x2 for range and 0x4 for level.
     */
    private int bitField0_;

    private Window2() {
    }

    public static Window2 create() {
	return new Window2();
    }

    /**
     * Assigning start, range or level directly leaves its bit off, so the writers and equals
     * ignore it.
     */
    public int start = 0;

    public int range = 0;

    public int level = 0;

    /**
     * Replaces all three fields and the bits with src's unless both are empty, rather than merging
     * field by field.
     */
    public final Window2 mergeFrom(final Window2 src) {
	cachedSize = src.cachedSize;
	if ((bitField0_ | src.bitField0_) != 0) {
	    bitField0_ = src.bitField0_;
	    start = src.start;
	    range = src.range;
	    level = src.level;
	}
	return this;
    }

    public final Window2 clear() {
	if (isEmpty()) {
	    return this;
	}
	cachedSize = -1;
	bitField0_ = 0;
	start = 0;
	range = 0;
	level = 0;
	return this;
    }

    /**
     * Leaves the three numbers in place; with the bits off they are no longer written or compared.
     */
    @Override
    public final Window2 clearQuick() {
	if (isEmpty()) {
	    return this;
	}
	cachedSize = -1;
	bitField0_ = 0;
	return this;
    }

    @Override
    public final boolean equals(final Object o) {
	if (o == this) {
	    return true;
	}
	if (!(o instanceof Window2)) {
	    return false;
	}
	final Window2 b = (Window2) o;
	// Different presence sets make two messages unequal, and fields whose bit is off are skipped.
	if (bitField0_ != b.bitField0_) {
	    return false;
	}
	if ((bitField0_ & 0x00000001) != 0 && start != b.start) {
	    return false;
	}
	if ((bitField0_ & 0x00000002) != 0 && range != b.range) {
	    return false;
	}
	if ((bitField0_ & 0x00000004) != 0 && level != b.level) {
	    return false;
	}

	return true;
    }

    /**
     * Writes each present field as a one-byte tag and then its value, in start, range, level
     * order; getSerializedSize must count the same bytes.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
	if ((bitField0_ & 0x00000001) != 0) {
	    output.writeRawByte((byte) 8);
	    output.writeInt32NoTag(start);
	}
	if ((bitField0_ & 0x00000002) != 0) {
	    output.writeRawByte((byte) 16);
	    output.writeInt32NoTag(range);
	}
	if ((bitField0_ & 0x00000004) != 0) {
	    output.writeRawByte((byte) 24);
	    output.writeInt32NoTag(level);
	}
    }

    @Override
    public final int getSerializedSize() {
	int size = 0;

	if ((bitField0_ & 0x00000001) != 0) {
	    // Tag value.
	    size += 1 + CodedOutput.computeInt32SizeNoTag(start);
	}

	if ((bitField0_ & 0x00000002) != 0) {
	    // Tag value.
	    size += 1 + CodedOutput.computeInt32SizeNoTag(range);
	}

	if ((bitField0_ & 0x00000004) != 0) {
	    // Tag value.
	    size += 1 + CodedOutput.computeInt32SizeNoTag(level);
	}

	return size;
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {
	output.beginObject();
	if ((bitField0_ & 0x00000001) != 0) {
	    output.writeInt32(WindowKeys.START_KEY, start);
	}
	if ((bitField0_ & 0x00000002) != 0) {
	    output.writeInt32(WindowKeys.RANGE_KEY, range);
	}
	if ((bitField0_ & 0x00000004) != 0) {
	    output.writeInt32(WindowKeys.LEVEL_KEY, level);
	}
	output.endObject();
    }

    private Window2 copy() {
	final Window2 copy = new Window2();
	copy.mergeFrom(this);
	return copy;
    }

    /**
     * A Window2 whose fields were only assigned directly still reports empty here.
     */
    public final boolean isEmpty() {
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
	    // The hash only narrows the field; isAtField confirms the key before assigning, and fields
	    // absent from the JSON keep their values.
	    switch (input.readFieldHash()) {
	    case 102865796:
		if (input.isAtField(WindowKeys.LEVEL_KEY)) {
		    level = input.nextInt32();
		    bitField0_ |= 0x00000004;
		} else {
		    input.skipUnknownField();
		}
		break;
	    case 109757538:
		if (input.isAtField(WindowKeys.START_KEY)) {
		    start = input.nextInt32();
		    bitField0_ |= 0x00000001;
		} else {
		    input.skipUnknownField();
		}
		break;
	    case 108280125:
		if (input.isAtField(WindowKeys.RANGE_KEY)) {
		    range = input.nextInt32();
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
	// Each pass reads a fresh tag because every case consumes exactly one value.
	while (true) {
	    final int tag = input.readTag();
	    switch (tag) {
	    case 0:
		return this;
	    case 8:
		start = input.readInt32();
		bitField0_ |= 0x00000001;
		break;
	    case 16:
		range = input.readInt32();
		bitField0_ |= 0x00000002;
		break;
	    case 24:
		level = input.readInt32();
		bitField0_ |= 0x00000004;
		break;
	    default: {
		// When skipField reports false, reading stops with the fields read so far.
		if (!input.skipField(tag)) {
		    return this;
		}
		break;
	    }
	    }
	}
    }

    /**
     * This is a full reset that zeroes the numbers, unlike clearQuick.
     */
    public final AbstractMessage reset() {
	return clear();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
	return mergeFrom((Window2) other);
    }

    /**
     * Returns a copy of this message.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
	return copy();
    }
}
