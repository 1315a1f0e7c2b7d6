package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The feedback of the maps service (field 2 of FeedbackMessage): world pose (bit 0), robot pose
 * (bit 1), system status (bit 2), ultrasonic data (bit 3) and motion data (bit 4), fields 1 to 5,
 * and the A-scan with its sampling rate (bit 5) and the gates (bit 6), fields 6 and 7, that the UT
 * chart draws.
 */
public final class FeedbackData extends AbstractMessage implements Cloneable {
    private int bitField0;

    public final Pose pose = new Pose();
    public final Pose2 robotPose = new Pose2();
    public final SystemStatus systemStatus = new SystemStatus();
    public final ThicknessData utData = new ThicknessData();
    public final MotionData motionData = MotionData.create();
    public final AscanSettings ascanData = AscanSettings.create();
    public final GateList gates = new GateList();

    public final boolean hasMotionData() {
        return (bitField0 & 0x10) != 0;
    }

    public final FeedbackData mergeFrom(final FeedbackData other) {
        cachedSize = other.cachedSize;
        if ((bitField0 | other.bitField0) != 0) {
            bitField0 = other.bitField0;
            pose.mergeFrom(other.pose);
            robotPose.mergeFrom(other.robotPose);
            systemStatus.mergeFrom(other.systemStatus);
            utData.mergeFrom(other.utData);
            motionData.mergeFrom(other.motionData);
            ascanData.mergeFrom(other.ascanData);
            gates.mergeFrom((AbstractMessage) other.gates);
        }
        return this;
    }

    @Override
    public final FeedbackData clear() {
        cachedSize = -1;
        bitField0 = 0;
        pose.clear();
        robotPose.clear();
        systemStatus.clear();
        utData.clear();
        motionData.clear();
        ascanData.clear();
        gates.clear();
        return this;
    }

    public final FeedbackData clearMessage() {
        return clear();
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FeedbackData)) return false;
        final FeedbackData that = (FeedbackData) o;
        return bitField0 == that.bitField0
                && ((bitField0 & 0x01) == 0 || pose.equals(that.pose))
                && ((bitField0 & 0x02) == 0 || robotPose.equals(that.robotPose))
                && ((bitField0 & 0x04) == 0 || systemStatus.equals(that.systemStatus))
                && ((bitField0 & 0x08) == 0 || utData.equals(that.utData))
                && ((bitField0 & 0x10) == 0 || motionData.equals(that.motionData))
                && ((bitField0 & 0x20) == 0 || ascanData.equals(that.ascanData))
                && ((bitField0 & 0x40) == 0 || gates.equals(that.gates));
    }

    private AbstractMessage field(final int i) {
        switch (i) {
            case 0: return pose;
            case 1: return robotPose;
            case 2: return systemStatus;
            case 3: return utData;
            case 4: return motionData;
            case 5: return ascanData;
            default: return gates;
        }
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        for (int i = 0; i < 7; i++) {
            if ((bitField0 & (1 << i)) != 0) {
                // Field i + 1, length-delimited: tags 10, 18, 26, 34, 42, 50, 58.
                output.writeRawByte((byte) (((i + 1) << 3) | 2));
                output.writeMessage(field(i));
            }
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < 7; i++) {
            if ((bitField0 & (1 << i)) != 0) {
                size += 1 + CodedOutput.computeMessageSize(field(i));
            }
        }
        return size;
    }

    @Override
    public final FeedbackData mergeFrom(final CodedInput input) throws IOException {
        for (int tag = input.readTag();; tag = input.readTag()) {
            if (tag == 0) return this;
            final int number = tag >>> 3;
            if ((tag & 7) == 2 && number >= 1 && number <= 7) {
                input.readMessage(field(number - 1));
                bitField0 |= 1 << (number - 1);
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {
        output.beginObject();
        for (int i = 0; i < 7; i++) {
            if ((bitField0 & (1 << i)) != 0) {
                output.writeMessage(FIELDS[i], field(i));
            }
        }
        output.endObject();
    }

    private static final FieldKey[] FIELDS = {FieldKey.of("pose"), FieldKey.of("robotPose", "robot_pose"),
            FieldKey.of("systemStatus", "system_status"), FieldKey.of("utData", "ut_data"),
            FieldKey.of("motionData", "motion_data"), FieldKey.of("ascanData", "ascan_data"),
            FieldKey.of("gates")};

    public final FeedbackData readFrom(final JsonReader reader) throws IOException {
        return mergeFrom(reader);
    }

    @Override
    public final FeedbackData mergeFrom(final JsonReader reader) throws IOException {
        if (!reader.beginObject()) return this;
        while (!reader.isAtEnd()) {
            reader.readFieldHash();
            int i = 0;
            while (i < 7 && !reader.isAtField(FIELDS[i])) i++;
            if (i < 7) {
                field(i).mergeFrom(reader);
                bitField0 |= 1 << i;
            } else {
                reader.skipField();
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return new FeedbackData().mergeFrom(this);
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        return mergeFrom((FeedbackData) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return cloneMessage();
    }
}
