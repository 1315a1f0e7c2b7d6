/*
 * Empty final class with only a public no-argument constructor.
 */
package us.galbevio.gui.lib;

import java.beans.ConstructorProperties;

public final class BankConfig {

    @ConstructorProperties({"bank"}) public BankConfig() {
    }

}
