package us.galbevio.core.messages.flat;

import lombok.Generated;

import us.galbevio.gui.lib.als;
import us.galbevio.gui.lib.ame;
import us.galbevio.gui.lib.amj;
import us.galbevio.gui.lib.amn;

public abstract class BaseFlatFeedback {

    /*
     * updates all the internal scalar inputs
     */
    public void update(double time, ame source) {
        amj motor = source.a_3();
        amn foc = source.a_4();
        als states = source.a_5();

        positionCmd = motor.z();
        velocityCmd = motor.A();
        effortCmd = motor.B();
        pwmCmd = motor.C();
        innerEffortCmd = motor.D();
        position = motor.K();
        velocity = motor.L();
        effort = motor.M();
        deflection = motor.N();
        motorPosition = motor.O();
        motorVelocity = motor.P();
        deflectionVelocity = motor.Q();
        accelX = motor.R_2();
        accelY = motor.S_2();
        accelZ = motor.T_2();
        gyroX = motor.U_2();
        gyroY = motor.V_2();
        gyroZ = motor.W_2();
        orientationW = motor.aa_2();
        orientationX = motor.ab_2();
        orientationY = motor.ac();
        orientationZ = motor.ad();
        motorCurrent = motor.ae();
        windingCurrent = motor.af();
        motorTemperature = motor.ag();
        ambientTemperature = motor.ah();
        processorTemperature = motor.ai();
        actuatorTemperature = motor.aj();
        windingTemperature = motor.ak();
        voltage = motor.al();
        pressure = motor.am();
        forceXCmd = motor.E();
        forceYCmd = motor.F();
        forceZCmd = motor.G();
        torqueXCmd = motor.H();
        torqueYCmd = motor.I();
        torqueZCmd = motor.J();
        forceX = motor.an();
        forceY = motor.ao();
        forceZ = motor.ap();
        torqueX = motor.aq();
        torqueY = motor.ar();
        torqueZ = motor.as();
        focIdCmd = foc.bj();
        focIqCmd = foc.bk();
        focVdCmd = foc.bl();
        focVqCmd = foc.bm();
        innerFocIdCmd = foc.bn();
        innerFocIqCmd = foc.bo();
        innerFocVdCmd = foc.bp();
        innerFocVqCmd = foc.bq();
        focId = foc.br();
        focIq = foc.bs();
        focVd = foc.bt();
        focVq = foc.bu();
        phaseCurrentA = foc.bv();
        phaseCurrentB = foc.bw();
        phaseCurrentC = foc.bx();
        phaseVoltageA = foc.by();
        phaseVoltageB = foc.bz();
        phaseVoltageC = foc.bA();
        phaseDutyCycleA = foc.bB();
        phaseDutyCycleB = foc.bC();
        phaseDutyCycleC = foc.bD();
        hallState = foc.bE();
        resetButtonState = states.b_2().j();
        mStopState = states.a_3().j();
        commandLockState = states.a_4().h();
        temperatureState = states.a().l();
        positionLimitState = states.a_5().k();
        velocityLimitState = states.b().k();
        effortLimitState = states.c().k();
    }

    public double positionCmd = Double.NaN;
    public double velocityCmd = Double.NaN;
    public double effortCmd = Double.NaN;
    public double pwmCmd = Double.NaN;
    public double innerEffortCmd = Double.NaN;
    public double position = Double.NaN;
    public double velocity = Double.NaN;
    public double effort = Double.NaN;
    public double deflection = Double.NaN;
    public double motorPosition = Double.NaN;
    public double motorVelocity = Double.NaN;
    public double deflectionVelocity = Double.NaN;
    public double accelX = Double.NaN;
    public double accelY = Double.NaN;
    public double accelZ = Double.NaN;
    public double gyroX = Double.NaN;
    public double gyroY = Double.NaN;
    public double gyroZ = Double.NaN;
    public double orientationW = Double.NaN;
    public double orientationX = Double.NaN;
    public double orientationY = Double.NaN;
    public double orientationZ = Double.NaN;
    public double motorCurrent = Double.NaN;
    public double windingCurrent = Double.NaN;
    public double motorTemperature = Double.NaN;
    public double ambientTemperature = Double.NaN;
    public double processorTemperature = Double.NaN;
    public double actuatorTemperature = Double.NaN;
    public double windingTemperature = Double.NaN;
    public double voltage = Double.NaN;
    public double pressure = Double.NaN;
    public double forceXCmd = Double.NaN;
    public double forceYCmd = Double.NaN;
    public double forceZCmd = Double.NaN;
    public double torqueXCmd = Double.NaN;
    public double torqueYCmd = Double.NaN;
    public double torqueZCmd = Double.NaN;
    public double forceX = Double.NaN;
    public double forceY = Double.NaN;
    public double forceZ = Double.NaN;
    public double torqueX = Double.NaN;
    public double torqueY = Double.NaN;
    public double torqueZ = Double.NaN;
    public double focIdCmd = Double.NaN;
    public double focIqCmd = Double.NaN;
    public double focVdCmd = Double.NaN;
    public double focVqCmd = Double.NaN;
    public double innerFocIdCmd = Double.NaN;
    public double innerFocIqCmd = Double.NaN;
    public double innerFocVdCmd = Double.NaN;
    public double innerFocVqCmd = Double.NaN;
    public double focId = Double.NaN;
    public double focIq = Double.NaN;
    public double focVd = Double.NaN;
    public double focVq = Double.NaN;
    public double phaseCurrentA = Double.NaN;
    public double phaseCurrentB = Double.NaN;
    public double phaseCurrentC = Double.NaN;
    public double phaseVoltageA = Double.NaN;
    public double phaseVoltageB = Double.NaN;
    public double phaseVoltageC = Double.NaN;
    public double phaseDutyCycleA = Double.NaN;
    public double phaseDutyCycleB = Double.NaN;
    public double phaseDutyCycleC = Double.NaN;
    public double hallState = Double.NaN;
    public double resetButtonState = Double.NaN;
    public double mStopState = Double.NaN;
    public double commandLockState = Double.NaN;
    public double temperatureState = Double.NaN;
    public double positionLimitState = Double.NaN;
    public double velocityLimitState = Double.NaN;
    public double effortLimitState = Double.NaN;

