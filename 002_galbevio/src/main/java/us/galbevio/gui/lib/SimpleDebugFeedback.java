/*
 * Holds one snapshot of debug feedback: nine numeric values, nine unit strings paired with them by
 * index, and a list of byte arrays, all read through the DebugFeedback getters. A new instance is
 * reset by clear() from the instance initializer, so it starts with NaN values, empty units and an
 * empty list. copyFrom overwrites every field from any DebugFeedback and pulls the arrays through
 * that source's copyByteArrays. equals, hashCode and toString cover all nineteen fields.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

public final class SimpleDebugFeedback implements DebugFeedback {

    /**
     * NaN marks a value as unknown; clear sets all nine to it, and equals treats two NaNs as
     * equal.
     */
    private double debug1, debug2, debug3, debug4, debug5, debug6, debug7, debug8, debug9;
    /**
     * Unit labels for debug1 to debug9 in the same order; cleared to empty strings, though
     * copyFrom stores whatever the source returns, including null.
     */
    private String debugUnits1, debugUnits2, debugUnits3, debugUnits4, debugUnits5, debugUnits6, debugUnits7, debugUnits8, debugUnits9;
    /**
     * Holds references to arrays, not copies of them, so a change made to one of those arrays
     * elsewhere shows up here too.
     */
    private List<byte[]> byteArrays;

    {
        // The list must exist before clear() runs, because clear() calls byteArrays.clear(); the
        // fields have no initializers of their own, so swapping these two steps would throw a
        // NullPointerException.
        byteArrays = new ArrayList<byte[]>(0);

        // Make sure everything is initialized
        clear();

    }

    /**
     * A value never filled since clear() reads as NaN, so callers must test it with Double.isNaN,
     * because NaN == NaN is false.
     */
    @Override
    public final double getDebug1() {
        return debug1;
    }

    @Override
    public final double getDebug2() {
        return debug2;
    }

    @Override
    public final double getDebug3() {
        return debug3;
    }

    @Override
    public final double getDebug4() {
        return debug4;
    }

    @Override
    public final double getDebug5() {
        return debug5;
    }

    @Override
    public final double getDebug6() {
        return debug6;
    }

    @Override
    public final double getDebug7() {
        return debug7;
    }

    @Override
    public final double getDebug8() {
        return debug8;
    }

    @Override
    public final double getDebug9() {
        return debug9;
    }

    /**
     * Empty after clear(), and null after copyFrom if the source returned null for it.
     */
    @Override
    public final String getDebugUnits1() {
        return debugUnits1;
    }

    @Override
    public final String getDebugUnits2() {
        return debugUnits2;
    }

    @Override
    public final String getDebugUnits3() {
        return debugUnits3;
    }

    @Override
    public final String getDebugUnits4() {
        return debugUnits4;
    }

    @Override
    public final String getDebugUnits5() {
        return debugUnits5;
    }

    @Override
    public final String getDebugUnits6() {
        return debugUnits6;
    }

    @Override
    public final String getDebugUnits7() {
        return debugUnits7;
    }

    @Override
    public final String getDebugUnits8() {
        return debugUnits8;
    }

    @Override
    public final String getDebugUnits9() {
        return debugUnits9;
    }

    /**
     * Replaces the contents of dst: it is cleared first, then each stored array reference is
     * appended in order. For example, two arrays held here leave dst with size 2, whatever it held
     * before. The arrays themselves are shared, not duplicated.
     */
    @Override
    public final void copyByteArrays(List<byte[]> dst) {
        final int n = byteArrays.size();
        dst.clear();
        for (int i = 0; i < n; i++)
            dst.add(byteArrays.get(i));

    }

    /**
     * Copies the values of the specified source.
     * 
     * @param src
     *            the source of the data
     */
    public final void copyFrom(DebugFeedback src) {
        // Scalar types
        debug1 = src.getDebug1();
        // The doubles are copied bit for bit, so a NaN or -0.0 in the source arrives unchanged.
        debug2 = src.getDebug2();
        debug3 = src.getDebug3();
        debug4 = src.getDebug4();
        debug5 = src.getDebug5();
        debug6 = src.getDebug6();
        debug7 = src.getDebug7();
        debug8 = src.getDebug8();
        debug9 = src.getDebug9();

        // Immutable strings
        debugUnits1 = src.getDebugUnits1();
        // Sharing the source's string references is enough. The last step hands this.byteArrays to
        // the source, and this class's own copyByteArrays clears that list and refills it with the
        // source's array references.
        debugUnits2 = src.getDebugUnits2();
        debugUnits3 = src.getDebugUnits3();
        debugUnits4 = src.getDebugUnits4();
        debugUnits5 = src.getDebugUnits5();
        debugUnits6 = src.getDebugUnits6();
        debugUnits7 = src.getDebugUnits7();
        debugUnits8 = src.getDebugUnits8();
        debugUnits9 = src.getDebugUnits9();

        // Byte arrays by reference
        src.copyByteArrays(byteArrays);
    }

    /**
     * Package-private reset to the unknown state; the instance initializer relies on it, and
     * callers in the package can reuse an instance this way.
     */
    final void clear() {
        // Unknown values
        debug1 = Double.NaN;
        debug2 = Double.NaN;
        debug3 = Double.NaN;
        debug4 = Double.NaN;
        debug5 = Double.NaN;
        debug6 = Double.NaN;
        debug7 = Double.NaN;
        debug8 = Double.NaN;
        debug9 = Double.NaN;

        // Empty strings
        debugUnits1 = "";
        debugUnits2 = "";
        debugUnits3 = "";
        debugUnits4 = "";
        debugUnits5 = "";
        debugUnits6 = "";
        debugUnits7 = "";
        debugUnits8 = "";
        debugUnits9 = "";

        // Empty arrays
        byteArrays.clear();

    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleDebugFeedback)) return false;
        SimpleDebugFeedback other = (SimpleDebugFeedback) o;
        // Unlike ==, Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, so
        // two freshly cleared instances compare equal and hashCode stays consistent with this
        // test.
        if (Double.compare(this.debug1, other.debug1) != 0) return false;
        if (Double.compare(this.debug2, other.debug2) != 0) return false;
        if (Double.compare(this.debug3, other.debug3) != 0) return false;
        if (Double.compare(this.debug4, other.debug4) != 0) return false;
        if (Double.compare(this.debug5, other.debug5) != 0) return false;
        if (Double.compare(this.debug6, other.debug6) != 0) return false;
        if (Double.compare(this.debug7, other.debug7) != 0) return false;
        if (Double.compare(this.debug8, other.debug8) != 0) return false;
        if (Double.compare(this.debug9, other.debug9) != 0) return false;
        // Null-safe because copyFrom may have stored a null unit from its source.
        if (this.debugUnits1 == null ? other.debugUnits1 != null : !this.debugUnits1.equals(other.debugUnits1)) return false;
        if (this.debugUnits2 == null ? other.debugUnits2 != null : !this.debugUnits2.equals(other.debugUnits2)) return false;
        if (this.debugUnits3 == null ? other.debugUnits3 != null : !this.debugUnits3.equals(other.debugUnits3)) return false;
        if (this.debugUnits4 == null ? other.debugUnits4 != null : !this.debugUnits4.equals(other.debugUnits4)) return false;
        if (this.debugUnits5 == null ? other.debugUnits5 != null : !this.debugUnits5.equals(other.debugUnits5)) return false;
        if (this.debugUnits6 == null ? other.debugUnits6 != null : !this.debugUnits6.equals(other.debugUnits6)) return false;
        if (this.debugUnits7 == null ? other.debugUnits7 != null : !this.debugUnits7.equals(other.debugUnits7)) return false;
        if (this.debugUnits8 == null ? other.debugUnits8 != null : !this.debugUnits8.equals(other.debugUnits8)) return false;
        if (this.debugUnits9 == null ? other.debugUnits9 != null : !this.debugUnits9.equals(other.debugUnits9)) return false;
        // List.equals compares elements with byte[].equals, which is identity, so two lists
        // holding distinct arrays with the same bytes are not equal. Equality here means holding
        // the same array objects in the same order.
        if (this.byteArrays == null ? other.byteArrays != null : !this.byteArrays.equals(other.byteArrays)) return false;
        return true;
    }

    /**
     * Mixes each field in declaration order as result * 59 + fieldHash, with 43 used for a null
     * reference.
     */
    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        long debug1Bits = Double.doubleToLongBits(this.debug1);
        // doubleToLongBits maps every NaN to one bit pattern, matching Double.compare; the 64 bits
        // fold to 32 by XORing the high half into the low. For NaN, 0x7ff8000000000000 becomes
        // 0x7ff80000.
        result = result * PRIME + (int) (debug1Bits >>> 32 ^ debug1Bits);
        long debug2Bits = Double.doubleToLongBits(this.debug2);
        result = result * PRIME + (int) (debug2Bits >>> 32 ^ debug2Bits);
        long debug3Bits = Double.doubleToLongBits(this.debug3);
        result = result * PRIME + (int) (debug3Bits >>> 32 ^ debug3Bits);
        long debug4Bits = Double.doubleToLongBits(this.debug4);
        result = result * PRIME + (int) (debug4Bits >>> 32 ^ debug4Bits);
        long debug5Bits = Double.doubleToLongBits(this.debug5);
        result = result * PRIME + (int) (debug5Bits >>> 32 ^ debug5Bits);
        long debug6Bits = Double.doubleToLongBits(this.debug6);
        result = result * PRIME + (int) (debug6Bits >>> 32 ^ debug6Bits);
        long debug7Bits = Double.doubleToLongBits(this.debug7);
        result = result * PRIME + (int) (debug7Bits >>> 32 ^ debug7Bits);
        long debug8Bits = Double.doubleToLongBits(this.debug8);
        result = result * PRIME + (int) (debug8Bits >>> 32 ^ debug8Bits);
        long debug9Bits = Double.doubleToLongBits(this.debug9);
        result = result * PRIME + (int) (debug9Bits >>> 32 ^ debug9Bits);
        result = result * PRIME + (this.debugUnits1 == null ? 43 : this.debugUnits1.hashCode());
        result = result * PRIME + (this.debugUnits2 == null ? 43 : this.debugUnits2.hashCode());
        result = result * PRIME + (this.debugUnits3 == null ? 43 : this.debugUnits3.hashCode());
        result = result * PRIME + (this.debugUnits4 == null ? 43 : this.debugUnits4.hashCode());
        result = result * PRIME + (this.debugUnits5 == null ? 43 : this.debugUnits5.hashCode());
        result = result * PRIME + (this.debugUnits6 == null ? 43 : this.debugUnits6.hashCode());
        result = result * PRIME + (this.debugUnits7 == null ? 43 : this.debugUnits7.hashCode());
        result = result * PRIME + (this.debugUnits8 == null ? 43 : this.debugUnits8.hashCode());
        result = result * PRIME + (this.debugUnits9 == null ? 43 : this.debugUnits9.hashCode());
        // As in equals, the list's hash uses each array's identity hash, not its bytes.
        result = result * PRIME + (this.byteArrays == null ? 43 : this.byteArrays.hashCode());
        return result;
    }

    /**
     * Arrays inside byteArrays print as type and identity hash, not as their bytes.
     */
    @Override
    public final String toString() {
        return "SimpleDebugFeedback(debug1=" + this.debug1 + ", debug2=" + this.debug2 + ", debug3=" + this.debug3 + ", debug4=" + this.debug4 + ", debug5=" + this.debug5 + ", debug6=" + this.debug6 + ", debug7=" + this.debug7 + ", debug8=" + this.debug8 + ", debug9=" + this.debug9 + ", debugUnits1=" + this.debugUnits1 + ", debugUnits2=" + this.debugUnits2 + ", debugUnits3=" + this.debugUnits3 + ", debugUnits4=" + this.debugUnits4 + ", debugUnits5=" + this.debugUnits5 + ", debugUnits6=" + this.debugUnits6 + ", debugUnits7=" + this.debugUnits7 + ", debugUnits8=" + this.debugUnits8 + ", debugUnits9=" + this.debugUnits9 + ", byteArrays=" + this.byteArrays + ")";
    }
}
