/*
 * Holds the descriptors and reflection accessor tables for eight message types, all built once in
 * the static initializer. The serialized file descriptor is passed to the protobuf runtime, which
 * builds a FileDescriptor and hands it to BootloaderDescriptorAssigner. That assigner stores it in
 * the descriptor field, and only then can the initializer call getDescriptor() and pick each
 * message type by index. Builders such as BootloaderBuilder reach their accessor tables through
 * these static fields, so first use of any of them triggers this initialization.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class BootloaderProto {


    /**
     * Each descriptor is final and assigned once in the static block; the accessor tables are not
     * final but are assigned only there as well.
     */
    static final Descriptors.Descriptor statusesDescriptor;
    static GeneratedMessage.FieldAccessorTable statusesFieldAccessorTable;
    static final Descriptors.Descriptor partitionsDescriptor;
    static GeneratedMessage.FieldAccessorTable partitionsFieldAccessorTable;
    static final Descriptors.Descriptor readDescriptor;
    static GeneratedMessage.FieldAccessorTable readFieldAccessorTable;
    static final Descriptors.Descriptor writeDescriptor;
    static GeneratedMessage.FieldAccessorTable writeFieldAccessorTable;
    static final Descriptors.Descriptor eraseDescriptor;
    static GeneratedMessage.FieldAccessorTable eraseFieldAccessorTable;
    static final Descriptors.Descriptor partitionLengthRequestDescriptor;
    static GeneratedMessage.FieldAccessorTable partitionLengthRequestFieldAccessorTable;
    static final Descriptors.Descriptor setKeyDescriptor;
    static GeneratedMessage.FieldAccessorTable setKeyFieldAccessorTable;
    static final Descriptors.Descriptor bootloaderDescriptor;
    static GeneratedMessage.FieldAccessorTable bootloaderFieldAccessorTable;
    /**
     * Not final because BootloaderDescriptorAssigner writes it from outside this class during
     * internalBuildGeneratedFileFrom, before any of the lookups below run.
     */
    static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized descriptor of the proto file, held as an array of string literals (here one
        // element concatenated from pieces) that the runtime joins and parses; the order of
        // message types in it fixes the indices used below.
        String[] descriptorData = new String[]{"\n\020Bootloader.proto\022\006protos\"9\n\010Statuses\"-\n\006Sta"
                + "tus\022\006\n\002OK\020\000\022\t\n\005ERROR\020\001\022\020\n\014OUT_OF_RANGE\020\002\""
                + "Q\n\nPartitions\"C\n\tPartition\022\007\n\003ALL\020\000\022\017\n\013AP"
                + "PLICATION\020\001\022\014\n\010DATABASE\020\002\022\016\n\nBOOTLOADER\020"
                + "\003\"\235\001\n\004Read\022/\n\tpartition\030\001 \001(\0162\034.protos.P"
                + "artitions.Partition\022\016\n\006offset\030\002 \001(\r\022\016\n\006l"
                + "ength\030\003 \001(\r\022\f\n\004data\030\010 \001(\014\022\'\n\006status\030\n \001("
                + "\0162\027.protos.Statuses.Status\022\r\n\005debug\030\013 \001(\t"
                + "\"\317\001\n\005Write\022/\n\tpartition\030\005 \001(\0162\034.protos.P"
                + "artitions.Partition\022\027\n\017sequence_number\030\001"
                + " \001(\r\022\016\n\006offset\030\002 \001(\r\022\016\n\006length\030\003 \001(\r\022\026\n\016"
                + "is_last_packet\030\004 \001(\010\022\f\n\004data\030\010 \001(\014\022\'\n\006st"
                + "atus\030\n \001(\0162\027.protos.Statuses.Status\022\r\n\005de"
                + "bug\030\013 \001(\t\"p\n\005Erase\022/\n\tpartition\030\001 \001(\0162\034."
                + "protos.Partitions.Partition\022\'\n\006status\030\n \001"
                + "(\0162\027.protos.Statuses.Status\022\r\n\005debug\030\013 \001("
                + "\t\"\221\001\n\026PartitionLengthRequest\022/\n\tpartitio"
                + "n\030\001 \001(\0162\034.protos.Partitions.Partition\022\016\n\006"
                + "length\030\002 \001(\r\022\'\n\006status\030\n \001(\0162\027.protos.Sta"
                + "tuses.Status\022\r\n\005debug\030\013 \001(\t\"M\n\006SetKey\022\013\n"
                + "\003key\030\001 \001(\014\022\'\n\006status\030\n \001(\0162\027.protos.Statu"
                + "ses.Status\022\r\n\005debug\030\013 \001(\t\"\375\001\n\nBootloader"
                + "\022\032\n\004read\030\001 \001(\0132\014.protos.Read\022\034\n\005write\030\002 "
                + "\001(\0132\r.protos.Write\022\034\n\005erase\030\003 \001(\0132\r.prot"
                + "os.Erase\022@\n\030partition_length_request\030\004 \001("
                + "\0132\036.protos.PartitionLengthRequest\022\037\n\007set_"
                + "key\030\005 \001(\0132\016.protos.SetKey\022\030\n\020boot_applica"
                + "tion\030\n \001(\010\022\032\n\022stay_in_bootloader\030\013 \001(\010BF\n"
                + "&us.galbevio.protocol.protos.bootloaderB\025Boot"
                + "loaderDescriptorsH\001P\001\240\001\001"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new BootloaderDescriptorAssigner();
        // Builds the FileDescriptor with no dependency files and calls the assigner, which sets
        // descriptor; every getDescriptor() call below depends on this step coming first.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);
        // Message types are taken by position, 0 through 7. The first two tables get empty name
        // arrays, so they map no fields.
        statusesDescriptor = getDescriptor().getMessageTypes().get(0);
        statusesFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                statusesDescriptor,
                new String[]{});
        partitionsDescriptor = getDescriptor().getMessageTypes().get(1);
        partitionsFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                partitionsDescriptor,
                new String[]{});
        readDescriptor = getDescriptor().getMessageTypes().get(2);
        // One camel-cased name per field, in the descriptor's field order; FieldAccessorTable uses
        // them to find the matching accessor methods on the message and builder classes when
        // ensureFieldAccessorsInitialized runs.
        readFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                readDescriptor,
                new String[]{"Partition", "Offset", "Length", "Data", "Status", "Debug",});
        writeDescriptor = getDescriptor().getMessageTypes().get(3);
        writeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                writeDescriptor,
                new String[]{"Partition", "SequenceNumber", "Offset", "Length", "IsLastPacket",
                             "Data", "Status", "Debug",});
        eraseDescriptor = getDescriptor().getMessageTypes().get(4);
        eraseFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                eraseDescriptor,
                new String[]{"Partition", "Status", "Debug",});
        partitionLengthRequestDescriptor = getDescriptor().getMessageTypes().get(5);
        partitionLengthRequestFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                partitionLengthRequestDescriptor,
                new String[]{"Partition", "Length", "Status", "Debug",});
        setKeyDescriptor = getDescriptor().getMessageTypes().get(6);
        setKeyFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                setKeyDescriptor,
                new String[]{"Key", "Status", "Debug",});
        bootloaderDescriptor = getDescriptor().getMessageTypes().get(7);
        // BootloaderBuilder binds this table to SettingsMessage and itself in
        // internalGetFieldAccessorTable; its seven names line up, in order, with that builder's
        // presence bits 0x01 through 0x40.
        bootloaderFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                bootloaderDescriptor,
                new String[]{"Read", "Write", "Erase", "PartitionLengthRequest", "SetKey",
                             "BootApplication", "StayInBootloader",});
    }

    /**
     * Returns the FileDescriptor stored by the assigner; calling it from outside triggers class
     * initialization first, so callers see the value the static block set.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
