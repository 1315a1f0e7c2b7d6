/*
 * Empty generic base type over key and value types, with no members.
 */
package us.galbevio.gui.lib;

public abstract class KeyValueHolder<K,V> {
}
