/*
 * Builds a vertical panel with two charts. The upper chart shows the TFM image with the surface
 * line, the selected-sample markers and two draggable depth gates. Below it, a colour-map strip
 * has min, max and intensity indicators. Gate and intensity values are pushed into
 * tfmImageAnalysis, the colour indicators write its colorMap range, and each frame it reports
 * refreshes the markers, the surface line and the image. Indicator values are bound
 * bidirectionally to PreferenceStore entries. The image chart pads its shorter axis so both axes
 * keep the same millimetre-per-pixel scale, unless the user has zoomed.
 */
package us.galbevio.gui.views.rima;

import de.gsi.chart.Chart;
import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.axes.spi.DefaultNumericAxis;
import de.gsi.chart.plugins.XValueIndicator;
import de.gsi.chart.plugins.YRangeIndicator;
import de.gsi.chart.plugins.YValueIndicator;
import de.gsi.chart.plugins.Zoomer;
import de.gsi.chart.ui.geometry.Corner;
import de.gsi.chart.ui.geometry.Side;
import de.gsi.dataset.AxisDescription;
import de.gsi.dataset.DataSet;
import de.gsi.dataset.event.AxisRangeChangeEvent;
import de.gsi.dataset.spi.DataRange;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import javax.inject.Inject;

import us.galbevio.gui.lib.Injector;
import us.galbevio.gui.lib.DoubleBiConsumer;
import us.galbevio.gui.lib.TfmImageAnalysis;
import us.galbevio.gui.lib.PreferenceStore;
import us.galbevio.gui.lib.PixelImage;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.MarkerDataSet;
import us.galbevio.gui.lib.TraceRenderer;
import us.galbevio.gui.lib.ImageDataSet;
import us.galbevio.gui.lib.ImageRenderer;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ThresholdIndicator;

public class TfmImageView extends VBox {

    @Inject
    TfmImageAnalysis tfmImageAnalysis;
    @Inject
    PreferenceStore properties;

    public TfmImageView() {
        // Injection has to come before initialize, because both chart builders read
        // tfmImageAnalysis and properties.
        Injector.inject(this);
        getStylesheets().add(getClass().getResource("tfmimageview.css").toExternalForm());
        setPrefHeight(500);
        initialize();
    }

    void initialize() {
        Chart tfmChart = FxUtils.addStyleClasses(createTfmChart(), "tfm-chart");
        Chart colorPicker = FxUtils.addStyleClasses(createColorPicker(), "color-picker");
        // Only the image chart grows vertically; the colour strip keeps its own height.
        VBox.setVgrow(tfmChart, Priority.ALWAYS);
        getChildren().addAll(tfmChart, colorPicker);

    }

