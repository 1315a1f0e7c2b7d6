/*
 * Holds the single JSON key, waypoints, that Waypoints matches when reading and names when
 * writing.
 */
package us.galbevio.gui.lib;

final class WaypointsFields {
    static final FieldKey waypoints;

    static {
        waypoints = FieldKey.of("waypoints");
    }
}
