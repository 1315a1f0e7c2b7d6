/*
 * Holds one TraceRecord of device parameters and hands it to helper objects that edit it in place:
 * the position builder, the strategy controller, the resetter and the gain setter. Its own methods
 * set flags and the address in that record.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;

public final class NanoDevice {

    public NanoDevice() {
        // Field initializers run before this body, so params is already built; the EmptyCallback
        // is created but not kept.
        new EmptyCallback<>(params);
        resetter = new DeviceReset(this);
        gainSetter = new GainSetter(this);
    }

    public NanoDevice enableFlag() {
        TraceRecord params = this.params;
        params.hidden = true;
        params.presenceBits |= 0x080000;
        return this;
    }

    public NanoDevice enableDebug() {
        GainSettings legacy = params.getLegacy();
        legacy.enabled = true;
        legacy.bitField0_ |= 0x20;
        return this;
    }

    public NanoDevice enableLog() {
        GainSettings legacy = params.getLegacy();
        legacy.inverted = true;
        legacy.bitField0_ |= 0x40;
        return this;
    }

    public NanoDevice setAddress(InetAddress address) {
        Checks.checkNotNull(address);
        // The address is turned into an int and stored as the options channel, with presence bit
        // 0x02.
        int ip = IpAddresses.addressToInt(address);
        Counters options = params.getMutableOptions();
        options.channel = ip;
        options.bits |= 0x02;
        return this;
    }

    public void close() {
        // Only clears the record; the helpers still refer to that same record.
        params.clear();
    }

    public final TraceRecord params = new TraceRecord();
    public final ArrayCodedWriter status = ArrayCodedWriter.newInstance();
    public final PositionBuilder positionControl = new PositionBuilder(params);
    public final ControlStrategyController actuatorControl = new ControlStrategyController(params);
    public final DeviceReset resetter;
    public final GainSetter gainSetter;
}
