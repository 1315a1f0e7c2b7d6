/*
 * Holds the key used for each ViewSettings field by the object writer and the JSON reader. Most
 * keys carry a camelCase and a snake_case name, while GATES and NAME carry a single name.
 */
package us.galbevio.gui.lib;

final class ViewSettingsKeys {
    /**
     * The JSON reader's switch has one hash case per name listed here, so both spellings are
     * accepted on input. A name added here is only recognised once a matching case label is added
     * there.
     */
    static final FieldKey GRID_SIZE_X = FieldKey.ofNames("gridSizeX", "grid_size_x");
    static final FieldKey GRID_SIZE_Y = FieldKey.ofNames("gridSizeY", "grid_size_y");
    static final FieldKey SMART_MIN_THRESHOLD = FieldKey.ofNames("smartMinThreshold", "smart_min_threshold");
    static final FieldKey MAXIMUM_VALUES_PER_CELL = FieldKey.ofNames("maximumValuesPerCell", "maximum_values_per_cell");
    static final FieldKey VIEW_MODE = FieldKey.ofNames("viewMode", "view_mode");
    static final FieldKey INVERT_X_2D = FieldKey.ofNames("invertX2d", "invert_x_2d");
    static final FieldKey INVERT_Y_2D = FieldKey.ofNames("invertY2d", "invert_y_2d");
    static final FieldKey COLOR_MAP = FieldKey.ofNames("colorMap", "color_map");
    static final FieldKey OUTLIER_REJECTION = FieldKey.ofNames("outlierRejection", "outlier_rejection");
    static final FieldKey GATES = FieldKey.of("gates");
    static final FieldKey OFFSET_2D_LOCATION = FieldKey.ofNames("offset2dLocation", "offset_2d_location");
    static final FieldKey OFFSET_2D_VALUE = FieldKey.ofNames("offset2dValue", "offset_2d_value");
    static final FieldKey OFFSET_3D_POSITION = FieldKey.ofNames("offset3dPosition", "offset_3d_position");
    static final FieldKey OFFSET_3D_ORIENTATION = FieldKey.ofNames("offset3dOrientation", "offset_3d_orientation");
    /**
     * NAME is the key under which unknownFields is written and read, with presence bit 0x4000.
     */
    static final FieldKey NAME = FieldKey.of("name");
    static final FieldKey IGNORED_INDICES = FieldKey.ofNames("ignoredIndices", "ignored_indices");
    static final FieldKey SELECTED_ASCANS = FieldKey.ofNames("selectedAscans", "selected_ascans");
}
