package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Header of a settings request (SettingsRequest field 4): the request's number (field 1) and the
 * time it was sent in µs (field 2), set by MapsCommunicationService.sendRequest.
 */
public final class RequestHeader extends AbstractMessage<RequestHeader> implements Cloneable {

    private static final FieldKey requestIdKey = FieldKey.of("requestId", "request_id");
    private static final FieldKey timestampKey = FieldKey.forName("timestamp");

    public int requestId;
    public long timestamp;

    public RequestHeader setRequestId(int requestId) {
        bitField |= 1;
        this.requestId = requestId;
        return this;
    }

    public RequestHeader setTimestamp(long timestamp) {
        bitField |= 2;
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public RequestHeader clear() {
        cachedSize = -1;
        bitField = 0;
        requestId = 0;
        timestamp = 0;
        return this;
    }

    @Override
    public RequestHeader mergeFrom(RequestHeader other) {
        if ((other.bitField & 1) != 0) setRequestId(other.requestId);
        if ((other.bitField & 2) != 0) setTimestamp(other.timestamp);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RequestHeader)) return false;
        RequestHeader that = (RequestHeader) o;
        return bitField == that.bitField && requestId == that.requestId && timestamp == that.timestamp;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 1) != 0) {
            output.writeRawByte((byte) 8);
            output.writeInt32NoTag(requestId);
        }
        if ((bitField & 2) != 0) {
            output.writeRawByte((byte) 16);
            output.writeInt64NoTag(timestamp);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if ((bitField & 1) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(requestId);
        if ((bitField & 2) != 0) size += 1 + CodedOutput.computeInt64SizeNoTag(timestamp);
        return size;
    }

    @Override
    public RequestHeader mergeFrom(CodedInput input) throws IOException {
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (tag == 8) setRequestId(input.readInt32());
            else if (tag == 16) setTimestamp(input.readInt64());
            else if (!input.skipField(tag)) break;
        }
        return this;
    }

    @Override
    public void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField & 1) != 0) output.writeInt32(requestIdKey, requestId);
        if ((bitField & 2) != 0) output.writeInt64(timestampKey, timestamp);
        output.endObject();
    }

    @Override
    public RequestHeader mergeFrom(JsonReader input) throws IOException {
        if (!input.beginObject()) return this;
        while (!input.isAtEnd()) {
            input.readFieldHash();
            if (input.isAtField(requestIdKey)) setRequestId(input.readInt32());
            else if (input.isAtField(timestampKey)) setTimestamp(input.readInt64());
            else input.skipField();
        }
        input.endObject();
        return this;
    }

    @Override
    public Object clone() {
        return new RequestHeader().mergeFrom(this);
    }

}
