/*
 * Holds five strings (path, user, token, region and endpoint) and converts them to and from the
 * tagged wire format, each guarded by a presence bit. The field numbers are 1, 3, 4, 6 and 7, so
 * the length-delimited tags read in mergeFrom are number*8+2: 10, 26, 34, 50 and 58. writeTo and
 * computeSerializedSize must use the same numbers, or a written message would not parse back into
 * the same fields.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final public class Info extends MessageBase {

    public String path;
    public String user;
    public String token;
    public String region;
    public String endpoint;

    /**
     * Presence mask: 0x1 path, 0x2 user, 0x4 token, 0x8 region, 0x10 endpoint. It is private, so
     * only mergeFrom sets bits, and a field assigned directly is never written.
     */
    private int bits;

    public Info() {
        clear();
    }

    /**
     * Empty strings rather than null keep equals and hashCode from dereferencing null.
     */
    public final Info clear() {
        bits = 0;
        path = "";
        user = "";
        token = "";
        region = "";
        endpoint = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object other) {

        // Just the same object
        if (other == this)
            return true;

        // Incompatible types
        if (!(other instanceof Info))
            return false;

        // Same type, so just compare bit by bit
        final Info o = (Info) other;

        // Path
        if ((bits & 0x1) != (o.bits & 0x1) || !path.equals(o.path))
            return false;

        // User
        if ((bits & 0x2) != (o.bits & 0x2) || !user.equals(o.user))
            return false;

        // Token
        if ((bits & 0x4) != (o.bits & 0x4) || !token.equals(o.token))
            return false;

        // Region
        if ((bits & 0x8) != (o.bits & 0x8) || !region.equals(o.region))
            return false;

        // Endpoint
        if ((bits & 0x10) != (o.bits & 0x10) || !endpoint.equals(o.endpoint))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The seed 527 is 17*31. Each string hash is folded in with the usual 31 multiplier, and
        // presence bits are ignored.
        int hash = 527 + getClass().getName().hashCode();
        hash = 31 * hash + path.hashCode();
        hash = 31 * hash + user.hashCode();
        hash = 31 * hash + token.hashCode();
        hash = 31 * hash + region.hashCode();
        hash = 31 * hash + endpoint.hashCode();
        return hash;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bits & 0x1) != 0)
            output.writeString(1, path);
        if ((bits & 0x2) != 0)
            output.writeString(3, user);
        if ((bits & 0x4) != 0)
            output.writeString(4, token);
        if ((bits & 0x8) != 0)
            output.writeString(6, region);
        if ((bits & 0x10) != 0)
            output.writeString(7, endpoint);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Adds computeStringSize for each present string, under the same field numbers that
        // writeTo uses.
        int size = super.computeSerializedSize();
        if ((bits & 0x1) != 0)
            size += CodedOutput.computeStringSize(1, path);
        if ((bits & 0x2) != 0)
            size += CodedOutput.computeStringSize(3, user);
        if ((bits & 0x4) != 0)
            size += CodedOutput.computeStringSize(4, token);
        if ((bits & 0x8) != 0)
            size += CodedOutput.computeStringSize(6, region);
        if ((bits & 0x10) != 0)
            size += CodedOutput.computeStringSize(7, endpoint);
        return size;
    }

    @Override
    public final MessageBase mergeFrom(CodedInput input) throws IOException {
        // A later occurrence of a tag overwrites the earlier value. When readTag returns 0, the
        // loop ends and this object is returned.
        Info result = this;
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return result;

                case 10:
                    result.path = input.readString();
                    result.bits |= 0x1;
                    break;

                case 26:
                    result.user = input.readString();
                    result.bits |= 0x2;
                    break;

                case 34:
                    result.token = input.readString();
                    result.bits |= 0x4;
                    break;

                case 50:
                    result.region = input.readString();
                    result.bits |= 0x8;
                    break;

                case 58:
                    result.endpoint = input.readString();
                    result.bits |= 0x10;
                    break;

                // A false result from mergeFieldFrom stops parsing, keeping the fields read so
                // far.
                default:
                    // Unknown tag, so skip it
                    if (!UnknownFields.mergeFieldFrom(input, tag))
                        return this;
                    break;
            }
        }
    }

}
