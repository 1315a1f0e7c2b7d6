/*
 * Collects the eight encoder settings through chained setters and turns them into an
 * EncoderConfigXml; a setting never called stays null in the result.
 */
package us.galbevio.gui.lib;

public class EncoderConfigXmlBuilder {
    private EncoderType encoderType;
    private CalibrationType calibrationType;
    private Direction direction;
    private Boolean absolute;
    private Double ticksPerRevolution;
    private Double positionFilterSize;
    private Double velocityFilterSize;
    private Double calibrationOffset;

    /**
     * Package-private, so code outside the package gets a builder through
     * EncoderConfigXml.builder.
     */
    EncoderConfigXmlBuilder() {
    }

    /**
     * Each setter overwrites any earlier value, so the last call wins, and returns this for
     * chaining; passing null clears the setting.
     */
    public EncoderConfigXmlBuilder encoderType(EncoderType encoderType) {
        this.encoderType = encoderType;
        return this;
    }

    public EncoderConfigXmlBuilder calibrationType(CalibrationType calibrationType) {
        this.calibrationType = calibrationType;
        return this;
    }

    public EncoderConfigXmlBuilder direction(Direction direction) {
        this.direction = direction;
        return this;
    }

    public EncoderConfigXmlBuilder absolute(Boolean absolute) {
        this.absolute = absolute;
        return this;
    }

    public EncoderConfigXmlBuilder ticksPerRevolution(Double ticksPerRevolution) {
        this.ticksPerRevolution = ticksPerRevolution;
        return this;
    }

    public EncoderConfigXmlBuilder positionFilterSize(Double positionFilterSize) {
        this.positionFilterSize = positionFilterSize;
        return this;
    }

    public EncoderConfigXmlBuilder velocityFilterSize(Double velocityFilterSize) {
        this.velocityFilterSize = velocityFilterSize;
        return this;
    }

    public EncoderConfigXmlBuilder calibrationOffset(Double calibrationOffset) {
        this.calibrationOffset = calibrationOffset;
        return this;
    }

    /**
     * Arguments must follow EncoderConfigXml's field declaration order, which fixes the generated
     * constructor's parameters; swapping two of the Double arguments would still compile but
     * exchange their values. Each call creates a distinct object.
     */
    public final EncoderConfigXml build() {
        return new EncoderConfigXml(encoderType, calibrationType, direction, absolute, ticksPerRevolution, positionFilterSize, velocityFilterSize, calibrationOffset);
    }

    @Override
    public String toString() {
        return "MotorDriverFormat.EncoderConfigXml.EncoderConfigXmlBuilder(encoderType=" + encoderType + ", calibrationType=" + calibrationType + ", direction=" + direction + ", absolute=" + absolute + ", ticksPerRevolution=" + ticksPerRevolution + ", positionFilterSize=" + positionFilterSize + ", velocityFilterSize=" + velocityFilterSize + ", calibrationOffset=" + calibrationOffset + ")";
    }
}
