/*
 * A VBox that stacks a TFM image chart above an intensity colour picker. The constructor injects
 * the dependencies, loads the stylesheet and sets the preferred height before building both
 * charts, because both builders read the injected fields. The image chart shows the analysis image
 * as a region, fills two buffered datasets from each analysis update, and has two depth
 * indicators. The ordered min and max of those indicators feed the analysis and are bound to
 * stored properties. The colour picker draws the palette between two intensity markers, writes
 * their ordered bounds into the analysis colour range, and passes a threshold marker's value to
 * the analysis.
 */
package us.galbevio.gui.views.rima;

import io.fair_acc.chartfx.Chart;
import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.axes.Axis;
import io.fair_acc.chartfx.axes.spi.DefaultNumericAxis;
import io.fair_acc.chartfx.plugins.XValueIndicator;
import io.fair_acc.chartfx.plugins.YRangeIndicator;
import io.fair_acc.chartfx.plugins.YValueIndicator;
import io.fair_acc.chartfx.plugins.Zoomer;
import io.fair_acc.chartfx.renderer.Renderer;
import io.fair_acc.chartfx.ui.geometry.Side;
import io.fair_acc.dataset.AxisDescription;
import io.fair_acc.dataset.DataSet;
import io.fair_acc.dataset.spi.DataRange;
import io.fair_acc.dataset.utils.DataSetStyleBuilder;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import javax.inject.Inject;

import us.galbevio.gui.lib.TfmImageAnalysis;
import us.galbevio.gui.lib.PropertyStore;
import us.galbevio.gui.lib.ColorStrip;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.BufferedDataSet;
import us.galbevio.gui.lib.RegionSeries;
import us.galbevio.gui.lib.RegionRenderer;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.Injector;
import us.galbevio.gui.lib.ValueMarker;

public class TfmImageView extends VBox {

    public TfmImageView() {
        super();
        // Injection must come first, because initialize uses tfmImageAnalysis and properties.
        Injector.inject(this);
        getStylesheets().add(getClass().getResource("tfmimageview.css").toExternalForm());
        setPrefHeight(500);
        initialize();
    }

    @Inject
    TfmImageAnalysis tfmImageAnalysis;

    @Inject
    PropertyStore properties;

    void initialize() {
        Chart tfmView = FxUtil.withStyles(createTfmChart(), "tfm-chart");
        Chart colormapView = FxUtil.withStyles(createColorPicker(), "color-picker");
        // Only the image chart is given vertical growth, so extra height goes to it and not to the
        // colour picker.
        VBox.setVgrow(tfmView, Priority.ALWAYS);
        getChildren().addAll(tfmView, colormapView);
    }

