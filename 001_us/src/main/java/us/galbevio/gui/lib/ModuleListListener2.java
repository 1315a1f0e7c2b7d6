/*
 * Invalidation listener that hands the whole watched list to a module consumer each time the list
 * changes, rather than the individual change.
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.ObservableList;

/**
 * Forwards the module list to the consumer whenever the list changes
 */
final class ModuleListListener2 implements InvalidationListener {
    final ObservableList modules;
    final AbstractModuleConsumer consumer;

    ModuleListListener2(AbstractModuleConsumer consumer, ObservableList modules) {
        this.consumer = consumer;
        this.modules = modules;
    }

    @Override
    public final void invalidated(Observable event) {
        consumer.accept(modules);
    }

}
