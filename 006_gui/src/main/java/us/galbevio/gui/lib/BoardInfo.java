package us.galbevio.gui.lib;

/**
 * The motor driver board a module reports; null where it reports nothing.
 */
public interface BoardInfo {

    Double getMinDutyCycle();

    Double getMaxDutyCycle();

    Double getMaxBoardCurrent();

    Double getSwitchingFrequency();

    Double getCurrentSenseThresholdVds();

    Double getCurrentSenseThresholdWinding();

    Double getCurrentSenseGain();

    Double getCurrentFilterSize();

    Integer getControlDivider();

    WindingOrder getWindingOrder();

    HallOrder getHallOrder();

    HallOffset getHallOffset();

}
