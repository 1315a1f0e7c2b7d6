/*
 * Eight double gain values of one gain set; GainSets groups six such sets.
 */
package us.galbevio.gui.lib;

public interface PidGains {

    double getGainS();

    double getGainT();

    double getGainU();

    double getGainV();

    double getGainW();

    double getGainX();

    double getGainY();

    double getGainZ();

}
