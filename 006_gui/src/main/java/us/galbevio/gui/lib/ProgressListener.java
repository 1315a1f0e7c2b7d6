package us.galbevio.gui.lib;

/**
 * Receives a running task's progress: a message, or a fraction from 0 to 1 (-1: unknown).
 */
public interface ProgressListener {

    void updateProgress(String msg);

    void updateProgress(double progress);

    default void reportProgress(String msg, double progress) {
        updateProgress(msg);
        updateProgress(progress);
    }

}
