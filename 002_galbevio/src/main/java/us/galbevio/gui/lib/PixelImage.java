/*
 * Wraps a direct native-memory pixel buffer as a JavaFX WritableImage. Pixels are written straight
 * to the buffer's address with Unsafe, and commit tells the PixelBuffer that the whole buffer
 * changed so the image picks up the writes. Colors are packed ARGB ints that toNativeOrder
 * converts before they are stored. fillColor keeps the converted value for fillBuffer and
 * fillRect. close hands the buffer to Unsafe9.invokeCleaner.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javafx.scene.image.Image;
import javafx.scene.image.PixelBuffer;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;

import us.galbevio.glue.DirectBuffer6;
import us.galbevio.glue.Unsafe9;
import us.galbevio.glue.UnsafeAccess;

public class PixelImage implements AutoCloseable {

    public final int width, height;
    public final WritableImage image;

    private int fillColor = toArgb(Color.WHITE);
    private final ByteBuffer buffer;
    private final PixelBuffer<IntBuffer> pixelBuffer;
    private final long address;

    /**
     * Fills a 2x2 image with one color and returns only its image.
     */
    public static Image createImage(int color) {
        PixelImage px = new PixelImage(2, 2);
        px.setFillColor(color);
        px.fillBuffer();
        return px.image;
    }

    public PixelImage(double width, double height) {
        this((int) width, (int) height);
    }

    public PixelImage(int width, int height) {
        toArgb(Color.BLACK);
        this.width = width;
        this.height = height;
        // Four bytes per pixel, computed in int arithmetic; 100 by 50 pixels gives 20000 bytes.
        this.buffer = ByteBuffer.allocateDirect(width * height << 2);
        this.address = DirectBuffer6.getAddress(buffer);
        // The IntBuffer view uses native byte order with the premultiplied ARGB pixel format.
        this.pixelBuffer = new PixelBuffer<>(width, height, buffer.order(ByteOrder.nativeOrder()).asIntBuffer(), PixelFormat.getIntArgbPreInstance());
        this.image = new WritableImage(pixelBuffer);
        clear();
    }

    public final PixelImage commit() {
        // A null dirty region from the callback marks the entire buffer as updated.
        pixelBuffer.updateBuffer(buffer -> null);
        return this;
    }

    public final void clear() {
        // Setting every byte to 0xFF makes each pixel 0xFFFFFFFF, opaque white.
        UnsafeAccess.UNSAFE.setMemory(null, address, buffer.capacity(), (byte) 0xFF);
    }

    public final void fillBuffer() {
        final int numPixels = width * height;
        for (int i = 0; i < numPixels; i++) {
            UnsafeAccess.UNSAFE.putInt(null, address + (i << 2), fillColor);
        }
    }

    public final void fillRect(int x, int y, int width, int height) {
        // No bounds check here, so the rectangle must lie inside the image, since writes go
        // straight to memory.
        for (int h = y; h < y + height; h++) {
            for (int w = x; w < x + width; w++)
                putPixel(w, h, fillColor);
        }
    }

    public final void setPixel(int x, int y, int argbColor) {
        Preconditions.checkArgument(x >= 0 && x < width, "x out of bounds");
        Preconditions.checkArgument(y >= 0 && y < height, "y out of bounds");
        putPixel(x, y, toNativeOrder(argbColor));
    }

    public final void setPixelAt(int idx, int argbColor) {
        Preconditions.checkArgument(idx >= 0 && idx < buffer.capacity() / 4, "index out of bounds");
        // idx counts pixels, so idx << 2 is the byte offset; the value is stored as given, with no
        // byte-order conversion.
        writeAt(idx << 2, argbColor);
    }

    private void putPixel(int x, int y, int argbColor) {
        // Row-major byte offset: with width 4, pixel (1, 2) sits at (2 * 4 + 1) * 4 = 36.
        final long address = ((y * width) + x) << 2;
        writeAt(address, argbColor);
    }

    private void writeAt(long address, int nativeOrderColor) {
        UnsafeAccess.UNSAFE.putInt(null, this.address + address, nativeOrderColor);
    }

    public final void setFillColor(int argbColor) {
        this.fillColor = toNativeOrder(argbColor);
    }

    public static int toArgb(Color color) {
        return toArgb(color.getRed(), color.getGreen(), color.getBlue(), color.getOpacity());
    }

    public static int toArgb(double r, double g, double b, double a) {
        return packArgb(
                toRGBCode(r),
                toRGBCode(g),
                toRGBCode(b),
                toRGBCode(a));
    }

    private static int toRGBCode(double color) {
        // Maps 0 to 1 onto 0 to 255 with rounding; 0.5 gives 127.5, which rounds to 128.
        return (int) Math.round(color * 255);
    }

    private static int packArgb(int r, int g, int b, int a) {
        // Alpha goes in the top byte, then red, green and blue, so opaque red is 0xFFFF0000;
        // masking keeps only the low eight bits, so 256 would become 0.
        return ((a & 0xFF) << 24)
                | ((r & 0xFF) << 16)
                | ((g & 0xFF) << 8)
                | (b & 0xFF);
    }

    public static int toNativeOrder(int argbColor) {
        // Little-endian platforms keep the value; big-endian ones get its bytes reversed.
        return ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ?
                argbColor :
                Integer.reverseBytes(argbColor);
    }

    @Override
    public void close() {
        Unsafe9.invokeCleaner(buffer);
    }

}
