/*
 * Caches the nine sensor scalars from the most recent message that carries sensors. Whenever a
 * message asks for the tool request, it copies them into the reply's sensors. A request is
 * therefore answered with the last values seen, even if it carries no sensors itself.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.util.Arrays;

final class AttitudeUpdater implements Updater {

    AttitudeUpdater() {
        // Slot 0 is never written, so it stays NaN; slots 1 to 9 hold scalar0 to scalar8.
        Arrays.fill(values, Float.NaN);
    }

    @Override
    public final boolean update(InetSocketAddress source, HebiMessage msg, HebiMessage rxStorage) {
        boolean modified = false;

        if (msg.hasSensors()) {
            Layout sensors = msg.sensors;
            values[1] = select(sensors.hasScalar0(), sensors.scalar0);
            values[2] = select(sensors.hasScalar1(), sensors.scalar1);
            values[3] = select(sensors.hasScalar2(), sensors.scalar2);
            values[4] = select(sensors.hasScalar3(), sensors.scalar3);
            values[5] = select(sensors.hasScalar4(), sensors.scalar4);
            values[6] = select(sensors.hasScalar5(), sensors.scalar5);
            values[7] = select(sensors.hasScalar6(), sensors.scalar6);
            values[8] = select(sensors.hasScalar7(), sensors.scalar7);
            values[9] = select(sensors.hasScalar8(), sensors.scalar8);
        }

        // The method returns true only when this branch writes the reply; caching sensors alone
        // leaves the result false.
        if (msg.hasToolRequest() && msg.toolRequest) {
            Layout sensors = rxStorage.mutableSensors();
            sensors.setScalar0(values[1]);
            sensors.setScalar1(values[2]);
            sensors.setScalar2(values[3]);
            sensors.setScalar3(values[4]);
            sensors.setScalar4(values[5]);
            sensors.setScalar5(values[6]);
            sensors.setScalar6(values[7]);
            sensors.setScalar7(values[8]);
            sensors.setScalar8(values[9]);
            modified = true;
        }

        return modified;
    }

    /**
     * A scalar absent from the message overwrites its cached value with NaN rather than keeping
     * the older one.
     */
    private static float select(boolean present, float value) {
        return present ? value : Float.NaN;
    }

    private float[] values = new float[10];
}
