/*
 * Groups six nested FrameElement messages, each with its own presence bit from 1 to 32, and
 * serializes them to a protobuf-style binary form and to JSON. Callers edit a slot through its
 * mutable accessor, which marks it present, and then write, size, compare, copy, merge or clear
 * the whole frame. Every operation goes through presenceBits, so an element whose bit is clear is
 * ignored even if it holds data.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Frame
    extends Message
    implements Cloneable
{
	/**
	 * The six elements are allocated once in the constructor and reused for the frame's lifetime;
	 * clears and copies act on them in place.
	 */
	public final FrameElement first;
	public final FrameElement second;
	public final FrameElement third;
	public final FrameElement fourth;
	public final FrameElement fifth;
	public final FrameElement sixth;

	Frame()
	{
		this.first = new FrameElement();
		this.second = new FrameElement();
		this.third = new FrameElement();
		this.fourth = new FrameElement();
		this.fifth = new FrameElement();
		this.sixth = new FrameElement();
	}

	public final boolean hasFirst()
	{
		return(this.presenceBits & 1) != 0;
	}

	/**
	 * Sets the presence bit before returning the element, so the element is serialized and
	 * compared even if the caller never changes it.
	 */
	public final FrameElement mutableFirst()
	{
		this.presenceBits |= 1;
		return this.first;
	}

	public final boolean hasSecond()
	{
		return(this.presenceBits & 2) != 0;
	}

	public final FrameElement mutableSecond()
	{
		this.presenceBits |= 2;
		return this.second;
	}

	public final boolean hasThird()
	{
		return(this.presenceBits & 4) != 0;
	}

	public final FrameElement mutableThird()
	{
		this.presenceBits |= 4;
		return this.third;
	}

	public final boolean hasFourth()
	{
		return(this.presenceBits & 8) != 0;
	}

	public final FrameElement mutableFourth()
	{
		this.presenceBits |= 8;
		return this.fourth;
	}

	public final boolean hasFifth()
	{
		return(this.presenceBits & 16) != 0;
	}

	public final FrameElement mutableFifth()
	{
		this.presenceBits |= 16;
		return this.fifth;
	}

	public final boolean hasSixth()
	{
		return(this.presenceBits & 32) != 0;
	}

	public final FrameElement mutableSixth()
	{
		this.presenceBits |= 32;
		return this.sixth;
	}

	public final Frame copyFrom(Frame _srcBuf)
	{
		// The cached size is taken over from the source, since the copy ends up with the source's
		// content.
		cachedSize = _srcBuf.cachedSize;
		// When both frames are empty nothing is copied; otherwise all six elements are copied,
		// whatever their bits.
		if((this.presenceBits | _srcBuf.presenceBits) != 0)
		{
			this.presenceBits = _srcBuf.presenceBits;
			this.first.copyFrom(_srcBuf.first);
			this.second.copyFrom(_srcBuf.second);
			this.third.copyFrom(_srcBuf.third);
			this.fourth.copyFrom(_srcBuf.fourth);
			this.fifth.copyFrom(_srcBuf.fifth);
			this.sixth.copyFrom(_srcBuf.sixth);
		}
		return this;
	}

	public final Frame mergeFrom(Frame _srcBuf)
	{
		if(_srcBuf.isEmpty()) return this;
		// A merge can add fields, so the cached size is invalidated with -1.
		cachedSize = -1;
		if(_srcBuf.hasFirst())
		{
			// mutableFirst sets bit 1 before merging, so a present source element always makes the
			// target element present too.
			this.mutableFirst().mergeFrom(_srcBuf.first);
		}
		if(_srcBuf.hasSecond())
		{
			this.mutableSecond().mergeFrom(_srcBuf.second);
		}
		if(_srcBuf.hasThird())
		{
			this.mutableThird().mergeFrom(_srcBuf.third);
		}
		if(_srcBuf.hasFourth())
		{
			this.mutableFourth().mergeFrom(_srcBuf.fourth);
		}
		if(_srcBuf.hasFifth())
		{
			this.mutableFifth().mergeFrom(_srcBuf.fifth);
		}
		if(_srcBuf.hasSixth())
		{
			this.mutableSixth().mergeFrom(_srcBuf.sixth);
		}
		return this;
	}

	public final Frame clearFields()
	{
		if(this.isEmpty()) return this;
		cachedSize = -1;
		presenceBits = 0;
		this.first.clearFields();
		this.second.clearFields();
		this.third.clearFields();
		this.fourth.clearFields();
		this.fifth.clearFields();
		this.sixth.clearFields();
		return this;
	}

	/**
	 * Like clearFields, returns early when no bit is set and leaves the element contents untouched
	 * in that case; otherwise it resets presence and gives each element the quick clear.
	 */
	public final Frame clearFieldsQuick()
	{
		if(this.isEmpty()) return this;
		cachedSize = -1;
		presenceBits = 0;
		this.first.clearFieldsQuick();
		this.second.clearFieldsQuick();
		this.third.clearFieldsQuick();
		this.fourth.clearFieldsQuick();
		this.fifth.clearFieldsQuick();
		this.sixth.clearFieldsQuick();
		return this;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if(obj == this) return true;
		if(!(obj instanceof Frame)) return false;
		Frame other = (Frame) obj;
		// Frames with different presence masks are unequal at once; after that only elements
		// present on both sides are compared.
		if(this.presenceBits != other.presenceBits) return false;
		if(this.hasFirst() && !this.first.equals(other.first)) return false;
		if(this.hasSecond() && !this.second.equals(other.second)) return false;
		if(this.hasThird() && !this.third.equals(other.third)) return false;
		if(this.hasFourth() && !this.fourth.equals(other.fourth)) return false;
		if(this.hasFifth() && !this.fifth.equals(other.fifth)) return false;
		if(this.hasSixth() && !this.sixth.equals(other.sixth)) return false;
		return true;
	}

	@Override
	public final void writeTo(BinaryOutput out) throws IOException
	{
		if((this.presenceBits & 1) != 0)
		{
			// Each tag byte is the field number times eight plus wire type 2 for length-delimited
			// data, so field 1 gives 10 and field 6 gives 50.
			out.writeRawByte((byte) 10); // field 1, length-delimited
			out.writeMessageNoTag(this.first);
		}
		if((this.presenceBits & 2) != 0)
		{
			out.writeRawByte((byte) 18); // field 2, length-delimited
			out.writeMessageNoTag(this.second);
		}
		if((this.presenceBits & 4) != 0)
		{
			out.writeRawByte((byte) 26); // field 3, length-delimited
			out.writeMessageNoTag(this.third);
		}
		if((this.presenceBits & 8) != 0)
		{
			out.writeRawByte((byte) 34); // field 4, length-delimited
			out.writeMessageNoTag(this.fourth);
		}
		if((this.presenceBits & 16) != 0)
		{
			out.writeRawByte((byte) 42); // field 5, length-delimited
			out.writeMessageNoTag(this.fifth);
		}
		if((this.presenceBits & 32) != 0)
		{
			out.writeRawByte((byte) 50); // field 6, length-delimited
			out.writeMessageNoTag(this.sixth);
		}
	}

	@Override
	public final int computeSerializedSize()
	{
		int _c = 0;
		if((this.presenceBits & 1) != 0)
		{
			// Each element costs one tag byte plus whatever computeMessageSizeNoTag reports for
			// it.
			_c += 1 + BinaryOutput.computeMessageSizeNoTag(this.first);
		}
		if((this.presenceBits & 2) != 0)
		{
			_c += 1 + BinaryOutput.computeMessageSizeNoTag(this.second);
		}
		if((this.presenceBits & 4) != 0)
		{
			_c += 1 + BinaryOutput.computeMessageSizeNoTag(this.third);
		}
		if((this.presenceBits & 8) != 0)
		{
			_c += 1 + BinaryOutput.computeMessageSizeNoTag(this.fourth);
		}
		if((this.presenceBits & 16) != 0)
		{
			_c += 1 + BinaryOutput.computeMessageSizeNoTag(this.fifth);
		}
		if((this.presenceBits & 32) != 0)
		{
			_c += 1 + BinaryOutput.computeMessageSizeNoTag(this.sixth);
		}
		return _c;
	}

	@Override
	public final void writeJsonTo(JsonOutput obj) throws IOException
	{
		obj.beginObject();
		if((this.presenceBits & 1) != 0)
		{
			obj.writeMessage(FrameDescriptors.firstDescriptor, this.first);
		}
		if((this.presenceBits & 2) != 0)
		{
			obj.writeMessage(FrameDescriptors.secondDescriptor, this.second);
		}
		if((this.presenceBits & 4) != 0)
		{
			obj.writeMessage(FrameDescriptors.thirdDescriptor, this.third);
		}
		if((this.presenceBits & 8) != 0)
		{
			obj.writeMessage(FrameDescriptors.fourthDescriptor, this.fourth);
		}
		if((this.presenceBits & 16) != 0)
		{
			obj.writeMessage(FrameDescriptors.fifthDescriptor, this.fifth);
		}
		if((this.presenceBits & 32) != 0)
		{
			obj.writeMessage(FrameDescriptors.sixthDescriptor, this.sixth);
		}
		obj.endObject();
	}

	private Frame copy()
	{
		return new Frame().copyFrom(this);
	}

	@Override
	public final boolean isEmpty()
	{
		return this.presenceBits == 0;
	}

	@Override
	public final Message cloneMessage()
	{
		return this.copy();
	}

	@Override
	public final Message mergeJsonFrom(JsonInput input) throws IOException
	{
		Frame obj = this;
		input.beginObject();
		while(!input.isObjectEnd())
		{
			// cases are hash codes of the accepted field names
			final int _f0 = input.readFieldHash();
			switch(_f0)
			{
				// A hash match is checked again with isAtField, so an unrelated name with the same
				// hash is skipped instead of being parsed into the element.
				case 97:
				if(input.isAtField(FrameDescriptors.firstDescriptor))
				{
					// A null value leaves both the element and its presence bit as they were; any
					// other value is handed to the element's own mergeJsonFrom.
					if(!input.trySkipNullValue())
					{
						obj.first.mergeJsonFrom(input);
						obj.presenceBits |= 1;
					}
					break;
				}
				else
				{
					input.skipUnknownField();
					break;
				}

				case 98:
				if(input.isAtField(FrameDescriptors.secondDescriptor))
				{
					if(!input.trySkipNullValue())
					{
						obj.second.mergeJsonFrom(input);
						obj.presenceBits |= 2;
					}
					break;
				}
				else
				{
					input.skipUnknownField();
					break;
				}

				case 99:
				if(input.isAtField(FrameDescriptors.thirdDescriptor))
				{
					if(!input.trySkipNullValue())
					{
						obj.third.mergeJsonFrom(input);
						obj.presenceBits |= 4;
					}
					break;
				}
				else
				{
					input.skipUnknownField();
					break;
				}

				case 100:
				if(input.isAtField(FrameDescriptors.fourthDescriptor))
				{
					if(!input.trySkipNullValue())
					{
						obj.fourth.mergeJsonFrom(input);
						obj.presenceBits |= 8;
					}
					break;
				}
				else
				{
					input.skipUnknownField();
					break;
				}

				case 101:
				if(input.isAtField(FrameDescriptors.fifthDescriptor))
				{
					if(!input.trySkipNullValue())
					{
						obj.fifth.mergeJsonFrom(input);
						obj.presenceBits |= 16;
					}
					break;
				}
				else
				{
					input.skipUnknownField();
					break;
				}

				case 102:
				if(input.isAtField(FrameDescriptors.sixthDescriptor))
				{
					if(!input.trySkipNullValue())
					{
						obj.sixth.mergeJsonFrom(input);
						obj.presenceBits |= 32;
					}
					break;
				}
				else
				{
					input.skipUnknownField();
					break;
				}

				default:
				{
					input.skipUnknownField();
					break;
				}
			}
		}
		input.endObject();
		return obj;
	}

	@Override
	public final Message mergeFromMessage(Message _buffer)
	{
		// The cast throws ClassCastException for any message that is not a Frame.
		return this.mergeFrom((Frame) _buffer);
	}

	@Override
	public final Message mergeFromInput(BinaryInput input) throws IOException
	{
		Frame obj = this;
		int _number = input.readTag();
		for(; ; )
		{
			// fields are expected in order, so each case falls through to the next tag
			switch(_number)
			{
				// A tag of 0 ends parsing and returns the frame.
				case 0:
					return obj;

				// Tags in ascending order flow through the chain without going back to the switch.
				// For input 10, 18, 34, 0, it reads first and then second by fall-through, and
				// breaks on 34 because 26 was expected. The next pass reads fourth, then breaks on
				// 0 and returns.
				case 10:
				{
					input.readMessage(obj.first);
					obj.presenceBits |= 1;
					if((_number = input.readTag()) != 18) break;
				}

				// fall through
				case 18:
				{
					input.readMessage(obj.second);
					obj.presenceBits |= 2;
					if((_number = input.readTag()) != 26) break;
				}

				// fall through
				case 26:
				{
					input.readMessage(obj.third);
					obj.presenceBits |= 4;
					if((_number = input.readTag()) != 34) break;
				}

				// fall through
				case 34:
				{
					input.readMessage(obj.fourth);
					obj.presenceBits |= 8;
					if((_number = input.readTag()) != 42) break;
				}

				// fall through
				case 42:
				{
					input.readMessage(obj.fifth);
					obj.presenceBits |= 16;
					if((_number = input.readTag()) != 50) break;
				}

				// fall through
				case 50:
				{
					input.readMessage(obj.sixth);
					obj.presenceBits |= 32;
					// The last field checks for end of input itself; any other tag goes back
					// through the switch.
					if((_number = input.readTag()) == 0) return obj;
					break;
				}

				default:
				{
					// An unknown tag is skipped and parsing continues; if skipField returns false,
					// parsing stops and the elements read so far are kept.
					if(!input.skipField(_number))
					{
						return obj;
					}
					_number = input.readTag();
					break;
				}
			}
		}
	}

	@Override
	public final Message clearMessageQuick()
	{
		return this.clearFieldsQuick();
	}

	@Override
	public final Message clearMessage()
	{
		return this.clearFields();
	}

	@Override
	public final Message copyFromMessage(Message _buffer)
	{
		return this.copyFrom((Frame) _buffer);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		// Builds a fresh Frame with new elements and copies this one into it, so the clone shares
		// no element objects with the original.
		return this.copy();
	}
}
