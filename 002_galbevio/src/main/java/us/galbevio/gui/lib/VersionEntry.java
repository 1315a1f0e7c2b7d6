package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * One entry of a firmware server's name/id list (HttpClientUtils.getVersionMap; 001's
 * Environment.fetchNameIdMap reads the same list): the name as "name", its id as "id".
 * Bits: version=1, value=2.
 */
public final class VersionEntry extends AbstractMessage<VersionEntry> implements Cloneable {
	private int bits;
	public final EntryList version = new EntryList();
	public int value;

	static final FieldKey versionKey = FieldKey.of("name");
	static final FieldKey valueKey = FieldKey.of("id");

	private VersionEntry() {}

	public static VersionEntry newInstance() {
		return new VersionEntry();
	}

	public static MessageFactory<VersionEntry> parser() {
		return VersionEntry::new;
	}

	@Override
	public final VersionEntry mergeFrom(final VersionEntry other) {
		if ((other.bits & 1) != 0) {
			version.copyFrom(other.version);
		}
		if ((other.bits & 2) != 0) {
			value = other.value;
		}
		bits |= other.bits;
		cachedSize = -1;
		return this;
	}

	@Override
	public final boolean equals(final Object object) {
		if (object == this) return true;
		if (!(object instanceof VersionEntry)) return false;
		final VersionEntry other = (VersionEntry) object;
		return bits == other.bits
				&& ((bits & 1) == 0 || version.equals(other.version))
				&& ((bits & 2) == 0 || value == other.value);
	}

	@Override
	public final void writeTo(final CodedOutput output) throws IOException {
		if ((bits & 1) != 0) {
			output.writeRawByte((byte) 0xA); // field #1, type 2
			output.writeStringNoTag(version);
		}
		if ((bits & 2) != 0) {
			output.writeRawByte((byte) 0x10); // field #2, type 0
			output.writeInt32NoTag(value);
		}
	}

	@Override
	public final int getSerializedSize() {
		int size = 0;
		if ((bits & 1) != 0) {
			size += 1 + CodedOutput.computeStringSizeNoTag(version);
		}
		if ((bits & 2) != 0) {
			size += 1 + CodedOutput.computeInt32SizeNoTag(value);
		}
		return size;
	}

	@Override
	public final void writeTo(final StructWriter writer) throws IOException {
		writer.beginObject();
		if ((bits & 1) != 0) {
			writer.writeString(versionKey, version);
		}
		if ((bits & 2) != 0) {
			writer.writeInt32(valueKey, value);
		}
		writer.endObject();
	}

	@Override
	public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
		if (!reader.beginObject()) {
			return this;
		}
		while (!reader.isAtEnd()) {
			reader.readFieldHash();
			if (reader.isAtField(versionKey)) {
				reader.readString(version);
				bits |= 1;
			} else if (reader.isAtField(valueKey)) {
				value = reader.readInt32();
				bits |= 2;
			} else {
				reader.skipUnknownField();
			}
		}
		reader.endObject();
		return this;
	}

	@Override
	public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
		for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
			if (tag == 10) {
				input.readString(version);
				bits |= 1;
			} else if (tag == 16) {
				value = input.readInt32();
				bits |= 2;
			} else if (!input.skipField(tag)) {
				break;
			}
		}
		return this;
	}

	@Override
	public final AbstractMessage clear() {
		cachedSize = -1;
		bits = 0;
		version.clear();
		value = 0;
		return this;
	}

	@Override
	public final AbstractMessage cloneMessage() {
		return new VersionEntry().mergeFrom(this);
	}

}
