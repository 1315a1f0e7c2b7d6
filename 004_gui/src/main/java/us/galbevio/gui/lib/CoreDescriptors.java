package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class CoreDescriptors {

  final static Descriptors.Descriptor echoDescriptor;

  static GeneratedMessage.FieldAccessorTable echoFieldAccessorTable;

  final static Descriptors.Descriptor firmwareInfoDescriptor;

  static GeneratedMessage.FieldAccessorTable firmwareInfoFieldAccessorTable;

  final static Descriptors.Descriptor hardwareInfoDescriptor;

  static GeneratedMessage.FieldAccessorTable hardwareInfoFieldAccessorTable;

  final static Descriptors.Descriptor ethernetInfoDescriptor;

  static GeneratedMessage.FieldAccessorTable ethernetInfoFieldAccessorTable;

  final static Descriptors.Descriptor databaseAccessDescriptor;

  static GeneratedMessage.FieldAccessorTable databaseAccessFieldAccessorTable;

  final static Descriptors.Descriptor debugMessageDescriptor;

  static GeneratedMessage.FieldAccessorTable debugMessageFieldAccessorTable;

  final static Descriptors.Descriptor errorMessageDescriptor;

  static GeneratedMessage.FieldAccessorTable errorMessageFieldAccessorTable;

  final static Descriptors.Descriptor rootMessageDescriptor;

  static GeneratedMessage.FieldAccessorTable rootMessageFieldAccessorTable;

  static Descriptors.FileDescriptor fileDescriptor;

  static {
    String[] protoData = { "\n" + "\n"
        + "Core.proto\u0012\u0006protos\u001a\u0010Bootloader.proto\u001a\u000e" + "Settings.proto\u001a\u0014RemoteServices.proto\u001a\r"
        + "Control.proto\"A\n" + "\u0004Echo\u0012\u000f\n" + "\u0007tx_time\u0018\u0001 "
        + "\u0001(\u0004\u0012\u0017\n" + "\u000fsequence_number\u0018\u0002 " + "\u0001(\u0004\u0012\u000f\n" + "\u0007payload\u0018d "
        + "\u0001(\f\"\u00d5\u0001\n" + "\f" + "FirmwareInfo\u0012\u0010\n"
        + "\brevision\u0018\u0001 \u0001(\t\u0012\f\n" + "\u0004type\u0018\u0002 "
        + "\u0001(\t\u0012\u0018\n" + "\u0010application_hash\u0018\u0003 " + "\u0001(\t\u0012\u0017\n"
        + "\u000fbootloader_hash\u0018\u0004 " + "\u0001(\t\u00126\n"
        + "\u0004mode\u0018\n" + " \u0001(\u000e2!.protos.FirmwareInfo." + "FirmwareMode:\u0005OTHER\":\n"
        + "" + "\f" + "FirmwareMode\u0012\u000f\n" + "\u000bAPPLICATION\u0010\u0000\u0012\u000e\n"
        + "\n" + "BOOTLOADER\u0010\u0001\u0012\t\n" + "\u0005OTHER\u0010\u0002\"\u0091" + "\u0001\n"
        + "\f" + "HardwareInfo\u0012\u0015\n" + "\rserial_number\u0018\u0001 "
        + "\u0001(\t\u0012\u0017\n" + "\u000felectrical_type\u0018\u0003 "
        + "\u0001(\t\u0012\u001b\n" + "\u0013electrical_revision\u0018\u0004 " + "\u0001(\t\u0012\u0017\n"
        + "\u000fmechanical_type\u0018\u0006 " + "\u0001(\t\u0012\u001b\n" + "\u0013mechanical_revision\u0018\u0007 " + "\u0001(\t\"\u00a4" + "\u0001\n"
        + "\f" + "EthernetInfo\u0012\u0013\n" + "\u000bmac_address\u0018\n " + "\u0001(\u0004\u0012\u0012\n" + "\n"
        + "ip_address\u0018\u0014 " + "\u0001(\u0007\u0012\u000f\n" + "\u0007netmask\u0018\u0015 "
        + "\u0001(\u0007\u0012\u000f\n" + "\u0007gateway\u0018\u0016 " + "\u0001(\u0007\u0012\u0013\n"
        + "\u000bproximal_id\u0018( " + "\u0001(\u0004\u0012\u0017\n" + "\u000ffirst_distal_id\u0018) "
        + "\u0001(\u0004\u0012" + "\u001b\n" + "\u000fmore_distal_ids\u0018* " + "\u0003(\u0004B\u0002\u0010\u0001\"\u0080" + "\u0001\n" + "\u000eDatabaseAccess\u0012\u0018\n"
        + "\u0010database_address\u0018\u0001 \u0001(\r\u0012\u0011\n" + "\tint_value\u0018\u0002 "
        + "\u0001(\u0005\u0012\u0013\n" + "\u000bfloat_value\u0018\u0003 " + "\u0001(\u0002\u0012\u0015\n"
        + "\rrequest_value\u0018\u0004 " + "\u0001(\b\u0012\u0015\n" + "\rwrite_success\u0018\u0005 "
        + "\u0001(\b\"\u00ef\u0002\n" + "\f" + "DebugMessage\u0012\u000e\n"
        + "\u0006debug1\u0018\u0001 \u0001(\u0002\u0012\u000e\n" + "\u0006debug2\u0018\u0002 "
        + "\u0001(\u0002\u0012\u000e\n" + "\u0006debug3\u0018\u0003 " + "\u0001(\u0002\u0012\u000e\n"
        + "\u0006debug4\u0018\u0004 " + "\u0001(\u0002\u0012\u000e\n" + "\u0006debug5\u0018\u0005 "
        + "\u0001(\u0002\u0012\u000e\n" + "\u0006debug6\u0018\u0006 " + "\u0001(\u0002\u0012\u000e\n"
        + "\u0006debug7\u0018\u0007 " + "\u0001(\u0002\u0012\u000e\n" + "\u0006debug8\u0018\b "
        + "\u0001(\u0002\u0012\u000e\n" + "\u0006debug9\u0018\t " + "\u0001(\u0002\u0012\r\n"
        + "\u0005unit1\u0018\u001f " + "\u0001(\t\u0012\r\n" + "\u0005unit2\u0018  "
        + "\u0001(\t\u0012\r\n" + "\u0005unit3\u0018! " + "\u0001(\t\u0012\r\n" + "\u0005unit4\u0018\" "
        + "\u0001(\t\u0012\r\n" + "\u0005unit5\u0018# " + "\u0001(\t\u0012\r\n"
        + "\u0005unit6\u0018$ " + "\u0001(\t\u0012\r\n" + "\u0005unit7\u0018% "
        + "\u0001(\t\u0012\r\n" + "\u0005unit8\u0018& " + "\u0001(\t\u0012\r\n"
        + "\u0005unit9\u0018' " + "\u0001(\t\u0012\u0016\n" + "\u000ebytes_payloads\u0018x " + "\u0003(\f\u00120\n" + "\u000f"
        + "database_access\u0018\u00ac\u0002 " + "\u0001(\u000b2\u0016.protos.DatabaseAccess\"9\n" + "" + "\f" + "ErrorMessage\u0012\r\n" + "\u0005flags\u0018\u0001 "
        + "\u0001(\t\u0012\u000b\n" + "\u0003log\u0018\u0002 " + "\u0001(\t\u0012\r\n"
        + "\u0005clear\u0018\u0003 " + "\u0001(\b\"\u0088\u0006\n" + "\u000b"
        + "RootMessage\u0012\u0011\n" + "\tsender_id\u0018\u0001 "
        + "\u0001(\u0004\u0012\u000f\n" + "\u0007rx_time\u0018\u0003 "
        + "\u0001(\u0004\u0012\u000f\n" + "\u0007tx_time\u0018\u0005 " + "\u0001(\u0004\u0012\u001a\n" + "\u0004echo\u0018\b "
        + "\u0001(\u000b2\f.protos.Echo\u0012 \n" + "\u0007command\u0018\n "
        + "\u0001(\u000b2\u000f.protos.Command\u0012\u0017\n" + "\u000frequest_command\u0018\r "
        + "\u0001(\b\u0012\"\n" + "\bfeedback\u0018\u000b " + "\u0001(\u000b2\u0010.protos.Feedback\u0012\u0018\n"
        + "\u0010request_feedback\u0018\f " + "\u0001(\b\u0012,\n" + "\r"
        + "firmware_info\u0018\u00f2\u0007 " + "\u0001(\u000b2\u0014.protos.FirmwareInfo\u0012\u001e\n"
        + "\u0015request_firmware_info\u0018\u00f3\u0007 " + "\u0001(\b\u0012,\n" + "\r"
        + "hardware_info\u0018\u00f4\u0007 " + "\u0001(\u000b2\u0014.protos.HardwareInfo\u0012\u001e\n"
        + "\u0015request_hardware_info\u0018\u00f5\u0007 " + "\u0001(\b\u0012,\n" + "\r"
        + "ethernet_info\u0018\u00f7\u0007 " + "\u0001(\u000b2\u0014.protos.EthernetInfo\u0012\u001e\n"
        + "\u0015request_ethernet_info\u0018\u00f8\u0007 " + "\u0001(\b\u0012+\n" + "\b"
        + "settings\u0018\u0014 " + "\u0001(\u000b2\u0019.protos.settings.Settings\u0012\u0018\n" + "\u0010request_settings\u0018\u0015 "
        + "\u0001(\b\u0012/\n" + "\u000f" + "remote_services\u0018\u001f " + "\u0001(\u000b2\u0016.protos."
        + "RemoteServices\u0012\u001f\n" + "\u0017request_remote_services\u0018  " + "\u0001(\b\u0012&\n" + "\n"
        + "bootloader\u00182 " + "\u0001(\u000b2\u0012.protos.Bootloader\u0012\r\n" + "\u0005reset\u0018P "
        + "\u0001(\b\u0012#\n" + "\u0005debug\u0018Z " + "\u0001(\u000b2\u0014.protos." + "DebugMessage\u0012$\n" + "\u0006errors\u0018d " + "\u0001(\u000b2\u0014.protos.ErrorMessage\u0012\u0016\n" + "\u000e" + "request_errors\u0018e " + "\u0001(\b\u0012\u0012\n" + "\n"
        + "num_errors\u0018f " + "\u0001(\rB6\n" + "\u001cus.hebi.protocol.protos.coreB"
        + "\u000fCoreDescriptorsH\u0001P" + "\u0001\u00a0\u0001\u0001" };
    DescriptorAssigner2 assigner = new DescriptorAssigner2();
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(protoData,
        new Descriptors.FileDescriptor[] { BootloaderProto.getDescriptor(), SettingsProto.getDescriptor(),
            RemoteServicesProto.getDescriptor(), ControlDescriptors.getDescriptor() }, assigner);
    echoDescriptor = fileDescriptor.getMessageTypes().get(0);
    echoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(echoDescriptor,
        new java.lang.String[] { "TxTime", "SequenceNumber", "Payload" });
    firmwareInfoDescriptor = fileDescriptor.getMessageTypes().get(1);
    firmwareInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(firmwareInfoDescriptor,
        new java.lang.String[] { "Revision", "Type", "ApplicationHash", "BootloaderHash", "Mode" });
    hardwareInfoDescriptor = fileDescriptor.getMessageTypes().get(2);
    hardwareInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(hardwareInfoDescriptor, new java.lang.String[] { "SerialNumber",
        "ElectricalType", "ElectricalRevision", "MechanicalType", "MechanicalRevision" });
    ethernetInfoDescriptor = fileDescriptor.getMessageTypes().get(3);
    ethernetInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(ethernetInfoDescriptor,
        new java.lang.String[] { "MacAddress", "IpAddress", "Netmask", "Gateway", "ProximalId", "FirstDistalId", "MoreDistalIds" });
    databaseAccessDescriptor = fileDescriptor.getMessageTypes().get(4);
    databaseAccessFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(databaseAccessDescriptor,
        new java.lang.String[] { "DatabaseAddress", "IntValue", "FloatValue", "RequestValue", "WriteSuccess" });
    debugMessageDescriptor = fileDescriptor.getMessageTypes().get(5);
    debugMessageFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(debugMessageDescriptor,
        new java.lang.String[] { "Debug1", "Debug2", "Debug3", "Debug4", "Debug5", "Debug6", "Debug7", "Debug8", "Debug9", "Unit1",
            "Unit2", "Unit3", "Unit4", "Unit5", "Unit6", "Unit7", "Unit8", "Unit9", "BytesPayloads", "DatabaseAccess" });
    errorMessageDescriptor = fileDescriptor.getMessageTypes().get(6);
    errorMessageFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(errorMessageDescriptor,
        new java.lang.String[] { "Flags", "Log", "Clear" });
    rootMessageDescriptor = fileDescriptor.getMessageTypes().get(7);
    rootMessageFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(rootMessageDescriptor,
        new java.lang.String[] { "SenderId", "RxTime", "TxTime", "Echo", "Command", "RequestCommand", "Feedback", "RequestFeedback",
            "FirmwareInfo", "RequestFirmwareInfo", "HardwareInfo", "RequestHardwareInfo", "EthernetInfo", "RequestEthernetInfo", "Settings",
            "RequestSettings", "RemoteServices", "RequestRemoteServices", "Bootloader", "Reset", "Debug", "Errors", "RequestErrors",
            "NumErrors" });
    BootloaderProto.getDescriptor();
    SettingsProto.getDescriptor();
    RemoteServicesProto.getDescriptor();
    ControlDescriptors.getDescriptor();
  }
}
