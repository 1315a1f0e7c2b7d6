package us.galbevio.gui.lib;

import java.util.function.Supplier;

/**
 * With this you can set the what group of data sensor you want to display in the scope.
 */
public enum  SensorType {

    /**
     * Each constant makes a fresh provider per window, so windows never share series buffers.
     */
    Position(PositionProvider::new),
    Velocity(VelocityProvider::new),
    Torque(TorqueProvider::new),
    Gyros(GyroProvider::new),
    Accelerometers(AccelerometerProvider::new),
    Temperature(TemperatureProvider::new),
    Voltage(VoltageProvider::new),
    Current(CurrentProvider::new),
    Pwm(PwmProvider::new),
    PacketLoss(PacketLossProvider::new),
    Latency(LatencyProvider::new);

    // Supplier: A function that implement the constructor for a SeriesProvider object
    // FYI: These are just preset behaviors for the chart

    SensorType(Supplier<SeriesProvider> factory)
    {
        // The factory must not be null; each call to factory.get() yields a new provider.
        this.factory = Checks.checkNotNull(factory);
    }

    public final Supplier<SeriesProvider> factory;
}
