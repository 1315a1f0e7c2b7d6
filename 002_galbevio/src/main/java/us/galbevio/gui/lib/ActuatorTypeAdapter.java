/*
 * Converts ActuatorType to and from XML text by passing its enum class to EnumAdapter.
 */
package us.galbevio.gui.lib;

public final class ActuatorTypeAdapter extends EnumAdapter<ActuatorType> {
    protected ActuatorTypeAdapter() {
        super(ActuatorType.class);
    }
}
