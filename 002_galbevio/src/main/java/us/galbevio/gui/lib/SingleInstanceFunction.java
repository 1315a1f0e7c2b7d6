/*
 * Single-constant enum implementing Mapper with Object as both type parameters.
 */
package us.galbevio.gui.lib;

enum SingleInstanceFunction implements Mapper<Object, Object> {
    INSTANCE
}
