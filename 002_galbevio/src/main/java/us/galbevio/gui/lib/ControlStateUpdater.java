/*
 * Keeps the latest actuator command and answers two kinds of request from it. A tool request gets
 * the last non-NaN position, velocity and effort plus fixed control settings. A base request gets
 * the current command, blanked to NaN once its lifetime has passed. Commands, hold values and the
 * deadline persist across calls.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

final class ControlStateUpdater implements Updater {

    @Override
    public final boolean update(InetSocketAddress source, HebiMessage msg, HebiMessage rxStorage) {
        boolean modified = false;

        // Override the value set by user each time a new command is received
        if (msg.hasCommand() && msg.command.hasActuator()) {
            Feedback2 command = msg.command.actuator;

            // Position
            if (command.hasPosition()) {
                // A field absent from a new command keeps the previous command's value rather than
                // being reset.
                commandPosition = ValueConverter.toDouble(command.position);
            } else if (command.hasLegacyPosition()) {
                commandPosition = command.legacyPosition;
            }

            // Velocity
            if (command.hasVelocity()) {
                commandVelocity = command.velocity;
            }

            // Effort
            if (command.hasEffort()) {
                commandEffort = command.effort;
            }

            // Update deadline
            long lifetime = msg.command.lifetimeMs;
            // Only a lifetime of 1 to 5000 ms sets an expiry; 200 ms, for example, gives now plus
            // 200000 µs. A missing, zero, negative or larger lifetime means the command never
            // expires.
            if (msg.command.hasLifetimeMs() && lifetime > 0 && lifetime <= 5000 /*ms*/) {
                deadline = Timestamps.wallClockMicros() + TimeUnit.MILLISECONDS.toMicros(lifetime);
            } else {
                deadline = Long.MAX_VALUE;
            }

            // Continuous mode for sending commands
            if (!Double.isNaN(commandPosition)) holdPosition = commandPosition;
            if (!Double.isNaN(commandVelocity)) holdVelocity = commandVelocity;
            if (!Double.isNaN(commandEffort)) holdEffort = commandEffort;
        }


        // Tool tip command
        if (msg.hasToolRequest() && msg.toolRequest) {
            Feedback2 toolTip = rxStorage.mutableTool().mutableTarget();

            // Position
            ValueConverter.setValue(toolTip.getPosition(), holdPosition);
            toolTip.setLegacyPosition((float) holdPosition);

            // Velocity
            toolTip.setVelocity(holdVelocity);

            // Effort
            toolTip.setEffort(holdEffort);

            // Set other command fields
            rxStorage.mutableTool().mutablePositionControl().mutableSetting().mutableValue().enable(); // pure position
            rxStorage.mutableTool().mutableVelocityControl().mutableSetting().mutableValue().setValue(0f); // zero velocity
            // Every tool reply enables position control, sets velocity control to zero and sets
            // gravity control to 9.81.
            rxStorage.mutableTool().mutableGravityControl().mutableSetting().mutableValue().setValue(9.81f); // gravity


            modified = true;
        }

        // Base command (will not affect remote devices while deadline is missed)
        if (msg.hasBaseRequest() && msg.baseRequest) {
            // Once expired, the command stays NaN until a new command arrives, because nothing
            // else restores these fields.
            if (Timestamps.wallClockMicros() > deadline) {
                commandPosition = Double.NaN;
                commandVelocity = Float.NaN;
                commandEffort = Float.NaN;
            }
            Feedback2 command = rxStorage.mutableCommand().mutableActuator();

            // Position
            ValueConverter.setValue(command.getPosition(), commandPosition);
            command.setLegacyPosition((float) commandPosition);

            // Velocity
            command.setVelocity(commandVelocity);

            // Effort
            command.setEffort(commandEffort);

            modified = true;
        }
        // The result is true if either request was answered; a command alone does not mark the
        // reply modified.
        return modified;


    }


    private double commandPosition = Double.NaN;
    private float commandVelocity = Float.NaN;
    private float commandEffort = Float.NaN;

    private double holdPosition = 0;
    private float holdVelocity = 0;
    private float holdEffort = 0;
    private long deadline = 0;

}
