/*
 * Extends the actuator snapshot of BaseFlatFeedback with receive and transmit times, sequence
 * numbers, LED colour, drivetrain state, debug values, magnetometer, GPS, AR pose, battery level
 * and forty-eight IO board pins. readFrom first runs the base decoding, then takes the Gps,
 * Mobile, IoBoard, Debug and Led parts of the same Feedback and copies each value into a double
 * field. Every field starts as Double.NaN, and each call overwrites all of them, so after readFrom
 * returns the instance holds only values from that message. toString nests the base output so that
 * one line shows the whole snapshot.
 */
package us.galbevio.core.messages.flat;

import us.galbevio.gui.lib.ActuatorState;
import us.galbevio.gui.lib.Feedback;
import us.galbevio.gui.lib.DebugFeedback;
import us.galbevio.gui.lib.LedFeedback;
import us.galbevio.gui.lib.Actuator;
import us.galbevio.gui.lib.IoBankFeedback;
import us.galbevio.gui.lib.IoBoardFeedback;
import us.galbevio.gui.lib.GpsFeedback;
import us.galbevio.gui.lib.Mobile;
import us.galbevio.gui.lib.TimeConverter;

/**
 * Unlike its base class, this class can be instantiated directly. readFrom is final here, so a
 * further subclass can add fields but cannot change or extend the decoding in readFrom.
 */
public class FlatFeedback extends BaseFlatFeedback {

    /* Overview
     *
     * Extends the base fields with timing, LED, debug, sensor, GPS, AR and
     * IO bank values. Every field starts out as Double.NaN.
     *
     */

    // region Feedback template
    public double time = Double.NaN;
    /**
     * pcRxTime, pcTxTime, hwRxTime and hwTxTime are converted from the message by
     * TimeConverter.convert, while time is the value the caller passes to readFrom, copied
     * unchanged.
     */
    public double pcRxTime = Double.NaN;
    public double pcTxTime = Double.NaN;
    public double hwRxTime = Double.NaN;
    public double hwTxTime = Double.NaN;
    public double sequence = Double.NaN;
    public double rxSequence = Double.NaN;
    /**
     * Each LED channel is its raw value divided by 255, so a raw 255 gives 1.0. All four channels
     * are NaN when the message has no colour, and ledA also needs an alpha value to be present.
     */
    public double ledR = Double.NaN;
    public double ledG = Double.NaN;
    public double ledB = Double.NaN;
    public double ledA = Double.NaN;
    public double drivetrainState = Double.NaN;
    public double debug1 = Double.NaN;
    public double debug2 = Double.NaN;
    public double debug3 = Double.NaN;
    public double debug4 = Double.NaN;
    public double debug5 = Double.NaN;
    public double debug6 = Double.NaN;
    public double debug7 = Double.NaN;
    public double debug8 = Double.NaN;
    public double debug9 = Double.NaN;
    public double magnetometerX = Double.NaN;
    public double magnetometerY = Double.NaN;
    public double magnetometerZ = Double.NaN;
    public double altitude = Double.NaN;
    public double gpsLatitude = Double.NaN;
    public double gpsLongitude = Double.NaN;
    public double gpsAltitude = Double.NaN;
    public double gpsHeading = Double.NaN;
    public double gpsHorizontalAccuracy = Double.NaN;
    public double gpsVerticalAccuracy = Double.NaN;
    public double gpsTimestamp = Double.NaN;
    public double arOrientationW = Double.NaN;
    public double arOrientationX = Double.NaN;
    public double arOrientationY = Double.NaN;
    public double arOrientationZ = Double.NaN;
    public double arPositionX = Double.NaN;
    public double arPositionY = Double.NaN;
    public double arPositionZ = Double.NaN;
    public double arQuality = Double.NaN;
    public double batteryLevel = Double.NaN;
    /**
     * Six banks of eight pins: a1 to a8 hold bank A pins 1 to 8, and so on up to f8 for bank F pin
     * 8.
     */
    public double a1 = Double.NaN;
    public double a2 = Double.NaN;
    public double a3 = Double.NaN;
    public double a4 = Double.NaN;
    public double a5 = Double.NaN;
    public double a6 = Double.NaN;
    public double a7 = Double.NaN;
    public double a8 = Double.NaN;
    public double b1 = Double.NaN;
    public double b2 = Double.NaN;
    public double b3 = Double.NaN;
    public double b4 = Double.NaN;
    public double b5 = Double.NaN;
    public double b6 = Double.NaN;
    public double b7 = Double.NaN;
    public double b8 = Double.NaN;
    public double c1 = Double.NaN;
    public double c2 = Double.NaN;
    public double c3 = Double.NaN;
    public double c4 = Double.NaN;
    public double c5 = Double.NaN;
    public double c6 = Double.NaN;
    public double c7 = Double.NaN;
    public double c8 = Double.NaN;
    public double d1 = Double.NaN;
    public double d2 = Double.NaN;
    public double d3 = Double.NaN;
    public double d4 = Double.NaN;
    public double d5 = Double.NaN;
    public double d6 = Double.NaN;
    public double d7 = Double.NaN;
    public double d8 = Double.NaN;
    public double e1 = Double.NaN;
    public double e2 = Double.NaN;
    public double e3 = Double.NaN;
    public double e4 = Double.NaN;
    public double e5 = Double.NaN;
    public double e6 = Double.NaN;
    public double e7 = Double.NaN;
    public double e8 = Double.NaN;
    public double f1 = Double.NaN;
    public double f2 = Double.NaN;
    public double f3 = Double.NaN;
    public double f4 = Double.NaN;
    public double f5 = Double.NaN;
    public double f6 = Double.NaN;
    public double f7 = Double.NaN;
    public double f8 = Double.NaN;
    // endregion

