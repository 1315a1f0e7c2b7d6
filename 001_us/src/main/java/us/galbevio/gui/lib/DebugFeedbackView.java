/*
 * Exposes nine debug values and their unit labels from one DebugSettings instance held by
 * reference, so each getter reads the current field rather than a snapshot. Unit getters pass the
 * matching unit config to the module's decodeString, and copyByteArrays turns the payload list
 * into fresh byte arrays.
 */
package us.galbevio.gui.lib;

import java.util.List;

/**
 * Reads the debug fields of a DebugSettings part; the unit labels are decoded through the module.
 */
final class DebugFeedbackView implements DebugFeedback {


    DebugFeedbackView(DeviceModule feedback, DebugSettings debugData) {
        this.feedback = feedback;
        this.debugData = debugData;
    }

    /**
     * Both references are set only in the constructor and never replaced, so the view follows
     * whatever is later written into this same DebugSettings object.
     */
    private DebugSettings debugData;
    private DeviceModule feedback;

    @Override
    public double getDebug1() {
        return debugData.debug1Value;
    }

    @Override
    public double getDebug2() {
        return debugData.debug2Value;
    }

    @Override
    public double getDebug3() {
        return debugData.debug3Value;
    }

    @Override
    public double getDebug4() {
        return debugData.debug4Value;
    }

    @Override
    public double getDebug5() {
        return debugData.debug5Value;
    }

    @Override
    public double getDebug6() {
        return debugData.debug6Value;
    }

    @Override
    public double getDebug7() {
        return debugData.debug7Value;
    }

    @Override
    public double getDebug8() {
        return debugData.debug8Value;
    }

    @Override
    public double getDebug9() {
        return debugData.debug9Value;
    }

    @Override
    public String getDebugUnits1() {
        return feedback.decodeString(debugData.unit1Config);
    }

    @Override
    public String getDebugUnits2() {
        return feedback.decodeString(debugData.unit2Config);
    }

    @Override
    public String getDebugUnits3() {
        return feedback.decodeString(debugData.unit3Config);
    }

    @Override
    public String getDebugUnits4() {
        return feedback.decodeString(debugData.unit4Config);
    }

    @Override
    public String getDebugUnits5() {
        return feedback.decodeString(debugData.unit5Config);
    }

    @Override
    public String getDebugUnits6() {
        return feedback.decodeString(debugData.unit6Config);
    }

    @Override
    public String getDebugUnits7() {
        return feedback.decodeString(debugData.unit7Config);
    }

    @Override
    public String getDebugUnits8() {
        return feedback.decodeString(debugData.unit8Config);
    }

    @Override
    public String getDebugUnits9() {
        return feedback.decodeString(debugData.unit9Config);
    }

    @Override
    public void copyByteArrays(List<byte[]> output) {
        // The list is emptied first, so earlier contents are discarded and the list must be
        // modifiable; with no payloads it ends up empty.
        output.clear();
        StringList payloads = debugData.bytesPayloads;
        for (int i = 0; i < payloads.length(); i++) {
            // Each payload yields its own array in payload order; for example, three payloads give
            // a list of three arrays at indices 0 to 2.
            output.add(payloads.get(i).toByteArray());
        }
    }

}
