/*
 * Holds encoder settings for the maps views. The selected FlawDetectorType comes from the
 * inherited getEnum, and a MachineConfig start message is held only in memory. Boolean bindings
 * are derived from the type and recompute whenever it changes. UI nodes bound to showAddress or
 * showTheta therefore follow the selection without any listener code here.
 */
package us.galbevio.gui.views.maps;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import us.galbevio.gui.lib.PreferenceStore;
import us.galbevio.gui.lib.MachineConfig;

public class EncoderState extends PreferenceStore {

    public enum FlawDetectorType {
        None,
        Quadrature,
        Zetec2,
        Zetec3,
        Integrated
    }

    private static final String FLAW_DETECTOR = "flawDetector";

    /**
     * Quadrature is the fallback value passed to getEnum together with the FLAW_DETECTOR key.
     */
    private final ObjectProperty<FlawDetectorType> flawDetectorType = getEnum(FLAW_DETECTOR, FlawDetectorType.Quadrature);
    private final BooleanBinding isQuadrature = flawDetectorType.isEqualTo(FlawDetectorType.Quadrature);
    private final BooleanBinding isZetec2 = flawDetectorType.isEqualTo(FlawDetectorType.Zetec2);
    private final BooleanBinding isZetec3 = flawDetectorType.isEqualTo(FlawDetectorType.Zetec3);
    private final BooleanBinding isIntegrated = flawDetectorType.isEqualTo(FlawDetectorType.Integrated);
    /**
     * True for Zetec2 or Zetec3, and false for None, Quadrature and Integrated.
     */
    private final BooleanBinding showAddress = isZetec2.or(isZetec3);
    /**
     * This is the same binding object as isZetec3, so theta is shown only for Zetec3.
     */
    private final BooleanBinding showTheta = isZetec3;
    /**
     * A plain property that starts as null and is not obtained through a PreferenceStore getter,
     * unlike flawDetectorType.
     */
    private final ObjectProperty<MachineConfig> encoderStartMessage = new SimpleObjectProperty<>(null);

    public FlawDetectorType getFlawDetectorType() {
        return flawDetectorType.get();
    }

    public ObjectProperty<FlawDetectorType> flawDetectorTypeProperty() {
        return flawDetectorType;
    }

    public void setFlawDetectorType(FlawDetectorType flawDetectorType) {
        this.flawDetectorType.set(flawDetectorType);
    }

    public Boolean getShowAddress() {
        return showAddress.get();
    }

    public BooleanBinding showAddressProperty() {
        return showAddress;
    }

    public Boolean getShowTheta() {
        return showTheta.get();
    }

    public BooleanBinding showThetaProperty() {
        return showTheta;
    }

    public MachineConfig getEncoderStartMessage() {
        return encoderStartMessage.get();
    }

    public ObjectProperty<MachineConfig> encoderStartMessageProperty() {
        return encoderStartMessage;
    }

    public void setEncoderStartMessage(MachineConfig message) {
        this.encoderStartMessage.set(message);
    }

}
