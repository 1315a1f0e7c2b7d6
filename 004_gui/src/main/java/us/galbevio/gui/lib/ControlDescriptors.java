package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class ControlDescriptors {
    static final Descriptors.Descriptor actuatorFeedbackDescriptor;
    static GeneratedMessage.FieldAccessorTable actuatorFeedbackFieldAccessorTable;
    static final Descriptors.Descriptor actuatorCommandDescriptor;
    static GeneratedMessage.FieldAccessorTable actuatorCommandFieldAccessorTable;
    static final Descriptors.Descriptor pinValueDescriptor;
    static GeneratedMessage.FieldAccessorTable pinValueFieldAccessorTable;
    static final Descriptors.Descriptor pinBankDescriptor;
    static GeneratedMessage.FieldAccessorTable pinBankFieldAccessorTable;
    static final Descriptors.Descriptor ioDataDescriptor;
    static GeneratedMessage.FieldAccessorTable ioDataFieldAccessorTable;
    static final Descriptors.Descriptor commandDescriptor;
    static GeneratedMessage.FieldAccessorTable commandFieldAccessorTable;
    static final Descriptors.Descriptor feedbackDescriptor;
    static GeneratedMessage.FieldAccessorTable feedbackFieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return ControlDescriptors.descriptor;
    }

    static {
        final String[] descriptorData = {"\n\rControl.proto\u0012\u0006protos\u001a\u000fDataTypes.proto\"\u00c7\u0002\n\u0010ActuatorFeedback\u0012\u0017\n\u000flegacy_position\u0018\u0001 \u0001(\u0002\u0012)\n\bposition\u0018\f \u0001(\u000b2\u0017.protos.HighResPosition\u0012\u0010\n\bvelocity\u0018\u0002 \u0001(\u0002\u0012\u000e\n\u0006torque\u0018\u0003 \u0001(\u0002\u0012\u0012\n\ndeflection\u0018\u0004 \u0001(\u0002\u0012\u0016\n\u000emotor_velocity\u0018\u0005 \u0001(\u0002\u0012\u001b\n\u0013deflection_velocity\u0018\u0006 \u0001(\u0002\u0012\u0015\n\rmotor_current\u0018\u0007 \u0001(\u0002\u0012\u0017\n\u000fwinding_current\u0018\u000b \u0001(\u0002\u0012\u0019\n\u0011motor_temperature\u0018\b \u0001(\u0002\u0012\u001c\n\u0014actuator_temperature\u0018\t \u0001(\u0002\u0012\u001b\n\u0013winding_temperature\u0018\n \u0001(\u0002\"\u009a\u0001\n\u000fActuatorCommand\u0012\u0017\n\u000flegacy",
                "_position\u0018\u0001 \u0001(\u0002\u0012)\n\bposition\u0018\f \u0001(\u000b2\u0017.protos.HighResPosition\u0012\u0010\n\bvelocity\u0018\u0002 \u0001(\u0002\u0012\u000e\n\u0006torque\u0018\u0003 \u0001(\u0002\u0012\u0014\n\finner_torque\u0018\u0004 \u0001(\u0002\u0012\u000b\n\u0003pwm\u0018\u0005 \u0001(\u0002\"2\n\bPinValue\u0012\u0011\n\tint_value\u0018\u0002 \u0001(\u0012\u0012\u0013\n\u000bfloat_value\u0018\u0003 \u0001(\u0002\"\u0089\u0002\n\u0007PinBank\u0012\u001e\n\u0004pin1\u0018\u0001 \u0001(\u000b2\u0010.protos.PinValue\u0012\u001e\n\u0004pin2\u0018\u0002 \u0001(\u000b2\u0010.protos.PinValue\u0012\u001e\n\u0004pin3\u0018\u0003 \u0001(\u000b2\u0010.protos.PinValue\u0012\u001e\n\u0004pin4\u0018\u0004 \u0001(\u000b2\u0010.protos.PinValue\u0012\u001e\n\u0004pin5\u0018\u0005 \u0001(\u000b2\u0010.protos.PinValue\u0012\u001e\n\u0004pin6\u0018\u0006 \u0001(\u000b2\u0010.protos.PinValue\u0012\u001e\n\u0004pin7\u0018\u0007 \u0001(\u000b2\u0010.",
                "protos.PinValue\u0012\u001e\n\u0004pin8\u0018\b \u0001(\u000b2\u0010.protos.PinValue\"\u00b0\u0001\n\u0006IoData\u0012\u001a\n\u0001a\u0018\u0001 \u0001(\u000b2\u000f.protos.PinBank\u0012\u001a\n\u0001b\u0018\u0002 \u0001(\u000b2\u000f.protos.PinBank\u0012\u001a\n\u0001c\u0018\u0003 \u0001(\u000b2\u000f.protos.PinBank\u0012\u001a\n\u0001d\u0018\u0004 \u0001(\u000b2\u000f.protos.PinBank\u0012\u001a\n\u0001e\u0018\u0005 \u0001(\u000b2\u000f.protos.PinBank\u0012\u001a\n\u0001f\u0018\u0006 \u0001(\u000b2\u000f.protos.PinBank\"\u0091\u0001\n\u0007Command\u0012\u001a\n\u0003led\u0018\u0001 \u0001(\u000b2\r.protos.Color\u0012\u0013\n\u000blifetime_ms\u0018\u0002 \u0001(\u0005\u00121\n\u0010actuator_command\u0018\t \u0001(\u000b2\u0017.protos.ActuatorCommand\u0012\"\n\nio_command\u0018\n \u0001(\u000b2\u000e.protos.IoData\"\u00ae\u0002\n\bFeedback\u0012\u001a\n\u0003led\u0018\u0001 \u0001(\u000b",
                "2\r.protos.Color\u0012\u000f\n\u0007voltage\u0018\u0003 \u0001(\u0002\u0012\u001b\n\u0013ambient_temperature\u0018\u0004 \u0001(\u0002\u0012\u001d\n\u0015processor_temperature\u0018\u0005 \u0001(\u0002\u0012\u001e\n\u0005accel\u0018\u0006 \u0001(\u000b2\u000f.protos.Vector3\u0012\u001d\n\u0004gyro\u0018\u0007 \u0001(\u000b2\u000f.protos.Vector3\u0012 \n\u0007compass\u0018\b \u0001(\u000b2\u000f.protos.Vector3\u00123\n\u0011actuator_feedback\u0018\t \u0001(\u000b2\u0018.protos.ActuatorFeedback\u0012#\n\u000bio_feedback\u0018\n \u0001(\u000b2\u000e.protos.IoDataB<\n\u001fus.hebi.protocol.protos.controlB\u0012ControlDescriptorsH\u0001P\u0001\u00a0\u0001\u0001"};
        final DescriptorAssigner b = new DescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { DataTypesProto.getDescriptor() }, b);
        actuatorFeedbackDescriptor = ControlDescriptors.descriptor.getMessageTypes().get(0);
        ControlDescriptors.actuatorFeedbackFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(actuatorFeedbackDescriptor, new String[] { "LegacyPosition", "Position", "Velocity", "Torque", "Deflection", "MotorVelocity", "DeflectionVelocity", "MotorCurrent", "WindingCurrent", "MotorTemperature", "ActuatorTemperature", "WindingTemperature" });
        actuatorCommandDescriptor = ControlDescriptors.descriptor.getMessageTypes().get(1);
        ControlDescriptors.actuatorCommandFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(actuatorCommandDescriptor, new String[] { "LegacyPosition", "Position", "Velocity", "Torque", "InnerTorque", "Pwm" });
        pinValueDescriptor = ControlDescriptors.descriptor.getMessageTypes().get(2);
        ControlDescriptors.pinValueFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(pinValueDescriptor, new String[] { "IntValue", "FloatValue" });
        pinBankDescriptor = ControlDescriptors.descriptor.getMessageTypes().get(3);
        ControlDescriptors.pinBankFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(pinBankDescriptor, new String[] { "Pin1", "Pin2", "Pin3", "Pin4", "Pin5", "Pin6", "Pin7", "Pin8" });
        ioDataDescriptor = ControlDescriptors.descriptor.getMessageTypes().get(4);
        ControlDescriptors.ioDataFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(ioDataDescriptor, new String[] { "A", "B", "C", "D", "E", "F" });
        commandDescriptor = ControlDescriptors.descriptor.getMessageTypes().get(5);
        ControlDescriptors.commandFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(commandDescriptor, new String[] { "Led", "LifetimeMs", "ActuatorCommand", "IoCommand" });
        feedbackDescriptor = ControlDescriptors.descriptor.getMessageTypes().get(6);
        ControlDescriptors.feedbackFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(feedbackDescriptor, new String[] { "Led", "Voltage", "AmbientTemperature", "ProcessorTemperature", "Accel", "Gyro", "Compass", "ActuatorFeedback", "IoFeedback" });
        DataTypesProto.getDescriptor();
    }
}
