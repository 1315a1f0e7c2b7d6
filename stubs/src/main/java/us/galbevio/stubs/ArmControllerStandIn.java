package us.galbevio.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the arm controller that the Inspector (lib/MapsConnection) talks to: requests
 * (SettingsRequest, varint length then bytes) on TCP 16668, answered the same way with a
 * FeedbackMessage; feedback requests as single UDP datagrams on 16669, answered to the sender with a
 * FeedbackMessage datagram. The arm is a base yaw joint and a two-link planar arm (0.4 m links)
 * whose probe sweeps a raster over the surface plane z = 0.1 m (40 mm/s along x, 20 mm rows), so the
 * pose, robot pose and joint angles in each answer follow from the time since start; the answer to a
 * TCP request carries the request's sender id. A request whose settings (field 2) hold a
 * registration grid (field 5: rows, columns, six floats per waypoint, column by column with the
 * rows from the last) is answered with the map made from it in the answer's settings (field 3):
 * status Success and the bounding box of the waypoints' x and y, with the grid (rows x columns,
 * position and normal of each waypoint, row by row) as its data; an empty grid is answered with the
 * last map made (at first a flat 3x3 grid over the raster, as if registered), a grid of the wrong
 * size with an error message. Arguments: [bind address (default
 * 127.0.0.1)] [tcp port (default 16668)] [udp port (default 16669)].
 */
public final class ArmControllerStandIn implements AutoCloseable {

    static final double LINK = 0.4;
    static final double SPEED = 0.04, ROW = 0.02, WIDTH = 0.2, Z = 0.1, X0 = 0.3, Y0 = -0.1;

    private final ServerSocket server;
    private final DatagramSocket udp;
    private final long startNanos = System.nanoTime();
    private volatile boolean running = true;
    public volatile long requests;
    private volatile byte[] map;

    public ArmControllerStandIn(InetAddress bind, int tcpPort, int udpPort) throws IOException {
        mapReply(rasterGrid());
        server = new ServerSocket(tcpPort, 8, bind);
        udp = new DatagramSocket(new InetSocketAddress(bind, udpPort));
        thread("arm-udp", this::serveUdp);
        thread("arm-tcp", this::acceptTcp);
    }

    public int tcpPort() {
        return server.getLocalPort();
    }

    public int udpPort() {
        return udp.getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        InetAddress bind = InetAddress.getByName(args.length > 0 ? args[0] : "127.0.0.1");
        int tcp = args.length > 1 ? Integer.parseInt(args[1]) : 16668;
        int udp = args.length > 2 ? Integer.parseInt(args[2]) : 16669;
        new ArmControllerStandIn(bind, tcp, udp);
        System.out.println("Arm controller stand-in on " + bind.getHostAddress() + ", TCP " + tcp + ", UDP " + udp);
        Thread.currentThread().join();
    }

    private static void thread(String name, Runnable task) {
        Thread t = new Thread(task, name);
        t.setDaemon(true);
        t.start();
    }

