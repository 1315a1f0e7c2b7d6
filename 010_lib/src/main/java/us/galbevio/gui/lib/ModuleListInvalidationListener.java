/*
 * Forwards list invalidations to a consumer, passing the full list it was built with rather than
 * the observable it is notified by, which is not read.
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.ObservableList;

final class ModuleListInvalidationListener implements InvalidationListener {

    final ObservableList<Module> modules;
    final ModuleListConsumer consumer;

    ModuleListInvalidationListener(ModuleListConsumer consumer, ObservableList<Module> modules) {
        this.consumer = consumer;
        this.modules = modules;
    }

    @Override
    public final void invalidated(Observable ov) {
        consumer.accept(modules);
    }

}