    private Chart createTfmChart() {

        // image
        RegionSeries imageSeries = new RegionSeries("image").build();

        // datasets
        BufferedDataSet selectedChans = BufferedDataSet.create("selected", 1000);
        selectedChans.addStyleClasses("trace-points");
        selectedChans.setStyle(DataSetStyleBuilder.instance()
                .setDatasetColor("black")
                .setLineWidth(2)
                .build());

        BufferedDataSet surface = BufferedDataSet.create("surface", 1000);
        surface.addStyleClasses("trace-solid");
        surface.setStyle(DataSetStyleBuilder.instance()
                .setDatasetColor("lightgreen")
                .setMarkerSize(3)
                .build());

        // Chart
        Chart chart = new XYChart();
        Zoomer zoomer = ChartFactory.createZoomer();
        chart.getToolBar().setVisible(false);
        chart.getPlugins().add(zoomer);
        // The image region renderer is installed next to the standard renderer.
        chart.getRenderers().setAll(new RegionRenderer(imageSeries), ChartFactory.createRenderer());

        // x-axis
        DefaultNumericAxis axisX = (DefaultNumericAxis) chart.getFirstAxis(Orientation.HORIZONTAL);
        axisX.setTickUnit(5);
        // The x axis sits on top and the y axis is inverted, so depth increases downward.
        axisX.setSide(Side.TOP);
        axisX.setUnit("mm");
        axisX.setName("x width");
        axisX.setAutoRanging(false);

        // y-axis
        DefaultNumericAxis axisY = (DefaultNumericAxis) chart.getFirstAxis(Orientation.VERTICAL);
        axisY.setTickUnit(5);
        axisY.invertAxis(true);
        axisY.setUnit("mm");
        axisY.setName("z depth");
        axisY.setAutoRanging(false);

        // Depth markers
        YValueIndicator minDepth = new YValueIndicator(axisY, 0);
        YValueIndicator maxDepth = new YValueIndicator(axisY, 0);
        YRangeIndicator depthRange = new YRangeIndicator(
                axisY,
                minDepth.getValue(),
                maxDepth.getValue());
        // The indicators can be dragged past each other. For example, min 8 and max 3 still give a
        // range of 3 to 8.
        DoubleBinding minDepthBinding = Bindings.createDoubleBinding(
                // observe both binding properties since
                // either property could be min or max
                () -> Math.min(minDepth.getValue(), maxDepth.getValue()),
                minDepth.valueProperty(), maxDepth.valueProperty());
        DoubleBinding maxDepthBinding = Bindings.createDoubleBinding(
                () -> Math.max(minDepth.getValue(), maxDepth.getValue()),
                minDepth.valueProperty(), maxDepth.valueProperty());
        depthRange.lowerBoundProperty().bind(minDepthBinding);
        depthRange.upperBoundProperty().bind(maxDepthBinding);
        chart.getPlugins().addAll(minDepth, maxDepth, depthRange);

        // update analysis when indicator changes
        FxUtil.observe(tfmImageAnalysis::setMinDepth, minDepthBinding);
        FxUtil.observe(tfmImageAnalysis::setMaxDepth, maxDepthBinding);

        // plot selected channels
        tfmImageAnalysis.addUpdateListener(result -> {

            // selected channels trace
            {
                // Capacity is ensured before points are added and flushed.
                selectedChans.ensureCapacity(result.size());
                result.forEachPoint(selectedChans::addPoint);
                selectedChans.flushPending();
            }

            // surface trace
            {
                surface.ensureCapacity(result.profile.values.count());
                result.profile.forEachPoint(surface::addPoint);
                surface.flushPending();
            }

            // region
            {
                // The region's extents are origin plus pixel size times count. For example,
                // originX 0, pixelWidth 0.5 and 40 columns span 0 to 20.
                imageSeries.setRegion(result.altImage.image,
                        result.area.originX,
                        result.area.originX + result.area.pixelWidth * result.area.columns,
                        result.area.originY,
                        result.area.originY + result.area.pixelHeight * result.area.rows);
            }

        });

        // add depth markers to bound properties
        minDepth.valueProperty().bindBidirectional(properties.getDouble("TFM_MIN_DEPTH", 1d));
        maxDepth.valueProperty().bindBidirectional(properties.getDouble("TFM_MAX_DEPTH", 11d));

        // auto-range when plots change
        {
            ObservableList<DataSet> datasets = chart.getAllDatasets();
            DataRange rangeX = new DataRange();
            DataRange rangeY = new DataRange();
            // Fits the axes to every dataset, then pads one axis so x and y have the same units
            // per pixel.
            Runnable updateRanges = () -> {

                // no need for autorange if user has zoomed
                if (!zoomer.zoomStackDeque().isEmpty()) return;

                // clear ranges
                rangeX.clear();
                rangeY.clear();

                // find ranges
                for (DataSet set : datasets) {
                    AxisDescription xAxis = set.getAxisDescription(DataSet.DIM_X);
                    rangeX.add(xAxis.getMin());
                    rangeX.add(xAxis.getMax());

                    AxisDescription yAxis = set.getAxisDescription(DataSet.DIM_Y);
                    rangeY.add(yAxis.getMin());
                    rangeY.add(yAxis.getMax());
                }

                // adjust range to fill viewing area
                double rangeAspectRatio = (rangeX.getLength() / chart.getCanvas().getWidth())
                        / (rangeY.getLength() / chart.getCanvas().getHeight());
                if (rangeAspectRatio > 1) {
                    double delta = rangeY.getLength() * (rangeAspectRatio - 1);
                    rangeY.set(rangeY.getMin(), rangeY.getMax() + delta);
                } else if (rangeAspectRatio < 1) {
                    double delta = rangeX.getLength() * ((1 / rangeAspectRatio) - 1);
                    rangeX.set(rangeX.getMin(), rangeX.getMax() + delta);
                }

                // adjust depth indicator ranges
                {
                    // Pulls any depth indicator that lies outside the new y range onto its nearest
                    // bound, so the markers stay visible.
                    if (maxDepthBinding.get() > rangeY.getMax()) {
                        if (minDepth.getValue() > rangeY.getMax())
                            minDepth.setValue(rangeY.getMax());
                        if (maxDepth.getValue() > rangeY.getMax())
                            maxDepth.setValue(rangeY.getMax());
                    }
                    if (minDepthBinding.get() < rangeY.getMin()) {
                        if (minDepth.getValue() < rangeY.getMin())
                            minDepth.setValue(rangeY.getMin());
                        if (maxDepth.getValue() < rangeY.getMin())
                            maxDepth.setValue(rangeY.getMin());
                    }
                }

                // update axis
                {
                    // The axes are set directly because auto-ranging is off.
                    axisX.set(rangeX.getMin(), rangeX.getMax());
                    axisY.set(rangeY.getMin(), rangeY.getMax());
                }

            };
            // Ranges are recomputed when the canvas is resized and, through FxUtil.runLater,
            // whenever the image series changes.
            FxUtil.onChange(updateRanges,
                    chart.getCanvas().heightProperty(),
                    chart.getCanvas().widthProperty());
            imageSeries.addListener((state, bits) -> FxUtil.runLater(updateRanges));
        }

        return chart;
    }

