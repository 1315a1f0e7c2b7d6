/*
 * Holds the maps GUI settings as JavaFX properties. Most come from the inherited PreferenceStore
 * getters with a key and a default, while activeView and probeWidth are held only in memory. The
 * unit label drives a LengthUnit binding and a meters-to-unit factor. Text registered through
 * addUnitField is rewritten in the new unit whenever that binding changes. Navigation goes through
 * nextView and previousView, which hand the current View to callbacks installed with
 * setOnViewFinished and setOnViewCancel.
 */
package us.galbevio.gui.views.maps;

import java.nio.file.Path;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.scene.control.TextField;

import us.galbevio.gui.lib.FormatBuffer;
import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.PreferenceStore;
import us.galbevio.gui.lib.NetworkUtils;
import us.galbevio.gui.views.maps.hrdf.RobotSource;
import us.galbevio.gui.views.scope.components.ParseUtils;

/**
 * Persistent application state for the Maps views.
 */
public class MapsAppState extends PreferenceStore {

    /**
     * Static, so one builder is shared by every instance and reused on each formatNumber call;
     * callers only receive the String made by toString.
     */
    private static final StringBuilder tmpBuilder = new StringBuilder();
    /**
     * formatNumber clears numberFormat.buffer, formats through numberFormat.formatter, and then
     * reads the text back from that buffer.
     */
    private static final FormatBuffer numberFormat = FormatBuffer.create();

    /**
     * Controls which view/tab is shown
     */
    private final ObjectProperty<View> activeView = new SimpleObjectProperty<>(View.Configuration);

    /**
     * Units for distance measurements used throughout the application
     */
    private final StringProperty unitLabel = getString("units", "mm");
    /**
     * Recomputed whenever unitLabel changes, which is what fires the listeners that addUnitField
     * registers.
     */
    private final ObjectBinding<LengthUnit> units = Bindings.createObjectBinding(
            () -> {
                // "in" gives INCHES and "mm" gives MILLIMETERS, while "m" or any other label gives
                // METERS, so an unrecognised stored label falls back to meters.
                switch (unitLabel.get()) {
                    case "in":
                        return LengthUnit.INCHES;
                    case "mm":
                        return LengthUnit.MILLIMETERS;
                    case "m":
                    default:
                        return LengthUnit.METERS;
                }
            },
            unitLabel);

    /**
     * Use this to convert from Meters to whatever units is selected.
     * Ex: 1[meter] * metersToSelectedUnits = 1000[Millimeters] (if selected unit is mm)
     */
    private final DoubleBinding metersToSelectedUnits = Bindings.createDoubleBinding(
            () -> 1. / units.get().toMeters(1.),
            units);


    /**
     * Probe width (not persisted)
     */
    private final DoubleProperty probeWidth = new SimpleDoubleProperty(0.);

    /**
     * Hostname/IP that Maps is running at
     */
    private final StringProperty mapsAddress = getString("address", System.getProperty("hebi.maps.address", "10.10.1.2"));

    /**
     * Directory where logs are written
     */
    private final StringProperty logDirectory = getString("logDirectory", getDefaultLogDir());

    /**
     * The kind of arm this configuration models
     */
    private final ObjectProperty<RobotSource> positionSource = getEnum("positionSource", RobotSource.MAPS_7dof_short);

    /**
     * The probe that Maps is currently using
     */
    private final IntegerProperty selectedProbeIndex = getInt("selectedProbeIndex", 0);

    /**
     * Show the live map view
     */
    private final BooleanProperty showLiveMap = getBoolean("enableLiveView", true);

    /**
     * When enabled provides additional options in the user interface
     */
    private final BooleanProperty showInternalOptions = getBoolean("showInternalOptions", false);

    /**
     * If true, the user can switch between tabs directly
     */
    private final BooleanProperty enableNavigation = getBoolean("enableNavigation", false);

    /**
     * If true, you will be able to request the map
     */
    private final BooleanProperty enableMapRequest = getBoolean("enableMapRequest", false);

    /**
     * Speed of sound
     */
    private final DoubleProperty soundVelocity = getDouble("soundVelocity", 5870.0);

