/*
 * Holds one snapshot of nine numeric debug channels, each with a units string, plus a list of raw
 * byte arrays, and exposes them through the DebugFeedback getters. The constructor calls reset,
 * which marks every channel as NaN with empty units and empties the byte-array list. copyFrom then
 * overwrites all of it from any other DebugFeedback. Lombok generates equals, hashCode and
 * toString over all the fields.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleDebugFeedback implements DebugFeedback {

    /**
     * Field initializers run before this body, so byteArrays already exists when reset clears it.
     */
    public SimpleDebugFeedback() {
        reset();
    }

    @Override
    public double getDebug1() {
        return debug1;
    }

    @Override
    public double getDebug2() {
        return debug2;
    }

    @Override
    public double getDebug3() {
        return debug3;
    }

    @Override
    public double getDebug4() {
        return debug4;
    }

    @Override
    public double getDebug5() {
        return debug5;
    }

    @Override
    public double getDebug6() {
        return debug6;
    }

    @Override
    public double getDebug7() {
        return debug7;
    }

    @Override
    public double getDebug8() {
        return debug8;
    }

    @Override
    public double getDebug9() {
        return debug9;
    }

    @Override
    public String getDebugUnits1() {
        return debugUnits1;
    }

    @Override
    public String getDebugUnits2() {
        return debugUnits2;
    }

    @Override
    public String getDebugUnits3() {
        return debugUnits3;
    }

    @Override
    public String getDebugUnits4() {
        return debugUnits4;
    }

    @Override
    public String getDebugUnits5() {
        return debugUnits5;
    }

    @Override
    public String getDebugUnits6() {
        return debugUnits6;
    }

    @Override
    public String getDebugUnits7() {
        return debugUnits7;
    }

    @Override
    public String getDebugUnits8() {
        return debugUnits8;
    }

    @Override
    public String getDebugUnits9() {
        return debugUnits9;
    }

    /**
     * Returns the object to its empty state. This is also the only initialization the debug and
     * units fields get, since none of them has an initializer.
     */
    final void reset() {
        debug1 = Double.NaN;
        debug2 = Double.NaN;
        debug3 = Double.NaN;
        debug4 = Double.NaN;
        debug5 = Double.NaN;
        debug6 = Double.NaN;
        debug7 = Double.NaN;
        debug8 = Double.NaN;
        debug9 = Double.NaN;

        debugUnits1 = "";
        debugUnits2 = "";
        debugUnits3 = "";
        debugUnits4 = "";
        debugUnits5 = "";
        debugUnits6 = "";
        debugUnits7 = "";
        debugUnits8 = "";
        debugUnits9 = "";

        byteArrays.clear();
    }

    // Replaces the contents of result with the stored byte arrays
    @Override
    public void fillByteArrays(List<byte[]> result) {
        // The size is read once before result is cleared, and each stored array is added by
        // reference, so callers share the same byte[] objects rather than copies.
        final int L = byteArrays.size();
        result.clear();
        for (int i = 0; i < L; i++)
            result.add(byteArrays.get(i));
    }

    public void copyFrom(DebugFeedback from) {
        debug1 = from.getDebug1();
        debug2 = from.getDebug2();
        debug3 = from.getDebug3();
        debug4 = from.getDebug4();
        debug5 = from.getDebug5();
        debug6 = from.getDebug6();
        debug7 = from.getDebug7();
        debug8 = from.getDebug8();
        debug9 = from.getDebug9();

        debugUnits1 = from.getDebugUnits1();
        debugUnits2 = from.getDebugUnits2();
        debugUnits3 = from.getDebugUnits3();
        debugUnits4 = from.getDebugUnits4();
        debugUnits5 = from.getDebugUnits5();
        debugUnits6 = from.getDebugUnits6();
        debugUnits7 = from.getDebugUnits7();
        debugUnits8 = from.getDebugUnits8();
        debugUnits9 = from.getDebugUnits9();

        // For a SimpleDebugFeedback source this clears byteArrays first and then adds the source's
        // arrays by reference, so no arrays from an earlier copy remain.
        from.fillByteArrays(byteArrays);
    }

    /**
     * NaN marks a channel with no value. Lombok's equals compares doubles with Double.compare, so
     * two freshly reset objects still compare equal.
     */
    private double debug1;
    private double debug2;
    private double debug3;
    private double debug4;
    private double debug5;
    private double debug6;
    private double debug7;
    private double debug8;
    private double debug9;

    private String debugUnits1;
    private String debugUnits2;
    private String debugUnits3;
    private String debugUnits4;
    private String debugUnits5;
    private String debugUnits6;
    private String debugUnits7;
    private String debugUnits8;
    private String debugUnits9;

    /**
     * Starts with capacity zero. List equality compares element by element, and byte[] elements
     * compare by reference, not by content.
     */
    private List<byte[]> byteArrays = new ArrayList<>(0);

}
