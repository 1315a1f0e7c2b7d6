package us.galbevio.gui.lib;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Argument, state and null checks; messages are format strings ({@code %s}) filled with the args.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void checkArgument(boolean expression, String message, Object... args) {
        if (!expression) throw new IllegalArgumentException(format(message, args));
    }

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static void checkState(boolean expression, String message, Object... args) {
        if (!expression) throw new IllegalStateException(format(message, args));
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message, Object... args) {
        if (reference == null) throw new NullPointerException(format(message, args));
        return reference;
    }

    /**
     * An index into a sequence of the given size: 0 <= index < size.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        return index;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference, String message, Object... args) {
        return checkNotNull(reference, message, args);
    }

    public static <T> T notNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T notNull(T reference, String message, Object... args) {
        return checkNotNull(reference, message, args);
    }

    public static void check(boolean expression) {
        checkArgument(expression);
    }

    public static void check(boolean expression, String message, Object... args) {
        checkArgument(expression, message, args);
    }

    public static void require(boolean expression, String message, Object... args) {
        checkArgument(expression, message, args);
    }

    public static void isTrue(boolean expression, String message, Object... args) {
        checkArgument(expression, message, args);
    }

    /**
     * Spins until the flag was clear and is now set by this thread; release clears it.
     */
    public static void acquire(AtomicBoolean busy) {
        while (!busy.compareAndSet(false, true)) {
            Thread.onSpinWait();
        }
    }

    public static void release(AtomicBoolean busy) {
        busy.set(false);
    }

    /**
     * A provider's series: at least one, none null.
     */
    public static void checkSeries(List<BufferedSeries> series) {
        checkArgument(!checkNotNull(series).isEmpty(), "no series");
        series.forEach(Checks::checkNotNull);
    }

    /**
     * Commands are drawn dashed, feedback solid.
     */
    public static Stroke commandStyle() {
        return new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[]{6f, 4f}, 0f);
    }

    public static Stroke feedbackStyle() {
        return new BasicStroke(1.5f);
    }

    /**
     * Writes radians as whole turns (timestamp) and the angle left (value), as the program's
     * high-resolution position: up to 4 turns the angle alone is kept.
     */
    public static void scale(SubMessage output, double rad) {
        long turns = (long) (rad / (2 * Math.PI));
        output.clear();
        if (Math.abs(turns) > 4) {
            rad -= turns * 2 * Math.PI;
            output.timestamp = turns;
            output.presenceBits |= 1;
        }
        output.setValue((float) rad);
    }

    /**
     * Reads back what scale(SubMessage, double) writes: whole turns plus the angle, in radians.
     */
    public static double scale(SubMessage input) {
        return input.timestamp * 2 * Math.PI + input.value;
    }

    /**
     * An IO pin's value: the integer if present, else the float, else NaN; NaN when not reported.
     */
    public static double readValue(boolean reported, Cell cell) {
        if (!reported) return Double.NaN;
        if ((cell.presenceBits & 1) != 0) return cell.timestamp;
        if ((cell.presenceBits & 2) != 0) return cell.value;
        return Double.NaN;
    }

    /**
     * Writes the message behind its two-byte big-endian length, the frame 004's feedback parser
     * reads, and returns the bytes written.
     */
    public static int encode(MessageBase message, CodedOutput output) {
        try {
            int length = message.getSerializedSize();
            output.writeRawByte((byte) (length >> 8));
            output.writeRawByte((byte) length);
            message.writeTo(output);
            return output.getPosition();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

}
