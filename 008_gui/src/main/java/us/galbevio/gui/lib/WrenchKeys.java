/*
 * Holds the JSON field names under which Wrench writes and matches force and torque.
 */
package us.galbevio.gui.lib;

final class WrenchKeys {
    static final FieldKey FORCE = FieldKey.forField("force");
    static final FieldKey TORQUE = FieldKey.forField("torque");
}