    private Chart createColorPicker() {

        // get color palette
        Color[] palette = tfmImageAnalysis.colorRange.palette();
        // The below and above strips are single pixels holding the first and last palette colours.
        // The colormap strip has one pixel per palette entry.
        ColorStrip belowBar = new ColorStrip(1, 1);
        ColorStrip aboveBar = new ColorStrip(1, 1);
        ColorStrip colormap = new ColorStrip(palette.length, 1);
        belowBar.setColor(0, palette[0]);
        aboveBar.setColor(0, palette[palette.length - 1]);
        for (int i = 0; i < palette.length; i++)
            colormap.setColor(i, palette[i]);

        XYChart chart = new XYChart();
        chart.setLegendVisible(false);
        chart.getGridRenderer().getHorizontalMajorGrid().setVisible(false);
        chart.getGridRenderer().getVerticalMajorGrid().setVisible(false);
        chart.getToolBar().setVisible(false);

        {
            // x-axis
            Axis axis = chart.getXAxis();
            axis.setTickUnit(100);
            axis.setUnit(null);
            axis.setName("intensity");

            // Both markers start at 0 and take their stored values from the bindings below.
            XValueIndicator minIntensity = new XValueIndicator(axis, 0);
            XValueIndicator maxIntensity = new XValueIndicator(axis, 0);
            chart.getPlugins().addAll(minIntensity, maxIntensity);

            ValueMarker threshold = new ValueMarker(axis);
            FxUtil.observe(tfmImageAnalysis::setThreshold, threshold.valueProperty());
            chart.getPlugins().add(threshold);

            RegionSeries belowSeries = new RegionSeries("below");
            RegionSeries aboveSeries = new RegionSeries("above");
            RegionSeries rangeSeries = new RegionSeries("range");

            Renderer renderer = new RegionRenderer(belowSeries, aboveSeries, rangeSeries);
            chart.getRenderers().setAll(renderer);

            // work out ranges on change
            FxUtil.onChange(() -> {
                double belowMax = Math.min(minIntensity.getValue(), maxIntensity.getValue());
                double aboveMin = Math.max(minIntensity.getValue(), maxIntensity.getValue());

                tfmImageAnalysis.colorRange.min = belowMax;
                tfmImageAnalysis.colorRange.max = aboveMin;

                belowSeries.setRegion(belowBar.image,
                        0, belowMax,
                        0, 0.1);
                aboveSeries.setRegion(aboveBar.image,
                        aboveMin, 350,
                        0, 0.1);
                rangeSeries.setRegion(colormap.image,
                        belowMax, aboveMin,
                        0, 0.1);
            }, minIntensity.valueProperty(), maxIntensity.valueProperty());

            // bind intensity markers to saved properties
            minIntensity.valueProperty().bindBidirectional(properties.getDouble("TFM_COLORMAP_MIN", 50d));
            maxIntensity.valueProperty().bindBidirectional(properties.getDouble("TFM_COLORMAP_MAX", 235d));
            threshold.valueProperty().bindBidirectional(properties.getDouble("TFM_MIN_INTENSITY", 122d));


        }

        return chart;
    }

}
