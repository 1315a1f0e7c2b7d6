/*
 * Holds a status record of battery, altitude, an ArQuality number and nested orientation and
 * position messages, and converts it to and from a protobuf-style binary form and JSON. A
 * presenceBits mask marks which fields are set (1 battery, 2 altitude, 4 quality, 8 orientation,
 * 16 position). Every writer, size computation and equality check consults that mask, so values
 * behind a clear bit are ignored. cachedSize is copied by copyFrom and reset to -1 by merges and
 * clears.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ArStatus
    extends Message
    implements Cloneable
{
	public float battery;
	public float altitude;
	/**
	 * Stored as the raw wire number rather than the enum; both parsers set it only to numbers that
	 * ArQuality recognises.
	 */
	public int arQuality;
	/**
	 * The nested messages are created once and reused; copy, merge and clear work on them in
	 * place, so these references never change.
	 */
	public final Orientation arOrientation;
	public final Position arPosition;

	ArStatus()
	{
		// Unset floats start as NaN, but whether a field is set is tracked in presenceBits, not by
		// this value.
		this.battery = Float.NaN;
		this.altitude = Float.NaN;
		this.arOrientation = new Orientation();
		this.arPosition = new Position();
	}

	private boolean hasBattery()
	{
		return(this.presenceBits & 1) != 0;
	}

	private boolean hasAltitude()
	{
		return(this.presenceBits & 2) != 0;
	}

	public final boolean hasArQuality()
	{
		return(this.presenceBits & 4) != 0;
	}

	private boolean hasArOrientation()
	{
		return(this.presenceBits & 8) != 0;
	}

	private boolean hasArPosition()
	{
		return(this.presenceBits & 16) != 0;
	}

	public final ArStatus copyFrom(ArStatus _srcBuf)
	{
		cachedSize = _srcBuf.cachedSize;
		// Skips the field copy only when both sides are empty; otherwise the nested copies run
		// regardless of their presence bits.
		if((this.presenceBits | _srcBuf.presenceBits) != 0)
		{
			this.presenceBits = _srcBuf.presenceBits;
			this.battery = _srcBuf.battery;
			this.altitude = _srcBuf.altitude;
			this.arQuality = _srcBuf.arQuality;
			this.arOrientation.copyFrom(_srcBuf.arOrientation);
			this.arPosition.copyFrom(_srcBuf.arPosition);
		}
		return this;
	}

	public final ArStatus mergeFrom(ArStatus _srcBuf)
	{
		if(_srcBuf.isEmpty()) return this;
		// Marks the cached size stale, since merging can change what will be serialized.
		cachedSize = -1;
		if(_srcBuf.hasBattery())
		{
			this.presenceBits |= 1;
			this.battery = _srcBuf.battery;
		}
		if(_srcBuf.hasAltitude())
		{
			this.presenceBits |= 2;
			this.altitude = _srcBuf.altitude;
		}
		if(_srcBuf.hasArQuality())
		{
			this.presenceBits |= 4;
			this.arQuality = _srcBuf.arQuality;
		}
		if(_srcBuf.hasArOrientation())
		{
			this.presenceBits |= 8;
			this.arOrientation.mergeFrom(_srcBuf.arOrientation);
		}
		if(_srcBuf.hasArPosition())
		{
			this.presenceBits |= 16;
			this.arPosition.mergeFrom(_srcBuf.arPosition);
		}
		return this;
	}

	public final ArStatus clearFields()
	{
		if(this.isEmpty()) return this;
		cachedSize = -1;
		presenceBits = 0;
		this.battery = Float.NaN;
		this.altitude = Float.NaN;
		this.arQuality = 0;
		this.arOrientation.clearMessage();
		this.arPosition.clearFields();
		return this;
	}

	/**
	 * Resets only the presence bits, so scalar values keep their old contents; these stay
	 * invisible because every reader checks the bits first.
	 */
	public final ArStatus clearFieldsQuick()
	{
		if(this.isEmpty()) return this;
		cachedSize = -1;
		presenceBits = 0;
		this.arOrientation.clearMessageQuick();
		this.arPosition.clearFieldsQuick();
		return this;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if(obj == this) return true;
		if(!(obj instanceof ArStatus)) return false;
		ArStatus other = (ArStatus) obj;
		// Different presence masks mean unequal at once; after that only fields present on both
		// sides are compared, so stale values behind cleared bits never matter.
		if(this.presenceBits != other.presenceBits) return false;
		if(this.hasBattery() && !MessageUtils.floatEquals(this.battery, other.battery)) return false;
		if(this.hasAltitude() && !MessageUtils.floatEquals(this.altitude, other.altitude)) return false;
		if(this.hasArQuality() && this.arQuality != other.arQuality) return false;
		if(this.hasArOrientation() && !this.arOrientation.equals(other.arOrientation)) return false;
		if(this.hasArPosition() && !this.arPosition.equals(other.arPosition)) return false;
		return true;
	}

	@Override
	public final void writeTo(BinaryOutput out) throws IOException
	{
		if((this.presenceBits & 1) != 0)
		{
			// Each tag byte is the field number shifted left by three, plus the wire type: 4 << 3
			// | 5 gives 37 for a fixed32 float. Fields go out in the order battery, altitude,
			// quality, orientation, position.
			out.writeRawByte((byte) 37); // field 4, fixed32
			out.writeFloatNoTag(this.battery);
		}
		if((this.presenceBits & 2) != 0)
		{
			out.writeRawByte((byte) 45); // field 5, fixed32
			out.writeFloatNoTag(this.altitude);
		}
		if((this.presenceBits & 4) != 0)
		{
			out.writeRawByte((byte) 24); // field 3, varint
			out.writeEnumNoTag(this.arQuality);
		}
		if((this.presenceBits & 8) != 0)
		{
			out.writeRawByte((byte) 10); // field 1, length-delimited
			out.writeMessageNoTag(this.arOrientation);
		}
		if((this.presenceBits & 16) != 0)
		{
			out.writeRawByte((byte) 18); // field 2, length-delimited
			out.writeMessageNoTag(this.arPosition);
		}
	}

	@Override
	public final int computeSerializedSize()
	{
		int _c = 0;
		if((this.presenceBits & 1) != 0)
		{
			// One tag byte is enough because every field number here is below 16, and a float
			// always takes four bytes.
			_c += 1 + 4; // tag + fixed32
		}
		if((this.presenceBits & 2) != 0)
		{
			_c += 1 + 4; // tag + fixed32
		}
		if((this.presenceBits & 4) != 0)
		{
			_c += 1 + BinaryOutput.computeEnumSizeNoTag(this.arQuality);
		}
		if((this.presenceBits & 8) != 0)
		{
			_c += 1 + BinaryOutput.computeMessageSizeNoTag(this.arOrientation);
		}
		if((this.presenceBits & 16) != 0)
		{
			_c += 1 + BinaryOutput.computeMessageSizeNoTag(this.arPosition);
		}
		return _c;
	}

	@Override
	public final void writeJsonTo(JsonOutput obj) throws IOException
	{
		obj.beginObject();
		if((this.presenceBits & 1) != 0)
		{
			obj.writeFloat(ArStatusDescriptors.batteryDescriptor, this.battery);
		}
		if((this.presenceBits & 2) != 0)
		{
			obj.writeFloat(ArStatusDescriptors.altitudeDescriptor, this.altitude);
		}
		if((this.presenceBits & 4) != 0)
		{
			obj.writeEnum(ArStatusDescriptors.arQualityDescriptor, this.arQuality, ArQuality.valueMapper());
		}
		if((this.presenceBits & 8) != 0)
		{
			obj.writeMessage(ArStatusDescriptors.arOrientationDescriptor, this.arOrientation);
		}
		if((this.presenceBits & 16) != 0)
		{
			obj.writeMessage(ArStatusDescriptors.arPositionDescriptor, this.arPosition);
		}
		obj.endObject();
	}

	private ArStatus copy()
	{
		return new ArStatus().copyFrom(this);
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
		ArStatus obj = this;
		input.beginObject();
		while(!input.isObjectEnd())
		{
			// cases are hash codes of the accepted field names
			final int _f0 = input.readFieldHash();
			switch(_f0)
			{
				case -331239923:
				// A matching hash alone is not proof, so isAtField confirms the actual name; an
				// unknown name that collides with the hash is skipped.
				if(input.isAtField(ArStatusDescriptors.batteryDescriptor))
				{
					// A JSON null leaves both the field and its presence bit unchanged.
					if(!input.trySkipNullValue())
					{
						// The number is read as a double and narrowed to float, so any precision
						// beyond float is lost.
						obj.battery = (float) input.readDouble();
						obj.presenceBits |= 1;
					}
					break;
				}
				else
				{
					input.skipUnknownField();
					break;
				}

				case 2036550306:
				if(input.isAtField(ArStatusDescriptors.altitudeDescriptor))
				{
					if(!input.trySkipNullValue())
					{
						obj.altitude = (float) input.readDouble();
						obj.presenceBits |= 2;
					}
					break;
				}
				else
				{
					input.skipUnknownField();
					break;
				}

				// Two labels, because the descriptor accepts both arQuality and ar_quality, and
				// each spelling has its own hash.
				case 1236120305:
				case -96640114:
				if(input.isAtField(ArStatusDescriptors.arQualityDescriptor))
				{
					if(!input.trySkipNullValue())
					{
						final ArQuality value;
						// When readEnum yields null, the value is skipped and the field stays
						// unset instead of failing the parse.
						if((value = input
											.readEnum(ArQuality.valueMapper())) != null)
						{
							obj.arQuality = value.wireValue;
							obj.presenceBits |= 4;
						} else
						{
							input.skipUnknownEnumValue();
						}
					}
					break;
				}
				else
				{
					input.skipUnknownField();
					break;
				}

				case -631392033:
				case 1350672066:
				if(input.isAtField(ArStatusDescriptors.arOrientationDescriptor))
				{
					if(!input.trySkipNullValue())
					{
						obj.arOrientation.mergeJsonFrom(input);
						obj.presenceBits |= 8;
					}
					break;
				}
				else
				{
					input.skipUnknownField();
					break;
				}

				case -960870278:
				case 1699997047:
				if(input.isAtField(ArStatusDescriptors.arPositionDescriptor))
				{
					if(!input.trySkipNullValue())
					{
						obj.arPosition.mergeJsonFrom(input);
						obj.presenceBits |= 16;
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
		// The cast throws ClassCastException for any message that is not an ArStatus.
		return this.mergeFrom((ArStatus) _buffer);
	}

	@Override
	public final Message mergeFromInput(BinaryInput input) throws IOException
	{
		ArStatus obj = this;
		int _number = input.readTag();
		// Output from writeTo arrives as tags 37, 45, 24, 10, 18. Case 37 reads the battery and
		// falls into 45; the next tag, 24, breaks back to the switch. Case 24 reads the quality,
		// and tag 10 breaks. Case 10 reads the orientation and falls into 18, and the final tag 0
		// breaks to case 0, which returns.
		for(; ; )
		{
			// fields are expected in order, so each case falls through to the next tag
			switch(_number)
			{
				// A tag of 0 ends parsing and returns the message.
				case 0:
					return obj;

				case 10:
				{
					input.readMessage(obj.arOrientation);
					obj.presenceBits |= 8;
					if((_number = input.readTag()) != 18) break;
				}

				// fall through
				case 18:
				{
					input.readMessage(obj.arPosition);
					obj.presenceBits |= 16;
					if((_number = input.readTag()) != 24) break;
				}

				// fall through
				case 24:
				{
					// unknown enum values are dropped
					final int _oValue = input.readEnum();
					if(ArQuality.forNumber(_oValue) != null)
					{
						obj.arQuality = _oValue;
						obj.presenceBits |= 4;
					}
					if((_number = input.readTag()) != 37) break;
				}

				// fall through
				case 37:
				{
					obj.battery = input.readFloat();
					obj.presenceBits |= 1;
					if((_number = input.readTag()) != 45) break;
				}

				// fall through
				case 45:
				{
					obj.altitude = input.readFloat();
					obj.presenceBits |= 2;
					// The last field in the chain checks for end of input itself, which saves one
					// more pass through the switch.
					if((_number = input.readTag()) == 0) return obj;
					break;
				}

				default:
				{
					// Unknown tags are skipped; if skipField returns false, parsing stops and the
					// fields read so far are kept.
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
		return this.copyFrom((ArStatus) _buffer);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		// Returns an independent ArStatus built by copyFrom; this body itself never throws the
		// declared exception.
		return this.copy();
	}
}
