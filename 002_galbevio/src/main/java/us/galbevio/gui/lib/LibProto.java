/*
 * Declares an empty final class with no declared members.
 */
package us.galbevio.gui.lib;

public final class LibProto {
}
