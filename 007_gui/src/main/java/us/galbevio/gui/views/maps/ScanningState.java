package us.galbevio.gui.views.maps;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * State of the running scan shared between the Maps views (not persisted): whether a scan was
 * started, whether it is paused, and whether the probe is in contact with the surface.
 */
public class ScanningState {

    private final BooleanProperty started = new SimpleBooleanProperty(false);
    private final BooleanProperty paused = new SimpleBooleanProperty(false);
    private final BooleanProperty inContact = new SimpleBooleanProperty(false);

    /**
     * A scan is active once started and while it is not paused.
     */
    public boolean isActive() {
        return started.get() && !paused.get();
    }

    public void startScan() {
        paused.set(false);
        started.set(true);
    }

    /**
     * Back to no scan: not started, not paused, no contact.
     */
    public void reset() {
        started.set(false);
        paused.set(false);
        inContact.set(false);
    }

    public BooleanProperty pausedProperty() {
        return paused;
    }

    public boolean isInContact() {
        return inContact.get();
    }

    public void setInContact(boolean inContact) {
        this.inContact.set(inContact);
    }

}
