/*
 * Validation handler whose false return tells JAXB to stop at the first reported event.
 */
package us.galbevio.gui.lib;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

final class IgnoreValidationHandler implements ValidationEventHandler {

    @Override
    public final boolean handleEvent(ValidationEvent event) {
        return false;
    }
}
