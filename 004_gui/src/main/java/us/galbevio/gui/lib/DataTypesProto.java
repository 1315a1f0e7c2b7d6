/*
 * Builds a protobuf file descriptor from serialized descriptor bytes once, when the class loads,
 * and makes its message descriptors and field accessor tables available to message classes in this
 * package. The static block passes the bytes to the library along with a TypeDescriptorAssigner.
 * The assigner stores the built root in descriptor, and only after that can getDescriptor() pick
 * message types by index. Each picked index is paired with an ordered list of field names to build
 * the accessor table that reflective field access uses.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class DataTypesProto {

    /**
     * Usable only once the static block's build call has returned, because descriptor is written
     * by the assigner callback and not by this class.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Package-visible and non-final so TypeDescriptorAssigner can write it from inside the library
     * callback.
     */
    static Descriptors.FileDescriptor
            descriptor;

    private static Descriptors.Descriptor
            quaternionDescriptor;
    static GeneratedMessage.FieldAccessorTable
            vector3FieldAccessorTable;
    static GeneratedMessage.FieldAccessorTable
            highResPositionFieldAccessorTable;
    static GeneratedMessage.FieldAccessorTable
            colorFieldAccessorTable;

    static final Descriptors.Descriptor vector3Descriptor;
    static final Descriptors.Descriptor highResPositionDescriptor;
    static final Descriptors.Descriptor colorDescriptor;

    static {
        // Serialized descriptor data split across concatenated literals; the library reads it as
        // one byte sequence, so every escape must stay exactly as written.
        String[] descriptorData = {
                "\n\017DataTypes.proto\022\006protos\"8\n\nQuaternion\022\t\n"
                        +
                        "\001w\030\001 \001(\002\022\t\n\001x\030\002 \001(\002\022\t\n\001y\030\003 \001(\002\022\t\n\001z\030\004 "
                        +
                        "\001(\002\"*\n\007Vector3\022\t\n\001x\030\002 \001(\002\022\t\n\001y\030\003 \001(\002\022\t\n"
                        +
                        "\001z\030\004 \001(\002\"6\n\017HighResPosition\022\023\n\013revolutio"
                        +
                        "ns\030\001 \001(\022\022\016\n\006offset\030\002 \001(\002\"(\n\005Color\022\t\n\001r\030\002"
                        +
                        " \001(\r\022\t\n\001g\030\003 \001(\r\022\t\n\001b\030\004 \001(\rB7\n\035us.hebi.pr"
                        +
                        "otocol.protos.typesB\017TypeDescriptorsH\001P"
                        +
                        "\001\240\001\001"
        };
        TypeDescriptorAssigner assigner = new TypeDescriptorAssigner();

        // The empty array means this file depends on no other descriptor file, and the built root
        // reaches this class only through assigner.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new
                        Descriptors.FileDescriptor[]{
                }, assigner);
        // Indexes 0 to 3 follow the order of message types in the descriptor data, so reordering
        // that data breaks every lookup below.
        quaternionDescriptor =
                getDescriptor().getMessageTypes().get(0);
        new
                GeneratedMessage.FieldAccessorTable(
                quaternionDescriptor,
                new String[]{"W", "X", "Y", "Z",});
        vector3Descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The library expects field names in the same order as the fields in the descriptor;
        // Vector3_4 later binds this table to its own classes.
        vector3FieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                vector3Descriptor,
                new String[]{"X", "Y", "Z",});
        highResPositionDescriptor =
                getDescriptor().getMessageTypes().get(2);
        highResPositionFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                highResPositionDescriptor,
                new String[]{"Revolutions", "Offset",});
        colorDescriptor =
                getDescriptor().getMessageTypes().get(3);
        colorFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                colorDescriptor,
                new String[]{"R", "G", "B",});
    }
}
