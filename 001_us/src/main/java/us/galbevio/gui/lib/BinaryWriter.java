/*
 * Empty abstract base whose only effect is making subclasses Closeable.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;

public abstract class BinaryWriter implements Closeable {
}
