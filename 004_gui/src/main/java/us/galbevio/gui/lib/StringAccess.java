package us.galbevio.gui.lib;

/**
 * How String memory is read on the running JVM; Hasher picks one of its strategies.
 */
interface StringAccess {
}
