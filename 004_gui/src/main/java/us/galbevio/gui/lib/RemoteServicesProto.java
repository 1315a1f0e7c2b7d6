package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class RemoteServicesProto {
    static Descriptors.FileDescriptor fileDescriptor;
    static final Descriptors.Descriptor calibrateDescriptor;
    static GeneratedMessage.FieldAccessorTable calibrateFieldAccessorTable;
    static final Descriptors.Descriptor remoteServicesDescriptor;
    static GeneratedMessage.FieldAccessorTable remoteServicesFieldAccessorTable;
    static final Descriptors.Descriptor safetyDescriptor;
    static GeneratedMessage.FieldAccessorTable safetyFieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] strArr = {"\n\u0014RemoteServices.proto\u0012\u0006protos\"\u00d7\u0002\n\tCalibrate\u0012\u001a\n\u0012calibrate_position\u0018\u0001 \u0001(\b\u0012\u0018\n\u0010calibrate_torque\u0018\u0003 \u0001(\b\u0012\u0015\n\rcalibrate_imu\u0018\n \u0001(\b\u0012\u0014\n\fset_encoders\u0018\u0004 \u0001(\b\u0012\u001d\n\u0012set_encoders_value\u0018\u0005 \u0001(\u0002:\u00010\u0012\u0012\n\nset_torque\u0018\b \u0001(\b\u0012\u001b\n\u0010set_torque_value\u0018\t \u0001(\u0002:\u00010\u0012\u0012\n\nzero_gyros\u0018\u0006 \u0001(\b\u0012\u0018\n\u0010set_imu_rotation\u0018\u0015 \u0001(\b\u0012\u001e\n\u0016set_imu_rotation_value\u0018\u0016 \u0003(\u0002\u0012\u0018\n\u0010set_accel_offset\u0018\u0017 \u0001(\b\u0012\u001e\n\u0016set_accel_offset_value\u0018\u0018 \u0003(\u0002\u0012\u000f\n\u0007current\u0018\u0007 \u0001(\b\"\u001d\n\u0006Safety\u0012\u0013\n\u000bmotion_sto",
                "p\u0018\u0001 \u0001(\b\"V\n\u000eRemoteServices\u0012$\n\tcalibrate\u0018\u0001 \u0001(\u000b2\u0011.protos.Calibrate\u0012\u001e\n\u0006safety\u0018\u0002 \u0001(\u000b2\u000e.protos.SafetyB=\n us.hebi.protocol.protos.servicesB\u0012ServiceDescriptorsH\u0001P\u0001\u00a0\u0001\u0001"};
        DescriptorAssigner3 descriptorAssigner3 = new DescriptorAssigner3();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[0], descriptorAssigner3);
        Descriptors.Descriptor descriptor = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(0);
        calibrateDescriptor = descriptor;
        calibrateFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[]{"CalibratePosition", "CalibrateTorque", "CalibrateImu", "SetEncoders", "SetEncodersValue", "SetTorque", "SetTorqueValue", "ZeroGyros", "SetImuRotation", "SetImuRotationValue", "SetAccelOffset", "SetAccelOffsetValue", "Current"});
        Descriptors.Descriptor descriptor2 = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(1);
        safetyDescriptor = descriptor2;
        safetyFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor2, new String[]{"MotionStop"});
        Descriptors.Descriptor descriptor3 = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(2);
        remoteServicesDescriptor = descriptor3;
        remoteServicesFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor3, new String[]{"Calibrate", "Safety"});
    }
}
