/*
 * Paints each given color as a 50-pixel square, stacks the squares top to bottom in one image, and
 * records texture coordinates for each square, inset 5 pixels on every side.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.image.Image;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;

public final class ColorBarTexture {

    /**
     * Leaves colors, stripes and image null.
     */
    public ColorBarTexture() {
    }

    public ColorBarTexture(final List<Color> colors) {

        // Set colors
        Preconditions.checkArgument(colors.size() > 0, "Can't create empty texture");
        this.colors = new ArrayList<>(colors);

        // Create bar texture
        int subHeight = 50;
        WritableImage image = new WritableImage(subHeight, subHeight * this.colors.size());
        PixelWriter pixelWriter = image.getPixelWriter();

        // Render
        stripes = new TexCoords[colors.size()];
        // Each stripe's share of the height. With 4 colors this is 0.25, and with yGap 5/200 =
        // 0.025, stripe 1 spans 0.275 to 0.475.
        double hFrac = (float) 1 / colors.size();
        double yGap = 5.0 / image.getHeight();
        // The width is always 50, so xGap is 0.1 and every stripe spans x from 0.1 to 0.9.
        double xGap = 5.0 / image.getWidth();
        for (int i = 0; i < colors.size(); i++) {
            Color color = colors.get(i);
            for (int y = i * subHeight; y < (i + 1) * subHeight; y++) {
                for (int x = 0; x < subHeight; x++) {
                    pixelWriter.setColor(x, y, color);
                }
            }
            stripes[i] = new TexCoords(
                    xGap, (i + 0) * hFrac + yGap,
                    1 - xGap, (i + 1) * hFrac - yGap
            );
        }
        this.image = image;

    }

    public final TexCoords getStripe(int index) {
        if (index < 0 || index >= colors.size()) {
            throw new IndexOutOfBoundsException(index);
        }
        return stripes[index];
    }

    public List<Color> colors;
    private TexCoords[] stripes;
    public Image image;

}
