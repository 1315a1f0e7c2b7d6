/*
 * A message carrying one status number, checked against ResponseStatus when read and written out
 * together with that enum's verifier. One presence bit tracks whether status is set, and binary
 * output, size, equality and structured output act on status only when that bit is on. Reading
 * from JSON or a binary stream stores only numbers that ResponseStatus recognises.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Response extends AbstractMessage implements Cloneable {
    private int bitField0_;

    /**
     * Holds a ResponseStatus number; bit 0x1 of bitField0_ says whether it is present.
     */
    private int status;

    Response() {
    }

    /**
     * Overwrites status and the bits with src's unless both are empty, and copies cachedSize from
     * src in every case.
     */
    public final Response mergeFrom(final Response src) {
	cachedSize = src.cachedSize;
	if ((bitField0_ | src.bitField0_) != 0) {
	    bitField0_ = src.bitField0_;
	    status = src.status;
	}
	return this;
    }

    /**
     * Unlike clear, this also zeroes status.
     */
    public final Response reset() {
	if (isEmpty()) {
	    return this;
	}
	cachedSize = -1;
	bitField0_ = 0;
	status = 0;
	return this;
    }

    /**
     * Only drops presence, so status keeps its old number until it is reassigned; clearQuick
     * delegates here.
     */
    public final Response clear() {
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
	if (!(o instanceof Response)) {
	    return false;
	}
	final Response b = (Response) o;
	if (bitField0_ != b.bitField0_) {
	    return false;
	}
	if ((bitField0_ & 0x00000001) != 0 && status != b.status) {
	    return false;
	}

	return true;
    }

    /**
     * Writes one tag byte followed by status, matching the 1 plus value bytes that
     * getSerializedSize counts.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
	if ((bitField0_ & 0x00000001) != 0) {
	    output.writeRawByte((byte) 8);
	    output.writeInt32NoTag(status);
	}
    }

    @Override
    public final int getSerializedSize() {
	int size = 0;

	if ((bitField0_ & 0x00000001) != 0) {
	    // Tag value.
	    size += 1 + CodedOutput.computeInt32SizeNoTag(status);
	}

	return size;
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {
	output.beginObject();
	if ((bitField0_ & 0x00000001) != 0) {
	    output.writeEnum(ResponseKeys.STATUS_KEY,
		    status,
		    ResponseStatus.getVerifier());
	}
	output.endObject();
    }

    private Response copy() {
	final Response copy = new Response();
	copy.mergeFrom(this);
	return copy;
    }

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

    @SuppressWarnings("DuplicateBranchesInSwitch")
    @Override
    public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
	if (!input.beginObject()) {
	    return this;
	}
	while (!input.isAtEnd()) {
	    switch (input.readFieldHash()) {
	    case -892481550:
		if (input.isAtField(ResponseKeys.STATUS_KEY)) {
		    // A null result means the value was not recognised; it is skipped and leaves status
		    // and its bit unchanged.
		    final EnumValue value = input.nextEnum(ResponseStatus.getVerifier());
		    if (value == null) {
			input.skipUnknownEnumValue();
		    } else {
			status = value.getNumber();
			bitField0_ |= 0x00000001;
		    }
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

    @SuppressWarnings("DuplicateBranchesInSwitch")
    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
	while (true) {
	    final int tag = input.readTag();
	    switch (tag) {
	    case 0:
		return this;
	    case 8: {
		// Unknown status numbers are dropped.
		final int value = input.readInt32();
		// For example, 3 maps to PartiallyDefinedGate and is kept, while 9 or -1 give null, so the
		// break skips the assignment and the loop reads the next tag.
		if (ResponseStatus.forNumber(value) == null) {
		    break;
		} else {
		    status = value;
		    bitField0_ |= 0x00000001;
		    break;
		}
	    }
	    default: {
		// A tag that skipField cannot handle ends the read, keeping whatever status was already
		// set.
		if (!input.skipField(tag)) {
		    return this;
		}
		break;
	    }
	    }
	}
    }

    @Override
    public final AbstractMessage clearQuick() {
	return clear();
    }

    /**
     * Throws ClassCastException when other is not a Response.
     */
    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
	return mergeFrom((Response) other);
    }

    /**
     * Returns a copy of this message.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
	return copy();
    }
}
