package us.galbevio.gui.lib.maps;

import java.io.IOException;

import us.galbevio.gui.lib.AbstractMessage;
import us.galbevio.gui.lib.CodedInput;
import us.galbevio.gui.lib.CodedOutput;
import us.galbevio.gui.lib.DeviceSearchRequest;
import us.galbevio.gui.lib.FieldKey;
import us.galbevio.gui.lib.JsonReader;
import us.galbevio.gui.lib.MachineConfig;
import us.galbevio.gui.lib.PulserSettings;
import us.galbevio.gui.lib.RegistrationGrid;
import us.galbevio.gui.lib.StructWriter;
import us.galbevio.gui.lib.TransformConfig;

/**
 * The arm controller's settings, nested in SettingsRequest (field 2), as the Inspector's screens
 * set them: the machine (encoder) configuration with its scan action (field 1), the pulser (2),
 * the motion compensation (3), the device search (4) and the registration grid of a map request
 * (5). The getters mark their field present.
 */
public final class Settings extends AbstractMessage<Settings> implements Cloneable {

    private static final FieldKey machineKey = FieldKey.forName("machine");
    private static final FieldKey pulserKey = FieldKey.of("pulserSettings", "pulser_settings");
    private static final FieldKey transformKey = FieldKey.of("transformConfig", "transform_config");
    private static final FieldKey deviceSearchKey = FieldKey.of("deviceSearchRequest", "device_search_request");
    private static final FieldKey registrationKey = FieldKey.forName("registration");

    public final MachineConfig machine = MachineConfig.newBuilder();
    public final PulserSettings pulserSettings = PulserSettings.newInstance();
    public final TransformConfig transformConfig = TransformConfig.newInstance();
    public final DeviceSearchRequest deviceSearchRequest = DeviceSearchRequest.newInstance();
    public final RegistrationGrid registration = new RegistrationGrid();

    public Settings() {
    }

    public final MachineConfig getMutableMachine() {
        bitField |= 1;
        return machine;
    }

    public final MachineConfig getEncoderConfig() {
        return getMutableMachine();
    }

    public final PulserSettings getPulserSettings() {
        bitField |= 2;
        return pulserSettings;
    }

    public final TransformConfig getTransformConfig() {
        bitField |= 4;
        return transformConfig;
    }

    public final DeviceSearchRequest getDeviceSearchRequest() {
        bitField |= 8;
        return deviceSearchRequest;
    }

    public final RegistrationGrid getMutableRegistration() {
        bitField |= 16;
        return registration;
    }

    public final boolean hasRegistration() {
        return (bitField & 16) != 0;
    }

    private AbstractMessage field(int i) {
        switch (i) {
            case 0: return machine;
            case 1: return pulserSettings;
            case 2: return transformConfig;
            case 3: return deviceSearchRequest;
            default: return registration;
        }
    }

    private static FieldKey key(int i) {
        switch (i) {
            case 0: return machineKey;
            case 1: return pulserKey;
            case 2: return transformKey;
            case 3: return deviceSearchKey;
            default: return registrationKey;
        }
    }

    @Override
    public final Settings clear() {
        cachedSize = -1;
        bitField = 0;
        for (int i = 0; i < 5; i++) field(i).clear();
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Settings mergeFrom(final Settings other) {
        for (int i = 0; i < 5; i++) {
            if ((other.bitField & (1 << i)) != 0) {
                bitField |= 1 << i;
                field(i).mergeFrom((AbstractMessage) other.field(i));
            }
        }
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Settings)) return false;
        Settings that = (Settings) o;
        if (bitField != that.bitField) return false;
        for (int i = 0; i < 5; i++) {
            if ((bitField & (1 << i)) != 0 && !field(i).equals(that.field(i))) return false;
        }
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        for (int i = 0; i < 5; i++) {
            if ((bitField & (1 << i)) != 0) {
                output.writeRawByte((byte) ((i + 1) << 3 | 2));
                output.writeMessage(field(i));
            }
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < 5; i++) {
            if ((bitField & (1 << i)) != 0) size += 1 + CodedOutput.computeMessageSize(field(i));
        }
        return size;
    }

    @Override
    public final Settings mergeFrom(CodedInput input) throws IOException {
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            int i = (tag >>> 3) - 1;
            if ((tag & 7) == 2 && i >= 0 && i < 5) {
                input.readMessage(field(i));
                bitField |= 1 << i;
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        for (int i = 0; i < 5; i++) {
            if ((bitField & (1 << i)) != 0) output.writeMessage(key(i), field(i));
        }
        output.endObject();
    }

    @Override
    public final Settings mergeFrom(JsonReader input) throws IOException {
        if (!input.beginObject()) return this;
        read:
        while (!input.isAtEnd()) {
            input.readFieldHash();
            for (int i = 0; i < 5; i++) {
                if (input.isAtField(key(i))) {
                    field(i).mergeFrom(input);
                    bitField |= 1 << i;
                    continue read;
                }
            }
            input.skipField();
        }
        input.endObject();
        return this;
    }

    @Override
    public final Settings cloneMessage() {
        return new Settings().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
