/*
 * Holds the application's user settings as public JavaFX properties that screens can bind to.
 * After injection, setup loads the saved values from the injected Preferences node and binds the
 * matching ChartProperties properties to them. Before the object is destroyed, destroy writes the
 * values back to the same node. The bindings therefore need setup to run after both injected
 * fields are set. The two static helpers are separate: they wrap a non-null OutputStream as a
 * BinaryOutput.
 */
package us.galbevio.gui.lib;

import java.io.OutputStream;
import java.util.prefs.Preferences;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

public final class AppSettings {

    @PostConstruct
    public final void setup(){

        // Load preferences
        showType.set(preferences.getBoolean("SHOW_TYPE", true));
        // The field's own initial value, 10.0, is the default when no frequency was ever saved.
        settingsLookupFrequency.set(preferences.getDouble("SETTINGS_LOOKUP_FREQUENCY", settingsLookupFrequency.get()));
        showAdvancedGains.set(preferences.getBoolean("GAINS_SHOW_ADVANCED", false));
        disableHwAcceleration.set(preferences.getBoolean("DISABLE_HW_ACCELERATION",false));

        // With no saved entry the time range stays "Auto".
        plotTimeRange.set(preferences.get("PLOT_TIME_RANGE", plotTimeRange.get()));
        // ChartProperties saves these keys into the same node at shutdown: its properties follow
        // these, so the chosen values are kept whichever of the two saves last.
        chartProperties.timeRange.bind(plotTimeRange);
        // After bind, the chart properties only follow these; calling set on a bound JavaFX
        // property throws, so chart code must change the values here instead.
        chartProperties.lookupFrequency.bind(settingsLookupFrequency);
        chartProperties.showType.bind(showType);
        chartProperties.gainsShowAdvanced.bind(showAdvancedGains);
        chartProperties.disableHwAcceleration.bind(disableHwAcceleration);
        // Only the combined grid flag is mirrored; plotGridX and plotGridY are not bound to any
        // chart property.
        chartProperties.gridLinesVisible.bind(showPlotGrid);
        chartProperties.combineCharts.bind(combineCharts);
        chartProperties.absoluteError.bind(plotErrorAbs);
        // These are set after binding, so the loaded values flow straight into the bound chart
        // properties.
        plotGridX.set(preferences.getBoolean("PLOT_GRID_X", false));
        plotGridY.set(preferences.getBoolean("PLOT_GRID_Y", false));
        showPlotGrid.set(preferences.getBoolean("PLOT_GRID_XY", true));
        combineCharts.set(preferences.getBoolean("COMBINE_CHARTS", true));
        plotErrorAbs.set(preferences.getBoolean("PLOT_ERROR_ABSOLUTE", true));

        // This setting should be off by default
        showDeviceParams.set(false);
        // destroy saves this and showDeviceParams, but setup never reads those keys back, so each
        // start begins with both off.
        sendPersistGains.set(false);

    }

    @PreDestroy
    public final void destroy(){

        // Every key written here except GAINS_SEND_PERSIST and DASHBOARD_SHOW_DEVICE_PARAMS is
        // read again in setup.
        preferences.putBoolean("SHOW_TYPE", showType.get());
        preferences.putDouble("SETTINGS_LOOKUP_FREQUENCY", settingsLookupFrequency.get());
        preferences.putBoolean("GAINS_SHOW_ADVANCED", showAdvancedGains.get());
        preferences.putBoolean("GAINS_SEND_PERSIST", sendPersistGains.get());
        preferences.putBoolean("DASHBOARD_SHOW_DEVICE_PARAMS", showDeviceParams.get());
        preferences.putBoolean("DISABLE_HW_ACCELERATION",disableHwAcceleration.get());

        preferences.put("PLOT_TIME_RANGE", plotTimeRange.get());
        preferences.putBoolean("PLOT_GRID_X", plotGridX.get());
        preferences.putBoolean("PLOT_GRID_Y", plotGridY.get());
        preferences.putBoolean("PLOT_GRID_XY", showPlotGrid.get());
        preferences.putBoolean("COMBINE_CHARTS", combineCharts.get());
        preferences.putBoolean("PLOT_ERROR_ABSOLUTE", plotErrorAbs.get());


    }

    @Inject Preferences preferences;
    @Inject ChartProperties chartProperties;
    /**
     * setup replaces this false with the saved value, or true when none exists.
     */
    public BooleanProperty showType = new SimpleBooleanProperty(false);
    /**
     * These three are neither loaded nor saved, so they reset to their initial values on every
     * start.
     */
    public BooleanProperty enableAutoScroll = new SimpleBooleanProperty(true);
    public BooleanProperty sortDevices = new SimpleBooleanProperty(false);
    public BooleanProperty treeCellsEnabled = new SimpleBooleanProperty(true);

    public DoubleProperty settingsLookupFrequency = new SimpleDoubleProperty(10.0);

    public BooleanProperty showAdvancedGains = new SimpleBooleanProperty(false);
    public BooleanProperty sendPersistGains = new SimpleBooleanProperty(false);
    // the motor driver screen's toggles (not saved)
    public BooleanProperty persist = new SimpleBooleanProperty(false);
    public BooleanProperty showAdvanced = new SimpleBooleanProperty(false);

    public BooleanProperty showDeviceParams = new SimpleBooleanProperty(false);
    public BooleanProperty disableHwAcceleration = new SimpleBooleanProperty(false);

    public StringProperty plotTimeRange = new SimpleStringProperty("Auto");

    public BooleanProperty plotGridX = new SimpleBooleanProperty(false);
    public BooleanProperty plotGridY = new SimpleBooleanProperty(false);

    // Chart options of the settings dialog
    public BooleanProperty showPlotGrid = new SimpleBooleanProperty(true);
    public BooleanProperty combineCharts = new SimpleBooleanProperty(true);
    public BooleanProperty plotErrorAbs = new SimpleBooleanProperty(true);

    /**
     * bufferSize is handed on as OutputStreamSink's int argument, which goes straight to
     * AbstractSink.
     */
    public static BinaryOutput wrap(final OutputStream stream, final int bufferSize) {
        return new OutputStreamSink(requireNonNull(stream), bufferSize);
    }

    /**
     * The message is fixed, whichever reference is checked.
     */
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("output must not be null");
        }
        return reference;
    }

}
