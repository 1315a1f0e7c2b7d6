package us.galbevio.gui.lib;

/**
 * Gains of a current loop a module reports; null where it reports nothing.
 */
public interface FocGains {

    Double getK();

    Double getKi();

    Double getIClamp();

}
