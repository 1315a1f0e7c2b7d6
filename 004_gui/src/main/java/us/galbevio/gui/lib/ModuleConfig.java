/*
 * Message describing a module: nine floats at fields 1 to 9, nine strings at fields 31 to 39, a
 * repeated bytes list at field 120 and a nested DatabaseEntry at field 300. The scalars and the
 * nested entry each own a presence bit, from 1 for minX up to 262144 for detail; the attachment
 * list has none. clear resets everything but keeps any existing detail object, and mergeFrom fills
 * fields tag by tag and appends attachments. writeTo and computeSerializedSize walk the fields in
 * the same order, so the computed size matches the bytes written.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ModuleConfig extends MessageBase {
	public String name;
	public String description;
	public String author;
	public String version;
	public String license;
	public String homepage;
	public String sourceUrl;
	public String repository;
	public String checksum;
	/**
	 * Each element is one occurrence of field 120; null elements are skipped when writing and
	 * sizing.
	 */
	public byte[][] attachments;
	public float minX;
	public float minY;
	public float maxX;
	public float maxY;
	public float ambient;
	public float diffuse;
	public float specular;
	public float shininess;
	public float opacity;
	/**
	 * Created on the first read of field 300 and kept across clear; its contents count only while
	 * bit 262144 is set.
	 */
	public DatabaseEntry detail;
	/**
	 * Bits 1 to 256 flag the floats in declaration order, bits 512 to 131072 flag the strings, and
	 * 262144 flags detail.
	 */
	public int presenceBits;

	public ModuleConfig() {
		clear();
	}

	public final ModuleConfig clear() {
		presenceBits = 0;
		minX = 0.0F;
		minY = 0.0F;
		maxX = 0.0F;
		maxY = 0.0F;
		ambient = 0.0F;
		diffuse = 0.0F;
		specular = 0.0F;
		shininess = 0.0F;
		opacity = 0.0F;
		// Strings are reset to "" rather than null, and equals and hashCode call methods on them
		// directly, so they must stay non-null.
		name = "";
		description = "";
		author = "";
		version = "";
		license = "";
		homepage = "";
		sourceUrl = "";
		repository = "";
		checksum = "";
		attachments = UnknownFields.EMPTY_BYTES_ARRAY;
		// detail is cleared in place, not dropped, so the next read of field 300 reuses the same
		// object; with bit 262144 now off, its old contents are ignored anyway.
		if (detail != null) {
			detail.clear();
		}
		cachedSize = -1;
		return this;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ModuleConfig)) {
			return false;
		}
		ModuleConfig other = (ModuleConfig) obj;
		if ((presenceBits & 1) != (other.presenceBits & 1)) {
			return false;
		}
		if (Float.floatToIntBits(minX) != Float.floatToIntBits(other.minX)) {
			return false;
		}
		if ((presenceBits & 2) != (other.presenceBits & 2)) {
			return false;
		}
		if (Float.floatToIntBits(minY) != Float.floatToIntBits(other.minY)) {
			return false;
		}
		if ((presenceBits & 4) != (other.presenceBits & 4)) {
			return false;
		}
		if (Float.floatToIntBits(maxX) != Float.floatToIntBits(other.maxX)) {
			return false;
		}
		if ((presenceBits & 8) != (other.presenceBits & 8)) {
			return false;
		}
		if (Float.floatToIntBits(maxY) != Float.floatToIntBits(other.maxY)) {
			return false;
		}
		if ((presenceBits & 16) != (other.presenceBits & 16)) {
			return false;
		}
		if (Float.floatToIntBits(ambient) != Float.floatToIntBits(other.ambient)) {
			return false;
		}
		if ((presenceBits & 32) != (other.presenceBits & 32)) {
			return false;
		}
		if (Float.floatToIntBits(diffuse) != Float.floatToIntBits(other.diffuse)) {
			return false;
		}
		if ((presenceBits & 64) != (other.presenceBits & 64)) {
			return false;
		}
		if (Float.floatToIntBits(specular) != Float.floatToIntBits(other.specular)) {
			return false;
		}
		if ((presenceBits & 128) != (other.presenceBits & 128)) {
			return false;
		}
		if (Float.floatToIntBits(shininess) != Float.floatToIntBits(other.shininess)) {
			return false;
		}
		if ((presenceBits & 256) != (other.presenceBits & 256)) {
			return false;
		}
		if (Float.floatToIntBits(opacity) != Float.floatToIntBits(other.opacity)) {
			return false;
		}
		if ((presenceBits & 512) != (other.presenceBits & 512)) {
			return false;
		}
		if (!name.equals(other.name)) {
			return false;
		}
		if ((presenceBits & 1024) != (other.presenceBits & 1024)) {
			return false;
		}
		if (!description.equals(other.description)) {
			return false;
		}
		if ((presenceBits & 2048) != (other.presenceBits & 2048)) {
			return false;
		}
		if (!author.equals(other.author)) {
			return false;
		}
		if ((presenceBits & 4096) != (other.presenceBits & 4096)) {
			return false;
		}
		if (!version.equals(other.version)) {
			return false;
		}
		if ((presenceBits & 8192) != (other.presenceBits & 8192)) {
			return false;
		}
		if (!license.equals(other.license)) {
			return false;
		}
		if ((presenceBits & 16384) != (other.presenceBits & 16384)) {
			return false;
		}
		if (!homepage.equals(other.homepage)) {
			return false;
		}
		if ((presenceBits & 32768) != (other.presenceBits & 32768)) {
			return false;
		}
		if (!sourceUrl.equals(other.sourceUrl)) {
			return false;
		}
		if ((presenceBits & 65536) != (other.presenceBits & 65536)) {
			return false;
		}
		if (!repository.equals(other.repository)) {
			return false;
		}
		if ((presenceBits & 131072) != (other.presenceBits & 131072)) {
			return false;
		}
		if (!checksum.equals(other.checksum)) {
			return false;
		}
		// The attachment lists are compared through ArrayUtil regardless of any bit, since the
		// list has no presence flag.
		if (!ArrayUtil.equals(attachments, other.attachments)) {
			return false;
		}
		if ((presenceBits & 262144) != (other.presenceBits & 262144)) {
			return false;
		}
		// detail is examined only when its bit is set, so an unflagged message with a null detail
		// is never dereferenced; when the bit is set, equality is delegated to
		// DatabaseEntry.equals.
		if ((presenceBits & 262144) != 0 && !detail.equals(other.detail)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int hash = 527 + getClass().getName().hashCode();
		hash = hash * 31 + Float.floatToIntBits(minX);
		hash = hash * 31 + Float.floatToIntBits(minY);
		hash = hash * 31 + Float.floatToIntBits(maxX);
		hash = hash * 31 + Float.floatToIntBits(maxY);
		hash = hash * 31 + Float.floatToIntBits(ambient);
		hash = hash * 31 + Float.floatToIntBits(diffuse);
		hash = hash * 31 + Float.floatToIntBits(specular);
		hash = hash * 31 + Float.floatToIntBits(shininess);
		hash = hash * 31 + Float.floatToIntBits(opacity);
		hash = hash * 31 + name.hashCode();
		hash = hash * 31 + description.hashCode();
		hash = hash * 31 + author.hashCode();
		hash = hash * 31 + version.hashCode();
		hash = hash * 31 + license.hashCode();
		hash = hash * 31 + homepage.hashCode();
		hash = hash * 31 + sourceUrl.hashCode();
		hash = hash * 31 + repository.hashCode();
		hash = hash * 31 + checksum.hashCode();
		hash = hash * 31 + ArrayUtil.hashCode(attachments);
		// This mirrors equals: an unflagged detail contributes 0, while every other field is
		// hashed whether or not its bit is set.
		hash = hash * 31 + ((presenceBits & 262144) == 0 ? 0 : detail.hashCode());
		return hash;
	}

	@Override
	public final void writeTo(CodedOutput output) throws IOException {
		if ((presenceBits & 1) != 0) {
			output.writeFloat(1, minX);
		}
		if ((presenceBits & 2) != 0) {
			output.writeFloat(2, minY);
		}
		if ((presenceBits & 4) != 0) {
			output.writeFloat(3, maxX);
		}
		if ((presenceBits & 8) != 0) {
			output.writeFloat(4, maxY);
		}
		if ((presenceBits & 16) != 0) {
			output.writeFloat(5, ambient);
		}
		if ((presenceBits & 32) != 0) {
			output.writeFloat(6, diffuse);
		}
		if ((presenceBits & 64) != 0) {
			output.writeFloat(7, specular);
		}
		if ((presenceBits & 128) != 0) {
			output.writeFloat(8, shininess);
		}
		if ((presenceBits & 256) != 0) {
			output.writeFloat(9, opacity);
		}
		if ((presenceBits & 512) != 0) {
			output.writeString(31, name);
		}
		if ((presenceBits & 1024) != 0) {
			output.writeString(32, description);
		}
		if ((presenceBits & 2048) != 0) {
			output.writeString(33, author);
		}
		if ((presenceBits & 4096) != 0) {
			output.writeString(34, version);
		}
		if ((presenceBits & 8192) != 0) {
			output.writeString(35, license);
		}
		if ((presenceBits & 16384) != 0) {
			output.writeString(36, homepage);
		}
		if ((presenceBits & 32768) != 0) {
			output.writeString(37, sourceUrl);
		}
		if ((presenceBits & 65536) != 0) {
			output.writeString(38, repository);
		}
		if ((presenceBits & 131072) != 0) {
			output.writeString(39, checksum);
		}
		// Each non-null element goes out as its own field-120 record, so the list order is kept on
		// the wire.
		if (attachments != null && attachments.length > 0) {
			for (int i = 0; i < attachments.length; i++) {
				byte[] element = attachments[i];
				if (element != null) {
					output.writeBytes(120, element);
				}
			}
		}
		if ((presenceBits & 262144) != 0) {
			output.writeMessage(300, detail);
		}
		super.writeTo(output);
	}

	@Override
	protected final int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((presenceBits & 1) != 0) {
			// Each float costs its one-byte tag plus 4 fixed bytes, which is 5 bytes for any of
			// fields 1 to 9.
			size += CodedOutput.computeTagSize(1) + 4;
		}
		if ((presenceBits & 2) != 0) {
			size += CodedOutput.computeTagSize(2) + 4;
		}
		if ((presenceBits & 4) != 0) {
			size += CodedOutput.computeTagSize(3) + 4;
		}
		if ((presenceBits & 8) != 0) {
			size += CodedOutput.computeTagSize(4) + 4;
		}
		if ((presenceBits & 16) != 0) {
			size += CodedOutput.computeTagSize(5) + 4;
		}
		if ((presenceBits & 32) != 0) {
			size += CodedOutput.computeTagSize(6) + 4;
		}
		if ((presenceBits & 64) != 0) {
			size += CodedOutput.computeTagSize(7) + 4;
		}
		if ((presenceBits & 128) != 0) {
			size += CodedOutput.computeTagSize(8) + 4;
		}
		if ((presenceBits & 256) != 0) {
			size += CodedOutput.computeTagSize(9) + 4;
		}
		if ((presenceBits & 512) != 0) {
			// The tags for fields 31 to 39 (250 to 314) exceed 127, so each string pays a two-byte
			// tag on top of its encoded text.
			size += CodedOutput.computeStringSize(31, name);
		}
		if ((presenceBits & 1024) != 0) {
			size += CodedOutput.computeStringSize(32, description);
		}
		if ((presenceBits & 2048) != 0) {
			size += CodedOutput.computeStringSize(33, author);
		}
		if ((presenceBits & 4096) != 0) {
			size += CodedOutput.computeStringSize(34, version);
		}
		if ((presenceBits & 8192) != 0) {
			size += CodedOutput.computeStringSize(35, license);
		}
		if ((presenceBits & 16384) != 0) {
			size += CodedOutput.computeStringSize(36, homepage);
		}
		if ((presenceBits & 32768) != 0) {
			size += CodedOutput.computeStringSize(37, sourceUrl);
		}
		if ((presenceBits & 65536) != 0) {
			size += CodedOutput.computeStringSize(38, repository);
		}
		if ((presenceBits & 131072) != 0) {
			size += CodedOutput.computeStringSize(39, checksum);
		}
		if (attachments != null && attachments.length > 0) {
			int dataSize = 0;
			int dataCount = 0;
			for (int i = 0; i < attachments.length; i++) {
				byte[] element = attachments[i];
				if (element != null) {
					dataCount++;
					dataSize += CodedOutput.computeBytesSizeNoTag(element);
				}
			}
			size += dataSize;
			// Field 120's tag is 962, a two-byte varint, so each non-null element adds 2 on top of
			// its computeBytesSizeNoTag size. For example, three non-null elements and one null
			// element add 6 tag bytes, and the null element adds nothing.
			size += 2 * dataCount;
		}
		if ((presenceBits & 262144) != 0) {
			size += CodedOutput.computeMessageSize(300, detail);
		}
		return size;
	}

	@Override
	public final MessageBase mergeFrom(CodedInput input) throws IOException {
		ModuleConfig message = this;
		while (true) {
			int tag;
			switch (tag = input.readTag()) {
				default:
					// When skipField returns false, control falls through to case 0 and the
					// message is returned as read so far.
					if (UnknownFields.skipField(input, tag)) {
						continue;
					}
				case 0:
					return message;
				// Float tags are the field number << 3 | 5 (fixed32): 13 for field 1, up to 77 for
				// field 9.
				case 13:
					message.minX = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 1;
					break;
				case 21:
					message.minY = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 2;
					break;
				case 29:
					message.maxX = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 4;
					break;
				case 37:
					message.maxY = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 8;
					break;
				case 45:
					message.ambient = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 16;
					break;
				case 53:
					message.diffuse = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 32;
					break;
				case 61:
					message.specular = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 64;
					break;
				case 69:
					message.shininess = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 128;
					break;
				case 77:
					message.opacity = Float.intBitsToFloat(input.readFixed32());
					message.presenceBits |= 256;
					break;
				// String tags are the field number << 3 | 2: 250 for field 31, up to 314 for field
				// 39.
				case 250:
					message.name = input.readString();
					message.presenceBits |= 512;
					break;
				case 258:
					message.description = input.readString();
					message.presenceBits |= 1024;
					break;
				case 266:
					message.author = input.readString();
					message.presenceBits |= 2048;
					break;
				case 274:
					message.version = input.readString();
					message.presenceBits |= 4096;
					break;
				case 282:
					message.license = input.readString();
					message.presenceBits |= 8192;
					break;
				case 290:
					message.homepage = input.readString();
					message.presenceBits |= 16384;
					break;
				case 298:
					message.sourceUrl = input.readString();
					message.presenceBits |= 32768;
					break;
				case 306:
					message.repository = input.readString();
					message.presenceBits |= 65536;
					break;
				case 314:
					message.checksum = input.readString();
					message.presenceBits |= 131072;
					break;
				case 962:
					// The code reads exactly length elements in this pass: the loop reads length -
					// 1 of them, each followed by a tag, and one more is read after it, so the
					// array is grown once for the whole run.
					int length = UnknownFields.getRepeatedFieldArrayLength(input, 962);
					// New elements are appended after any existing ones, so merging twice
					// accumulates attachments instead of replacing them. For example, 2 existing
					// elements and a length of 3 give a 5-slot array, with reads into slots 2, 3
					// and 4.
					byte[][] list = new byte[(message.attachments == null ? 0 : message.attachments.length) + length][];
					int index = message.attachments == null ? 0 : message.attachments.length;
					if (index != 0) {
						System.arraycopy(message.attachments, 0, list, 0, index);
					}
					for (; index < list.length - 1; index++) {
						list[index] = input.readBytes();
						// Consumes the tag between consecutive elements; the tag after the last
						// element is left for the outer loop's readTag.
						input.readTag();
					}
					list[index] = input.readBytes();
					message.attachments = list;
					continue;
				case 2402:
					if (message.detail == null) {
						message.detail = new DatabaseEntry();
					}
					// The nested entry is read into the object already held, which is reused
					// rather than replaced.
					input.readMessage(message.detail);
					message.presenceBits |= 262144;
					break;
			}
		}
	}
}
