package us.galbevio.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

/**
 * Stand-in for the TCP side of one module: its bootloader on port 16671 and its application on
 * 16663, on loopback. Frames both ways are a 2-byte little-endian length and the root message;
 * the bootloader part (field 50) asks to read, write, erase, measure a partition or set a key,
 * and is answered in the same part with a status (10) and the data or length. Requests for the
 * firmware (1011) or network (1016) info are answered with the firmware info (1010: revision,
 * type, application and bootloader hash as SHA-1 hex of the partitions, mode) and the
 * ethernet info (1015: MAC address). The partitions live in memory: application, database,
 * bootloader, of 256, 64 and 64 KiB: a write past a partition's end is refused (out of range, with
 * a debug text); "all" reads the three in that order. The mode follows the boot requests: stay in
 * bootloader (bootloader part 11) keeps it in the bootloader across a reset (80), boot application
 * (bootloader part 10) starts the application, and a reset without the stay request does too.
 * Arguments: [mac (hex, default
 * 02:00:00:00:00:01)] [bootloader port (16671)] [application port (16663)].
 */
public final class BootloaderPeer {

    static final int ALL = 0, APPLICATION = 1, DATABASE = 2, BOOTLOADER = 3;
    static final int OK = 0, ERROR = 1, OUT_OF_RANGE = 2;
    static final int[] CAPACITY = {0, 256 << 10, 64 << 10, 64 << 10};

    final byte[][] partitions = {new byte[0], new byte[0], new byte[0], new byte[0]};
    final long mac;
    byte[] key = new byte[0];
    boolean inBootloader = true;
    boolean stayInBootloader = false;

    public BootloaderPeer(long mac) {
        this.mac = mac;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        long mac = Long.parseLong((args.length > 0 ? args[0] : "02:00:00:00:00:01").replace(":", ""), 16);
        int bootPort = args.length > 1 ? Integer.parseInt(args[1]) : 16671;
        int appPort = args.length > 2 ? Integer.parseInt(args[2]) : 16663;
        BootloaderPeer peer = new BootloaderPeer(mac);
        peer.listen(new ServerSocket(appPort, 50, InetAddress.getLoopbackAddress()));
        Thread bootloader = peer.listen(new ServerSocket(bootPort, 50, InetAddress.getLoopbackAddress()));
        System.out.println("Module on 127.0.0.1: bootloader " + bootPort + ", application " + appPort);
        bootloader.join(); // the listeners are daemons
    }

