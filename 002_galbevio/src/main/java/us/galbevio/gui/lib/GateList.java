package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The gates of the ultrasonic A-scan (of a ScanData, and of the arm controller's feedback as the
 * UT chart draws them): gates A, B and C (fields 1 to 3: start, range and level in samples) and
 * whether B and C follow the echo found by the gate before them (field 4).
 */
public final class GateList extends AbstractMessage implements Cloneable {
    private int bitField0_;

    private static final FieldKey[] KEYS = {FieldKey.of("gateA", "gate_a"), FieldKey.of("gateB", "gate_b"),
            FieldKey.of("gateC", "gate_c")};
    private static final FieldKey echoTriggeredKey = FieldKey.of("echoTriggered", "echo_triggered");

    public final Window2 gateA = Window2.create();
    public final Window2 gateB = Window2.create();
    public final Window2 gateC = Window2.create();
    public boolean echoTriggered;

	GateList() {
	}

    private Window2 gate(int i) {
        return i == 0 ? gateA : i == 1 ? gateB : gateC;
    }

	@Override
	public final AbstractMessage clear() {
		if (isEmpty())
			return this;
		cachedSize = -1;
		bitField0_ = 0;
		gateA.clear();
		gateB.clear();
		gateC.clear();
		echoTriggered = false;
		return this;
	}

	private GateList mergeFrom(GateList other) {
		this.cachedSize = other.cachedSize;
		bitField0_ = other.bitField0_;
		for (int i = 0; i < 3; i++) gate(i).mergeFrom(other.gate(i));
		echoTriggered = other.echoTriggered;
		return this;
	}

	@Override
	public final AbstractMessage clearQuick() {
		return clear();
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GateList))
			return false;
		GateList that = (GateList) obj;
		if (bitField0_ != that.bitField0_) return false;
		for (int i = 0; i < 3; i++) {
			if ((bitField0_ & (1 << i)) != 0 && !gate(i).equals(that.gate(i))) return false;
		}
		return (bitField0_ & 8) == 0 || echoTriggered == that.echoTriggered;
	}

	@Override
	public final void writeTo(CodedOutput out) throws IOException {
		for (int i = 0; i < 3; i++) {
			if ((bitField0_ & (1 << i)) != 0) {
				out.writeRawByte((byte) (((i + 1) << 3) | 2));
				out.writeMessage(gate(i));
			}
		}
		if ((bitField0_ & 8) != 0) {
			out.writeRawByte((byte) 32);
			out.writeBoolNoTag(echoTriggered);
		}
	}

	@Override
	public final int getSerializedSize() {
		int size = 0;
		for (int i = 0; i < 3; i++) {
			if ((bitField0_ & (1 << i)) != 0) size += 1 + CodedOutput.computeMessageSize(gate(i));
		}
		if ((bitField0_ & 8) != 0) size += 2;
		return size;
	}

	@Override
	public final AbstractMessage mergeFrom(CodedInput in) throws IOException {
		for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
			int number = tag >>> 3;
			if ((tag & 7) == 2 && number >= 1 && number <= 3) {
				in.readMessage(gate(number - 1));
				bitField0_ |= 1 << (number - 1);
			} else if (tag == 32) {
				echoTriggered = in.readBool();
				bitField0_ |= 8;
			} else if (!in.skipField(tag)) {
				break;
			}
		}
		return this;
	}

	@Override
	public final void writeTo(StructWriter out) throws IOException {
		out.startObject();
		for (int i = 0; i < 3; i++) {
			if ((bitField0_ & (1 << i)) != 0) out.writeMessage(KEYS[i], gate(i));
		}
		if ((bitField0_ & 8) != 0) out.writeBool(echoTriggeredKey, echoTriggered);
		out.endObject();
	}

	@Override
	public final AbstractMessage mergeFrom(JsonReader in) throws IOException {
		// If beginObject returns false, nothing is read and the message is left as it was.
		if (!in.beginObject())
			return this;
		read:
		while (!in.isAtEnd()) {
			in.readFieldHash();
			for (int i = 0; i < 3; i++) {
				if (in.isAtField(KEYS[i])) {
					gate(i).mergeFrom(in);
					bitField0_ |= 1 << i;
					continue read;
				}
			}
			if (in.isAtField(echoTriggeredKey)) {
				echoTriggered = in.readBool();
				bitField0_ |= 8;
			} else {
				in.skipUnknownField(); // eat unknown field
			}
		}
		in.endObject();
		return this;
	}

	private GateList createCopy() {
		return new GateList().mergeFrom(this);
	}

	private boolean isEmpty() {
		return bitField0_ == 0;
	}

	@Override
	public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
		return createCopy();
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return createCopy();
	}

	@Override
	public final AbstractMessage mergeFrom(AbstractMessage other) {
		return mergeFrom((GateList) other);
	}

	public final GateList clearGates() {
		clear();
		return this;
	}

	public final AbstractMessage mergeFromStream(JsonReader in) throws IOException {
		return mergeFrom(in);
	}

}
