package us.galbevio.gui.lib;

import java.net.InetAddress;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;

/**
 * Builds one outgoing message; every setter writes into the shared message and returns this so
 * calls can be chained.
 */
public final class CommandBuilder extends MessageWrapper implements ChainedOptions {

    public CommandBuilder reset() {
        message.setReset(true);
        return this;
    }

    @Override
    public void clear() {
        message.clear();
    }

    public CommandBuilder setGroupName(String group) {
        checkNotNull(group);
        message.mutableDeviceConfig().mutableName().setFamily(group);
        return this;
    }

    public CommandBuilder setName(String name) {
        checkNotNull(name);
        message.mutableDeviceConfig().mutableName().setName(name);
        return this;
    }

    public CommandBuilder enableStreaming() {
        message.mutableBootloader().setBootApplication();
        return this;
    }

    public CommandBuilder disableStreaming() {
        message.forBootloader();
        return this;
    }

    public CommandBuilder boot() {
        return enableStreaming();
    }

    public CommandBuilder stopBoot() {
        return disableStreaming();
    }

    @Override
    public ChainedOptions setLedRed() {
        message.mutableCommand().mutableLed().setRed(255);
        return this;
    }

    @Override
    public ChainedOptions clearLed() {
        // Clearing sends the LED part with no colour set rather than leaving it out, so the
        // message still carries an explicit value.
        message.mutableCommand().mutableLed();
        return this;
    }

    public final ChainedOptions commandView = this;

    public CommandBuilder clearParameters() {
        message.mutableDeviceConfig().setPersistAll();
        return this;
    }

    public CommandBuilder setIpAddress(InetAddress address) {
        checkNotNull(address);
        int rawAddress = Ipv4Addresses.toInt(address);
        message.mutableNetworkConfig().setIpAddress(rawAddress);
        return this;
    }

    public CommandBuilder setSubnetMask(InetAddress address) {
        checkNotNull(address);
        // Only a valid netmask is accepted; the check runs before conversion so nothing is written
        // on failure.
        checkArgument(Ipv4Addresses.isNetmask(address), "Address is not a valid subnet mask");
        int rawAddress = Ipv4Addresses.toInt(address);
        message.mutableNetworkConfig().setNetmask(rawAddress);
        return this;
    }

    private MessageEncoder encoder = new MessageEncoder();

    public int encode(int offset, byte[] outputBuffer, int maxSize) {
        // The buffer is always written from index 0; offset is passed as a separate argument to
        // the encoder.
        return encoder.encode(outputBuffer, 0, maxSize, offset, message);
    }

    public CommandBuilder() {
        super(HebiMessage.create());
    }

}
