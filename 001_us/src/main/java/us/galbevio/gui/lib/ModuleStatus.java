/*
 * Combines StatusBase, StatusView and StatusSource into one type without adding members.
 */
package us.galbevio.gui.lib;

public interface ModuleStatus extends StatusBase, StatusView, StatusSource {}
