package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class SettingsProto {

    static final Descriptors.Descriptor pidDescriptor;
    static GeneratedMessage.FieldAccessorTable pidFieldAccessorTable;
    static final Descriptors.Descriptor controlStrategiesDescriptor;
    static GeneratedMessage.FieldAccessorTable controlStrategiesFieldAccessorTable;
    static final Descriptors.Descriptor actuatorDescriptor;
    static GeneratedMessage.FieldAccessorTable actuatorFieldAccessorTable;
    static final Descriptors.Descriptor pinTypesDescriptor;
    static GeneratedMessage.FieldAccessorTable pinTypesFieldAccessorTable;
    static final Descriptors.Descriptor pinBankConfigDescriptor;
    static GeneratedMessage.FieldAccessorTable pinBankConfigFieldAccessorTable;
    static final Descriptors.Descriptor ioConfigDescriptor;
    static GeneratedMessage.FieldAccessorTable ioConfigFieldAccessorTable;
    static final Descriptors.Descriptor imuDescriptor;
    static GeneratedMessage.FieldAccessorTable imuFieldAccessorTable;
    static final Descriptors.Descriptor nameDescriptor;
    static GeneratedMessage.FieldAccessorTable nameFieldAccessorTable;
    static final Descriptors.Descriptor settingsDescriptor;
    static GeneratedMessage.FieldAccessorTable settingsFieldAccessorTable;

    // Set by DescriptorAssigner4 while the file descriptor is built
    static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\u000eSettings.proto\u0012\u000fprotos.settings\u001a\u000fDataTypes.proto\"\u00c6\u0002\n\u0003Pid\u0012\n\n\u0002kp\u0018\u0001 \u0001(\u0002\u0012\n\n\u0002ki\u0018\u0002 \u0001(\u0002\u0012\n\n\u0002kd\u0018\u0003 \u0001(\u0002\u0012\n\n\u0002ff\u0018\u0004 \u0001(\u0002\u0012\u0011\n\tdead_zone\u0018\u0005 \u0001(\u0002\u0012\u000f\n\u0007i_clamp\u0018\u0006 \u0001(\u0002\u0012\u000f\n\u0007enabled\u0018\u0007 \u0001(\b\u0012\r\n\u0005punch\u0018\b \u0001(\u0002\u0012\u0015\n\rd_window_size\u0018\t \u0001(\u0002\u0012\u0018\n\u0010min_target_value\u0018\u000f \u0001(\u0002\u0012\u0018\n\u0010max_target_value\u0018\n \u0001(\u0002\u0012\u0018\n\u0010min_output_value\u0018\u0010 \u0001(\u0002\u0012\u0018\n\u0010max_output_value\u0018\u000b \u0001(\u0002\u0012\u001b\n\u0013target_lowpass_gain\u0018\f \u0001(\u0002\u0012\u001b\n\u0013output_lowpass_gain\u0018\r \u0001(\u0002\u0012\u0012\n\nd_on_error\u0018\u000e \u0001(\b\"o\n\u0011ControlStrategies\"Z\n\u000fControlStrategy\u0012\u0007\n\u0003OFF\u0010\u0000\u0012\u000e\n\nDIRECT_PWM\u0010\u0001\u0012\u000e\n\nSTRATEGY_2\u0010\u0002\u0012\u000e\n\nSTRATEGY_3\u0010\u0003\u0012\u000e\n\nSTRATEGY_4\u0010\u0004\"\u00a6\u0003\n\bActuator\u0012I\n\bstrategy\u0018\u0001 \u0001(\u000e22.protos.settings.ControlStrategies.ControlStrategy:\u0003OFF\u0012P\n\u0014available_strategies\u0018\u0002 \u0003(\u000e22.protos.settings.ControlStrategies.ControlStrategy\u0012,\n\u000eposition_gains\u0018\u0003 \u0001(\u000b2\u0014.protos.settings.Pid\u0012,\n\u000evelocity_gains\u0018\u0004 \u0001(\u000b2\u0014.protos.settings.Pid\u0012*\n\ftorque_gains\u0018\u0005 \u0001(\u000b2\u0014.protos.settings.Pid\u0012\u0017\n\u000fspring_constant\u0018\u0006 \u0001(\u0002\u0012-\n\fmin_position\u0018\u0007 \u0001(\u000b2\u0017.protos.HighResPosition\u0012-\n\fmax_position\u0018\b \u0001(\u000b2\u0017.protos.HighResPosition\"e\n\bPinTypes\"Y\n\u0007PinType\u0012\u0011\n\rNOT_AVAILABLE\u0010\u0000\u0012\u000e\n\nDIGITAL_IN\u0010\u0001\u0012\u000f\n\u000bDIGITAL_OUT\u0010\u0002\u0012\r\n\tANALOG_IN\u0010\u0003\u0012\u000b\n\u0007PWM_OUT\u0010\u0004\"\u0097\u0003\n\rPinBankConfig\u0012/\n\u0004pin1\u0018\u0001 \u0001(\u000e2!.protos.settings.PinTypes.PinType\u0012/\n\u0004pin2\u0018\u0002 \u0001(\u000e2!.protos.settings.PinTypes.PinType\u0012/\n\u0004pin3\u0018\u0003 \u0001(\u000e2!.protos.settings.PinTypes.PinType\u0012/\n\u0004pin4\u0018\u0004 \u0001(\u000e2!.protos.settings.PinTypes.PinType\u0012/\n\u0004pin5\u0018\u0005 \u0001(\u000e2!.protos.settings.PinTypes.PinType\u0012/\n\u0004pin6\u0018\u0006 \u0001(\u000e2!.protos.settings.PinTypes.PinType\u0012/\n\u0004pin7\u0018\u0007 \u0001(\u000e2!.protos.settings.PinTypes.PinType\u0012/\n\u0004pin8\u0018\b \u0001(\u000e2!.protos.settings.PinTypes.PinType\"\u008c\u0002\n\bIoConfig\u0012)\n\u0001a\u0018\u0001 \u0001(\u000b2\u001e.protos.settings.PinBankConfig\u0012)\n\u0001b\u0018\u0002 \u0001(\u000b2\u001e.protos.settings.PinBankConfig\u0012)\n\u0001c\u0018\u0003 \u0001(\u000b2\u001e.protos.settings.PinBankConfig\u0012)\n\u0001d\u0018\u0004 \u0001(\u000b2\u001e.protos.settings.PinBankConfig\u0012)\n\u0001e\u0018\u0005 \u0001(\u000b2\u001e.protos.settings.PinBankConfig\u0012)\n\u0001f\u0018\u0006 \u0001(\u000b2\u001e.protos.settings.PinBankConfig\"c\n\u0003Imu\u0012\u0013\n\u000baccel_scale\u0018\n \u0001(\u0005\u0012\u0019\n\u0011accel_cutoff_freq\u0018\u000b \u0001(\u0005\u0012\u0012\n\ngyro_scale\u0018\u0014 \u0001(\u0005\u0012\u0018\n\u0010gyro_cutoff_freq\u0018\u0015 \u0001(\u0005\"$\n\u0004Name\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006family\u0018\u0002 \u0001(\t\"\u00c3\u0001\n\bSettings\u0012#\n\u0004name\u0018\u0001 \u0001(\u000b2\u0015.protos.settings.Name\u0012!\n\u0003imu\u0018\u0002 \u0001(\u000b2\u0014.protos.settings.Imu\u0012+\n\bactuator\u0018\u0003 \u0001(\u000b2\u0019.protos.settings.Actuator\u0012,\n\tio_config\u0018\u0004 \u0001(\u000b2\u0019.protos.settings.IoConfig\u0012\u0014\n\u000bpersist_all\u0018\u00e9\u0007 \u0001(\bB>\n us.hebi.protocol.protos.settingsB\u0013SettingsDescriptorsH\u0001P\u0001\u00a0\u0001\u0001"};

        DescriptorAssigner4 assigner = new DescriptorAssigner4();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData,
                new Descriptors.FileDescriptor[] {
                        DataTypesProto.getDescriptor()
                },
                assigner
        );

        pidDescriptor = getDescriptor().getMessageTypes().get(0);
        pidFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                pidDescriptor,
                new String[]{
                        "Kp",
                        "Ki",
                        "Kd",
                        "Ff",
                        "DeadZone",
                        "IClamp",
                        "Enabled",
                        "Punch",
                        "DWindowSize",
                        "MinTargetValue",
                        "MaxTargetValue",
                        "MinOutputValue",
                        "MaxOutputValue",
                        "TargetLowpassGain",
                        "OutputLowpassGain",
                        "DOnError"
                });

        controlStrategiesDescriptor = getDescriptor().getMessageTypes().get(1);
        controlStrategiesFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                controlStrategiesDescriptor,
                new String[]{

                });

        actuatorDescriptor = getDescriptor().getMessageTypes().get(2);
        actuatorFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                actuatorDescriptor,
                new String[]{
                        "Strategy",
                        "AvailableStrategies",
                        "PositionGains",
                        "VelocityGains",
                        "TorqueGains",
                        "SpringConstant",
                        "MinPosition",
                        "MaxPosition"
                });

        pinTypesDescriptor = getDescriptor().getMessageTypes().get(3);
        pinTypesFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                pinTypesDescriptor,
                new String[]{

                });

        pinBankConfigDescriptor = getDescriptor().getMessageTypes().get(4);
        pinBankConfigFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                pinBankConfigDescriptor,
                new String[]{
                        "Pin1",
                        "Pin2",
                        "Pin3",
                        "Pin4",
                        "Pin5",
                        "Pin6",
                        "Pin7",
                        "Pin8"
                });

        ioConfigDescriptor = getDescriptor().getMessageTypes().get(5);
        ioConfigFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                ioConfigDescriptor,
                new String[]{
                        "A",
                        "B",
                        "C",
                        "D",
                        "E",
                        "F"
                });

        imuDescriptor = getDescriptor().getMessageTypes().get(6);
        imuFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                imuDescriptor,
                new String[]{
                        "AccelScale",
                        "AccelCutoffFreq",
                        "GyroScale",
                        "GyroCutoffFreq"
                });

        nameDescriptor = getDescriptor().getMessageTypes().get(7);
        nameFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                nameDescriptor,
                new String[]{
                        "Name",
                        "Family"
                });

        settingsDescriptor = getDescriptor().getMessageTypes().get(8);
        settingsFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                settingsDescriptor,
                new String[]{
                        "Name",
                        "Imu",
                        "Actuator",
                        "IoConfig",
                        "PersistAll"
                });

        DataTypesProto.getDescriptor();
    }
}
