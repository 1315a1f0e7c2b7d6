package us.galbevio.gui.lib;

import static javafx.scene.paint.Color.BLACK;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import javafx.scene.image.Image;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;

public final class ColorBarTexture {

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
        stripes = new TextureCoordinates[colors.size()];
        double hFrac = (float) 1 / colors.size();
        double yGap = 5.0 / image.getHeight();
        double xGap = 5.0 / image.getWidth();
        for (int i = 0; i < colors.size(); i++) {
            Color color = colors.get(i);
            for (int y = i * subHeight; y < (i + 1) * subHeight; y++) {
                for (int x = 0; x < subHeight; x++) {
                    pixelWriter.setColor(x, y, color);
                }
            }
            stripes[i] = new TextureCoordinates(
                    xGap, (i + 0) * hFrac + yGap,
                    1 - xGap, (i + 1) * hFrac - yGap
            );
        }
        this.image = image;

    }

    public final TextureCoordinates getStripe(int index) {
        if (index < 0 || index >= colors.size()) {
            throw new IndexOutOfBoundsException(index);
        }
        return stripes[index];
    }

    public List<Color> colors;
    private TextureCoordinates[] stripes;
    public Image image;

    public static Supplier<ChartSeries> createFeedbackSeries(final String fbkName) {
        final String series = fbkName.toLowerCase(Locale.ENGLISH);
        return () -> new ChartSeriesBuilder()
                .setRange(-1.0, 1.0)
                .addSolidTrace(BLACK, series, FeedbackExpressions.compile("fbk." + series))
                .series;
    }

}