    /**
     * Serves each connection on its own thread until the client closes it.
     */
    public Thread listen(ServerSocket server) {
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread worker = new Thread(() -> serve(socket));
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "module-" + server.getLocalPort());
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                int length = Short.toUnsignedInt(Short.reverseBytes(in.readShort()));
                byte[] frame = new byte[length];
                in.readFully(frame);
                byte[] reply = answer(frame);
                byte[] sent = new byte[reply.length + 2]; // one write, so no delayed ack holds the reply back
                sent[0] = (byte) reply.length;
                sent[1] = (byte) (reply.length >> 8);
                System.arraycopy(reply, 0, sent, 2, reply.length);
                out.write(sent);
                out.flush();
            }
        } catch (EOFException | SocketException closed) {
            // client is done (a one-way sender closes before reading the reply)
        } catch (IOException e) {
            System.err.println("connection failed: " + e);
        }
    }

    /**
     * The reply to one root message.
     */
    synchronized byte[] answer(byte[] frame) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(frame);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        boolean firmwareInfo = false, networkInfo = false;
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            switch (tag >>> 3) {
                case 50:
                    out.writeBytes(50, bootloader(in.readBytes()));
                    break;
                case 1011:
                case 1013:
                    firmwareInfo |= in.readBool();
                    break;
                case 1016:
                    networkInfo |= in.readBool();
                    break;
                case 80: // reset
                    if (in.readBool()) inBootloader = stayInBootloader;
                    break;
                default:
                    in.skipField(tag);
            }
        }
        if (firmwareInfo) {
            ByteArrayOutputStream info = new ByteArrayOutputStream();
            CodedOutputStream o = CodedOutputStream.newInstance(info);
            o.writeString(1, "stand-in 1.0");
            o.writeString(2, "stand-in");
            o.writeString(3, sha1(partitions[APPLICATION]));
            o.writeString(4, sha1(partitions[BOOTLOADER]));
            o.writeEnum(10, inBootloader ? 1 : 0); // bootloader or application mode
            o.flush();
            out.writeBytes(1010, ByteString.copyFrom(info.toByteArray()));
        }
        if (networkInfo) {
            ByteArrayOutputStream info = new ByteArrayOutputStream();
            CodedOutputStream o = CodedOutputStream.newInstance(info);
            o.writeInt64(10, mac);
            o.flush();
            out.writeBytes(1015, ByteString.copyFrom(info.toByteArray()));
        }
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Carries out the bootloader part and returns it answered.
     */
    ByteString bootloader(ByteString part) throws IOException {
        CodedInputStream in = part.newCodedInput();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int field = tag >>> 3;
            if (field >= 1 && field <= 5) {
                int[] v = new int[12];
                ByteString data = ByteString.EMPTY;
                CodedInputStream f = in.readBytes().newCodedInput();
                for (int t = f.readTag(); t != 0; t = f.readTag()) {
                    if (t >>> 3 == 8 || (field == 5 && t >>> 3 == 1)) data = f.readBytes();
                    else if ((t & 7) == 0 && t >>> 3 < v.length) v[t >>> 3] = f.readInt32();
                    else f.skipField(t);
                }
                out.writeBytes(field, answerPart(field, v, data));
            } else if (field == 10 && in.readBool()) { // boot application
                stayInBootloader = false;
                inBootloader = false;
            } else if (field == 11 && in.readBool()) { // stay in bootloader
                stayInBootloader = true;
                inBootloader = true;
            } else if (field != 10 && field != 11) {
                in.skipField(tag);
            }
        }
        out.flush();
        return ByteString.copyFrom(bytes.toByteArray());
    }

    private ByteString answerPart(int field, int[] v, ByteString data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        int status = OK;
        String debug = null;
        switch (field) {
            case 1: { // read: partition 1, offset 2, length 3; answers data 8
                byte[] source = partition(v[1]);
                int offset = v[2], length = v[3];
                if (offset < 0 || length < 0 || offset + length > source.length) {
                    status = OUT_OF_RANGE;
                } else {
                    out.writeUInt32(2, offset);
                    out.writeUInt32(3, length);
                    out.writeBytes(8, ByteString.copyFrom(source, offset, length));
                }
                break;
            }
            case 2: { // write: sequence 1, offset 2, length 3, last 4, partition 5, data 8
                int partition = v[5], offset = v[2];
                if (partition == ALL || partition >= partitions.length || data.size() != v[3]) {
                    status = ERROR;
                    break;
                }
                if (offset + data.size() > CAPACITY[partition]) {
                    status = OUT_OF_RANGE;
                    debug = "write past the end of the partition (" + CAPACITY[partition] + " bytes)";
                    break;
                }
                if (v[1] == 0) partitions[partition] = new byte[0]; // the first block formats
                byte[] target = partitions[partition];
                if (offset + data.size() > target.length) target = Arrays.copyOf(target, offset + data.size());
                data.copyTo(target, offset);
                partitions[partition] = target;
                out.writeUInt32(1, v[1]);
                break;
            }
            case 3: // erase: partition 1
                if (v[1] == APPLICATION || v[1] == DATABASE) partitions[v[1]] = new byte[0];
                else status = ERROR;
                break;
            case 4: // partition length: partition 1; answers length 2
                out.writeUInt32(1, v[1]);
                out.writeUInt32(2, partition(v[1]).length);
                break;
            case 5: // set key: key 1
                key = data.toByteArray();
                break;
        }
        out.writeEnum(10, status);
        if (debug != null) out.writeString(11, debug);
        out.flush();
        return ByteString.copyFrom(bytes.toByteArray());
    }

    byte[] partition(int number) {
        if (number != ALL) return number < partitions.length ? partitions[number] : new byte[0];
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.writeBytes(partitions[APPLICATION]);
        all.writeBytes(partitions[DATABASE]);
        all.writeBytes(partitions[BOOTLOADER]);
        return all.toByteArray();
    }

    static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

}
