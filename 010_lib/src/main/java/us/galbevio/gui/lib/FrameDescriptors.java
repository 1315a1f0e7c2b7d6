/*
 * Defines the one-letter JSON keys a to f that Frame uses for its six elements, in order from
 * first to sixth.
 */
package us.galbevio.gui.lib;

final class FrameDescriptors
{
	static final FieldKey firstDescriptor = FieldKey.forName("a");
	static final FieldKey secondDescriptor = FieldKey.forName("b");
	static final FieldKey thirdDescriptor = FieldKey.forName("c");
	static final FieldKey fourthDescriptor = FieldKey.forName("d");
	static final FieldKey fifthDescriptor = FieldKey.forName("e");
	static final FieldKey sixthDescriptor = FieldKey.forName("f");
}
