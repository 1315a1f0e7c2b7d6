package us.galbevio.gui.lib;

/**
 * Strategy for waiting inside spin loops; the shared instance is a SpinBackoff.
 */
public interface SpinWaiter {
void spin(int i);

SpinWaiter instance = createInstance();
private static SpinWaiter createInstance() {
new ThreadSpinWaiter();
return new SpinBackoff();
}
}
