/*
 * Chart data set that keeps the latest merged feedback message and exposes its A-scan as x/y
 * points. x is the sample index, divided by the sampling rate or scaled to millimetres, and y is
 * the amplitude as percent of full screen. setData merges a message, derives a rounded thickness
 * and the hasThickness flag, then recomputes limits and fires an added-data event. A listener on
 * the sound velocity property swaps the x conversion whenever the velocity changes.
 */
package us.galbevio.gui.views.maps.utils;

import de.gsi.dataset.event.AddedDataEvent;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

import us.galbevio.gui.lib.AscanSettings;
import us.galbevio.gui.lib.DoubleUnaryFunction;
import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.LengthUnit;
import us.galbevio.gui.lib.ThicknessData;
import us.galbevio.gui.lib.TraceDataSet;

/**
 * Extended type for MAPS feedback data
 *
 */
public class MapsFeedbackDataSet extends TraceDataSet<MapsFeedbackDataSet> {

    public MapsFeedbackDataSet(String s) {
        super(s);
        // While the velocity is NaN the x axis is index over sampling rate; otherwise it is index
        // times the millimetre scale. The field initializer matches the NaN case, so both agree
        // before the first change.
        soundVelocity.addListener(observable -> {
            if (Double.isNaN(soundVelocity.get())) {
                xTransform = x -> x / getSamplingRate();
            } else {
                xTransform = x -> x * getIndexToMillimeterScale();
            }
        });
    }

    public void setData(FeedbackMessage data) {
        message.mergeFrom(data);
        final ThicknessData utThickness = message.feedback.utData;

        // Mark valid if we have thickness samples
        if (utThickness.hasThicknessSamples()) {
            // Round to one decimal point
            double thickness = utThickness.thicknessSamples * getIndexToMillimeterScale();
            // NaN is skipped because Math.round would turn it into 0; large magnitudes are left as
            // they are. Example: 12.34 becomes 123.4, rounds to 123 and gives 12.3.
            if (!Double.isNaN(thickness) && Math.abs(thickness) < 0x10000000000000L /*2^52*/) {
                thickness = Math.round(thickness * 10) / 10.0;
            }
            thicknessMillimeters.set(thickness);
            hasThickness.set(true);
        } else {
            hasThickness.set(false);
        }

        // Limits are recomputed before the event fires, so listeners see ranges that match the
        // merged data.
        recomputeLimitsInternal();
        fireInvalidated(addEvent);
    }

    @Override
    public double getX(final int index) {
        return xTransform.apply(index);
    }

    @Override
    public double getY(int index) {
        // Raw amplitude is folded to its magnitude and scaled to percent: -64 gives 100 * 64 / 128
        // = 50.
        return yTransform.apply(utData.ascan.get(index));
    }

    @Override
    public int getDataCount() {
        return utData.ascan.size();
    }

    public int getSamplingRate() {
        // Used whenever the merged message carries no sampling rate.
        if (utData.hasSamplingRate()) {
            return utData.samplingRate;
        }
        // default sampling rate
        return 100000000;
    }

    private double getIndexToMillimeterScale() {
        // With the velocity still NaN the scale is NaN, so setData stores a NaN thickness and
        // skips rounding.
        return LengthUnit.METERS.toMillimeters(soundVelocity.get()) / getSamplingRate();
    }

    public double getSoundVelocity() {
        return soundVelocity.get();
    }

    public DoubleProperty soundVelocityProperty() {
        return soundVelocity;
    }

    public void setSoundVelocity(final double soundVelocity) {
        this.soundVelocity.set(soundVelocity);
    }

    public double getThicknessMillimeters() {
        return thicknessMillimeters.get();
    }

    public ReadOnlyDoubleProperty thicknessMillimetersProperty() {
        return thicknessMillimeters;
    }

    final FeedbackMessage message = FeedbackMessage.newInstance();
    /**
     * Taken once from message at construction; getY and getDataCount read the A-scan through this
     * reference.
     */
    final AscanSettings utData = message.feedback.ascanData;

    final DoubleProperty soundVelocity = new SimpleDoubleProperty(Double.NaN);
    final DoubleProperty thicknessMillimeters = new SimpleDoubleProperty(Double.NaN);
    final BooleanProperty hasThickness = new SimpleBooleanProperty(false);

    // Transforms for converting units, the x transform follows the sound velocity property
    DoubleUnaryFunction xTransform = x -> x / getSamplingRate();
    DoubleUnaryFunction yTransform = y -> percentFullScreen * Math.abs(y) / 128.0;

    // Internal event that will get fired after feedback message got merged
    final AddedDataEvent addEvent = new AddedDataEvent(getThis());
    private static final double percentFullScreen = 100.0;

}
