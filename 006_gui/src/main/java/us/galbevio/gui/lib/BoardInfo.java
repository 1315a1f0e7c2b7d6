package us.galbevio.gui.lib;

/**
 * The motor driver board a module reports; NaN or Unknown where it reports nothing. The XML
 * builders read some values under other names (the defaults).
 */
public interface BoardInfo {

    double getMinDutyCycle();

    double getMaxDutyCycle();

    double getMaxBoardCurrent();

    double getBoardSwitchingFrequency();

    double getCurrentSensingThresholdVds();

    double getCurrentSensingThresholdWinding();

    double getCurrentSensingGain();

    double getCurrentFilterSize();

    double getBoardControlDivider();

    WindingOrder getWindingOrder();

    HallOrder getHallOrder();

    HallOffset getHallOffset();

    default double getSwitchingFrequency() {
        return getBoardSwitchingFrequency();
    }

    default double getCurrentSenseThresholdVds() {
        return getCurrentSensingThresholdVds();
    }

    default double getCurrentSenseThresholdWinding() {
        return getCurrentSensingThresholdWinding();
    }

    default double getCurrentSenseGain() {
        return getCurrentSensingGain();
    }

    default Integer getControlDivider() {
        double divider = getBoardControlDivider();
        return Double.isNaN(divider) ? null : (int) divider;
    }

}
