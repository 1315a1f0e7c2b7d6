/*
 * Five named kinds of feedback, from Simple to Mobile.
 */
package us.galbevio.gui.lib;

public enum FeedbackType {
    Simple,
    Full,
    Debug,
    IO,
    Mobile;
}
