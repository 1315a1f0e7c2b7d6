/*
 * Extends the base actuator snapshot with the rest of what a DeviceState carries: the caller's
 * time, transmit and receive times, sequence numbers, LED colour, drivetrain state, nine debug
 * channels, magnetometer, mobile tracking data, GPS, and six banks of eight IO pins. readFrom
 * first lets the base class fill its fields. It then fetches each further submessage once and
 * copies or converts its values into flat double fields. toString prints the base fields nested
 * under super, followed by the fields of this class, so each message becomes one flat record.
 */
package us.galbevio.core.messages.flat;

import us.galbevio.gui.lib.DebugFeedback;
import us.galbevio.gui.lib.IoBoardFeedback;
import us.galbevio.gui.lib.DeviceState;
import us.galbevio.gui.lib.Actuator;
import us.galbevio.gui.lib.IoBankFeedback;
import us.galbevio.gui.lib.GpsFeedback;
import us.galbevio.gui.lib.LedFeedback;
import us.galbevio.gui.lib.ActuatorStateFeedback;
import us.galbevio.gui.lib.Clock;
import us.galbevio.gui.lib.Mobile;

/**
 * Fields stay NaN until readFrom runs; after that, each call overwrites every field in this class
 * and in the base, so one instance can be refilled for a stream of messages.
 */
public class FlatFeedback extends BaseFlatFeedback {

    /**
     * Caller-supplied time, stored as given rather than taken from the message; readFrom assigns
     * it through this.time because its parameter has the same name.
     */
    public double time = Double.NaN;

    /**
     * Receive and transmit times from the PC side and the hardware side, in seconds after
     * conversion by Clock, followed by the two sequence counters.
     */
    public double pcRxTime = Double.NaN;
    public double pcTxTime = Double.NaN;
    public double hwRxTime = Double.NaN;
    public double hwTxTime = Double.NaN;
    public double sequence = Double.NaN;
    public double rxSequence = Double.NaN;

    /**
     * LED colour channels as fractions of 255, or NaN while the LED is disabled; readFrom applies
     * the alpha rule.
     */
    public double ledR = Double.NaN;
    public double ledG = Double.NaN;
    public double ledB = Double.NaN;
    public double ledA = Double.NaN;

    /**
     * Single drivetrain state from the actuator-state submessage, held as a number like the base
     * status flags.
     */
    public double drivetrainState = Double.NaN;

    /**
     * Nine debug channels copied unchanged from the debug submessage.
     */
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

    /**
     * This altitude comes from the mobile submessage and is kept apart from gpsAltitude below,
     * which comes from the GPS submessage.
     */
    public double altitude = Double.NaN;

    public double gpsLatitude = Double.NaN;
    public double gpsLongitude = Double.NaN;
    public double gpsAltitude = Double.NaN;
    public double gpsHeading = Double.NaN;
    public double gpsHorizontalAccuracy = Double.NaN;
    public double gpsVerticalAccuracy = Double.NaN;
    public double gpsTimestamp = Double.NaN;

    /**
     * Tracking pose quaternion and position from the mobile submessage; arQuality is an object
     * converted with doubleValue, like the status flags.
     */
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
     * Pins 1 to 8 of IO bank A; the b, c, d, e and f groups below follow the same pattern for
     * banks B through F, 48 values in all.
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

