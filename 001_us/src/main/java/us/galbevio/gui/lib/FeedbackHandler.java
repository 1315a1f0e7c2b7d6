/*
 * Routes each incoming feedback event to the windows that watch its source address. Under the lock
 * on the owner's openWindows list, each matching ChartWindow that is not closing gets the sample
 * plotted against a time mapped from device and PC clocks, its stored previous feedback
 * overwritten and its layout flagged; each ModuleWindow with that address is then handed a copy on
 * the FX thread. At the end of a batch every open window refreshes its axes on the FX thread. Only
 * after all this is the event's sequence reported to the callback from setCallback, which must be
 * set before the first event.
 */
package us.galbevio.gui.lib;

import javafx.application.Platform;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.views.logviewer.hebilog.FeedbackGrouper;

final class FeedbackHandler implements SequenceCallbackAware, EventSink {

    FeedbackHandler(final ChartWindowManager parent) {
        this.owner = parent;
    }

    @Override
    public void setCallback(final SequenceCallback eventSink) {
        // Stored for onEvent, which calls set on it after every event, so it must be set before
        // events arrive.
        this.sink = eventSink;
    }

    @Override
    public void onEvent(final Object evt, final long sequence, final boolean endOfBatch) throws Exception {

        // Route message to the appropriate ui
        FlatFeedbackEvent event = (FlatFeedbackEvent) evt;
        // Code that changes openWindows under the same lock cannot run while routing; the
        // ModuleWindow loop and the batch refresh also run inside this lock.
        synchronized (owner.openWindows) {
            for (ChartWindow chart : owner.openWindows) {
                // Windows marked closing get no more data.
                if (chart.getDeviceAddress().equals(event.source) && !chart.closing) {

                    // Init time offsets to map device seconds to computer seconds
                    final FlatFeedback fbk = event.feedback;
                    // An offsetX of 0 marks a window that has not yet seen feedback; the first
                    // sample fixes both offsets, so its x and y both come out as 0.
                    if (chart.offsetX == 0) {
                        chart.offsetX = fbk.pcRxTime;
                        chart.offsetY = fbk.hwTxTime;
                    }

                    // Apply time offsets
                    double x = fbk.pcRxTime - chart.offsetX;
                    double y = fbk.hwTxTime - chart.offsetY;
                    // y is device time mapped onto PC time; if it is NaN or lags PC time by more
                    // than 2 s, offsetY is moved so y equals x. Example: offsets 100 and 50 with
                    // pcRxTime 105 and hwTxTime 52 give x 5 and y 2; since 5 - 2 = 3 > 2, offsetY
                    // becomes 47 and y becomes 5. A y running ahead of x is left alone.
                    if (Double.isNaN(y) || x - y > 2) {
                        chart.offsetY = fbk.hwTxTime - x;
                        y = x;
                    }

                    // Add data to axes
                    chart.traces.update(y, chart.prevFbk, fbk);

                    // Keep a copy of the latest feedback
                    final FlatFeedback prev = chart.prevFbk;
                    prev.positionCmd = fbk.positionCmd;
                    prev.velocityCmd = fbk.velocityCmd;
                    prev.effortCmd = fbk.effortCmd;
                    prev.pwmCmd = fbk.pwmCmd;
                    prev.innerEffortCmd = fbk.innerEffortCmd;
                    prev.position = fbk.position;
                    prev.velocity = fbk.velocity;
                    prev.effort = fbk.effort;
                    prev.deflection = fbk.deflection;
                    prev.motorPosition = fbk.motorPosition;
                    prev.motorVelocity = fbk.motorVelocity;
                    prev.deflectionVelocity = fbk.deflectionVelocity;
                    prev.accelX = fbk.accelX;
                    prev.accelY = fbk.accelY;
                    prev.accelZ = fbk.accelZ;
                    prev.gyroX = fbk.gyroX;
                    prev.gyroY = fbk.gyroY;
                    prev.gyroZ = fbk.gyroZ;
                    prev.orientationW = fbk.orientationW;
                    prev.orientationX = fbk.orientationX;
                    prev.orientationY = fbk.orientationY;
                    prev.orientationZ = fbk.orientationZ;
                    prev.motorCurrent = fbk.motorCurrent;
                    prev.windingCurrent = fbk.windingCurrent;
                    prev.motorTemperature = fbk.motorTemperature;
                    prev.ambientTemperature = fbk.ambientTemperature;
                    prev.processorTemperature = fbk.processorTemperature;
                    prev.actuatorTemperature = fbk.actuatorTemperature;
                    prev.windingTemperature = fbk.windingTemperature;
                    prev.voltage = fbk.voltage;
                    prev.pressure = fbk.pressure;
                    prev.resetButtonState = fbk.resetButtonState;
                    prev.mStopState = fbk.mStopState;
                    prev.commandLockState = fbk.commandLockState;
                    prev.temperatureState = fbk.temperatureState;
                    prev.positionLimitState = fbk.positionLimitState;
                    prev.velocityLimitState = fbk.velocityLimitState;
                    prev.effortLimitState = fbk.effortLimitState;
                    prev.time = fbk.time;
                    prev.pcRxTime = fbk.pcRxTime;
                    prev.pcTxTime = fbk.pcTxTime;
                    prev.hwRxTime = fbk.hwRxTime;
                    prev.hwTxTime = fbk.hwTxTime;
                    prev.sequence = fbk.sequence;
                    prev.rxSequence = fbk.rxSequence;
                    prev.ledR = fbk.ledR;
                    prev.ledG = fbk.ledG;
                    prev.ledB = fbk.ledB;
                    prev.ledA = fbk.ledA;
                    prev.drivetrainState = fbk.drivetrainState;
                    prev.debug1 = fbk.debug1;
                    prev.debug2 = fbk.debug2;
                    prev.debug3 = fbk.debug3;
                    prev.debug4 = fbk.debug4;
                    prev.debug5 = fbk.debug5;
                    prev.debug6 = fbk.debug6;
                    prev.debug7 = fbk.debug7;
                    prev.debug8 = fbk.debug8;
                    prev.debug9 = fbk.debug9;
                    prev.magnetometerX = fbk.magnetometerX;
                    prev.magnetometerY = fbk.magnetometerY;
                    prev.magnetometerZ = fbk.magnetometerZ;
                    prev.altitude = fbk.altitude;
                    prev.gpsLatitude = fbk.gpsLatitude;
                    prev.gpsLongitude = fbk.gpsLongitude;
                    prev.gpsAltitude = fbk.gpsAltitude;
                    prev.gpsHeading = fbk.gpsHeading;
                    prev.gpsHorizontalAccuracy = fbk.gpsHorizontalAccuracy;
                    prev.gpsVerticalAccuracy = fbk.gpsVerticalAccuracy;
                    prev.gpsTimestamp = fbk.gpsTimestamp;
                    prev.arOrientationW = fbk.arOrientationW;
                    prev.arOrientationX = fbk.arOrientationX;
                    prev.arOrientationY = fbk.arOrientationY;
                    prev.arOrientationZ = fbk.arOrientationZ;
                    prev.arPositionX = fbk.arPositionX;
                    prev.arPositionY = fbk.arPositionY;
                    prev.arPositionZ = fbk.arPositionZ;
                    prev.arQuality = fbk.arQuality;
                    prev.batteryLevel = fbk.batteryLevel;
                    prev.a1 = fbk.a1;
                    prev.a2 = fbk.a2;
                    prev.a3 = fbk.a3;
                    prev.a4 = fbk.a4;
                    prev.a5 = fbk.a5;
                    prev.a6 = fbk.a6;
                    prev.a7 = fbk.a7;
                    prev.a8 = fbk.a8;
                    prev.b1 = fbk.b1;
                    prev.b2 = fbk.b2;
                    prev.b3 = fbk.b3;
                    prev.b4 = fbk.b4;
                    prev.b5 = fbk.b5;
                    prev.b6 = fbk.b6;
                    prev.b7 = fbk.b7;
                    prev.b8 = fbk.b8;
                    prev.c1 = fbk.c1;
                    prev.c2 = fbk.c2;
                    prev.c3 = fbk.c3;
                    prev.c4 = fbk.c4;
                    prev.c5 = fbk.c5;
                    prev.c6 = fbk.c6;
                    prev.c7 = fbk.c7;
                    prev.c8 = fbk.c8;
                    prev.d1 = fbk.d1;
                    prev.d2 = fbk.d2;
                    prev.d3 = fbk.d3;
                    prev.d4 = fbk.d4;
                    prev.d5 = fbk.d5;
                    prev.d6 = fbk.d6;
                    prev.d7 = fbk.d7;
                    prev.d8 = fbk.d8;
                    prev.e1 = fbk.e1;
                    prev.e2 = fbk.e2;
                    prev.e3 = fbk.e3;
                    prev.e4 = fbk.e4;
                    prev.e5 = fbk.e5;
                    prev.e6 = fbk.e6;
                    prev.e7 = fbk.e7;
                    prev.e8 = fbk.e8;
                    prev.f1 = fbk.f1;
                    prev.f2 = fbk.f2;
                    prev.f3 = fbk.f3;
                    prev.f4 = fbk.f4;
                    prev.f5 = fbk.f5;
                    prev.f6 = fbk.f6;
                    prev.f7 = fbk.f7;
                    prev.f8 = fbk.f8;
                    // Marks the window as needing layout now that its traces changed.
                    chart.layoutPending = true;

                }
            }

            // Windows of several modules take their feedback on the FX thread, each its own copy.
            for (ModuleWindow window : owner.charts) {
                // A window matches when any of the addresses it streams equals the event's source.
                if (window.addressStream().anyMatch(event.source::equals)) {
                    // Source and copy are captured now because the lambda runs later on the FX
                    // thread.
                    final SocketEndpoint source = event.source;
                    final FlatFeedback copy = new FlatFeedback();
                    FeedbackGrouper.copy(event.feedback, copy);
                    Platform.runLater(() -> {
                        window.onFeedback(source, copy);
                        window.flushPending();
                    });
                }
            }

            // Axis refreshes are queued once per batch rather than per event, for every open
            // window whether or not it received data.
            if (endOfBatch) {
                owner.openWindows.forEach((chart)->{
                    Platform.runLater(chart::refreshAxes);
                });
            }

        }

        // Reported after routing and outside the lock, for every event, matched or not.
        sink.set(sequence);
    }

    /**
     * The manager whose openWindows and charts lists are read; its openWindows list also serves as
     * the lock.
     */
    private ChartWindowManager owner;
    private SequenceCallback sink;

}
