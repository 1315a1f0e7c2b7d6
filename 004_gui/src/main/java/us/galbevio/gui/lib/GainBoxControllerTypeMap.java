package us.galbevio.gui.lib;

import us.galbevio.gui.views.scope.gains.gainbox.GainBoxPresenter;

/**
 * Switch lookup table for {@link GainBoxPresenter.ControllerType}: maps each
 * ordinal to a case index, skipping constants that are missing at runtime.
 */
public final class GainBoxControllerTypeMap {

    /**
     * Sized by the enum's current constant count; a slot left at zero means no case for that
     * ordinal.
     */
    public static final int[] CONTROLLER_TYPE_CASES = new int[GainBoxPresenter.ControllerType.values().length];

    static {
        // Each assignment is guarded separately, so a constant missing at runtime leaves only its
        // own slot at zero and the others still fill.
        try {
            CONTROLLER_TYPE_CASES[GainBoxPresenter.ControllerType.Position.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CONTROLLER_TYPE_CASES[GainBoxPresenter.ControllerType.Velocity.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CONTROLLER_TYPE_CASES[GainBoxPresenter.ControllerType.Torque.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }

}
