package us.galbevio.gui.views.logviewer.mapslog.data;

import java.util.Optional;

import us.galbevio.gui.lib.LogEntry;
import us.galbevio.gui.lib.MapModel;
import us.galbevio.gui.lib.MapsLogHandler;
import us.galbevio.gui.lib.ResponseEntry;

/**
 * Keeps a copy of the first map found in a response map state.
 */
public class MapsLogAnalysis$FirstMap extends MapsLogHandler {

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public void onResponse(LogEntry entry, ResponseEntry response, int entryIndex) {
        if (response.mapState.hasMap()) {
            // The map is copied rather than kept by reference, so the stored value stays fixed
            // while the reader goes on.
            value = response.mapState.map.copy();
        }
    }

    /**
     * Empty if no response carried a map.
     */
    public Optional<MapModel> getMap() {
        return Optional.ofNullable(value);
    }

    private MapModel value;

}
