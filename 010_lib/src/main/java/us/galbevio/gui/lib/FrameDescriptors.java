package us.galbevio.gui.lib;

/**
 * JSON names for Frame fields; the hash cases in Frame.mergeJsonFrom must match these names.
 */
final class FrameDescriptors
{
	static final JsonFieldName firstDescriptor = JsonFieldName.forName("a");
	static final JsonFieldName secondDescriptor = JsonFieldName.forName("b");
	static final JsonFieldName thirdDescriptor = JsonFieldName.forName("c");
	static final JsonFieldName fourthDescriptor = JsonFieldName.forName("d");
	static final JsonFieldName fifthDescriptor = JsonFieldName.forName("e");
	static final JsonFieldName sixthDescriptor = JsonFieldName.forName("f");
}
