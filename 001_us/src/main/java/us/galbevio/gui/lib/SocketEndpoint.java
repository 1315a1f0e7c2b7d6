package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;

/**
 * Holds a socket address plus port, and static helpers for reading and writing position fields.
 */
public final class SocketEndpoint {

    public static double readHighResPosition(PositionValue position) {
        // Throws when the offset (the angle within a turn) is missing, even if turns are present.
        checkArgument(position.hasOffset(), "missing offset in high res position");
        double pos = position.offset;
        // Each turn adds one full revolution of 2*PI; for example 2 turns and angle 0.5 give about
        // 13.07.
        if (position.hasRevolutions()) pos += position.revolutions * 6.283185307179586;
        return pos;
    }

    public static void writeHighResPosition(PositionValue output, double rad) {
        // The cast truncates toward zero, so -7.0 rad gives -1 turn, not -2.
        long selected = (long) (rad / 6.283185307179586);
        // Up to 4 whole turns the value fits in the float angle alone; beyond that turns are split
        // off to keep float precision.
        if (Math.abs(selected) <= 4) {
            // small values are stored as an angle only
            output.clear();
            output.setOffset((float) rad);
        } else {
            // contract turns and angle so angle is inside (-2PI, 2PI)
            rad -= selected * 6.283185307179586;
            output.setRevolutions(selected);
            output.setOffset((float) rad);
        }
    }

    public static void writeValue(ReadingMessage output, double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value)) output.setLongValue((long) value);
        else output.setFloatValue((float) value);
    }

    public static double readPosition(boolean hasPosition, ReadingMessage field) {
        // An integer value takes priority over a float; a missing flag or empty field gives NaN.
        return !hasPosition ? Double.NaN : field.hasLongValue() ? field.longValue : field.hasFloatValue() ? field.floatValue : Double.NaN;
    }

    public final long toPackedLong() {
        return WireAddresses.packSocketKey(socketAddress, port);
    }

    public static SocketEndpoint of(InetSocketAddress address, int port) {
        return new SocketEndpoint(address, port);
    }

    /**
     * A module given as "ip" or "ip:port" (port 16665 by default), at the sub-address every
     * module answers (16383).
     */
    public static SocketEndpoint parse(String address) {
        return of(AddressParser.parse(new String[]{address}, 0, 1, 16665).get(0), 16383);
    }

    private SocketEndpoint(InetSocketAddress socketAddress, int port) {
        this.socketAddress = checkNotNull(socketAddress);
        this.port = SubAddressCodec.checkSubAddress(port);
    }

    public final InetSocketAddress socketAddress;
    public final int port;

    public InetAddress getAddress() {
        return socketAddress.getAddress();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        SocketEndpoint address = (SocketEndpoint) object;
        return port == address.port && Preconditions2.equal(socketAddress, address.socketAddress);
    }

    @Override
    public int hashCode() {
        int result = socketAddress.hashCode();
        // Equal objects match on address and port, so this stays consistent with equals.
        result += 31 * port;
        return result;
    }

    @Override
    public String toString() {
        return socketAddress.toString() + ';' + port;
    }


}