    @Override
    public final void readFrom(double time, Feedback msg) {
        // super.readFrom runs first so that the actuator fields are filled before this class's
        // own. The two sets of fields do not overlap, so the order changes no values, but it keeps
        // the base decoding in a single place.
        super.readFrom(time, msg);

        // region Message decoding
        Actuator feedback = msg.getActuator();
        // The Actuator and ActuatorState are fetched again because the base method keeps them only
        // in local variables. Here, feedback supplies the magnetometer and state supplies
        // drivetrainState.
        ActuatorState state = msg.getActuatorState();
        GpsFeedback gps = msg.getGps();
        Mobile mobile = msg.getMobile();
        IoBoardFeedback ioBoard = msg.getIoBoard();
        DebugFeedback debug = msg.getDebug();
        LedFeedback led = msg.getLed();
        // The this. prefix is needed because the parameter time shadows the field; a bare time =
        // time would leave the field at NaN.
        this.time = time;
        pcRxTime = TimeConverter.convert(msg.getPcRxTime());
        pcTxTime = TimeConverter.convert(msg.getPcTxTime());
        hwRxTime = TimeConverter.convert(msg.getHwRxTime());
        hwTxTime = TimeConverter.convert(msg.getHwTxTime());
        sequence = msg.getSequence();
        rxSequence = msg.getRxSequence();
        // The cast makes the division floating-point, so a raw red of 128 gives 128 / 255 ≈ 0.502
        // instead of being cut off. Without a colour, ledR, ledG, ledB and ledA are all NaN.
        ledR = led.hasColor() ? ((double) led.getRed()) / 255 : Double.NaN;
        ledG = led.hasColor() ? ((double) led.getGreen()) / 255 : Double.NaN;
        ledB = led.hasColor() ? ((double) led.getBlue()) / 255 : Double.NaN;
        // Alpha needs both checks: when a colour is present but alpha is not, R, G and B are set
        // while ledA stays NaN.
        ledA = led.hasColor() && led.hasAlpha() ? ((double) led.getAlpha()) / 255 : Double.NaN;
        // drivetrainState is converted with doubleValue(), the same way as the state fields of the
        // base class.
        drivetrainState = state.getDrivetrainState().doubleValue();
        debug1 = debug.getDebug1();
        debug2 = debug.getDebug2();
        debug3 = debug.getDebug3();
        debug4 = debug.getDebug4();
        debug5 = debug.getDebug5();
        debug6 = debug.getDebug6();
        debug7 = debug.getDebug7();
        debug8 = debug.getDebug8();
        debug9 = debug.getDebug9();
        magnetometerX = feedback.getMagnetometerX();
        magnetometerY = feedback.getMagnetometerY();
        magnetometerZ = feedback.getMagnetometerZ();
        // altitude comes from the Mobile part and gpsAltitude from the Gps part. Both are kept as
        // separate fields.
        altitude = mobile.getAltitude();
        gpsLatitude = gps.getLatitude();
        gpsLongitude = gps.getLongitude();
        gpsAltitude = gps.getAltitude();
        gpsHeading = gps.getHeading();
        gpsHorizontalAccuracy = gps.getHorizontalAccuracy();
        gpsVerticalAccuracy = gps.getVerticalAccuracy();
        gpsTimestamp = gps.getTimestamp();
        arOrientationW = mobile.getArOrientationW();
        arOrientationX = mobile.getArOrientationX();
        arOrientationY = mobile.getArOrientationY();
        arOrientationZ = mobile.getArOrientationZ();
        arPositionX = mobile.getArPositionX();
        arPositionY = mobile.getArPositionY();
        arPositionZ = mobile.getArPositionZ();
        // arQuality reads the public value field of the getArQuality() result and casts it to
        // double, unlike the other Mobile values, which are read through getters.
        arQuality = (double) mobile.getArQuality().value;
        batteryLevel = mobile.getBatteryLevel();
        // Each bank is fetched once into a local variable and its eight pins are copied in pin
        // order. The same pattern repeats for banks B to F, so adding a pin means adding a field,
        // a line here and an entry in toString.
        IoBankFeedback bankA = ioBoard.getBankA();
        a1 = bankA.getPin1();
        a2 = bankA.getPin2();
        a3 = bankA.getPin3();
        a4 = bankA.getPin4();
        a5 = bankA.getPin5();
        a6 = bankA.getPin6();
        a7 = bankA.getPin7();
        a8 = bankA.getPin8();
        IoBankFeedback bankB = ioBoard.getBankB();
        b1 = bankB.getPin1();
        b2 = bankB.getPin2();
        b3 = bankB.getPin3();
        b4 = bankB.getPin4();
        b5 = bankB.getPin5();
        b6 = bankB.getPin6();
        b7 = bankB.getPin7();
        b8 = bankB.getPin8();
        IoBankFeedback bankC = ioBoard.getBankC();
        c1 = bankC.getPin1();
        c2 = bankC.getPin2();
        c3 = bankC.getPin3();
        c4 = bankC.getPin4();
        c5 = bankC.getPin5();
        c6 = bankC.getPin6();
        c7 = bankC.getPin7();
        c8 = bankC.getPin8();
        IoBankFeedback bankD = ioBoard.getBankD();
        d1 = bankD.getPin1();
        d2 = bankD.getPin2();
        d3 = bankD.getPin3();
        d4 = bankD.getPin4();
        d5 = bankD.getPin5();
        d6 = bankD.getPin6();
        d7 = bankD.getPin7();
        d8 = bankD.getPin8();
        IoBankFeedback bankE = ioBoard.getBankE();
        e1 = bankE.getPin1();
        e2 = bankE.getPin2();
        e3 = bankE.getPin3();
        e4 = bankE.getPin4();
        e5 = bankE.getPin5();
        e6 = bankE.getPin6();
        e7 = bankE.getPin7();
        e8 = bankE.getPin8();
        IoBankFeedback bankF = ioBoard.getBankF();
        f1 = bankF.getPin1();
        f2 = bankF.getPin2();
        f3 = bankF.getPin3();
        f4 = bankF.getPin4();
        f5 = bankF.getPin5();
        f6 = bankF.getPin6();
        f7 = bankF.getPin7();
        f8 = bankF.getPin8();
        // endregion

    }

