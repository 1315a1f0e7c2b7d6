/*
 * Holds the single FieldKey name that PressureFeedback.writeTo(StructWriter) uses for pressure.
 */
package us.galbevio.gui.lib;

@SuppressWarnings("all")
final class PressureKeys {

    static final FieldKey pressureKey = FieldKey.of("pressure");

}
