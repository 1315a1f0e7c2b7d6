/*
 * Keys for Pose2's keyed form, one name each.
 */
package us.galbevio.gui.lib;

final class PoseFieldKeys {

    static final FieldKey DELAY = FieldKey.forName("delay");
    static final FieldKey POSITION = FieldKey.forName("position");
    static final FieldKey ORIENTATION = FieldKey.forName("orientation");

}