    /**
     * The output starts with "FlatFeedback(super=", followed by the full base string and then this
     * class's fields in declaration order. A fresh instance prints, for example,
     * "FlatFeedback(super=BaseFlatFeedback(positionCmd=NaN, ...), time=NaN, ...)".
     */
    @Override
    public String toString() {
        return "FlatFeedback(" +
                "super=" + super.toString() +
                ", time=" + time +
                ", pcRxTime=" + pcRxTime +
                ", pcTxTime=" + pcTxTime +
                ", hwRxTime=" + hwRxTime +
                ", hwTxTime=" + hwTxTime +
                ", sequence=" + sequence +
                ", rxSequence=" + rxSequence +
                ", ledR=" + ledR +
                ", ledG=" + ledG +
                ", ledB=" + ledB +
                ", ledA=" + ledA +
                ", drivetrainState=" + drivetrainState +
                ", debug1=" + debug1 +
                ", debug2=" + debug2 +
                ", debug3=" + debug3 +
                ", debug4=" + debug4 +
                ", debug5=" + debug5 +
                ", debug6=" + debug6 +
                ", debug7=" + debug7 +
                ", debug8=" + debug8 +
                ", debug9=" + debug9 +
                ", magnetometerX=" + magnetometerX +
                ", magnetometerY=" + magnetometerY +
                ", magnetometerZ=" + magnetometerZ +
                ", altitude=" + altitude +
                ", gpsLatitude=" + gpsLatitude +
                ", gpsLongitude=" + gpsLongitude +
                ", gpsAltitude=" + gpsAltitude +
                ", gpsHeading=" + gpsHeading +
                ", gpsHorizontalAccuracy=" + gpsHorizontalAccuracy +
                ", gpsVerticalAccuracy=" + gpsVerticalAccuracy +
                ", gpsTimestamp=" + gpsTimestamp +
                ", arOrientationW=" + arOrientationW +
                ", arOrientationX=" + arOrientationX +
                ", arOrientationY=" + arOrientationY +
                ", arOrientationZ=" + arOrientationZ +
                ", arPositionX=" + arPositionX +
                ", arPositionY=" + arPositionY +
                ", arPositionZ=" + arPositionZ +
                ", arQuality=" + arQuality +
                ", batteryLevel=" + batteryLevel +
                ", a1=" + a1 +
                ", a2=" + a2 +
                ", a3=" + a3 +
                ", a4=" + a4 +
                ", a5=" + a5 +
                ", a6=" + a6 +
                ", a7=" + a7 +
                ", a8=" + a8 +
                ", b1=" + b1 +
                ", b2=" + b2 +
                ", b3=" + b3 +
                ", b4=" + b4 +
                ", b5=" + b5 +
                ", b6=" + b6 +
                ", b7=" + b7 +
                ", b8=" + b8 +
                ", c1=" + c1 +
                ", c2=" + c2 +
                ", c3=" + c3 +
                ", c4=" + c4 +
                ", c5=" + c5 +
                ", c6=" + c6 +
                ", c7=" + c7 +
                ", c8=" + c8 +
                ", d1=" + d1 +
                ", d2=" + d2 +
                ", d3=" + d3 +
                ", d4=" + d4 +
                ", d5=" + d5 +
                ", d6=" + d6 +
                ", d7=" + d7 +
                ", d8=" + d8 +
                ", e1=" + e1 +
                ", e2=" + e2 +
                ", e3=" + e3 +
                ", e4=" + e4 +
                ", e5=" + e5 +
                ", e6=" + e6 +
                ", e7=" + e7 +
                ", e8=" + e8 +
                ", f1=" + f1 +
                ", f2=" + f2 +
                ", f3=" + f3 +
                ", f4=" + f4 +
                ", f5=" + f5 +
                ", f6=" + f6 +
                ", f7=" + f7 +
                ", f8=" + f8 +
                ")";
    }

}