    private Chart createTfmChart() {
        // Data sets
        ImageDataSet imageDataSet = new ImageDataSet("image").enableSmoothing();
        MarkerDataSet selectedDataSet = new MarkerDataSet("selected", 1000);
        selectedDataSet.setColor(Color.BLACK);
        selectedDataSet.setTraceType(LineStyle.INDIVIDUAL_POINTS);
        MarkerDataSet surfaceDataSet = new MarkerDataSet("surface", 1000);
        surfaceDataSet.setTraceType(LineStyle.SOLID_LINE);
        surfaceDataSet.setColor(Color.LIGHTGREEN);

        // Setup Chart and Plugins
        Chart chart = new XYChart();
        Zoomer zoomer = ChartFactory.createZoomer();
        chart.getToolBar().setVisible(false);
        chart.getPlugins().add(zoomer);

        // Add new dataset
        chart.getRenderers().setAll(new ImageRenderer(imageDataSet), new TraceRenderer(surfaceDataSet, selectedDataSet).setLineWidth(2).setMarkerSize(3));

        // Setup axes
        DefaultNumericAxis xAxis = (DefaultNumericAxis) chart.getFirstAxis(Orientation.HORIZONTAL);
        xAxis.setTickUnit(5);
        xAxis.setSide(Side.TOP);
        xAxis.setUnit("mm");
        xAxis.setName("x width");
        xAxis.setAutoRanging(false);

        DefaultNumericAxis yAxis = (DefaultNumericAxis) chart.getFirstAxis(Orientation.VERTICAL);
        yAxis.setTickUnit(5);
        // The inverted axis puts depth 0 at the top, with larger depths lower down.
        yAxis.invertAxis(true);
        yAxis.setUnit("mm");
        yAxis.setName("z depth");
        yAxis.setAutoRanging(false);

        // Add plugins for moving the min/max gates
        YValueIndicator gateMinIndicator = new YValueIndicator(yAxis, 0.0);
        YValueIndicator gateMaxIndicator = new YValueIndicator(yAxis, 0.0);
        // These initial bounds are replaced right away by the bindings to the sorted values.
        YRangeIndicator gateRange = new YRangeIndicator(yAxis, gateMinIndicator.getValue(), gateMaxIndicator.getValue());
        DoubleBinding gateMinValue = Bindings.createDoubleBinding(() -> Math.min(gateMinIndicator.getValue(), gateMaxIndicator.getValue()), gateMinIndicator.valueProperty(), gateMaxIndicator.valueProperty());
        DoubleBinding gateMaxValue = Bindings.createDoubleBinding(() -> Math.max(gateMinIndicator.getValue(), gateMaxIndicator.getValue()), gateMinIndicator.valueProperty(), gateMaxIndicator.valueProperty());
        gateRange.lowerBoundProperty().bind(gateMinValue);
        gateRange.upperBoundProperty().bind(gateMaxValue);
        chart.getPlugins().addAll(gateMinIndicator, gateMaxIndicator, gateRange);

        // Update gates in backend
        FxUtils.observeDouble(tfmImageAnalysis::setMinGate, gateMinValue);
        FxUtils.observeDouble(tfmImageAnalysis::setMaxGate, gateMaxValue);

        // Update displayed values
        tfmImageAnalysis.addFrameListener(frame -> {
            // Update indicator shapes
            selectedDataSet.ensureCapacity(frame.getSampleCount());
            // The appended points are shown only after commitPending.
            frame.forEachSample(selectedDataSet::append);
            selectedDataSet.commitPending();

            surfaceDataSet.ensureCapacity(frame.surface.depths.size());
            DoubleBiConsumer adderFunction = surfaceDataSet::append;
            // Each surface point's x is derived from startX + i * stepX. For example, start 2 and
            // step 0.5 put point 4 at x = 4.0, paired with its depth.
            float start = frame.surface.startX;
            float step = frame.surface.stepX;
            int count = frame.surface.depths.size();
            float[] values = frame.surface.depths.toArray();
            for (int i = 0; i < count; i++) {
                adderFunction.accept(start + i * step, values[i]);
            }
            surfaceDataSet.commitPending();

            // Update image
            WritableImage image = frame.tfmImage.image;
            double xMin = frame.imageGrid.xMin;
            // The image spans count times step from the grid origin. For example, xMin -10, xStep
            // 0.1 and xCount 200 give xMax 10.
            double xMax = frame.imageGrid.xMin + frame.imageGrid.xStep * frame.imageGrid.xCount;
            double yMin = frame.imageGrid.zMin;
            double yMax = frame.imageGrid.zMin + frame.imageGrid.zStep * frame.imageGrid.zCount;
            imageDataSet.setImageBounds(image, xMin, xMax, yMin, yMax);
        });

        // Restore current settings
        final double surfaceMin = 1;
        final double surfaceMax = 11;
        // bindBidirectional first takes the stored value, falling back to 1 or 11 mm as the
        // default, and later drags write back to the preference.
        gateMinIndicator.valueProperty().bindBidirectional(properties.getDouble("TFM_MIN_DEPTH", surfaceMin));
        gateMaxIndicator.valueProperty().bindBidirectional(properties.getDouble("TFM_MAX_DEPTH", surfaceMax));

        // Auto range over all datasets while preserving the aspect ratio
        ObservableList<DataSet> datasets = chart.getAllDatasets();
        DataRange xRange = new DataRange();
        DataRange yRange = new DataRange();
        // Recomputes both axis ranges as the union of all datasets' limits, then pads one axis so
        // x and z keep an equal scale.
        Runnable updateLimits = () -> {

            // Don't override the user's zoom
            if (!zoomer.zoomStackDeque().isEmpty()) {
                return;
            }

            // Limits for all datasets
            xRange.clear();
            yRange.clear();
            for (DataSet data : datasets) {
                AxisDescription xDescription = data.getAxisDescription(DataSet.DIM_X);
                xRange.add(xDescription.getMin());
                xRange.add(xDescription.getMax());

                AxisDescription yDescription = data.getAxisDescription(DataSet.DIM_Y);
                yRange.add(yDescription.getMin());
                yRange.add(yDescription.getMax());
            }

            // Maintain aspect ratio
            double widthInMillimeters = xRange.getLength() / chart.getCanvas().getWidth();
            double heightInMillimeters = yRange.getLength() / chart.getCanvas().getHeight();
            double ratio = (widthInMillimeters / heightInMillimeters);

            if (ratio > 1.0) {
                double delta = yRange.getLength() * (ratio - 1.0);
                // Only the max grows, and with the inverted axis the added space appears below the
                // image.
                yRange.set(yRange.getMin(), yRange.getMax() + delta);
            } else if (ratio < 1.0) {
                double delta = xRange.getLength() * ((1.0 / ratio) - 1.0);
                xRange.set(xRange.getMin(), xRange.getMax() + delta);
            }

            // Keep gates below the upper limit
            if (gateMaxValue.get() > yRange.getMax()) {
                if (gateMinIndicator.getValue() > yRange.getMax()) {
                    gateMinIndicator.setValue(yRange.getMax());
                }
                if (gateMaxIndicator.getValue() > yRange.getMax()) {
                    gateMaxIndicator.setValue(yRange.getMax());
                }
            }

            // Keep gates above the lower limit
            if (gateMinValue.get() < yRange.getMin()) {
                if (gateMinIndicator.getValue() < yRange.getMin()) {
                    gateMinIndicator.setValue(yRange.getMin());
                }
                if (gateMaxIndicator.getValue() < yRange.getMin()) {
                    gateMaxIndicator.setValue(yRange.getMin());
                }
            }

            xAxis.set(xRange.getMin(), xRange.getMax());
            yAxis.set(yRange.getMin(), yRange.getMax());
        };

        // The limits are recomputed when the canvas is resized and when the image dataset reports
        // an axis range change. Other dataset events do not trigger it.
        FxUtils.runOnChange(updateLimits, chart.getCanvas().heightProperty(), chart.getCanvas().widthProperty());
        imageDataSet.addListener(rce -> {
            if (rce instanceof AxisRangeChangeEvent) {
                FxUtils.runOnFxThread(updateLimits);
            }
        });

        return chart;
    }

