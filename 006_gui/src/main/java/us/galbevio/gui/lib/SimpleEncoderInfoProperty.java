package us.galbevio.gui.lib;

import javafx.beans.property.SimpleObjectProperty;

import lombok.Generated;

public final class SimpleEncoderInfoProperty implements EncoderInfo {

    public SimpleEncoderConfigInfoProperty encoderA1 = new SimpleEncoderConfigInfoProperty();
    public SimpleEncoderConfigInfoProperty encoderA2 = new SimpleEncoderConfigInfoProperty();
    public SimpleEncoderConfigInfoProperty encoderB1 = new SimpleEncoderConfigInfoProperty();
    public SimpleEncoderConfigInfoProperty encoderB2 = new SimpleEncoderConfigInfoProperty();
    public SimpleObjectProperty<EncoderPort> deflectionEncoderPort = new SimpleObjectProperty<>();
    public SimpleEncoderConfigInfoProperty halls = new SimpleEncoderConfigInfoProperty();
    public SimpleObjectProperty<EncoderPort> motorEncoderPort = new SimpleObjectProperty<>();
    public SimpleObjectProperty<EncoderPort> outputEncoderPort = new SimpleObjectProperty<>();
    public SimpleObjectProperty<TorqueSource> torqueSource = new SimpleObjectProperty<>();

    @Override
    public final EncoderPort getDeflectionEncoderPort() {
        return deflectionEncoderPort.get();
    }

    @Override
    public final EncoderPort getMotorEncoderPort() {
        return motorEncoderPort.get();
    }

    @Override
    public final EncoderPort getOutputEncoderPort() {
        return outputEncoderPort.get();
    }

    @Override
    public final TorqueSource getTorqueSource() {
        return torqueSource.get();
    }

    @Override
    @Generated
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleEncoderInfoProperty)) {
            return false;
        }
        SimpleEncoderInfoProperty other = (SimpleEncoderInfoProperty) o;
        SimpleEncoderConfigInfoProperty thisEncoderA1 = this.encoderA1;
        SimpleEncoderConfigInfoProperty otherEncoderA1 = other.encoderA1;
        if (thisEncoderA1 == null ? otherEncoderA1 != null : !thisEncoderA1.equals(otherEncoderA1)) {
            return false;
        }
        SimpleEncoderConfigInfoProperty thisEncoderA2 = this.encoderA2;
        SimpleEncoderConfigInfoProperty otherEncoderA2 = other.encoderA2;
        if (thisEncoderA2 == null ? otherEncoderA2 != null : !thisEncoderA2.equals(otherEncoderA2)) {
            return false;
        }
        SimpleEncoderConfigInfoProperty thisEncoderB1 = this.encoderB1;
        SimpleEncoderConfigInfoProperty otherEncoderB1 = other.encoderB1;
        if (thisEncoderB1 == null ? otherEncoderB1 != null : !thisEncoderB1.equals(otherEncoderB1)) {
            return false;
        }
        SimpleEncoderConfigInfoProperty thisEncoderB2 = this.encoderB2;
        SimpleEncoderConfigInfoProperty otherEncoderB2 = other.encoderB2;
        if (thisEncoderB2 == null ? otherEncoderB2 != null : !thisEncoderB2.equals(otherEncoderB2)) {
            return false;
        }
        EncoderPort thisDeflection = getDeflectionEncoderPort();
        EncoderPort otherDeflection = other.getDeflectionEncoderPort();
        if (thisDeflection == null ? otherDeflection != null : !thisDeflection.equals(otherDeflection)) {
            return false;
        }
        SimpleEncoderConfigInfoProperty thisHalls = this.halls;
        SimpleEncoderConfigInfoProperty otherHalls = other.halls;
        if (thisHalls == null ? otherHalls != null : !thisHalls.equals(otherHalls)) {
            return false;
        }
        EncoderPort thisMotor = getMotorEncoderPort();
        EncoderPort otherMotor = other.getMotorEncoderPort();
        if (thisMotor == null ? otherMotor != null : !thisMotor.equals(otherMotor)) {
            return false;
        }
        EncoderPort thisOutput = getOutputEncoderPort();
        EncoderPort otherOutput = other.getOutputEncoderPort();
        if (thisOutput == null ? otherOutput != null : !thisOutput.equals(otherOutput)) {
            return false;
        }
        TorqueSource thisTorqueSource = getTorqueSource();
        TorqueSource otherTorqueSource = other.getTorqueSource();
        if (thisTorqueSource == null ? otherTorqueSource != null : !thisTorqueSource.equals(otherTorqueSource)) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public final int hashCode() {
        int result = 1;
        SimpleEncoderConfigInfoProperty a1 = this.encoderA1;
        result = result * 59 + (a1 == null ? 43 : a1.hashCode());
        SimpleEncoderConfigInfoProperty a2 = this.encoderA2;
        result = result * 59 + (a2 == null ? 43 : a2.hashCode());
        SimpleEncoderConfigInfoProperty b1 = this.encoderB1;
        result = result * 59 + (b1 == null ? 43 : b1.hashCode());
        SimpleEncoderConfigInfoProperty b2 = this.encoderB2;
        result = result * 59 + (b2 == null ? 43 : b2.hashCode());
        EncoderPort deflection = getDeflectionEncoderPort();
        result = result * 59 + (deflection == null ? 43 : deflection.hashCode());
        SimpleEncoderConfigInfoProperty hallsValue = this.halls;
        result = result * 59 + (hallsValue == null ? 43 : hallsValue.hashCode());
        EncoderPort motor = getMotorEncoderPort();
        result = result * 59 + (motor == null ? 43 : motor.hashCode());
        EncoderPort output = getOutputEncoderPort();
        result = result * 59 + (output == null ? 43 : output.hashCode());
        TorqueSource torque = getTorqueSource();
        return result * 59 + (torque == null ? 43 : torque.hashCode());
    }

    @Override
    @Generated
    public final String toString() {
        return "SimpleEncoderInfoProperty(a1=" + encoderA1 + ", a2=" + encoderA2 + ", b1=" + encoderB1 + ", b2=" + encoderB2
                + ", deflectionEncoderPort=" + getDeflectionEncoderPort() + ", halls=" + halls + ", motorEncoderPort="
                + getMotorEncoderPort() + ", outputEncoderPort=" + getOutputEncoderPort() + ", torqueSource="
                + getTorqueSource() + ")";
    }

    @Override
    public final EncoderConfigInfo getEncoderB2() {
        return encoderB2;
    }

    @Override
    public final EncoderConfigInfo getEncoderB1() {
        return encoderB1;
    }

    @Override
    public final EncoderConfigInfo getEncoderA2() {
        return encoderA2;
    }

    @Override
    public final EncoderConfigInfo getEncoderA1() {
        return encoderA1;
    }

    @Override
    public final EncoderConfigInfo getHalls() {
        return halls;
    }

}
