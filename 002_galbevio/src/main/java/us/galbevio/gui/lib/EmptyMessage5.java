/*
 * Implements a message with no fields: it writes nothing, reports size 0 and writes an empty JSON
 * object. When parsing, it consumes and discards every field it meets.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class EmptyMessage5 extends AbstractMessage implements Cloneable {
    private int bitField0;

	/**
	 * Private, so instances come only from within the class, as in copy.
	 */
	private EmptyMessage5() {
	}

	/**
	 * Only the cached size is carried over, since there are no fields to copy.
	 */
	private EmptyMessage5 mergeFrom(final EmptyMessage5 message) {
		cachedSize = message.cachedSize;
		return this;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof EmptyMessage5))
			return false;
		else
			return true;
	}

	@Override
	public final void writeTo(final CodedOutput output) throws IOException {
		// No fields to write.
	}

	@Override
	public final int getSerializedSize() {
		int size;
		size = 0;
		return size;
	}

	@Override
	public final void writeTo(final StructWriter output) throws IOException {
		output.beginObject();
		// no fields to write
		output.endObject();
	}

	private EmptyMessage5 copy() {
		return new EmptyMessage5().mergeFrom(this);
	}

	private boolean isEmpty() {
		return bitField0 == 0;
	}

	@Override
	public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
		// Every key goes to skipUnknownField until isAtEnd, after which endObject closes the
		// object.
		if (!input.beginObject()) {
			return this;
		}
		while (true) {
			if (input.isAtEnd()) {
				break;
			}
			final int tag =
						  input.readFieldHash();
			switch (tag) {
			default: {
				input.skipUnknownField();
				break;
			}
			}
		}

		input.endObject();
		return this;
	}

	@Override
	public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
		// Reads and skips tags until tag 0, or until skipField returns false; nothing is stored.
		for (int tag = input.readTag(); ; tag = input.readTag()) {
			switch (tag) {
			case 0:
				return this;
			default: {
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
		if (isEmpty()) {
			return this;
		}
		cachedSize = -1;
		return this;
	}

	@Override
	public final AbstractMessage clear() {
		if (isEmpty()) {
			return this;
		}
		cachedSize = -1;
		return this;
	}

	@Override
	public final AbstractMessage mergeFrom(final AbstractMessage message) {
		return mergeFrom((EmptyMessage5) message);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
