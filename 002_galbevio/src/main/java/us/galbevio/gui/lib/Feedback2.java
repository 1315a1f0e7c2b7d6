/*
 * Holds optional float readings plus a nested PositionValue, and records which of them are present
 * in the inherited bitField, one bit per field from 0x1 to 0x20. A setter or getPosition sets that
 * bit, and the bit alone decides whether writeTo emits the field, whether equals compares it and
 * whether getSerializedSize counts it. Three paths fill the same state: mergeFrom(Feedback2)
 * overwrites everything from another instance, mergeFrom(JsonReader) matches field names, and
 * mergeFrom(CodedInput) reads tagged binary fields. clone and cloneMessage both copy into a fresh
 * instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Feedback2
  extends AbstractMessage
  implements Cloneable
{
  /**
   * Unset floats start as NaN, since 0/0 in float arithmetic gives NaN. The value means nothing
   * unless bit 0x1 is set.
   */
  public float legacyPosition = (0.0F / 0.0F);
  
  public float velocity = (0.0F / 0.0F);
  
  public float effort = (0.0F / 0.0F);
  
  /**
   * innerEffort and pwm have no setter. Assigning these public fields directly leaves bits 0x8 and
   * 0x10 clear, so writeTo and equals ignore the value until a parse sets the bit.
   */
  public float innerEffort = (0.0F / 0.0F);
  
  public float pwm = (0.0F / 0.0F);
  /**
   * Never replaced: reset and clearQuick empty this same object in place.
   */
  public final PositionValue position = new PositionValue();
  
  Feedback2() {}
  
  public final boolean hasLegacyPosition()
  {
    return (bitField & 0x1) != 0;
  }
  
  public final Feedback2 setLegacyPosition(float value)
  {
    bitField |= 1;
    legacyPosition = value;
    return this;
  }
  
  public final boolean hasVelocity()
  {
    return (bitField & 0x2) != 0;
  }
  
  public final Feedback2 setVelocity(float value)
  {
    bitField |= 2;
    velocity = value;
    return this;
  }
  
  public final boolean hasEffort()
  {
    return (bitField & 0x4) != 0;
  }
  
  public final Feedback2 setEffort(float value)
  {
    bitField |= 4;
    effort = value;
    return this;
  }
  
  public final boolean hasInnerEffort()
  {
    return (bitField & 0x8) != 0;
  }
  
  public final boolean hasPwm()
  {
    return (bitField & 0x10) != 0;
  }
  
  public final boolean hasPosition()
  {
    return (bitField & 0x20) != 0;
  }
  
  /**
   * Calling this marks position present, so it is serialized afterwards even if nothing in it
   * changes.
   */
  public final PositionValue getPosition()
  {
    bitField |= 32;
    return position;
  }
  
  /**
   * Overwrites rather than combines: bitField and every value come from other. Example: if this
   * has only 0x1 set and other has only 0x2, afterwards only 0x2 is set.
   */
  public final Feedback2 mergeFrom(Feedback2 other)
  {
    cachedSize = other.cachedSize;
    if ((bitField | other.bitField) != 0)
    {
      bitField = other.bitField;
      
      legacyPosition = other.legacyPosition;
      
      velocity = other.velocity;
      
      effort = other.effort;
      
      innerEffort = other.innerEffort;
      
      pwm = other.pwm;
      position.copyFrom(other.position);
    }
    return this;
  }
  
  public final Feedback2 reset()
  {
    // With no bit set, returns early and leaves the values as they are, including any assigned
    // directly to the public fields.
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField = 0;
    
    legacyPosition = (0.0F / 0.0F);
    
    velocity = (0.0F / 0.0F);
    
    effort = (0.0F / 0.0F);
    
    innerEffort = (0.0F / 0.0F);
    
    pwm = (0.0F / 0.0F);
    
    position.reset();
    return this;
  }
  
  /**
   * Unlike reset, this keeps the old float values. They stay hidden because every reader checks
   * the now-cleared bits first.
   */
  @Override
  public final Feedback2 clearQuick()
  {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField = 0;
    
    position.clear();
    return this;
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Feedback2)) {
      return false;
    }
    Feedback2 other = (Feedback2)o;
    // Requires equal presence masks, then compares only the present fields, so differing values
    // behind clear bits do not matter.
    return (bitField == other.bitField) && ((!hasLegacyPosition()) || (Strings.isEqual(legacyPosition, other.legacyPosition))) && ((!hasVelocity()) || (Strings.isEqual(velocity, other.velocity))) && ((!hasEffort()) || (Strings.isEqual(effort, other.effort))) && ((!hasInnerEffort()) || (Strings.isEqual(innerEffort, other.innerEffort))) && ((!hasPwm()) || (Strings.isEqual(pwm, other.pwm))) && ((!hasPosition()) || (position.equals(other.position)));
  }
  
  @Override
  public final void writeTo(CodedOutput out)
    throws IOException
  {
    // One raw tag byte precedes each present field. mergeFrom(CodedInput) matches the same tag
    // values.
    if ((bitField & 0x1) != 0)
    {
      out.writeRawByte((byte)13);
      out.writeFloatNoTag(legacyPosition);
    }
    if ((bitField & 0x2) != 0)
    {
      out.writeRawByte((byte)21);
      out.writeFloatNoTag(velocity);
    }
    if ((bitField & 0x4) != 0)
    {
      out.writeRawByte((byte)29);
      out.writeFloatNoTag(effort);
    }
    if ((bitField & 0x8) != 0)
    {
      out.writeRawByte((byte)37);
      out.writeFloatNoTag(innerEffort);
    }
    if ((bitField & 0x10) != 0)
    {
      out.writeRawByte((byte)45);
      out.writeFloatNoTag(pwm);
    }
    if ((bitField & 0x20) != 0)
    {
      out.writeRawByte((byte)98);
      out.writeMessageNoTag(position);
    }
  }
  
  @Override
  public final int getSerializedSize()
  {
    // Each float costs a fixed 5 bytes: one tag byte plus four bytes of value. Position costs its
    // tag byte plus its own computed size. Example: with legacyPosition and velocity set, the size
    // is 10.
    int size = 0;
    if ((bitField & 0x1) != 0) {
      size += 5;
    }
    if ((bitField & 0x2) != 0) {
      size += 5;
    }
    if ((bitField & 0x4) != 0) {
      size += 5;
    }
    if ((bitField & 0x8) != 0) {
      size += 5;
    }
    if ((bitField & 0x10) != 0) {
      size += 5;
    }
    if ((bitField & 0x20) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(position);
    }
    return size;
  }
  
  @Override
  public final void writeTo(StructWriter out)
    throws IOException
  {
    // Emits the same present fields as the binary writeTo, keyed by the FeedbackFields2 names
    // inside a single object.
    out.beginObject();
    if ((bitField & 0x1) != 0) {
      out.writeFloat(FeedbackFields2.legacyPosition, legacyPosition);
    }
    if ((bitField & 0x2) != 0) {
      out.writeFloat(FeedbackFields2.velocity, velocity);
    }
    if ((bitField & 0x4) != 0) {
      out.writeFloat(FeedbackFields2.effort, effort);
    }
    if ((bitField & 0x8) != 0) {
      out.writeFloat(FeedbackFields2.innerEffort, innerEffort);
    }
    if ((bitField & 0x10) != 0) {
      out.writeFloat(FeedbackFields2.pwm, pwm);
    }
    if ((bitField & 0x20) != 0) {
      out.writeMessage(FeedbackFields2.position, position);
    }
    out.endObject();
  }
  
  private Feedback2 copy()
  {
    // The new instance starts with no bits set, so mergeFrom copies every field unless this
    // instance is empty as well.
    return new Feedback2().mergeFrom(this);
  }
  
  private boolean isEmpty()
  {
    return bitField == 0;
  }
  
  @Override
  public final AbstractMessage cloneMessage()
    throws CloneNotSupportedException
  {
    return copy();
  }
  
  @Override
  public final AbstractMessage mergeFrom(JsonReader in)
    throws IOException
  {
    // Returns unchanged when the reader reports no object to enter.
    if (!in.beginObject()) {
      return this;
    }
    while (!in.isAtEnd())
    {
      // cases are hashes of the accepted field names
      switch (in.readFieldHash())
      {
      case -1550837742: 
      case 590874847: 
        // isAtField checks the real key after a hash match, since different names can share a
        // hash. A mismatch is skipped like any unknown field.
        if (in.isAtField(FeedbackFields2.legacyPosition))
        {
          // The number is read as a double and narrowed to float, so any precision beyond float is
          // dropped.
          legacyPosition = ((float)in.readDouble());
          bitField |= 0x1;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case -1306074900: 
        if (in.isAtField(FeedbackFields2.effort))
        {
          effort = ((float)in.readDouble());
          bitField |= 0x4;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case -995327262: 
      case 780985077: 
        if (in.isAtField(FeedbackFields2.innerEffort))
        {
          innerEffort = ((float)in.readDouble());
          bitField |= 0x8;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case 111430: 
        if (in.isAtField(FeedbackFields2.pwm))
        {
          pwm = ((float)in.readDouble());
          bitField |= 0x10;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case 747804969: 
        if (in.isAtField(FeedbackFields2.position))
        {
          position.mergeFrom(in);
          bitField |= 0x20;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case 2134260957: 
        if (in.isAtField(FeedbackFields2.velocity))
        {
          velocity = ((float)in.readDouble());
          bitField |= 0x2;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      default: 
        in.skipUnknownField();
        break;
      }
    }
    in.endObject();
    return this;
  }
  
  @Override
  public final AbstractMessage mergeFrom(CodedInput in)
    throws IOException
  {
    // The first tag is read before the loop, and each case reads the tag after its value. Tag 0
    // ends the message. Bits are OR'd in, so fields already present but absent from the input keep
    // their values.
    int tag = in.readTag();
    while (true)
    {
      // fields usually arrive in tag order, so each case falls through to the next expected tag
      switch (tag)
      {
      case 0: 
        return this;
      case 13: 
        legacyPosition = in.readFloat();
        bitField |= 0x1;
        // Example: for tags 13 then 29, the tag read here is 29, not 21, so break goes back to the
        // switch, which jumps to case 29.
        tag = in.readTag(); if (tag != 21) break;
      case 21: 
        velocity = in.readFloat();
        bitField |= 0x2;
        tag = in.readTag(); if (tag != 29) break;
      case 29: 
        effort = in.readFloat();
        bitField |= 0x4;
        tag = in.readTag(); if (tag != 37) break;
      case 37: 
        innerEffort = in.readFloat();
        bitField |= 0x8;
        tag = in.readTag(); if (tag != 45) break;
      case 45: 
        pwm = in.readFloat();
        bitField |= 0x10;
        tag = in.readTag(); if (tag != 98) break;
      case 98: 
        // Tag 98 is the last expected field. After it, tag 0 returns, and any other tag loops back
        // into the switch.
        in.readMessage(position);
        bitField |= 0x20;
        tag = in.readTag(); if (tag == 0) {
          return this;
        }
        break;
      default: 
        // Unknown tags are skipped. If skipField returns false, parsing stops and the fields read
        // so far are kept.
        if (!in.skipField(tag)) {
          return this;
        }
        tag = in.readTag();
        break;
      }
    }
  }
  
  @Override
  public final AbstractMessage clear()
  {
    // Delegates to reset, which restores the NaN defaults, whereas clearQuick only drops the
    // presence bits.
    return reset();
  }
  
  @Override
  public final AbstractMessage mergeFrom(AbstractMessage other)
  {
    // The cast throws ClassCastException for any other message type.
    return mergeFrom((Feedback2)other);
  }
  
  @Override
  public final Object clone()
    throws CloneNotSupportedException
  {
    return copy();
  }
}
