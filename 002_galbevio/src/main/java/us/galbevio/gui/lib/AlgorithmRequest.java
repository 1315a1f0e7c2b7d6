/*
 * Holds an algorithm choice, a request flag and a nested Waypoints message, each with its own
 * presence bit (1, 2 and 4), and moves them between objects, a binary tag stream and a JSON-style
 * object. Setters and parsers raise bits. writeTo, getSerializedSize, equals and the struct writer
 * look only at fields whose bit is set. The JSON and binary mergeFrom methods add into the current
 * object rather than starting fresh, so call clear first when a clean result is needed. copy,
 * clone and cloneMessage all build a new instance and merge this one into it.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

@SuppressWarnings("unused")
public final class AlgorithmRequest extends AbstractMessage
            implements Cloneable {
    /**
     * Bit 1 marks algorithm, 2 marks request and 4 marks create; a field whose bit is clear is
     * skipped by every writer and by equals.
     */
    private int presenceBits;

    public AlgorithmRequest setRequest() {
        // Raising bit 2 along with the value is what makes request appear in writeTo, the size
        // count and equals.
        presenceBits |= 2;
        request = true;
        return this;
    }

    public Waypoints getCreate() {
        // The bit is raised before the nested message is handed out, so create counts as present
        // and is written even if the caller never changes it.
        presenceBits |= 4;
        return create;
    }

    /**
     * When either side has a bit set, presence is replaced by the source's bits rather than
     * combined, and both scalars are copied whether or not their bits are set; create merges into
     * the existing nested message. Example: this has bits 1 and the source has bits 2, so the
     * result has bits 2 only. When both sides are empty, only cachedSize changes.
     */
    public AlgorithmRequest mergeFrom(AlgorithmRequest message) {
        cachedSize = message.cachedSize;
        if ((message.presenceBits | presenceBits) != 0) {
            presenceBits = message.presenceBits;
            algorithm = message.algorithm;
            request = message.request;
            create.mergeFrom(message.create);
        }
        return this;
    }

    public AlgorithmRequest clear() {
        // Returns at once when no bit is set.
        if (isEmpty()) return this;
        cachedSize = -1;
        presenceBits = 0;

        algorithm = 0;
        request = false;
        create.clear();
        return this;
    }

    /**
     * Unlike clear, this leaves algorithm and request at their old values; they stay invisible to
     * writeTo, getSerializedSize and equals because those check the now cleared bits first.
     */
    public AlgorithmRequest clearAll() {
        if (isEmpty()) return this;
        cachedSize = -1;
        presenceBits = 0;

        create.clear();
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AlgorithmRequest)) return false;
        AlgorithmRequest message = (AlgorithmRequest) other;

        // Differing presence makes two messages unequal even if their stored values match, and
        // fields with clear bits are never compared.
        if (presenceBits != message.presenceBits) return false;
        if ((this.presenceBits & 1) != 0) {
            if (!(this.algorithm == message.algorithm)) return false;
        }
        if ((this.presenceBits & 2) != 0) {
            if (!(this.request == message.request)) return false;
        }
        if ((this.presenceBits & 4) != 0) {
            if (!create.equals(message.create)) return false;
        }

        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Each present field is written as one tag byte followed by its value, in the order
        // algorithm, request, create.
        if ((presenceBits & 1) != 0) {
            output.writeRawByte((byte) 8);
            int algorithm;
            output.writeInt32(algorithm = this.algorithm);
        }
        if ((presenceBits & 2) != 0) {
            output.writeRawByte((byte) 24);
            output.writeBool(request);
        }
        if ((presenceBits & 4) != 0) {
            output.writeRawByte((byte) 18);
            output.writeMessage(create);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // Sizes mirror writeTo: one tag byte plus the encoded int for algorithm, two bytes (tag
        // and value) for the bool, and one tag byte plus the nested message size for create.
        // Example: with only request present, the result is 2.
        if ((presenceBits & 1) != 0) {
            int algorithm;
            size += 1 + CodedOutput.computeInt32Size(algorithm = this.algorithm);
        }
        if ((presenceBits & 2) != 0) {
            size += 2;
        }
        if ((presenceBits & 4) != 0) {
            int messageSize = CodedOutput.computeMessageSize(create);
            size += 1 + messageSize;
        }
        return size;
    }

    @Override
    public void writeTo(StructWriter output) throws IOException {
        output.writeStartObject();
        if ((presenceBits & 1) != 0) {
            // The enum helper is passed with the raw number so the writer can render the algorithm
            // through AlgorithmType.
            output.writeField(AlgorithmRequestKeys.algorithmKey, algorithm, AlgorithmType.getHelper());
        }
        if ((presenceBits & 2) != 0) {
            output.writeField(AlgorithmRequestKeys.requestKey, request);
        }
        if ((presenceBits & 4) != 0) {
            output.writeField(AlgorithmRequestKeys.createKey, create);
        }
        output.writeEndObject();
    }

    private AlgorithmRequest copy() {
        return new AlgorithmRequest().mergeFrom(this);
    }

    private boolean isEmpty() {
        if (presenceBits == 0) return true;
        return false;
    }

    /**
     * create is built once here and never replaced; clearing and merging act on this same
     * instance.
     */
    AlgorithmRequest() {
        create = new Waypoints();
    }

    /**
     * Which algorithm should be used
     */
    private int algorithm = 0;

    /**
     * Used as a request
     */
    private boolean request;

    private final Waypoints create;

    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader input) throws IOException {
        final AlgorithmRequest result = this;
        // A false return from beginObject leaves the message untouched.
        if (!input.beginObject()) {
            return result;
        }
        while (!input.isAtEnd()) {
            // Dispatch is on a hash of the field name, and isField then checks the real name, so a
            // different field that shares the hash is skipped rather than misread.
            switch(input.readFieldHash()) {
                case 225490031:
                    if (!input.isField(AlgorithmRequestKeys.algorithmKey)) {
                        input.skipValue();
                        break;
                    }
                    EnumValue algorithm_;
                    // An enum value the helper cannot resolve is skipped and leaves bit 1 unset,
                    // so the old algorithm is kept.
                    if ((algorithm_ = input.readEnum(AlgorithmType.getHelper())) != null) {
                        result.algorithm = algorithm_.getNumber();
                        result.presenceBits |= 1;
                        break;
                    }
                    else {
                        input.skipEnumValue();
                        break;
                    }
                case 1095692943:
                    if (!input.isField(AlgorithmRequestKeys.requestKey)) {
                        input.skipValue();
                        break;
                    }
                    result.request = input.readBool();
                    result.presenceBits |= 2;
                    break;
                case -1352294148:
                    if (!input.isField(AlgorithmRequestKeys.createKey)) {
                        input.skipValue();
                        break;
                    }
                    // Merges into the existing create rather than replacing it.
                    result.create.mergeFrom(input);
                    result.presenceBits |= 4;
                    break;
                default:
                    input.skipValue();
            }
        }

        input.endObject();
        return result;
    }

    @Override
    public AbstractMessage mergeFrom(CodedInput input) throws IOException {
        final AlgorithmRequest result = this;
        int tag = input.readTag();
        while (true) {
            // Fields usually arrive in this order, so each case falls through to the next expected tag
            switch (tag) {
                case 0:
                    return result;
                case 8:
                    int value;
                    // Numbers AlgorithmType cannot map are dropped. Only 0 resolves, since Default
                    // is the sole constant, so a value of 3 is read, discarded, and bit 1 stays as
                    // it was.
                    if (AlgorithmType.fromValue((value = input.readInt32())) != null) {
                        result.algorithm = value;
                        result.presenceBits |= 1;
                    }
                    tag = input.readTag();
                    if (tag != 18) {
                        continue;
                    }
                case 18:
                    input.readMessage(result.create);
                    result.presenceBits |= 4;
                    tag = input.readTag();
                    if (tag != 24) {
                        continue;
                    }
                case 24:
                    result.request = input.readBool();
                    result.presenceBits |= 2;
                    tag = input.readTag();
                    if (tag == 0) {
                        return result;
                    }
                    continue;
                default:
                    // An unknown tag is skipped; if skipField reports failure, parsing stops and
                    // returns what was read so far.
                    if (!input.skipField(tag)) {
                        return result;
                    }
                    tag = input.readTag();
                    continue;
            }
        }
    }

    @Override
    public AbstractMessage clearQuick() {
        // Same full reset as clear.
        return this.clear();
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other) {
        // An argument that is not an AlgorithmRequest throws ClassCastException.
        return this.mergeFrom((AlgorithmRequest)other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

}