    /**
     * Builds a colour bar over the intensity axis. Values below min show the palette's first
     * colour, values above max up to 350 show its last colour, and in between one pixel per
     * palette entry is stretched from min to max.
     */
    private Chart createColorPicker() {
        Color[] colors = tfmImageAnalysis.colorMap.getPalette();
        PixelImage minColorImage = new PixelImage(1, 1);
        PixelImage maxColorImage = new PixelImage(1, 1);
        PixelImage rangeColorImage = new PixelImage(colors.length, 1);
        minColorImage.setPixel(0, 0, PixelImage.toArgb(colors[0]));
        maxColorImage.setPixel(0, 0, PixelImage.toArgb(colors[colors.length - 1]));
        for (int i = 0; i < colors.length; i++) {
            rangeColorImage.setPixel(i, 0, PixelImage.toArgb(colors[i]));
        }

        // Setup Chart
        XYChart chart = new XYChart();
        chart.setLegendVisible(false);
        chart.setHorizontalGridLinesVisible(false);
        chart.setVerticalGridLinesVisible(false);


        // Setup axes
        chart.getAxesPane(Side.BOTTOM).setVisible(false);
        chart.getAxesPane(Side.TOP).setVisible(false);
        chart.getAxesCornerPane(Corner.BOTTOM_LEFT).setVisible(false);
        chart.getAxesPane(Side.LEFT).setVisible(false);
        chart.getAxesPane(Side.LEFT).setPrefHeight(40.0);
        chart.getToolBar().setVisible(false);

        Axis xAxis = chart.getXAxis();
        xAxis.setTickUnit(100);
        xAxis.setUnit(null);
        xAxis.setName("intensity");

        // Min and Max color
        XValueIndicator colorMinIndicator = new XValueIndicator(xAxis, 0.0);
        XValueIndicator colorMaxIndicator = new XValueIndicator(xAxis, 0.0);
        chart.getPlugins().addAll(colorMinIndicator, colorMaxIndicator);

        // Intensity of interest
        ThresholdIndicator intensityIndicator = new ThresholdIndicator(xAxis);
        // The threshold indicator's value is forwarded to tfmImageAnalysis as the minimum
        // intensity.
        FxUtils.observeDouble(tfmImageAnalysis::setMinIntensity, intensityIndicator.valueProperty());
        chart.getPlugins().add(intensityIndicator);

        // Data sets
        ImageDataSet minColor = new ImageDataSet("below");
        ImageDataSet maxColor = new ImageDataSet("above");
        ImageDataSet rangeColor = new ImageDataSet("range");

        // Add new dataset
        chart.getRenderers().setAll(new ImageRenderer(minColor, maxColor, rangeColor));


        // Update color map range
        Runnable updateTransform = () -> {
            double min = Math.min(colorMinIndicator.getValue(), colorMaxIndicator.getValue());
            double max = Math.max(colorMinIndicator.getValue(), colorMaxIndicator.getValue());
            tfmImageAnalysis.colorMap.min = min;
            tfmImageAnalysis.colorMap.max = max;
            minColor.setImageBounds(minColorImage.image, 0, min, 0, 0.1);
            maxColor.setImageBounds(maxColorImage.image, max, 350, 0, 0.1);
            rangeColor.setImageBounds(rangeColorImage.image, min, max, 0, 0.1);
        };
        // Registered before the bindings below, which move the indicators off their starting 0.0
        // values.
        FxUtils.runOnChange(updateTransform, colorMinIndicator.valueProperty(), colorMaxIndicator.valueProperty());

        // Restore saved settings
        final double minEnergy = 50.0;
        final double maxEnergy = 235.0;
        final double intensity = 122.0;
        // The stored values are restored, with defaults of 50, 235 and 122 when no value is
        // stored.
        colorMinIndicator.valueProperty().bindBidirectional(properties.getDouble("TFM_COLORMAP_MIN", minEnergy));
        colorMaxIndicator.valueProperty().bindBidirectional(properties.getDouble("TFM_COLORMAP_MAX", maxEnergy));
        intensityIndicator.valueProperty().bindBidirectional(properties.getDouble("TFM_MIN_INTENSITY", intensity));

        return chart;
    }
}