    @Override
    @Generated
    public String toString() {
        return "BaseFlatFeedback(positionCmd=" + this.positionCmd + ", velocityCmd=" + this.velocityCmd + ", effortCmd=" + this.effortCmd + ", pwmCmd=" + this.pwmCmd + ", innerEffortCmd=" + this.innerEffortCmd + ", position=" + this.position + ", velocity=" + this.velocity + ", effort=" + this.effort + ", deflection=" + this.deflection + ", motorPosition=" + this.motorPosition + ", motorVelocity=" + this.motorVelocity + ", deflectionVelocity=" + this.deflectionVelocity + ", accelX=" + this.accelX + ", accelY=" + this.accelY + ", accelZ=" + this.accelZ + ", gyroX=" + this.gyroX + ", gyroY=" + this.gyroY + ", gyroZ=" + this.gyroZ + ", orientationW=" + this.orientationW + ", orientationX=" + this.orientationX + ", orientationY=" + this.orientationY + ", orientationZ=" + this.orientationZ + ", motorCurrent=" + this.motorCurrent + ", windingCurrent=" + this.windingCurrent + ", motorTemperature=" + this.motorTemperature + ", ambientTemperature=" + this.ambientTemperature + ", processorTemperature=" + this.processorTemperature + ", actuatorTemperature=" + this.actuatorTemperature + ", windingTemperature=" + this.windingTemperature + ", voltage=" + this.voltage + ", pressure=" + this.pressure + ", forceXCmd=" + this.forceXCmd + ", forceYCmd=" + this.forceYCmd + ", forceZCmd=" + this.forceZCmd + ", torqueXCmd=" + this.torqueXCmd + ", torqueYCmd=" + this.torqueYCmd + ", torqueZCmd=" + this.torqueZCmd + ", forceX=" + this.forceX + ", forceY=" + this.forceY + ", forceZ=" + this.forceZ + ", torqueX=" + this.torqueX + ", torqueY=" + this.torqueY + ", torqueZ=" + this.torqueZ + ", focIdCmd=" + this.focIdCmd + ", focIqCmd=" + this.focIqCmd + ", focVdCmd=" + this.focVdCmd + ", focVqCmd=" + this.focVqCmd + ", innerFocIdCmd=" + this.innerFocIdCmd + ", innerFocIqCmd=" + this.innerFocIqCmd + ", innerFocVdCmd=" + this.innerFocVdCmd + ", innerFocVqCmd=" + this.innerFocVqCmd + ", focId=" + this.focId + ", focIq=" + this.focIq + ", focVd=" + this.focVd + ", focVq=" + this.focVq + ", phaseCurrentA=" + this.phaseCurrentA + ", phaseCurrentB=" + this.phaseCurrentB + ", phaseCurrentC=" + this.phaseCurrentC + ", phaseVoltageA=" + this.phaseVoltageA + ", phaseVoltageB=" + this.phaseVoltageB + ", phaseVoltageC=" + this.phaseVoltageC + ", phaseDutyCycleA=" + this.phaseDutyCycleA + ", phaseDutyCycleB=" + this.phaseDutyCycleB + ", phaseDutyCycleC=" + this.phaseDutyCycleC + ", hallState=" + this.hallState + ", resetButtonState=" + this.resetButtonState + ", mStopState=" + this.mStopState + ", commandLockState=" + this.commandLockState + ", temperatureState=" + this.temperatureState + ", positionLimitState=" + this.positionLimitState + ", velocityLimitState=" + this.velocityLimitState + ", effortLimitState=" + this.effortLimitState + ")";
    }
}
