package us.galbevio.gui.lib;

public interface SensorReadings {

    double getReadingBa();

    double getReadingBb();

    double getReadingBc();

    double getReadingBd();

    double getReadingBe();

    double getReadingBf();

    double getReadingBg();

}
