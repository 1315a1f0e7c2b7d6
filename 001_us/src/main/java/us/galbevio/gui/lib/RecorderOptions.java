/*
 * Holds a fixed enabled flag; clear() runs the inherited clear and returns this for chaining.
 */
package us.galbevio.gui.lib;

public final class RecorderOptions extends RecordWriter {

  public RecorderOptions(boolean recording) {
    enabled = recording;
  }

  public final boolean enabled;

  public final RecorderOptions clear() {
    super.clear();
    return this;
  }
}
