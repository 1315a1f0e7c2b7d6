package us.galbevio.gui.lib;

import java.io.IOException;

public final class PageRequest extends AbstractMessage {

    private boolean hasPageCount = false;
    public int pageCount = 0;

    /**
     * The value goes through checkSubAddress. The has-flag records that the field was set, even
     * when the value is 0.
     */
    public final PageRequest setPageCount(int value) {
        pageCount = SubAddressCodec.checkSubAddress(value);
        hasPageCount = true;
        return this;
    }

    private void clearPageCount() {
        hasPageCount = false;
        pageCount = 0;
    }

    private boolean hasPageOffset = false;
    public int pageOffset = 0;

    public final PageRequest setPageOffset(int value) {
        pageOffset = SubAddressCodec.checkSubAddress(value);
        hasPageOffset = true;
        return this;
    }

    private void clearPageOffset() {
        hasPageOffset = false;
        pageOffset = 0;
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        throw new RuntimeException("copyFrom() not implemented");
    }

    /**
     * Returns this so calls can chain, as in clear().mergeFrom(input).
     */
    @Override
    public final PageRequest clear() {
        clearPageCount();
        clearPageOffset();
        return this;
    }

    /**
     * The has-flags are compared too, so an explicitly set 0 is not equal to an unset field.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PageRequest that = (PageRequest) o;
        if (hasPageCount != that.hasPageCount || pageCount != that.pageCount)
            return false;
        if (hasPageOffset != that.hasPageOffset || pageOffset != that.pageOffset)
            return false;
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // SubAddressCodec decides from the has-flag and the value whether the field is emitted.
        // Tag byte 16 precedes pageCount and 32 precedes pageOffset.
        if (SubAddressCodec.isEnabledSubAddress(hasPageCount, pageCount)) {
            output.writeRawByte((byte) 16);
            output.writeVarint(pageCount);
        }
        if (SubAddressCodec.isEnabledSubAddress(hasPageOffset, pageOffset)) {
            output.writeRawByte((byte) 32);
            output.writeVarint(pageOffset);
        }
    }

    /**
     * Uses the same isEnabledSubAddress checks as writeTo, so both agree on which fields are
     * present.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (SubAddressCodec.isEnabledSubAddress(hasPageCount, pageCount)) {
            size += SubAddressCodec.subAddressLength(pageCount);
        }
        if (SubAddressCodec.isEnabledSubAddress(hasPageOffset, pageOffset)) {
            size += SubAddressCodec.subAddressLength(pageOffset);
        }
        return size;
    }

    /**
     * Reads fields until the end, a repeated field or an unknown tag. On a stop it rewinds to just
     * before that tag, so a following message can parse from the same input.
     */
    @Override
    public final PageRequest mergeFrom(CodedInput input) throws IOException {
        // Marks the start of the current field, and moves forward only after a field has been
        // fully read.
        int fieldStart = input.position();
        while (!input.isAtEnd()) {
            switch (input.readTag()) {
                case 16:
                    // A second occurrence ends this message rather than overwriting the first
                    // value.
                    if (hasPageCount) {
                        input.rewindTo(fieldStart);
                        return this;
                    }
                    setPageCount(input.readVarint());
                    break;
                case 32:
                    if (hasPageOffset) {
                        input.rewindTo(fieldStart);
                        return this;
                    }
                    setPageOffset(input.readVarint());
                    break;
                default:
                    input.rewindTo(fieldStart);
                    return this;
            }
            fieldStart = input.position();
        }
        input.rewindTo(fieldStart);
        return this;
    }

}
