package us.galbevio.gui.lib;

import org.jetbrains.annotations.Nullable;

/**
 * The no-argument constructor leaves config, values, lock and listener null and started false.
 */
public final class ControlState {
    public ControlState() {
    }

    public ControlState(@Nullable Listener<ControlConfig> listener) {
        // A fresh state starts from ControlConfig(1, 1, 0) with a one-element values array, not
        // yet started.
        this.config = new ControlConfig(1, 1, 0);
        this.values = new int[1];
        this.lock = new StateLock();
        this.listener = listener;
        this.started = false;
    }

    @Nullable
    public Listener<ControlConfig> listener;
    public ControlConfig config;
    public int[] values;
    private StateLock lock;
    private boolean started;
}
