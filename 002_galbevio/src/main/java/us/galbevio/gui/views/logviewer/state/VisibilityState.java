package us.galbevio.gui.views.logviewer.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Names and visibility of the traces shared by every chart of a log: one slot per device and one
 * per x/y/z axis, so hiding a device in one chart hides it in the next chart shown.
 */
public class VisibilityState {

    private static final String[] XYZ_NAMES = {"X", "Y", "Z"};

    private final List<StringProperty> deviceNames = new ArrayList<>();
    private final List<BooleanProperty> deviceVisibility = new ArrayList<>();
    private final List<BooleanProperty> xyzVisibility = new ArrayList<>();

    public StringProperty deviceNameProperty(int index) {
        return slot(deviceNames, index, i -> new SimpleStringProperty("joint" + i));
    }

    public String getDeviceName(int index) {
        return deviceNameProperty(index).get();
    }

    public BooleanProperty deviceVisibilityProperty(int index) {
        return slot(deviceVisibility, index, i -> new SimpleBooleanProperty(true));
    }

    public String getXyzName(int index) {
        return index < XYZ_NAMES.length ? XYZ_NAMES[index] : String.valueOf(index);
    }

    public BooleanProperty xyzVisibilityProperty(int index) {
        return slot(xyzVisibility, index, i -> new SimpleBooleanProperty(true));
    }

    private static <T> T slot(List<T> slots, int index, IntFunction<T> create) {
        while (slots.size() <= index) slots.add(create.apply(slots.size()));
        return slots.get(index);
    }

}
