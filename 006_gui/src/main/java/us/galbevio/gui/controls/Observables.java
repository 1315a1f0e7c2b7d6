/*
 * Static helpers that attach one shared listener to several observables, run a task at once and
 * again on each notification, and return a Runnable that detaches the listener; two more build
 * bindings that replace NaN with a fallback.
 */
package us.galbevio.gui.controls;

import java.util.function.DoubleUnaryOperator;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class Observables {
    public static Runnable runOnInvalidate(Runnable runnable, Observable... observables) {
        // Run on change
        InvalidationListener invalidationListener = (x) -> runnable.run();
        for (Observable observable : observables) {
            observable.addListener(invalidationListener);
        }

        // Run before exit
        runnable.run();

        // Construct removal listener
        return () -> {
            for (Observable observable : observables) {
                observable.removeListener(invalidationListener);
            }
        };
    }

    /**
     * Change listeners force each value to be computed and fire only when it differs, whereas the
     * invalidation variant can stay silent on a lazy binding that the runnable never reads.
     */
    public static Runnable runOnChange(Runnable runnable, ObservableValue<?>... observables) {
        // Run on change
        ChangeListener<Object> changeListener = (x, y, z) -> runnable.run();
        for (ObservableValue<?> observable : observables) {
            observable.addListener(changeListener);
        }

        // Run before exit
        runnable.run();

        // Construct removal listener
        return () -> {
            for (ObservableValue<?> observable : observables) {
                observable.removeListener(changeListener);
            }
        };
    }

    public static DoubleBinding withFallbackOnNan(ReadOnlyDoubleProperty value, double fallback) {
        // Only NaN is replaced and infinities pass through; for example NaN with fallback 0 gives
        // 0.
        return Bindings.createDoubleBinding(() -> !Double.isNaN(value.get()) ? value.get() : fallback, value);
    }

    public static DoubleBinding withFallbackOnNan(ReadOnlyDoubleProperty value, double fallback, DoubleUnaryOperator mapper) {
        // mapper sees only non-NaN inputs, and its result is not checked, so it may still yield
        // NaN.
        return Bindings.createDoubleBinding(() -> !Double.isNaN(value.get()) ? mapper.applyAsDouble(value.get()) : fallback, value);
    }

}
