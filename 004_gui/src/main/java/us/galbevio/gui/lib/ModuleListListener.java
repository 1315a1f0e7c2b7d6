/*
 * Invalidation listener that forwards one fixed observable list to a ModuleListConsumer, whatever
 * observable fired.
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.ObservableList;

final class ModuleListListener implements InvalidationListener {

    final ObservableList modules;
    final ModuleListConsumer consumer;

    ModuleListListener(ModuleListConsumer consumer, ObservableList modules) {
        this.consumer = consumer;
        this.modules = modules;
    }

    @Override
    public final void invalidated(Observable observable) {
        // Passes the stored list rather than the observable argument, so the consumer always
        // receives the list given at construction.
        consumer.accept(modules);
    }

}
