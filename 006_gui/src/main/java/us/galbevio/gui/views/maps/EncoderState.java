/*
 * Keeps encoder settings for the maps views. The flaw-detector type is stored through
 * PropertyStore under "flawDetector", with Quadrature as the default. The boolean bindings are
 * derived from that type, so they update whenever it changes. Views can bind to showAddress and
 * showTheta to show the address and theta inputs only for the Zetec detector types. The encoder
 * start message is a plain property that starts as null and is not read from the store.
 */
package us.galbevio.gui.views.maps;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import us.galbevio.gui.lib.PropertyStore;
import us.galbevio.gui.lib.StartMessage;

public class EncoderState extends PropertyStore {

    // Encoder related config/state
    private final ObjectProperty<FlawDetectorType> flawDetectorType = getEnum("flawDetector", FlawDetectorType.Quadrature);
    /**
     * Each binding compares the current type by equality, so at most one of these four is true at
     * a time.
     */
    private final BooleanBinding isQuadrature = flawDetectorType.isEqualTo(FlawDetectorType.Quadrature);
    private final BooleanBinding isZetec2 = flawDetectorType.isEqualTo(FlawDetectorType.Zetec2);
    private final BooleanBinding isZetec3 = flawDetectorType.isEqualTo(FlawDetectorType.Zetec3);
    private final BooleanBinding isIntegrated = flawDetectorType.isEqualTo(FlawDetectorType.Integrated);
    /**
     * True for Zetec2 and Zetec3. For example, switching from Zetec3 to Quadrature makes both
     * showAddress and showTheta false.
     */
    private final BooleanBinding showAddress = isZetec2.or(isZetec3);
    /**
     * This is the same binding object as isZetec3, so theta is shown only for Zetec3.
     */
    private final BooleanBinding showTheta = isZetec3;
    private final ObjectProperty<StartMessage> encoderStartMessage = new SimpleObjectProperty<>(null);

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

    public StartMessage getEncoderStartMessage() {
        return encoderStartMessage.get();
    }

    public ObjectProperty<StartMessage> encoderStartMessageProperty() {
        return encoderStartMessage;
    }

    public void setEncoderStartMessage(StartMessage encoderStartMessage) {
        this.encoderStartMessage.set(encoderStartMessage);
    }

}
