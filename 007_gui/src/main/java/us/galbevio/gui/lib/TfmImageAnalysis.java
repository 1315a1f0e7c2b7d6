package us.galbevio.gui.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import javafx.application.Platform;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import org.agrona.concurrent.BackoffIdleStrategy;
import org.agrona.concurrent.IdleStrategy;

/**
 * Turns the TFM images of the acquisition stream (stream 1003, see SubscriptionManager) into
 * frames for the TFM view. The image data is copied on the polling thread; the analysis, with the
 * gates and colour map as they are then, and the frame listeners run on the FX thread. Samples are
 * 0.12 mm apart in x and in depth, as in FeedbackAnalysisService, and stored column by column.
 */
public class TfmImageAnalysis {

    static final double SAMPLE_SPACING_MM = 0.12;

    public final ColorMap colorMap = new ColorMap();

    private double minGate = 1;
    private double maxGate = 11;
    private double minIntensity = 122;

    private final List<Consumer<TfmFrame>> listeners = new CopyOnWriteArrayList<>();
    private PixelImage image;
    private Future<?> pollTask;

    @Inject
    ExecutorService executorService;
    @Inject
    SubscriptionManager aeronEvents;

    @PostConstruct
    public void init() {
        aeronEvents.addSubscription(FeedbackSettings::newInstance, settings -> {
            if (!settings.feedback.hasImageResult()) {
                return;
            }
            ImageSample sample = settings.feedback.imageResult;
            final int numX = sample.numX;
            final int numZ = sample.numZ;
            final float[] data = sample.imageData.toArray();
            Platform.runLater(() -> analyze(numX, numZ, data));
        });
        pollTask = executorService.submit(() -> {
            IdleStrategy strategy = new BackoffIdleStrategy();
            while (aeronEvents.running) {
                strategy.idle(aeronEvents.pollAll());
            }
        });
    }

    @PreDestroy
    public void close() {
        if (pollTask != null) {
            pollTask.cancel(true);
        }
    }

    public void addFrameListener(Consumer<TfmFrame> listener) {
        listeners.add(listener);
    }

    public void setMinGate(double min) {
        this.minGate = min;
    }

    public void setMaxGate(double max) {
        this.maxGate = max;
    }

    public void setMinIntensity(double min) {
        this.minIntensity = min;
    }

    final TfmFrame analyze(int numX, int numZ, float[] data) {
        Preconditions.checkArgument(numX * numZ == data.length, "Data does not fit in image");
        if (image == null || image.width != numX || image.height != numZ) {
            image = new PixelImage(numX, numZ);
        }
        TfmFrame frame = new TfmFrame();
        frame.tfmImage = image;
        frame.imageGrid.xMin = 0;
        frame.imageGrid.xStep = SAMPLE_SPACING_MM;
        frame.imageGrid.xCount = numX;
        frame.imageGrid.zMin = 0;
        frame.imageGrid.zStep = SAMPLE_SPACING_MM;
        frame.imageGrid.zCount = numZ;
        frame.surface.startX = 0;
        frame.surface.stepX = (float) SAMPLE_SPACING_MM;
        frame.samples = new double[numX << 1];

        final int start = Math.max((int) Math.ceil(minGate / SAMPLE_SPACING_MM), 0);
        final int end = Math.min((int) Math.ceil(maxGate / SAMPLE_SPACING_MM), numZ);
        for (int x = 0; x < numX; x++) {
            int offset = x * numZ;
            int surface = -1;
            boolean selected = false;
            for (int z = 0; z < numZ; z++) {
                float value = Math.abs(data[offset + z]);
                image.setPixel(x, z, colorMap.colorAt(value));
                if (value >= minIntensity) {
                    if (surface < 0) {
                        surface = z;
                    }
                    if (z >= start && z < end && !selected) {
                        selected = true;
                        int index = frame.sampleCount++;
                        frame.samples[index << 1] = x * SAMPLE_SPACING_MM;
                        frame.samples[(index << 1) + 1] = z * SAMPLE_SPACING_MM;
                    }
                }
            }
            frame.surface.depths.add((float) ((surface < 0 ? numZ : surface) * SAMPLE_SPACING_MM));
        }
        image.commit();

        for (Consumer<TfmFrame> listener : listeners) {
            listener.accept(frame);
        }
        return frame;
    }

}