    /**
     * The declaration order matches the forward flow that MapsPresenter wires for next and
     * previous.
     */
    public enum View {
        Configuration,
        Registration,
        Validation,
        Encoder,
        Scanning
    }

    /**
     * Hands the current view to the setOnViewFinished callback; the event is not read, and the
     * callback must already be set or this throws NullPointerException.
     */
    public void nextView(ActionEvent event) {
        onViewFinished.accept(getActiveView());
    }

    /**
     * Same as nextView, but it uses the callback set by setOnViewCancel.
     */
    public void previousView(ActionEvent event) {
        onViewCancel.accept(getActiveView());
    }

    /**
     * Identity comparison is exact for enum constants.
     */
    public boolean isOnView(View activeView) {
        return getActiveView() == activeView;
    }

    public View getActiveView() {
        return activeView.get();
    }

    public ObjectProperty<View> activeViewProperty() {
        return activeView;
    }

    public void setActiveView(View activeView) {
        this.activeView.set(activeView);
    }

    /**
     * Registers each field's textProperty, so typed distances follow later unit changes.
     */
    public void addUnitFields(TextField... distances) {
        for (TextField distance : distances)
            addUnitField(distance.textProperty());
    }

    /**
     * Each call adds one more listener on units and none is removed here, so a property registered
     * twice is converted twice on every unit change.
     */
    public void addUnitField(StringProperty distance) {
        units.addListener((observable, oldValue, newValue) -> {
            changeUnits(distance, oldValue, newValue);
        });
    }

    private void changeUnits(StringProperty distanceField, LengthUnit oldUnits, LengthUnit newUnits) {
        // Skips the conversion when either side of the change has no unit.
        if (oldUnits == null || newUnits == null) return;
        // The factor is meters per old unit divided by meters per new unit; if toMeters(1.0) gives
        // 0.0254 for inches and 0.001 for millimeters, switching from in to mm multiplies by 25.4.
        final double newValue = oldUnits.toMeters(1.0) / newUnits.toMeters(1.0);
        final Double numericValue = ParseUtils.tryParseDouble(distanceField.get());
        // Text that tryParseDouble cannot read is left unchanged.
        if (numericValue == null) return;
        // Worked example: "1" in inches becomes 25.4, which is formatted as "25.40" and trimmed to
        // "25.4".
        distanceField.set(formatNumber(numericValue * newValue));
    }

    /**
     * Returns "NaN", "Inf" or "-Inf" for non-finite values; other values are formatted with %3.4g
     * (four significant digits) and then lose their trailing decimal zeros.
     */
    private String formatNumber(double value) {
        tmpBuilder.setLength(0);
        if (Double.isNaN(value)) {
            tmpBuilder.append("NaN");
        } else if (Double.isInfinite(value)) {
            tmpBuilder.append(value == Double.POSITIVE_INFINITY ? "Inf" : "-Inf");
        } else {
            StringBuilder formatted = numberFormat.buffer;
            formatted.setLength(0);
            numberFormat.formatter.format("%3.4g", value);

            // Strip trailing zeros after the decimal point, and the point itself if nothing remains
            if (formatted.indexOf(".") >= 0) {
                int end = formatted.length() - 1;
                while (end > 0 && formatted.charAt(end) == '0') {
                    end--;
                }
                // end stops at the '.' at the latest, so end <= 0 only when the '.' sits at index
                // 0 and only zeros follow it; that text is rejected.
                if (end <= 0) {
                    throw new AssertionError("Numbers are required to start with a numeric digit");
                }
                // For 25.4 the text "25.40" is cut after '4' to give "25.4"; for 3.0 the text
                // "3.000" stops at '.', which is dropped to give "3".
                formatted.setLength(formatted.charAt(end) == '.' ? end : end + 1);
            }
            tmpBuilder.append(formatted);
        }
        return tmpBuilder.toString();
    }

    public double getProbeWidth() {
        return probeWidth.get();
    }

    public DoubleProperty probeWidthProperty() {
        return probeWidth;
    }

    public void setProbeWidth(double probeWidth) {
        this.probeWidth.set(probeWidth);
    }

