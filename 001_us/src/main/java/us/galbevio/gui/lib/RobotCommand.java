/*
 * Wraps two nested messages, calibrate (an ActuatorCommand) and safety, and uses bits 1 and 2 of
 * bitField0_ to record whether each is present. Callers get calibrate through getMutableCalibrate,
 * which sets bit 1, and edit it in place. Writing, sizing and equality reach the nested objects
 * only when their bit is set, and clearing reaches both whenever any bit is set. Both nested
 * fields are final, so copying and parsing update them in place instead of replacing them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class RobotCommand extends BaseMessage implements Cloneable {
    private int bitField0_;
    


    /**
     * Marks the calibrate field as present and returns it.
     */
    public final ActuatorCommand getMutableCalibrate() {
        // The bit is set before the object is returned, so even an unedited calibrate is written
        // under tag 10 from then on.
        bitField0_ |= 1;
        return calibrate;
    }
    
    public RobotCommand() {
        super((byte) 0);
    }
    
    
    // calibrate = 1;
    public final ActuatorCommand calibrate = new ActuatorCommand();
    
    // safety = 2;
    private final MotionStopOptions safety = new MotionStopOptions();
    
    
    /**
     * Copies other's bits and has each nested message copy its counterpart.
     * ActuatorCommand.mergeFrom overwrites rather than combines, so calibrate takes
     * other.calibrate's state.
     */
    public final RobotCommand mergeFrom(final RobotCommand other) {
        cachedSize = other.cachedSize;
        if ((bitField0_ | other.bitField0_) != 0) {
            bitField0_ = other.bitField0_;
            calibrate.mergeFrom(other.calibrate);
            safety.mergeFrom(other.safety);
        }
        return this;
    }
    
    public final RobotCommand clearAll() {
        if (bitField0_ == 0) return this;
        cachedSize = ~0;
        bitField0_ = 0;
        calibrate.clearAll();
        safety.clear();
        return this;
    }
    
    /**
     * Only presence state is reset; calibrate keeps its primitive values, as
     * ActuatorCommand.clearBitsAndLists does.
     */
    public final RobotCommand clearBitsAndLists() {
        if (bitField0_ == 0) return this;
        cachedSize = ~0;
        bitField0_ = 0;
        calibrate.clearBitsAndLists();
        safety.clearQuick();
        return this;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof RobotCommand)) return false;
        final RobotCommand o = (RobotCommand) other;
        // Nested equality is checked only for present fields, with calibrate compared by
        // ActuatorCommand.equals.
        return bitField0_ == o.bitField0_ 
            && ((bitField0_ & 1) == 0 || calibrate.equals(o.calibrate)) 
            && ((bitField0_ & 2) == 0 || safety.equals(o.safety)) ;
    }
    
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((bitField0_ & 1) != 0) {
            // Tags 10 and 18 are (1 << 3) | 2 and (2 << 3) | 2, the length-delimited wire type
            // that protobuf uses for nested messages.
            output.writeRawByte((byte) 10);
            output.writeMessageNoTag(calibrate);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeRawByte((byte) 18);
            output.writeMessageNoTag(safety);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField0_ & 1) != 0) {
            // Each nested message costs one tag byte plus what computeMessageSizeNoTag reports for
            // it, matching what writeTo emits.
            size += 1 + CodedOutput.computeMessageSizeNoTag(calibrate);
        }
        if ((bitField0_ & 2) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(safety);
        }
        return size;
    }
    
    @Override
    public final void writeTo(final StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField0_ & 1) != 0) {
            output.writeMessage(RobotCommandKeys.calibrateKey, calibrate);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeMessage(RobotCommandKeys.safetyKey, safety);
        }
        output.endObject();
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
    
    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }
    
    private RobotCommand copy() {
        return new RobotCommand().mergeFrom(this);
    }
    
    @Override
    public final BaseMessage mergeFrom(final CodedInput input) throws IOException {
        RobotCommand v = this;
        for (int tag = input.readTag(); ; tag = input.readTag()) {
            switch (tag) {
                case 0:
                    return v;
                default: {
                    if (!input.skipField(tag)) return v;
                    break;
                }
                case 10: {
                    // readMessage is given the existing nested instance rather than a new one, so
                    // a second occurrence of tag 10 is read into the same object.
                    input.readMessage(v.calibrate);
                    v.bitField0_ |= 1;
                    break;
                }
                case 18: {
                    input.readMessage(v.safety);
                    v.bitField0_ |= 2;
                    break;
                }
            }
        }
    }
    
    @Override
    public final BaseMessage clear() {
        return clearAll();
    }
    
}
