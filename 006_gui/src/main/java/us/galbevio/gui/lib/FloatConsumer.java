package us.galbevio.gui.lib;

/**
 * A float setter, as the motor driver XML casts its message setters.
 */
@FunctionalInterface
public interface FloatConsumer extends DoubleSetter {
}
