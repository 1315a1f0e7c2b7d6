/*
 * Represents a reply that carries no fields: its binary form is empty and its named-field form is
 * an empty object. Both readers consume and throw away whatever fields arrive, and equals treats
 * every instance as equal to every other. New instances come from createCopy through the private
 * constructor.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message without fields
 */
public final class EmptyReply extends AbstractMessage implements Cloneable {
    private int bitField0_;

	private EmptyReply() {
	}

	@Override
	public final AbstractMessage clear() {
		// bitField0_ is never set, so isEmpty holds and clear and clearQuick return this
		// unchanged.
		if (isEmpty())
			return this;
		cachedSize = -1;
		return this;
	}

	private EmptyReply mergeFrom(EmptyReply other) {
		this.cachedSize = other.cachedSize;
		return this;
	}

	@Override
	public final AbstractMessage clearQuick() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		return this;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof EmptyReply))
			return false;
		return true;
	}

	@Override
	public final void writeTo(CodedOutput out) throws IOException {
	}

	@Override
	public final int getSerializedSize() {
		// Zero matches writeTo, which writes no bytes.
		return 0;
	}

	@Override
	public final AbstractMessage mergeFrom(CodedInput in) throws IOException {
		// Discards fields one by one until tag 0, or until skipField returns false.
		int tag = in.readTag();
		read : while (true) {
			switch (tag) {
				case 0: // Done reading
					break read;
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
		// The switch has only a default case, so each field is skipped until isAtEnd holds.
		if (!in.beginObject())
			return this;
		while (!in.isAtEnd()) // next field
		{
			switch (in.readFieldHash()) {
				default: {
					in.skipUnknownField(); // eat unknown field
				}
			}
		}
		in.endObject();
		return this;
	}

	private EmptyReply createCopy() {
		return new EmptyReply().mergeFrom(this);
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
		return mergeFrom((EmptyReply) other);
	}

}
