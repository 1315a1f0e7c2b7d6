package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;

/**
 * Scope's chart and lookup settings under the names the 002 screens read: the stored values of
 * {@link GuiSettings}, plus the two settings only these screens keep.
 */
public class ChartProperties extends GuiSettings {

    public final BooleanProperty gridLinesVisible = plotGridXy;
    public final BooleanProperty absoluteError = plotErrorAbsolute;
    public final StringProperty timeRange = plotTimeRange;
    public final StringProperty chartDirectory = chartDir;
    public final BooleanProperty lookupEnabled = plotEnabled;
    public final BooleanProperty showDeviceInfo = getBoolean("SHOW_DEVICE_INFO", true);
    public final BooleanProperty sortAlphabetically = getBoolean("SORT_ALPHABETICALLY", true);

}
