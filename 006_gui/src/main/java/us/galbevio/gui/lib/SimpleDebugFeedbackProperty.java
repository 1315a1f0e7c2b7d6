/*
 * Holds one set of debug readings as JavaFX observable properties: nine numeric values, nine
 * matching unit strings and a list of raw byte arrays. Code in the same package writes the
 * package-private properties, and readers get the current values through the DebugFeedback
 * getters. Because the values are properties, UI code in the package can also bind to them
 * directly. Each numeric value has a matching binding that reports whether it currently holds a
 * number rather than NaN.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleDebugFeedbackProperty implements DebugFeedback {

    /**
     * Raw byte payloads, shared by reference: copyByteArrays hands out these same array objects,
     * so changing an array's contents through a copy also changes it here.
     */
    List<byte[]> byteArrays = new ArrayList<byte[]>(0);

    /**
     * Starts at 0.0, the SimpleDoubleProperty default, so a fresh instance reports 0.0 rather than
     * NaN until something writes it.
     */
    SimpleDoubleProperty debug1 = new SimpleDoubleProperty();
    /**
     * Becomes false exactly while debug1 holds NaN. createBooleanBinding recomputes lazily, on the
     * first read after debug1 changes. The eight bindings below follow the same pattern for debug2
     * to debug9.
     */
    private final BooleanBinding debug1NotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(debug1.get()), debug1);

    SimpleDoubleProperty debug2 = new SimpleDoubleProperty();
    private final BooleanBinding debug2NotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(debug2.get()), debug2);

    SimpleDoubleProperty debug3 = new SimpleDoubleProperty();
    private final BooleanBinding debug3NotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(debug3.get()), debug3);

    SimpleDoubleProperty debug4 = new SimpleDoubleProperty();
    private final BooleanBinding debug4NotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(debug4.get()), debug4);

    SimpleDoubleProperty debug5 = new SimpleDoubleProperty();
    private final BooleanBinding debug5NotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(debug5.get()), debug5);

    SimpleDoubleProperty debug6 = new SimpleDoubleProperty();
    private final BooleanBinding debug6NotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(debug6.get()), debug6);

    SimpleDoubleProperty debug7 = new SimpleDoubleProperty();
    private final BooleanBinding debug7NotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(debug7.get()), debug7);

    SimpleDoubleProperty debug8 = new SimpleDoubleProperty();
    private final BooleanBinding debug8NotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(debug8.get()), debug8);

    SimpleDoubleProperty debug9 = new SimpleDoubleProperty();
    private final BooleanBinding debug9NotNaN = Bindings.createBooleanBinding(() ->
            !Double.isNaN(debug9.get()), debug9);

    /**
     * Unit labels start as null, so getDebugUnitsN returns null until something sets them.
     */
    SimpleStringProperty debugUnits1 = new SimpleStringProperty();
    SimpleStringProperty debugUnits2 = new SimpleStringProperty();
    SimpleStringProperty debugUnits3 = new SimpleStringProperty();
    SimpleStringProperty debugUnits4 = new SimpleStringProperty();
    SimpleStringProperty debugUnits5 = new SimpleStringProperty();
    SimpleStringProperty debugUnits6 = new SimpleStringProperty();
    SimpleStringProperty debugUnits7 = new SimpleStringProperty();
    SimpleStringProperty debugUnits8 = new SimpleStringProperty();
    SimpleStringProperty debugUnits9 = new SimpleStringProperty();

    @Override
    public final void copyByteArrays(List<byte[]> dest) {
        // The size is read once before dest is cleared. This means dest must not be this object's
        // own byteArrays list: clearing it would empty the source, and get(0) would then throw.
        // For example, if dest held 5 entries and byteArrays holds 2, dest ends with exactly those
        // 2 array references, in the same order.
        int length = byteArrays.size();
        dest.clear();
        for(int i = 0; i < length; i++){
            dest.add(byteArrays.get(i));
        }
    }

    @Override
    public final double getDebug1() {
        // Returns the property's current value with no NaN filtering. A caller that needs a usable
        // number has to check Double.isNaN itself.
        return debug1.get();
    }

    @Override
    public final double getDebug2() {
        return debug2.get();
    }

    @Override
    public final double getDebug3() {
        return debug3.get();
    }

    @Override
    public final double getDebug4() {
        return debug4.get();
    }

    @Override
    public final double getDebug5() {
        return debug5.get();
    }

    @Override
    public final double getDebug6() {
        return debug6.get();
    }

    @Override
    public final double getDebug7() {
        return debug7.get();
    }

    @Override
    public final double getDebug8() {
        return debug8.get();
    }

    @Override
    public final double getDebug9() {
        return debug9.get();
    }

    @Override
    public final String getDebugUnits1() {
        // Plain pass-through of the stored label, which may be null.
        return debugUnits1.get();
    }

    @Override
    public final String getDebugUnits2() {
        return debugUnits2.get();
    }

    @Override
    public final String getDebugUnits3() {
        return debugUnits3.get();
    }

    @Override
    public final String getDebugUnits4() {
        return debugUnits4.get();
    }

    @Override
    public final String getDebugUnits5() {
        return debugUnits5.get();
    }

    @Override
    public final String getDebugUnits6() {
        return debugUnits6.get();
    }

    @Override
    public final String getDebugUnits7() {
        return debugUnits7.get();
    }

    @Override
    public final String getDebugUnits8() {
        return debugUnits8.get();
    }

    @Override
    public final String getDebugUnits9() {
        return debugUnits9.get();
    }

}
