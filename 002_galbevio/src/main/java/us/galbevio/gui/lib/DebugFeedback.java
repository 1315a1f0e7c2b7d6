package us.galbevio.gui.lib;

import java.util.List;

/**
 * Read view of a module's DebugFeedbackProperty values; the property class implements it.
 */
public interface DebugFeedback {

    void copyByteArrays(List<byte[]> list);

    double getDebug1();

    double getDebug2();

    double getDebug3();

    double getDebug4();

    double getDebug5();

    double getDebug6();

    double getDebug7();

    double getDebug8();

    double getDebug9();

    String getDebugUnits1();

    String getDebugUnits2();

    String getDebugUnits3();

    String getDebugUnits4();

    String getDebugUnits5();

    String getDebugUnits6();

    String getDebugUnits7();

    String getDebugUnits8();

    String getDebugUnits9();

}
