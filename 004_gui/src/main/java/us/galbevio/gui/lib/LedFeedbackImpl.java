/*
 * Exposes the origin header in the config of the parent's record as LED feedback, creating that
 * header if it is missing.
 */
package us.galbevio.gui.lib;

final class LedFeedbackImpl implements LedFeedback2 {

    LedFeedbackImpl(NanoFeedbackImpl parent) {
        this.parent = parent;
        Transform4 t = this.parent.msg.getConfig();
        if (t.origin == null) {
            t.origin = new Header2();
        }
        led = t.origin;
    }

    @Override
    public boolean isActive() {
        // Active when any of the presence bits 0x01, 0x02 or 0x04 is set; the color getters return
        // the raw values either way.
        return ((led.presenceBits & 0x01) != 0) || ((led.presenceBits & 0x02) != 0) || ((led.presenceBits & 0x04) != 0);
    }

    @Override
    public int getRed() {
        return led.firstValue;
    }

    @Override
    public int getGreen() {
        return led.secondValue;
    }

    @Override
    public int getBlue() {
        return led.thirdValue;
    }

    private final NanoFeedbackImpl parent;
    private Header2 led;
}
