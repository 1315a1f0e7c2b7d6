package us.galbevio.core.messages.flat;

import us.galbevio.gui.lib.DebugFeedback;
import us.galbevio.gui.lib.GainSets;
import us.galbevio.gui.lib.ModuleFeedback;
import us.galbevio.gui.lib.MotionStats;
import us.galbevio.gui.lib.PidGains;
import us.galbevio.gui.lib.SensorReadings;
import us.galbevio.gui.lib.StatusFlags;
import us.galbevio.gui.lib.StatusSnapshot;
import us.galbevio.gui.lib.TimeConversion;
import us.galbevio.gui.lib.TrackingStatus;

/**
 * Extends the base feedback with timing, LED, debug, GPS, tracking and six groups of eight gain
 * values.
 */
public class FlatFeedback extends BaseFlatFeedback {

    /**
     * Time passed to readFrom by the caller, which is separate from the message timestamps below.
     */
    public double time = Double.NaN;

    public double pcRxTime = Double.NaN;
    public double pcTxTime = Double.NaN;
    public double hwRxTime = Double.NaN;
    public double hwTxTime = Double.NaN;
    public double sequence = Double.NaN;
    public double rxSequence = Double.NaN;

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
     * Gain group A. Value1 to Value8 map to a1 to a8. Groups b to f follow the same layout.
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
    public final void readFrom(double time, ModuleFeedback fbk) {
        super.readFrom(time, fbk);

        // Grab nested messages
        MotionStats motion = fbk.getMotion();
        StatusSnapshot status = fbk.getStatus();
        SensorReadings sensors = fbk.getSensors();
        TrackingStatus trackingStatus = fbk.getTrackingStatus();
        GainSets gains = fbk.getGains();
        DebugFeedback feedbackDebug = fbk.getDebug();
        StatusFlags flags = fbk.getFlags();

        // Update data
        this.time = time;
        // Each message timestamp is converted to a double by TimeConversion.
        pcRxTime = TimeConversion.toDouble(fbk.getPcRxTime());
        pcTxTime = TimeConversion.toDouble(fbk.getPcTxTime());
        hwRxTime = TimeConversion.toDouble(fbk.getHwRxTime());
        hwTxTime = TimeConversion.toDouble(fbk.getHwTxTime());
        sequence = fbk.getSequence();
        rxSequence = fbk.getRxSequence();

        // LED channels become fractions of 255, e.g. 255 gives 1.0 and 51 gives 0.2. When the
        // flags are disabled the value is NaN, not 0.
        ledR = flags.isEnabled() ? flags.getLedR() / 255.0 : Double.NaN;
        ledG = flags.isEnabled() ? flags.getLedG() / 255.0 : Double.NaN;
        ledB = flags.isEnabled() ? flags.getLedB() / 255.0 : Double.NaN;
        // Alpha also needs hasLedA. Without it, ledA is NaN even when the flags are enabled.
        ledA = flags.isEnabled() && flags.hasLedA() ? flags.getLedA() / 255.0 : Double.NaN;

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

        magnetometerX = motion.getMagnetometerX();
        magnetometerY = motion.getMagnetometerY();
        magnetometerZ = motion.getMagnetometerZ();

        altitude = trackingStatus.getAltitude();

        gpsLatitude = sensors.getGpsLatitude();
        gpsLongitude = sensors.getGpsLongitude();
        gpsAltitude = sensors.getGpsAltitude();
        gpsHeading = sensors.getGpsHeading();
        gpsHorizontalAccuracy = sensors.getGpsHorizontalAccuracy();
        gpsVerticalAccuracy = sensors.getGpsVerticalAccuracy();
        gpsTimestamp = sensors.getGpsTimestamp();

        arOrientationW = trackingStatus.getArOrientationW();
        arOrientationX = trackingStatus.getArOrientationX();
        arOrientationY = trackingStatus.getArOrientationY();
        arOrientationZ = trackingStatus.getArOrientationZ();
        arPositionX = trackingStatus.getArPositionX();
        arPositionY = trackingStatus.getArPositionY();
        arPositionZ = trackingStatus.getArPositionZ();
        // Quality is stored through doubleValue, in the same way as the status states.
        arQuality = trackingStatus.getArQuality().doubleValue();

        batteryLevel = trackingStatus.getBatteryLevel();

        // One PidGains variable is reused for each group in turn, so a group's values must be read
        // before the next group is fetched.
        PidGains gain;
        gain = gains.getGroupA();
        a1 = gain.getValue1();
        a2 = gain.getValue2();
        a3 = gain.getValue3();
        a4 = gain.getValue4();
        a5 = gain.getValue5();
        a6 = gain.getValue6();
        a7 = gain.getValue7();
        a8 = gain.getValue8();

        gain = gains.getGroupB();
        b1 = gain.getValue1();
        b2 = gain.getValue2();
        b3 = gain.getValue3();
        b4 = gain.getValue4();
        b5 = gain.getValue5();
        b6 = gain.getValue6();
        b7 = gain.getValue7();
        b8 = gain.getValue8();

        gain = gains.getGroupC();
        c1 = gain.getValue1();
        c2 = gain.getValue2();
        c3 = gain.getValue3();
        c4 = gain.getValue4();
        c5 = gain.getValue5();
        c6 = gain.getValue6();
        c7 = gain.getValue7();
        c8 = gain.getValue8();

        gain = gains.getGroupD();
        d1 = gain.getValue1();
        d2 = gain.getValue2();
        d3 = gain.getValue3();
        d4 = gain.getValue4();
        d5 = gain.getValue5();
        d6 = gain.getValue6();
        d7 = gain.getValue7();
        d8 = gain.getValue8();

        gain = gains.getGroupE();
        e1 = gain.getValue1();
        e2 = gain.getValue2();
        e3 = gain.getValue3();
        e4 = gain.getValue4();
        e5 = gain.getValue5();
        e6 = gain.getValue6();
        e7 = gain.getValue7();
        e8 = gain.getValue8();

        gain = gains.getGroupF();
        f1 = gain.getValue1();
        f2 = gain.getValue2();
        f3 = gain.getValue3();
        f4 = gain.getValue4();
        f5 = gain.getValue5();
        f6 = gain.getValue6();
        f7 = gain.getValue7();
        f8 = gain.getValue8();
    }

    @Override
    public String toString() {
        // Prints the base class fields first, then the extended ones.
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
