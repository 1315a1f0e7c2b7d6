/*
 * Declares eight numbered output channels that each accept one double. ExtendedTargets reuses this
 * set for the digital and PWM targets.
 */
package us.galbevio.gui.lib;

public interface ControlTargets {
    void channel1(double value);
    void channel2(double value);
    void channel3(double value);
    void channel4(double value);
    void channel5(double value);
    void channel6(double value);
    void channel7(double value);
    void channel8(double value);
}
