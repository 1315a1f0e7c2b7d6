/*
 * Base type whose toString returns a non-null description fixed at construction.
 */
package us.galbevio.gui.lib;

abstract class Described extends Trimmer {
Described(String msg) {
this.description = Preconditions2.checkNotNull(msg);
}
@Override
public final String toString() {
return description;
}
private final String description;
}