    @Override
    public final void readFrom(double time, DeviceState fbk) {
        // Must run first; without it, the inherited fields would keep their earlier values, or
        // NaN.
        super.readFrom(time, fbk);

        // Grab nested messages
        Actuator motion = fbk.getActuator();
        // Each submessage is fetched once into a local; go by the getter, not the name: sensors
        // holds the GPS data, trackingStatus the mobile data, gains the IO board and flags the
        // LED.
        ActuatorStateFeedback status = fbk.getActuatorState();
        GpsFeedback sensors = fbk.getGps();
        Mobile trackingStatus = fbk.getMobile();
        IoBoardFeedback gains = fbk.getIoBoard();
        DebugFeedback feedbackDebug = fbk.getDebug();
        LedFeedback flags = fbk.getLed();

        // Update data
        this.time = time;
        // Each message timestamp (microseconds) is converted to seconds by Clock.
        pcRxTime = Clock.toSeconds(fbk.getReceiveTime());
        pcTxTime = Clock.toSeconds(fbk.getTransmitTime());
        hwRxTime = Clock.toSeconds(fbk.getHardwareReceiveTime());
        hwTxTime = Clock.toSeconds(fbk.getHardwareTransmitTime());
        // Sequence counters are stored as doubles; any integer up to 2^53 converts exactly.
        sequence = fbk.getSequenceNumber();
        rxSequence = fbk.getReceiveSequenceNumber();

        // Each channel is divided by 255.0, a double, so the result is fractional: a raw 255 gives
        // 1.0 and 128 gives about 0.502. A disabled LED makes every channel NaN instead of a
        // colour.
        ledR = flags.isEnabled() ? flags.getRed() / 255.0 : Double.NaN;
        ledG = flags.isEnabled() ? flags.getGreen() / 255.0 : Double.NaN;
        ledB = flags.isEnabled() ? flags.getBlue() / 255.0 : Double.NaN;
        // Alpha also requires isAlphaAvailable, so for an enabled LED without alpha, R, G and B
        // get values while ledA stays NaN.
        ledA = flags.isEnabled() && flags.isAlphaAvailable() ? flags.getAlpha() / 255.0 : Double.NaN;

        // Read from the same actuator-state submessage as the base status flags and converted with
        // doubleValue.
        drivetrainState = status.getDrivetrainState().doubleValue();

        debug1 = feedbackDebug.getDebug1();
        debug2 = feedbackDebug.getDebug2();
        debug3 = feedbackDebug.getDebug3();
        debug4 = feedbackDebug.getDebug4();
        debug5 = feedbackDebug.getDebug5();
        debug6 = feedbackDebug.getDebug6();
        debug7 = feedbackDebug.getDebug7();
        debug8 = feedbackDebug.getDebug8();
        debug9 = feedbackDebug.getDebug9();

        // The magnetometer comes from the actuator submessage, as do the base class's
        // accelerometer and gyro.
        magnetometerX = motion.getMagnetometerX();
        magnetometerY = motion.getMagnetometerY();
        magnetometerZ = motion.getMagnetometerZ();

        altitude = trackingStatus.getAltitude();

        gpsLatitude = sensors.getLatitude();
        gpsLongitude = sensors.getLongitude();
        gpsAltitude = sensors.getAltitude();
        gpsHeading = sensors.getHeading();
        gpsHorizontalAccuracy = sensors.getHorizontalAccuracy();
        gpsVerticalAccuracy = sensors.getVerticalAccuracy();
        // The GPS timestamp is copied as returned, without the Clock conversion applied to the
        // transmit and receive times above.
        gpsTimestamp = sensors.getTimestamp();

        arOrientationW = trackingStatus.getArOrientationW();
        arOrientationX = trackingStatus.getArOrientationX();
        arOrientationY = trackingStatus.getArOrientationY();
        arOrientationZ = trackingStatus.getArOrientationZ();
        arPositionX = trackingStatus.getArPositionX();
        arPositionY = trackingStatus.getArPositionY();
        arPositionZ = trackingStatus.getArPositionZ();
        arQuality = trackingStatus.getArQuality().doubleValue();

        // Battery level also comes from the mobile submessage.
        batteryLevel = trackingStatus.getBatteryLevel();

        // One local is reused for all six banks; each block reassigns it before reading the pins,
        // so a block moved above its getBank call would read the previous bank's pins.
        IoBankFeedback gain;
        gain = gains.getBankA();
        a1 = gain.getPin1();
        a2 = gain.getPin2();
        a3 = gain.getPin3();
        a4 = gain.getPin4();
        a5 = gain.getPin5();
        a6 = gain.getPin6();
        a7 = gain.getPin7();
        a8 = gain.getPin8();

        gain = gains.getBankB();
        b1 = gain.getPin1();
        b2 = gain.getPin2();
        b3 = gain.getPin3();
        b4 = gain.getPin4();
        b5 = gain.getPin5();
        b6 = gain.getPin6();
        b7 = gain.getPin7();
        b8 = gain.getPin8();

        gain = gains.getBankC();
        c1 = gain.getPin1();
        c2 = gain.getPin2();
        c3 = gain.getPin3();
        c4 = gain.getPin4();
        c5 = gain.getPin5();
        c6 = gain.getPin6();
        c7 = gain.getPin7();
        c8 = gain.getPin8();

        gain = gains.getBankD();
        d1 = gain.getPin1();
        d2 = gain.getPin2();
        d3 = gain.getPin3();
        d4 = gain.getPin4();
        d5 = gain.getPin5();
        d6 = gain.getPin6();
        d7 = gain.getPin7();
        d8 = gain.getPin8();

        gain = gains.getBankE();
        e1 = gain.getPin1();
        e2 = gain.getPin2();
        e3 = gain.getPin3();
        e4 = gain.getPin4();
        e5 = gain.getPin5();
        e6 = gain.getPin6();
        e7 = gain.getPin7();
        e8 = gain.getPin8();

        gain = gains.getBankF();
        f1 = gain.getPin1();
        f2 = gain.getPin2();
        f3 = gain.getPin3();
        f4 = gain.getPin4();
        f5 = gain.getPin5();
        f6 = gain.getPin6();
        f7 = gain.getPin7();
        f8 = gain.getPin8();
    }

    /**
     * Base fields appear first, nested as super=BaseFlatFeedback(...), followed by the fields of
     * this class in declaration order.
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
                ')';
    }

}
