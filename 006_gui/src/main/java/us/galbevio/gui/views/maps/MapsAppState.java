/*
 * Holds app-wide state for the maps screens. Most values are persisted through the PropertyStore
 * getters under fixed keys with defaults; a few live only in memory, such as the active view and
 * probe width. The unit label drives a Units binding and a meters-to-units factor, and text fields
 * registered through addUnitField are rescaled in place whenever the units change. Navigation is
 * delegated: nextView and previousView pass the current view to callbacks installed through the
 * Lombok setters, and those callbacks set the active view. Stored values are checked after
 * loading: an invalid address is reset in the initializer, and an empty log directory is filled in
 * by init after injection.
 */
package us.galbevio.gui.views.maps;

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

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import lombok.Setter;

import us.galbevio.gui.lib.AddressValidator;
import us.galbevio.gui.lib.NumberFormatter;
import us.galbevio.gui.lib.PathResolver;
import us.galbevio.gui.lib.PropertyStore;
import us.galbevio.gui.lib.Units;
import us.galbevio.gui.views.maps.hrdf.RobotSource;
import us.galbevio.gui.views.scope.components.ParseUtils;

// Collection of app state variables
public class MapsAppState extends PropertyStore {

    // Buffer for tmp Strings, use for e.g. text formatting
    private final static StringBuilder tmpBuilder = new StringBuilder();
    /**
     * Both the builder and the formatter are static, so every instance shares them. formatNumber
     * clears the builder and sets the formatter value on each call, so no result carries over into
     * the next.
     */
    private final static NumberFormatter numberFormat = NumberFormatter.getInstance();

    // Unit Label
    private final StringProperty unitLabel = getString("units", "mm"); // m, mm, in
    /**
     * Maps the stored label to a Units value. "mm" and "in" have their own cases; any other label,
     * including "m", falls through to METERS.
     */
    private final ObjectBinding<Units> units = Bindings.createObjectBinding(() -> {
        switch (unitLabel.get()) {
            case "mm":
                return Units.MILLIMETERS;
            case "in":
                return Units.INCHES;
            case "m":
            default:
                return Units.METERS;
        }
    }, unitLabel);
    /**
     * This is the reciprocal of the selected unit's scale(1), recomputed whenever units changes.
     * For example, a unit whose scale(1) is 0.001 gives 1000.
     */
    private final DoubleBinding metersToSelectedUnits = Bindings.createDoubleBinding(() -> 1 / units.get().scale(1), units);
    /**
     * Held in memory only and starts at 0; it is not read from the store.
     */
    private final DoubleProperty probeWidth = new SimpleDoubleProperty(0);

    // Maps
    private final StringProperty mapsAddress = getString("address", "10.10.1.2");
    private final StringProperty logDirectory = getString("logDirectory", "");
    /**
     * The stored value is converted to and from text with RobotSource.STRING_CONVERTER.
     * MAPS_7dof_short is used when nothing is stored.
     */
    private final ObjectProperty<RobotSource> positionSource = getObject("positionSource", RobotSource.MAPS_7dof_short, RobotSource.STRING_CONVERTER);
    private final IntegerProperty selectedProbeIndex = getInt("selectedProbeIndex", 0);
    private final BooleanProperty showBuiltinSources = getBoolean("showBuiltinSources", true);
    private final BooleanProperty showCustomSources = getBoolean("showCustomSources", true);
    private final BooleanProperty showCustomProbes = getBoolean("showCustomProbes", true);

    // View handling
    @Setter private Consumer<MapsAppState.View> onViewFinished;
    /**
     * Both callbacks are set from outside through the Lombok setters. They must be set before
     * nextView or previousView runs, because those methods call them directly.
     */
    @Setter private Consumer<MapsAppState.View> onViewCancel;
    /**
     * Not persisted, so every start begins on the Configuration view.
     */
    private final ObjectProperty<View> activeView = new SimpleObjectProperty<>(View.Configuration);

    // Advanced options
    private final BooleanProperty showLiveMap = getBoolean("enableLiveView", true);
    private final BooleanProperty showInternalOptions = getBoolean("showInternalOptions", false);
    private final BooleanProperty enableNavigation = getBoolean("enableNavigation", false);
    private final BooleanProperty enableMapRequest = getBoolean("enableMapRequest", false);
    private final DoubleProperty soundVelocity = getDouble("soundVelocity", 5870);

