package us.galbevio.gui.lib;

import java.util.List;

/**
 * Maps the zero-based getters to the one-based debug fields, so getValue0 reads debug1Value.
 */
final class DebugFeedbackView implements DebugFeedback {


    DebugFeedbackView(Feedback feedback) {
        this.feedback = feedback;
        this.debugData = feedback.message.debugSettings;
    }

    private DebugSettings debugData;
    private Feedback feedback;

    @Override
    public double getValue0() {
        return debugData.debug1Value;
    }

    @Override
    public double getValue1() {
        return debugData.debug2Value;
    }

    @Override
    public double getValue2() {
        return debugData.debug3Value;
    }

    @Override
    public double getValue3() {
        return debugData.debug4Value;
    }

    @Override
    public double getValue4() {
        return debugData.debug5Value;
    }

    @Override
    public double getValue5() {
        return debugData.debug6Value;
    }

    @Override
    public double getValue6() {
        return debugData.debug7Value;
    }

    @Override
    public double getValue7() {
        return debugData.debug8Value;
    }

    @Override
    public double getValue8() {
        return debugData.debug9Value;
    }

    @Override
    public String getLabel0() {
        // Each label call decodes the string again; results are not stored.
        return feedback.decodeString(debugData.unit1Config);
    }

    @Override
    public String getLabel1() {
        return feedback.decodeString(debugData.unit2Config);
    }

    @Override
    public String getLabel2() {
        return feedback.decodeString(debugData.unit3Config);
    }

    @Override
    public String getLabel3() {
        return feedback.decodeString(debugData.unit4Config);
    }

    @Override
    public String getLabel4() {
        return feedback.decodeString(debugData.unit5Config);
    }

    @Override
    public String getLabel5() {
        return feedback.decodeString(debugData.unit6Config);
    }

    @Override
    public String getLabel6() {
        return feedback.decodeString(debugData.unit7Config);
    }

    @Override
    public String getLabel7() {
        return feedback.decodeString(debugData.unit8Config);
    }

    @Override
    public String getLabel8() {
        return feedback.decodeString(debugData.unit9Config);
    }

    @Override
    public void collectPayloads(List<byte[]> output) {
        // The list is cleared first, so earlier contents are replaced, not appended to.
        output.clear();
        StringList payloads = debugData.bytesPayloads;
        for (int i = 0; i < payloads.length(); i++) {
            // Each payload is copied into a new array for the caller.
            output.add(payloads.get(i).toByteArray());
        }
    }

}