    private void serveUdp() {
        byte[] data = new byte[65536];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(data, data.length);
                udp.receive(packet);
                byte[] reply = feedbackMessage(-1, seconds(), null);
                udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                if (running) System.err.println("udp: " + e.getMessage());
            }
        }
    }

    private void acceptTcp() {
        while (running) {
            try {
                Socket socket = server.accept();
                thread("arm-client", () -> serveClient(socket));
            } catch (IOException e) {
                if (running) System.err.println("tcp: " + e.getMessage());
            }
        }
    }

    private void serveClient(Socket socket) {
        try (socket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            while (running) {
                int length = readVarint(in);
                if (length < 0) return;
                byte[] request = in.readNBytes(length);
                if (request.length < length) return;
                requests++;
                byte[] settings = field(request, 2);
                byte[] registration = settings == null ? null : field(settings, 5);
                byte[] reply = feedbackMessage(senderId(request), seconds(),
                        registration == null ? null : mapReply(registration));
                ByteArrayOutputStream framed = new ByteArrayOutputStream();
                varint(framed, reply.length);
                framed.writeBytes(reply);
                out.write(framed.toByteArray());
                out.flush();
            }
        } catch (IOException e) {
            // client went away
        }
    }

    private double seconds() {
        return (System.nanoTime() - startNanos) / 1e9;
    }

    /** Sender id (field 1) of a request, or -1 when it has none. */
    static long senderId(byte[] request) {
        int[] pos = {0};
        while (pos[0] < request.length) {
            long tag = readVarint(request, pos);
            int type = (int) (tag & 7);
            if (tag >>> 3 == 1 && type == 0) return readVarint(request, pos);
            if (type == 0) readVarint(request, pos);
            else if (type == 1) pos[0] += 8;
            else if (type == 5) pos[0] += 4;
            else if (type == 2) pos[0] += (int) readVarint(request, pos);
            else return -1;
        }
        return -1;
    }

    /** Probe position on the raster at time t: {x, y, z, heading}. */
    static double[] probe(double t) {
        double along = SPEED * t;
        int row = (int) (along / WIDTH);
        double u = along - row * WIDTH;
        boolean back = (row & 1) == 1;
        double x = X0 + (back ? WIDTH - u : u);
        double y = Y0 + (row % 10) * ROW;
        return new double[]{x, y, Z, back ? Math.PI : 0};
    }

    /** Joint angles {base yaw, shoulder, elbow} that put the two-link arm's tip at the probe. */
    static double[] joints(double[] p) {
        double yaw = Math.atan2(p[1], p[0]);
        double r = Math.hypot(p[0], p[1]);
        double d = Math.hypot(r, p[2]);
        double elbow = Math.acos(Math.max(-1, Math.min(1, (d * d - 2 * LINK * LINK) / (2 * LINK * LINK))));
        double shoulder = Math.atan2(p[2], r) + Math.atan2(LINK * Math.sin(elbow), LINK + LINK * Math.cos(elbow));
        return new double[]{yaw, shoulder, -elbow};
    }

    /** A 3x3 registration grid over the raster (normal up), the map the stand-in starts with. */
    static byte[] rasterGrid() {
        ByteArrayOutputStream grid = new ByteArrayOutputStream();
        tag(grid, 1, 0); varint(grid, 3);
        tag(grid, 2, 0); varint(grid, 3);
        float[] values = new float[9 * 6];
        for (int c = 0, i = 0; c < 3; c++) {
            for (int r = 2; r >= 0; r--, i += 6) {
                values[i] = (float) (X0 + c * WIDTH / 2);
                values[i + 1] = (float) (Y0 + r * 9 * ROW / 2);
                values[i + 2] = (float) Z;
                values[i + 5] = 1;
            }
        }
        packed(grid, 3, floats(values));
        return grid.toByteArray();
    }

    /** The answer's settings for a registration grid: the map made from it, or an error message. */
    private ByteArrayOutputStream mapReply(byte[] registration) {
        int rows = (int) varintField(registration, 1), cols = (int) varintField(registration, 2);
        float[] values = packedFloats(registration, 3);
        ByteArrayOutputStream settings = new ByteArrayOutputStream();
        if (values.length == 0) {
            if (map != null) {
                tag(settings, 3, 2); varint(settings, map.length); settings.writeBytes(map);
            }
            return settings;
        }
        if (rows < 2 || cols < 2 || values.length != rows * cols * 6) {
            byte[] text = ("Registration grid of " + rows + " x " + cols + " holds " + values.length + " values").getBytes();
            tag(settings, 4, 2); varint(settings, text.length); settings.writeBytes(text);
            return settings;
        }
        float[] grid = new float[values.length];
        double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMin = Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        for (int c = 0, i = 0; c < cols; c++) {
            for (int r = rows - 1; r >= 0; r--, i += 6) {
                System.arraycopy(values, i, grid, (r * cols + c) * 6, 6);
                xMin = Math.min(xMin, values[i]); xMax = Math.max(xMax, values[i]);
                yMin = Math.min(yMin, values[i + 1]); yMax = Math.max(yMax, values[i + 1]);
            }
        }
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        tag(image, 1, 0); varint(image, rows);
        tag(image, 2, 0); varint(image, cols);
        tag(image, 3, 0); varint(image, 6);
        packed(image, 4, floats(grid));
        ByteArrayOutputStream box = new ByteArrayOutputStream();
        message(box, 1, image);
        fixed(box, 2, xMin); fixed(box, 3, xMax); fixed(box, 4, yMin); fixed(box, 5, yMax);
        ByteArrayOutputStream report = new ByteArrayOutputStream();
        tag(report, 1, 0); varint(report, 1); // CreationStatusCode.Success
        message(report, 2, box);
        map = report.toByteArray();
        message(settings, 3, report);
        return settings;
    }

    static byte[] feedbackMessage(long senderId, double t) {
        return feedbackMessage(senderId, t, null);
    }

    static byte[] feedbackMessage(long senderId, double t, ByteArrayOutputStream settings) {
        double[] p = probe(t);
        double[] q = joints(p);

        ByteArrayOutputStream xyz = new ByteArrayOutputStream();
        fixed(xyz, 2, p[0]); fixed(xyz, 3, p[1]); fixed(xyz, 4, p[2]);
        ByteArrayOutputStream pose = new ByteArrayOutputStream();
        fixed(pose, 1, p[0]); fixed(pose, 2, p[1]); fixed(pose, 3, p[3]);
        fixed(pose, 10, 0); // the probe stays on the surface (in contact)
        message(pose, 11, xyz);
        fixed(pose, 12, Math.PI * (int) (SPEED * t / WIDTH));

        ByteArrayOutputStream orientation = new ByteArrayOutputStream();
        fixed(orientation, 1, Math.cos(p[3] / 2)); fixed(orientation, 2, 0); fixed(orientation, 3, 0);
        fixed(orientation, 4, Math.sin(p[3] / 2));
        ByteArrayOutputStream robotPose = new ByteArrayOutputStream();
        message(robotPose, 1, xyz);
        message(robotPose, 2, orientation);
        tag(robotPose, 3, 0); varint(robotPose, 2);

        ByteArrayOutputStream motion = new ByteArrayOutputStream();
        // Joint positions (field 3), velocities (4) and powers (5), as the map log viewer reads them
        ByteBuffer positions = floats(q), velocities = floats(0, 0, 0), powers = floats(0, 0, 0);
        packed(motion, 3, positions); packed(motion, 4, velocities); packed(motion, 5, powers);
        packed(motion, 14, floats(1, 0, 0, 0)); // the base's orientation (w, x, y, z): level

        ByteArrayOutputStream ut = new ByteArrayOutputStream();
        tag(ut, 4, 0); varint(ut, 1 + (long) (t * 10) % 50);

        ByteArrayOutputStream feedback = new ByteArrayOutputStream();
        message(feedback, 1, pose);
        message(feedback, 2, robotPose);
        message(feedback, 4, ut);
        message(feedback, 5, motion);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (senderId >= 0) {
            tag(out, 1, 0); varint(out, senderId);
        }
        message(out, 2, feedback);
        if (settings != null) {
            message(out, 3, settings);
        }
        return out.toByteArray();
    }

    /** The bytes of the first length-delimited field of that number, or null. */
    static byte[] field(byte[] message, int number) {
        int[] pos = {0};
        while (pos[0] < message.length) {
            long tag = readVarint(message, pos);
            int type = (int) (tag & 7);
            if (type == 2) {
                int length = (int) readVarint(message, pos);
                if (tag >>> 3 == number) return java.util.Arrays.copyOfRange(message, pos[0], pos[0] + length);
                pos[0] += length;
            } else if (type == 0) readVarint(message, pos);
            else if (type == 1) pos[0] += 8;
            else if (type == 5) pos[0] += 4;
            else return null;
        }
        return null;
    }

    /** The varint field of that number, or 0. */
    static long varintField(byte[] message, int number) {
        int[] pos = {0};
        while (pos[0] < message.length) {
            long tag = readVarint(message, pos);
            int type = (int) (tag & 7);
            if (type == 0) {
                long value = readVarint(message, pos);
                if (tag >>> 3 == number) return value;
            } else if (type == 2) pos[0] += (int) readVarint(message, pos);
            else if (type == 1) pos[0] += 8;
            else if (type == 5) pos[0] += 4;
            else return 0;
        }
        return 0;
    }

    /** The packed floats of that field number (empty when absent). */
    static float[] packedFloats(byte[] message, int number) {
        byte[] data = field(message, number);
        if (data == null) return new float[0];
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        float[] values = new float[data.length / 4];
        for (int i = 0; i < values.length; i++) values[i] = b.getFloat();
        return values;
    }

    private static ByteBuffer floats(float[] values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        for (float v : values) b.putFloat(v);
        return b;
    }

    private static ByteBuffer floats(double... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        for (double v : values) b.putFloat((float) v);
        return b;
    }

    private static void packed(ByteArrayOutputStream out, int number, ByteBuffer data) {
        tag(out, number, 2);
        varint(out, data.capacity());
        out.writeBytes(data.array());
    }

    private static void fixed(ByteArrayOutputStream out, int number, double value) {
        tag(out, number, 5);
        out.writeBytes(floats(value).array());
    }

    private static void message(ByteArrayOutputStream out, int number, ByteArrayOutputStream body) {
        tag(out, number, 2);
        varint(out, body.size());
        out.writeBytes(body.toByteArray());
    }

    private static void tag(ByteArrayOutputStream out, int number, int type) {
        varint(out, (number << 3) | type);
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static long readVarint(byte[] data, int[] pos) {
        long value = 0;
        for (int shift = 0; pos[0] < data.length && shift < 64; shift += 7) {
            int b = data[pos[0]++];
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) break;
        }
        return value;
    }

    private static int readVarint(InputStream in) throws IOException {
        int value = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            int b = in.read();
            if (b < 0) return -1;
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        return -1;
    }

    @Override
    public void close() throws IOException {
        running = false;
        server.close();
        udp.close();
    }
}
