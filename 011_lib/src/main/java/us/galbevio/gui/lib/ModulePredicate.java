/*
 * Condition a module must meet, used by ModuleRegistry.findMatching searches.
 */
package us.galbevio.gui.lib;

interface ModulePredicate {
    boolean matches(Module module);
}
