/*
 * Chart data set holding one ultrasound trace taken from a feedback message. setData copies the
 * message into an owned instance, derives the thickness in millimetres, recomputes limits and
 * fires a data event. The chart then reads points through getX and getY, which pass each index and
 * raw sample through two swappable transforms. The renderer in this package reads those
 * transforms, the signal buffer and the message fields directly.
 */
package us.galbevio.gui.views.maps.utils;

import io.fair_acc.dataset.events.ChartBits;

import javafx.beans.Observable;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

import us.galbevio.gui.lib.AbstractLockedDataSet;
import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.NumberUtil;
import us.galbevio.gui.lib.Thickness;
import us.galbevio.gui.lib.UtSignal;
import us.galbevio.gui.lib.Units;
import us.galbevio.gui.lib.ValueTransform;

public class MapsFeedbackDataSet extends AbstractLockedDataSet<MapsFeedbackDataSet> {

    // Underlying feedback message data
    final FeedbackMessage message = FeedbackMessage.create();
    final UtSignal utData = message.data.utSignal;

    // Scaling to millimeter scale
    final DoubleProperty soundVelocity = new SimpleDoubleProperty(Double.NaN);
    final DoubleProperty thicknessMillimeters = new SimpleDoubleProperty(Double.NaN);
    final BooleanProperty hasThickness = new SimpleBooleanProperty(false);
    /**
     * Starts as index divided by sampling rate to match the NaN starting velocity, because the
     * listener only fires on later changes; the rate is read on every call, so each new message's
     * rate applies without reassigning.
     */
    ValueTransform xTransform = (i -> i / getSamplingRate());
    /**
     * Maps a raw signed sample to a percent of 128 with the sign dropped; for example -64 gives
     * 50.
     */
    ValueTransform yTransform = (v -> (Math.abs((v * 100) / 128)));

    public MapsFeedbackDataSet(String name) {
        super(name);
        soundVelocity.addListener((Observable o) -> {
            if (Double.isNaN(soundVelocity.get()))
                xTransform = (i -> i / getSamplingRate());
            else
                xTransform = (i -> i * getIndexToMillimeterScale());
        });
    }

    public void setData(FeedbackMessage message) {
        this.message.set(message);

        // Update thickness
        Thickness t;
        // When thickness is invalid the previous millimetre value is kept and only the flag drops.
        if ((t = this.message.data.thickness).isValid()) {
            thicknessMillimeters.set(NumberUtil.round(t.position * getIndexToMillimeterScale()));
            hasThickness.set(true);
        } else {
            hasThickness.set(false);
        }

        // Notify listeners
        recomputeLimitsInternal();
        // Fired after the limits are recomputed, so listeners see limits that cover the new
        // buffer.
        fireInvalidated(ChartBits.DataSetData);
    }

    @Override
    public double getX(int i) {
        return xTransform.apply(i);
    }

    @Override
    public double getY(int i) {
        return yTransform.apply(utData.buffer.get(i));
    }

    @Override
    public int getDataCount() {
        return utData.buffer.size();
    }

    // Actual sampling rate. If not set a default is used
    public int getSamplingRate() {
        if (utData.isSamplingRateValid())
            return utData.samplingRate;
        // Fallback rate used whenever the signal reports its own rate as invalid.
        return 100_000_000;
    }

    private double getIndexToMillimeterScale() {
        double dist = Units.METERS.convert(soundVelocity.get());
        double rate = getSamplingRate();
        // Distance per sample is the converted velocity over the rate, halved; with a NaN velocity
        // the scale is NaN, and so is any thickness derived from it.
        return (dist / rate) / 2;
    }

    public double getSoundVelocity() {
        return soundVelocity.get();
    }

    public DoubleProperty soundVelocityProperty() {
        return soundVelocity;
    }

    public void setSoundVelocity(double velocity) {
        this.soundVelocity.set(velocity);
    }

    public double getThicknessMillimeters() {
        return thicknessMillimeters.get();
    }

    public ReadOnlyDoubleProperty thicknessMillimetersProperty() {
        return thicknessMillimeters;
    }

}
