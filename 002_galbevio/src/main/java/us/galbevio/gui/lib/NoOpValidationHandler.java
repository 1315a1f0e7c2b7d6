package us.galbevio.gui.lib;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

final class NoOpValidationHandler implements ValidationEventHandler {

    @Override
    public final boolean handleEvent(ValidationEvent event) {
        // Returning false aborts the current operation on the first validation event
        return false;
    }

}
