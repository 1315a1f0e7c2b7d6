package us.galbevio.gui.lib;

/**
 * The service registry under the name its callers use; see {@link Services}.
 */
public class Injector extends Services {
}
