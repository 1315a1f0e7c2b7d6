/*
 * Keeps settings tied to the Scope class: the first group are persisted flags, numbers and strings
 * read from the preference store with their defaults, while the plot flags below live only in
 * memory. The derived lookup rate combines the stored frequency with whether plotting is enabled.
 */
package us.galbevio.gui.lib;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;

import us.galbevio.gui.Scope;

/**
 * Scope specific settings
 */
public class GuiSettings extends PreferenceStore {

    public GuiSettings() {
        // Instance field initializers run after this super call, so the store is already
        // constructed with Scope before any getBoolean, getDouble or getString call below runs.
        super(Scope.class);
    }

    public final BooleanProperty combineCharts = getBoolean("COMBINE_CHARTS", true);
    public final BooleanProperty showType = getBoolean("SHOW_TYPE", true);
    public final DoubleProperty lookupFrequency = getDouble("SETTINGS_LOOKUP_FREQUENCY", 5);
    public final BooleanProperty gainsShowAdvanced = getBoolean("GAINS_SHOW_ADVANCED", false);
    public final BooleanProperty disableHwAcceleration = getBoolean("DISABLE_HW_ACCELERATION", false);

    public final StringProperty plotTimeRange = getString("PLOT_TIME_RANGE", "Auto");
    public final BooleanProperty plotGridXy = getBoolean("PLOT_GRID_XY", true);
    public final BooleanProperty plotErrorAbsolute = getBoolean("PLOT_ERROR_ABSOLUTE", true);

    public final StringProperty chartDir = getString("CHART_DIR", "");

    // non-saved properties
    public final BooleanProperty plotVisible = new SimpleBooleanProperty(true);
    public final BooleanProperty plotEnabled = new SimpleBooleanProperty(true);
    public final BooleanProperty plotFiltered = new SimpleBooleanProperty(false);
    public final BooleanProperty plotSmoothed = new SimpleBooleanProperty(false);

    /**
     * Recomputes when either input changes; e.g. with lookupFrequency 5 it yields 5 while
     * plotEnabled is true and 0 as soon as plotEnabled turns false.
     */
    public final DoubleBinding effectiveLookupFrequency = Bindings.createDoubleBinding(
            () -> plotEnabled.get() ? lookupFrequency.get() : 0,
            new Observable[]{plotEnabled, lookupFrequency});

}
