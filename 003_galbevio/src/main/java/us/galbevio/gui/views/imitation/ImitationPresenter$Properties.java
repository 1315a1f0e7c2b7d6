package us.galbevio.gui.views.imitation;

import java.util.Random;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.StringProperty;

import us.galbevio.gui.lib.ayl;
import us.galbevio.gui.lib.aym;

/**
 * Handles persistence of properties across restarts
 */
public class ImitationPresenter$Properties extends aym {

    /**
     * A random sender id is drawn only when none is stored, and is then kept across restarts.
     */
    final IntegerProperty uniqueSenderId = getInt("SENDER_ID", new Random().nextInt());
    final IntegerProperty customPort = getInt("CUSTOM_PORT", 0);
    final StringProperty familyName = getString("FAMILY_NAME", "HEBI");
    final StringProperty customNames = getString("CUSTOM_NAMES", "");

    final IntegerProperty selectedArmIndex = getInt("SELECTED_ARM", 0);
    /**
     * -1 means no base selected by default, while the arm defaults to the first toggle.
     */
    final IntegerProperty selectedBaseIndex = getInt("SELECTED_BASE", -1);

    final ayl useLocalhost;
    final ayl useCustomPort;

    public ImitationPresenter$Properties() {
        ayl localhost = getBoolean("USE_LOCALHOST", false);
        // Only the localhost flag sets bc; the custom port flag keeps its default.
        localhost.bc = true;
        useLocalhost = localhost;
        useCustomPort = getBoolean("USE_CUSTOM_PORT", false);
    }

}
