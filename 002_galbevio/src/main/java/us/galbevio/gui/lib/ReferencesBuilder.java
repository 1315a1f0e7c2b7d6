package us.galbevio.gui.lib;

/**
 * Sets a module's reference points in the settings' references part: the position (encoders),
 * its offset, the effort and the deflection offset, or asks it to calibrate its position, current
 * or effort.
 */
public final class ReferencesBuilder {

    private final ActuatorCommand references;

    ReferencesBuilder(ActuatorCommand references) {
        this.references = references;
    }

    public ReferencesBuilder calibratePosition() {
        references.setCalibratePosition();
        return this;
    }

    public ReferencesBuilder calibrateCurrent() {
        references.setCurrent();
        return this;
    }

    public ReferencesBuilder calibrateEffort() {
        references.setCalibrateEffort();
        return this;
    }

    public ReferencesBuilder position() {
        references.setEncoders();
        return this;
    }

    public ReferencesBuilder setPosition(float value) {
        references.setEncodersValue(value);
        return this;
    }

    public ReferencesBuilder positionOffset() {
        references.setOffsetEncoders();
        return this;
    }

    public ReferencesBuilder setPositionOffset(float value) {
        references.setOffsetEncodersValue(value);
        return this;
    }

    public ReferencesBuilder effort() {
        references.setEffort();
        return this;
    }

    public ReferencesBuilder setEffort(float value) {
        references.setEffortValue(value);
        return this;
    }

    public ReferencesBuilder deflectionOffset() {
        references.setOffsetDeflection();
        return this;
    }

    public ReferencesBuilder setDeflectionOffset(float value) {
        references.setOffsetDeflectionValue(value);
        return this;
    }

}
