/*
 * Groups six PidGains sets, returned by ModuleFeedback.getGainSets.
 */
package us.galbevio.gui.lib;

public interface GainSets {

    PidGains getGainsA();

    PidGains getGainsB();

    PidGains getGainsC();

    PidGains getGainsD();

    PidGains getGainsE();

    PidGains getGainsF();

}
