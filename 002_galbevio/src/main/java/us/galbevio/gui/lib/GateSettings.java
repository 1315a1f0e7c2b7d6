package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Gates of a ViewSettings; carries no fields of its own yet, so it reads and writes as an empty message.
 */
public final class GateSettings extends AbstractMessage implements Cloneable {
    private int bitField0_;

	GateSettings() {
	}

	@Override
	public final AbstractMessage clear() {
		// No fields exist, so an empty message only needs its cached size invalidated, and nothing
		// at all when no presence bits are set.
		if (isEmpty())
			return this;
		cachedSize = -1;
		return this;
	}

	private GateSettings mergeFrom(GateSettings other) {
		// Copies only the cached size; there is no field data to carry over.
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
		// Any two instances are equal because there are no fields to compare.
		if (obj == this)
			return true;
		if (!(obj instanceof GateSettings))
			return false;
		return true;
	}

	@Override
	public final void writeTo(CodedOutput out) throws IOException {
	}

	@Override
	public final int getSerializedSize() {
		return 0;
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

	private GateSettings createCopy() {
		return new GateSettings().mergeFrom(this);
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
		return mergeFrom((GateSettings) other);
	}

	public final AbstractMessage mergeFromStream(JsonReader in) throws IOException {
		return mergeFrom(in);
	}

}
