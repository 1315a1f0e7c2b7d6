/*
 * Groups four nested messages and a boolean flag into one message, with a five-bit presence mask
 * deciding which of them writeTo and computeSerializedSize include. The get methods allocate a
 * sub-message on first use without marking it present, while the mutable methods and the mode
 * aliases also set its bit so it will serialize. mergeFrom reads each length-delimited part into
 * the held instance, creating one if needed, and sets its bit; clear empties held instances in
 * place rather than dropping them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Meta extends MessageBase {

    /**
     * Bits 1, 2, 4 and 8 mark the four sub-messages as fields 1 to 4, and bit 16 marks enabled as
     * field 1001.
     */
    public int presenceBits;
    private NamedText firstMessage;
    private IntValues secondMessage;
    private ModeConfig thirdMessage;
    /**
     * Public and not lazily created, so it stays null until assigned or read from input, and
     * assigning it does not set bit 8.
     */
    public SubMessageSet fourthMessage;
    public boolean enabled;

    /**
     * Reading through here never sets bit 1, so a part that is only read stays out of the output.
     */
    public final NamedText getFirstMessage() {
        if (firstMessage == null) firstMessage = new NamedText();
        return firstMessage;
    }

    public final NamedText mutableFirstMessage() {
        final NamedText result = getFirstMessage();
        presenceBits |= 1;
        return result;
    }

    public final ModeConfig getThirdMessage() {
        if (thirdMessage == null) thirdMessage = new ModeConfig();
        return thirdMessage;
    }

    public final ModeConfig mutableThirdMessage() {
        final ModeConfig result = getThirdMessage();
        presenceBits |= 4;
        return result;
    }

    /**
     * The mode settings under the names their readers (getMode) and writers use.
     */
    public final ModeConfig getMode() {
        return getThirdMessage();
    }

    public final ModeConfig getModeConfig() {
        // Both getModeConfig and getMutableDetails go through the mutable path, so calling either
        // marks the mode settings present even if nothing is changed.
        return mutableThirdMessage();
    }

    public final ModeConfig getMutableDetails() {
        return mutableThirdMessage();
    }

    public Meta() {
        clear();
    }

    public final Meta clear() {
        presenceBits = 0;
        // Existing sub-messages are cleared and kept, so references handed out earlier stay
        // attached to this message.
        if (firstMessage != null) firstMessage.clear();
        if (secondMessage != null) secondMessage.clear();
        if (thirdMessage != null) thirdMessage.clear();
        if (fourthMessage != null) fourthMessage.clear();
        enabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Meta)) return false;
        final Meta other = (Meta) o;
        // A sub-message is compared only when its bit is set, and every path in this class that
        // sets a bit also allocates the instance; enabled is compared whether or not bit 16 is
        // set.
        return ((presenceBits & 1) == (other.presenceBits & 1)) && ((presenceBits & 1) == 0 || firstMessage.equals(other.firstMessage))
                && ((presenceBits & 2) == (other.presenceBits & 2)) && ((presenceBits & 2) == 0 || secondMessage.equals(other.secondMessage))
                && ((presenceBits & 4) == (other.presenceBits & 4)) && ((presenceBits & 4) == 0 || thirdMessage.equals(other.thirdMessage))
                && ((presenceBits & 8) == (other.presenceBits & 8)) && ((presenceBits & 8) == 0 || fourthMessage.equals(other.fourthMessage))
                && ((presenceBits & 16) == (other.presenceBits & 16)) && (enabled == other.enabled);
    }

    @Override
    public final int hashCode() {
        int result = 527 + Meta.class.getName().hashCode();
        result = result * 31 + ((presenceBits & 1) == 0 ? 0 : firstMessage.hashCode());
        result = result * 31 + ((presenceBits & 2) == 0 ? 0 : secondMessage.hashCode());
        result = result * 31 + ((presenceBits & 4) == 0 ? 0 : thirdMessage.hashCode());
        result = result * 31 + ((presenceBits & 8) == 0 ? 0 : fourthMessage.hashCode());
        // Uses the same 1231 and 1237 constants as Boolean.hashCode.
        result = result * 31 + (enabled ? 1231 : 1237);
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((presenceBits & 1) != 0) output.writeMessage(1, firstMessage);
        if ((presenceBits & 2) != 0) output.writeMessage(2, secondMessage);
        if ((presenceBits & 4) != 0) output.writeMessage(3, thirdMessage);
        if ((presenceBits & 8) != 0) output.writeMessage(4, fourthMessage);
        if ((presenceBits & 16) != 0) output.writeBool(1001, enabled);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((presenceBits & 1) != 0) size += CodedOutput.computeMessageSize(1, firstMessage);
        if ((presenceBits & 2) != 0) size += CodedOutput.computeMessageSize(2, secondMessage);
        if ((presenceBits & 4) != 0) size += CodedOutput.computeMessageSize(3, thirdMessage);
        if ((presenceBits & 8) != 0) size += CodedOutput.computeMessageSize(4, fourthMessage);
        // Field 1001 encodes as tag 8008, a two-byte varint, plus one byte for the bool, so a
        // present flag adds 3 bytes.
        if ((presenceBits & 16) != 0) size += CodedOutput.computeTagSize(1001) + 1;
        return size;
    }

    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        for (int tag = input.readTag(); ; tag = input.readTag()) switch (tag) {
            case 0:
                return this;
            // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2, for example (3 << 3) | 2
            // = 26.
            case 10:
                if (firstMessage == null) firstMessage = new NamedText();
                input.readMessage(firstMessage);
                presenceBits |= 1;
                break;
            case 18:
                if (secondMessage == null) secondMessage = new IntValues();
                input.readMessage(secondMessage);
                presenceBits |= 2;
                break;
            case 26:
                // The held instance is reused as the read target, so a mode object obtained
                // earlier through getMode sees the merged data.
                if (thirdMessage == null) thirdMessage = new ModeConfig();
                input.readMessage(thirdMessage);
                presenceBits |= 4;
                break;
            case 34:
                if (fourthMessage == null) fourthMessage = new SubMessageSet();
                input.readMessage(fourthMessage);
                presenceBits |= 8;
                break;
            // 8008 is (1001 << 3) | 0, the varint tag of the enabled flag.
            case 8008:
                this.enabled = input.readBool();
                presenceBits |= 16;
                break;
            default:
                if (!UnknownFields.mergeFieldFrom(input, tag)) return this;
        }
    }

}