    // Injected
    @Inject
    PathResolver pathResolver;

    /**
     * The event is ignored, so this method can serve directly as a button action handler. Which
     * view comes next is left to onViewFinished, which receives the view active at the time of the
     * call.
     */
    public void nextView(ActionEvent event) {
        onViewFinished.accept(getActiveView());
    }

    public void previousView(ActionEvent event) {
        onViewCancel.accept(getActiveView());
    }

    /**
     * Compares by identity, which is exact for enum constants.
     */
    public boolean isOnView(View view) {
        return getActiveView() == view;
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
     * Each field's text is registered separately. A field added twice gets two listeners and is
     * rescaled twice per unit change.
     */
    public void addUnitFields(TextField... fields) {
        for (TextField field : fields) {
            addUnitField(field.textProperty());
        }
    }

    public void addUnitField(StringProperty property) {
        // The listener is never removed, so the property stays tied to this state object for its
        // whole lifetime.
        units.addListener((observable, oldValue, newValue) -> {
            changeUnits(property, oldValue, newValue);
        });
    }

    private void changeUnits(StringProperty property, Units from, Units to) {
        // Nothing is rescaled if either unit is missing.
        if (from == null || to == null) return;
        // This is the factor from the old units to the new. For example, if from.scale(1) is 1 and
        // to.scale(1) is 0.001, a text of "2.5" becomes 2.5 * 1000 = 2500 before formatting.
        double scale = from.scale(1) / to.scale(1);
        Double number = ParseUtils.tryParseDouble(property.get());
        // Text that does not parse as a number, such as an empty field, is left as typed.
        if (number == null) return;
        property.set(formatNumber(number * scale));
    }

    private String formatNumber(double number) {
        // Clears the shared builder so nothing from an earlier call leaks into this result, which
        // makes startPos 0.
        tmpBuilder.setLength(0);
        StringBuilder sb = tmpBuilder;
        NumberFormatter formatter = numberFormat;
        int startPos = sb.length();
        // NaN and the infinities skip the formatter and get the fixed texts "NaN", "Inf" or
        // "-Inf".
        if (Double.isNaN(number))
            sb.append("NaN");
        else if (Double.isInfinite(number))
            sb.append(number == Double.POSITIVE_INFINITY ? "Inf" : "-Inf");
        else {
            formatter.setValue(number);
            formatter.apply();
            sb.append(formatter.text);
        }
        sb.setLength(sb.length() - startPos);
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

    public Units getUnits() {
        return units.get();
    }

    public ObjectBinding<Units> unitsProperty() {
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

    public void setShowLiveMap(boolean showLiveMap) {
        this.showLiveMap.set(showLiveMap);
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
        // Needs the injected pathResolver, so it can only run after injection; init calls it when
        // the stored directory is empty.
        setLogDirectory(pathResolver.resolve("logs").toString());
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

    public boolean isShowBuiltinSources() {
        return showBuiltinSources.get();
    }

    public BooleanProperty showBuiltinSourcesProperty() {
        return showBuiltinSources;
    }

    public boolean isShowCustomSources() {
        return showCustomSources.get();
    }

    public BooleanProperty showCustomSourcesProperty() {
        return showCustomSources;
    }

    public boolean isShowCustomProbes() {
        return showCustomProbes.get();
    }

    public BooleanProperty showCustomProbesProperty() {
        return showCustomProbes;
    }

    {
        // Verify settings
        if (!AddressValidator.isValidAddress(getMapsAddress())) {
            // Runs at construction, after the field initializers above have loaded the stored
            // address but before injection. A stored value that AddressValidator rejects is
            // replaced by the same default the field uses.
            mapsAddress.set("10.10.1.2");
        }
    }

    /**
     * Called after injection, once pathResolver is set; the instance initializer above runs too
     * early to use it.
     */
    @PostConstruct
    public void init() {
        // An unset log directory starts at the resolved "logs" path; a stored one is kept.
        if (logDirectory.get().isEmpty()) {
            resetLogDirectory();
        }
    }

}
