/*
 * Builds an outgoing command by writing into one FrameContext created in the constructor. The
 * output, motion, led and safetyLimits helpers share that FrameContext; they are made in instance
 * initializers, which run after the superclass has stored the message. Setters return this so
 * calls chain, and commandView and configView expose the same object under narrower interfaces.
 * encode serializes whatever the message holds at that moment, so every setter call must come
 * before it. reset, clear and clearParameters wipe all or part of the message so it can be reused.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;

public class CommandBuilder extends MessageWrapper implements ModuleStatus, ChainedOptions, ActuatorConfigBuilder {

    public final PidGainsBuilder output;
    {
        output = new PidGainsBuilder(message);
    }

    public CommandBuilder reset() {
        message.reset();
        return this;
    }

    @Override
    public void clear() {
        message.resetMessage();
    }

    public CommandBuilder setGroupName(String group) {
        checkNotNull(group);
        message.getCommand().getGroup().setName(group);
        return this;
    }

    public CommandBuilder setName(String name) {
        checkNotNull(name);
        message.getCommand().getGroup().setFamily(name);
        return this;
    }

    public final MotionCommand motion;
    {
        motion = new MotionCommand(message);
    }

    public final DualChannelSet led;
    {
        led = new DualChannelSet(message);
    }

    public CommandBuilder enableStreaming() {
        message.getStreaming().enable();
        return this;
    }

    public CommandBuilder disableStreaming() {
        message.getStreaming().disable();
        return this;
    }

    @Override
    public ChainedOptions setLedRed() {
        message.getRecording().getFlags().enable();
        return this;
    }

    @Override
    public ChainedOptions clearLed() {
        // Writes 255 to the recording flags; setLedRed instead calls enable on the same flags.
        message.getRecording().getFlags().set(255);
        return this;
    }

    public final ChainedOptions commandView = this;

    public final SafetyLimitsCommand safetyLimits;
    {
        safetyLimits = new SafetyLimitsCommand(message);
    }

    @Override
    public ActuatorConfigBuilder setMode(ActuatorMode mode) {
        // Unknown is skipped, so passing it leaves the current mode untouched instead of writing a
        // protocol value; clearMode behaves the same way.
        if (mode != ActuatorMode.Unknown)
            message.getCommand().getMotor().setMode(mode.toProtocol());
        return this;
    }

    @Override
    public ActuatorConfigBuilder clearMode(ActuatorMode mode) {
        if (mode != ActuatorMode.Unknown)
            message.getCommand().getMotor().clearMode(mode.toProtocol());
        return this;
    }

    @Override
    public ActuatorConfigBuilder setTargetPosition(double position) {
        // writeValue stores whole finite numbers in the integer field and everything else in the
        // float field: 3.0 becomes long 3, while 2.5, infinity and NaN go to the float field.
        SocketEndpoint.writeValue(message.getCommand().getMotor().targetPosition(), position);
        return this;
    }

    @Override
    public ActuatorConfigBuilder setTargetVelocity(double velocity) {
        SocketEndpoint.writeValue(message.getCommand().getMotor().targetVelocity(), velocity);
        return this;
    }

    @Override
    public ActuatorConfigBuilder setPwm(double pwm) {
        // The double is narrowed to float, so precision beyond float is lost; the three gain
        // setters below do the same.
        message.getCommand().getMotor().setPwm((float) pwm);
        return this;
    }

    @Override
    public ActuatorConfigBuilder setKp(double kp) {
        message.getCommand().getMotor().setKp((float) kp);
        return this;
    }

    @Override
    public ActuatorConfigBuilder setKi(double ki) {
        message.getCommand().getMotor().setKi((float) ki);
        return this;
    }

    @Override
    public ActuatorConfigBuilder setKd(double kd) {
        message.getCommand().getMotor().setKd((float) kd);
        return this;
    }

    public final ActuatorConfigBuilder configView = this;

    public CommandBuilder clearParameters() {
        message.getCommand().clearAll();
        return this;
    }

    public CommandBuilder setIpAddress(InetAddress address) {
        checkNotNull(address);
        int rawAddress = Ipv4Addresses.toInt(address);
        message.getNetwork().setIpAddress(rawAddress);
        return this;
    }

    public CommandBuilder setSubnetMask(InetAddress address) {
        checkNotNull(address);
        // The mask is validated before anything is written, so a rejected value leaves the network
        // settings as they were.
        checkArgument(Ipv4Addresses.isNetmask(address), "Address is not a valid subnet mask");
        int rawAddress = Ipv4Addresses.toInt(address);
        message.getNetwork().setNetmask(rawAddress);
        return this;
    }

    private MessageEncoder encoder = new MessageEncoder();

    public int encode(int offset, byte[] outputBuffer, int maxSize) {
        // Returns whatever MessageEncoder.encode reports after serializing this builder's message
        // into outputBuffer.
        return encoder.encode(outputBuffer, 0, maxSize, offset, message);
    }

    public CommandBuilder() {
        super(FrameContext.create());
    }

}