    public String getUnitLabel() {
        return unitLabel.get();
    }

    public StringProperty unitLabelProperty() {
        return unitLabel;
    }

    public void setUnitLabel(String unitLabel) {
        this.unitLabel.set(unitLabel);
    }

    public LengthUnit getUnits() {
        return units.get();
    }

    public ObjectBinding<LengthUnit> unitsProperty() {
        return units;
    }

    public double getMetersToSelectedUnits() {
        return metersToSelectedUnits.get();
    }

    public DoubleBinding metersToSelectedUnitsProperty() {
        return metersToSelectedUnits;
    }

    public String getMapsAddress() {
        return mapsAddress.get();
    }

    public StringProperty mapsAddressProperty() {
        return mapsAddress;
    }

    public void setMapsAddress(String mapsAddress) {
        this.mapsAddress.set(mapsAddress);
    }

    public RobotSource getPositionSource() {
        return positionSource.get();
    }

    public ObjectProperty<RobotSource> positionSourceProperty() {
        return positionSource;
    }

    public void setPositionSource(RobotSource positionSource) {
        this.positionSource.set(positionSource);
    }

    public int getSelectedProbeIndex() {
        return selectedProbeIndex.get();
    }

    public IntegerProperty selectedProbeIndexProperty() {
        return selectedProbeIndex;
    }

    public void setSelectedProbeIndex(int selectedProbeIndex) {
        this.selectedProbeIndex.set(selectedProbeIndex);
    }

    public boolean getShowLiveMap() {
        return showLiveMap.get();
    }

    public BooleanProperty showLiveMapProperty() {
        return showLiveMap;
    }

    public void setShowLiveMap(boolean useLiveView) {
        this.showLiveMap.set(useLiveView);
    }

    public boolean isShowInternalOptions() {
        return showInternalOptions.get();
    }

    public void setShowInternalOptions(boolean showInternalOptions) {
        this.showInternalOptions.set(showInternalOptions);
    }

    public BooleanProperty showInternalOptionsProperty() {
        return showInternalOptions;
    }

    public BooleanProperty enableNavigationProperty() {
        return enableNavigation;
    }

    public BooleanProperty enableMapRequestProperty() {
        return enableMapRequest;
    }

    public String getLogDirectory() {
        return logDirectory.get();
    }

    public StringProperty logDirectoryProperty() {
        return logDirectory;
    }

    public void setLogDirectory(String logDirectory) {
        this.logDirectory.set(logDirectory);
    }

    public void resetLogDirectory() {
        setLogDirectory(getDefaultLogDir());
    }

    public double getSoundVelocity() {
        return soundVelocity.get();
    }

    public DoubleProperty soundVelocityProperty() {
        return soundVelocity;
    }

    public void setSoundVelocity(double soundVelocity) {
        this.soundVelocity.set(soundVelocity);
    }

    /**
     * Field initializers have already run, so getMapsAddress returns the value from getString. If
     * NetworkUtils rejects it, the address falls back to the same system property or literal that
     * getString was given as its default.
     */
    public MapsAppState() {

        // Assign defaults if nonsensical
        final var mapsDefaultNeeded = !NetworkUtils.isValidAddress(getMapsAddress());
        if (mapsDefaultNeeded ) {
            mapsAddress.set(System.getProperty("hebi.maps.address", "10.10.1.2"));
        }

    }

    /**
     * Builds a logs path under the user.home directory with the platform separator. It serves as
     * the getString default and is reused by resetLogDirectory.
     */
    private static String getDefaultLogDir() {
        return Path.of(System.getProperty("user.home"),"HEBI","Inspector","logs").toString();
    }

    /**
     * Both callbacks are null until set; MapsPresenter.initializeFx installs them.
     */
    private Consumer<View> onViewFinished;
    private Consumer<View> onViewCancel;

    /**
     * Replaces any earlier callback, because only one is kept.
     */
    public void setOnViewFinished(Consumer<View> onViewFinished) {
        this.onViewFinished = onViewFinished;
    }

    public void setOnViewCancel(Consumer<View> onViewCancel) {
        this.onViewCancel = onViewCancel;
    }
}
