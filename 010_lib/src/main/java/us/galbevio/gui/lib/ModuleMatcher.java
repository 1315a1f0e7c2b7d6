/*
 * Predicate over modules; ModuleRegistry.findModule uses it to pick an entry.
 */
package us.galbevio.gui.lib;

interface ModuleMatcher {

    boolean matches2(Module module);

}
