package us.galbevio.gui.lib;

import java.util.Optional;

import javafx.scene.shape.TriangleMesh;

/**
 * Collects the objects of a .mapslog besides its feedback: the last surface map the maps service
 * answered with, the height field of that map, and the last registration waypoints sent to it.
 */
public class ObjectStore extends LogHandler {

    public HeightField heightField;
    public WaypointSet waypoints;
    public final MeshSource meshSource = new MeshSource();
    private SurfaceMap surfaceMap;

    public Optional<SurfaceMap> surfaceMap() {
        return Optional.ofNullable(surfaceMap);
    }

    @Override
    public void onRequest(FileMessage metaData, SettingsRequest request, int index) {
        // An empty grid only asks for the map again
        final RegistrationGrid grid = request.settings.registration;
        if (grid.numRows * grid.numCols > 0) {
            waypoints = WaypointSet.of(grid);
        }
    }

    @Override
    public void onResponse(FileMessage metaData, FeedbackMessage response, int index) {
        final BoundingBox box = response.settings.map.current;
        if (response.settings.map.hasCurrent() && !box.isEmpty()) {
            surfaceMap = new SurfaceMap(box);
            heightField = HeightField.of(box);
        }
    }

    /**
     * The mesh of the surface map, once the log has one.
     */
    public final class MeshSource {
        public Optional<TriangleMesh> mesh() {
            return surfaceMap().map(SurfaceMap::getMesh);
        }
    }

}
