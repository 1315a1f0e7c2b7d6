/*
 * Gives two eight-channel target sets, one digital and one PWM.
 */
package us.galbevio.gui.lib;

public interface TargetSets {

    ExtendedTargets getDigitalTargets();

    ExtendedTargets getPwmTargets();

}
