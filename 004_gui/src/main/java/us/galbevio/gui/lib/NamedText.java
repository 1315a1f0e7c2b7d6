/*
 * Holds two optional strings, text as field 1 and label as field 2, with a public presenceBits
 * mask where bit 0 is text and bit 1 is label. No setters exist, so a string assigned directly is
 * written and counted only if its bit is also set. mergeFrom reads both strings under tags 10 and
 * 18 and sets their bits.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted", "ConstantConditions", "PointlessBitwiseExpression", "UnusedAssignment", "NullableProblems"})
public final class NamedText extends MessageBase {

    public int presenceBits;

    public String text;

    public String label;

    public NamedText() {
        clear();
    }

    // Both strings start as empty, non-null strings. equals and hashCode rely on that, since they
    // call equals and hashCode on them without a null check.
    public final NamedText clear() {
        presenceBits = 0;
        text = "";
        label = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof NamedText)) {
            return false;
        }
        final NamedText other = (NamedText) obj;

        // The strings are compared even when a bit is clear, so two instances with neither bit set
        // still differ if their unwritten text differs.
        if ((this.presenceBits & 0b1) != (other.presenceBits & 0b1) || !this.text.equals(other.text))
            return false;

        if ((this.presenceBits & 0b10) != (other.presenceBits & 0b10) || !this.label.equals(other.label))
            return false;

        return true;
    }

    // Bits are left out; only the two string hashes are folded in after the class name seed.
    @Override
    public final int hashCode() {
        int result = 527 + getClass().getName().hashCode();

        result = 31 * result + this.text.hashCode();
        result = 31 * result + this.label.hashCode();

        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((this.presenceBits & 0b1) != 0) {
            output.writeString(1, this.text);
        }
        if ((this.presenceBits & 0b10) != 0) {
            output.writeString(2, this.label);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int memo = super.computeSerializedSize();

        if ((this.presenceBits & 0b1) != 0) {
            memo += CodedOutput.computeStringSize(1, this.text);
        }

        if ((this.presenceBits & 0b10) != 0) {
            memo += CodedOutput.computeStringSize(2, this.label);
        }

        return memo;
    }

    // Tag 10 is 1 × 8 + 2 and tag 18 is 2 × 8 + 2, the type code for length-prefixed data. Each
    // read replaces the whole string.
    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.text = input.readString();
                    this.presenceBits |= 0b1;
                    continue;
                case 18:
                    this.label = input.readString();
                    this.presenceBits |= 0b10;
                    continue;
                default:
                    // unknown field; stop on end of group
                    if (!UnknownFields.mergeFieldFrom(input, tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

}
