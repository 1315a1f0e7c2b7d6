package us.galbevio.gui.lib;

/**
 * Gains of a current loop a module reports; NaN where it reports nothing.
 */
public interface FocGains {

    double getKp();

    double getKi();

    double getIClamp();

    default double getK() {
        return getKp();
    }

}
