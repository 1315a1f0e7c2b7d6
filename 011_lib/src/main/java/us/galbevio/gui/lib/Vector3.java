/*
 * Holds an x, y, z float triple whose fields count only while their bit in gv is set (1, 2, 4),
 * following Quaternion's layout without w. The bxl writer emits 21, 29 and 37 for x, y and z, the
 * same values Quaternion uses for its x, y and z, and the bxo reader dispatches on those values,
 * so 13 lands in its default branch. The b() and c() overrides just delegate to reset() and
 * clearUnknownFields().
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Vector3 extends bxk implements Cloneable
{

  private boolean hasX()
  {
    return ((gv & 1) != 0);
  }

  /**
   * NaN until set; reset() restores NaN, while clearUnknownFields() only drops the bit.
   */
  public float x = Float.NaN;

  /**
   * Marks bit 1 and stores value, returning this for chaining.
   */
  public Vector3 setX(final float value)
  {
    gv |= 1;
    x = value;
    return this;
  }

  private boolean hasY()
  {
    return ((gv & 2) != 0);
  }

  public float y = Float.NaN;

  public Vector3 setY(final float value)
  {
    gv |= 2;
    y = value;
    return this;
  }

  private boolean hasZ()
  {
    return ((gv & 4) != 0);
  }

  public float z = Float.NaN;

  public Vector3 setZ(final float value)
  {
    gv |= 4;
    z = value;
    return this;
  }

  /**
   * Takes gu and, if either side has bits, all bits and all three values; two empty objects
   * exchange only gu.
   */
  public final Vector3 copyFrom(final Vector3 other)
  {
    gu = other.gu;
    if ((other.gv | gv) != 0)
    {
      gv = other.gv;
      x = other.x;
      y = other.y;
      z = other.z;
    }
    return this;
  }

  /**
   * Unions the set fields: {x=1,y=2} merged with {y=5} ends as {x=1,y=5}.
   */
  public final Vector3 mergeFrom(final Vector3 other)
  {
    if (other.isEmpty())
    {
      return this;
    }
    gu = -1;
    if (other.hasX())
    {
      setX(other.x);
    }
    if (other.hasY())
    {
      setY(other.y);
    }
    if (other.hasZ())
    {
      setZ(other.z);
    }
    return this;
  }

  @Override
  public bxk b()
  {
    return reset();
  }

  @Override
  public bxk c()
  {
    return clearUnknownFields();
  }

  @Override
  public boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;

    }
    if (!(o instanceof Vector3))
    {
      return false;
    }

    final Vector3 other = (Vector3)o;
    // Once the bits match, only set fields go through bxq.b, so objects differing only in unset
    // values are equal.
    if (gv == other.gv &&
      (!hasX() || bxq.b(x, other.x)) &&
      (!hasY() || bxq.b(y, other.y)) &&
      (!hasZ() || bxq.b(z, other.z)))
    {
      return true;
    }

    return false;
  }

  @Override
  public void a(final bxl output) throws IOException
  {
    // Only set fields produce output, always in x, y, z order.
    if ((gv & 1) != 0)
    {
      output.b((byte)21);
      output.d(x);
    }
    if ((gv & 2) != 0)
    {
      output.b((byte)29);
      output.d(y);
    }
    if ((gv & 4) != 0)
    {
      output.b((byte)37);
      output.d(z);
    }
  }

  @Override
  public int ae()
  {
    final int size = 0;
    int s = size;
    // 5 per set field, matching the byte and float a(bxl) passes for each, so all three set gives
    // 15.
    if ((gv & 1) != 0)
    {
      s += 5;

    }
    if ((gv & 2) != 0)
    {
      s += 5;

    }
    if ((gv & 4) != 0)
    {
      s += 5;

    }
    return s;
  }

  @Override
  public void a(final bxa output) throws IOException
  {
    output.d();
    if ((gv & 1) != 0)
    {
      output.a(Vector3Keys.keyX, x);
    }
    if ((gv & 2) != 0)
    {
      output.a(Vector3Keys.keyY, y);
    }
    if ((gv & 4) != 0)
    {
      output.a(Vector3Keys.keyZ, z);
    }
    output.e();
  }

  private Vector3 copy()
  {
    return new Vector3()
      .copyFrom(this);
  }

  @Override
  public bxk a()
  {
    return copy();
  }

  public boolean isEmpty()
  {
    return gv == 0;
  }

  /**
   * A no-op when empty; otherwise clears every bit, sets gu to -1 and restores NaN in all three
   * fields.
   */
  public Vector3 reset()
  {
    if (isEmpty())
    {
      return this;
    }
    gu = -1;
    gv = 0;
    x = Float.NaN;
    y = Float.NaN;
    z = Float.NaN;
    return this;
  }

  /**
   * Clears every bit, not some subset, while keeping the three floats, which then no longer count.
   */
  public Vector3 clearUnknownFields()
  {
    if (isEmpty())
    {
      return this;
    }
    gu = -1;
    gv = 0;
    return this;
  }

  @Override
  public bxk a(final bxc input)
    throws IOException
  {
    final bxc json = input;
    final Vector3 target = Vector3.this;
    json.na();
    while (!json.mX())
    {
      switch (json.ao())
      {
        case 'x':
        {
          if (json.a(Vector3Keys.keyX))
          {
            if (!json.nb())
            {
              // Read as a double and stored as a float, so precision beyond float is lost.
              target.x = (float)json.readDouble();
              target.gv |= 1;
            }
            break;
          }
          json.cG();
          break;
        }
        case 'y':
        {
          if (json.a(Vector3Keys.keyY))
          {
            // A true nb() skips the value and keeps any earlier y and its bit.
            if (!json.nb())
            {
              target.y = (float)json.readDouble();
              target.gv |= 2;
            }
            break;
          }
          json.cG();
          break;
        }
        case 'z':
        {
          if (json.a(Vector3Keys.keyZ))
          {
            if (!json.nb())
            {
              target.z = (float)json.readDouble();
              target.gv |= 4;
            }
            break;
          }
          json.cG();
          break;
        }
        default:
        {
          {
            json.cG();
            break;
          }
        }
      }
    }
    json.cJ();
    return target;
  }

  @Override
  public bxk c(final bxk other)
  {
    return mergeFrom(
      (Vector3)other);
  }

  /**
   * Casts first, so any other bxk subtype throws ClassCastException before anything changes.
   */
  public bxk b(
    final bxk other)
  {
    return copyFrom(
      (Vector3)other);
  }

  @Override
  public bxk a(final bxo input)
    throws IOException
  {
    final bxo proto = input;
    final Vector3 target = Vector3.this;
    // Reads into this object as it stands, so fields absent from the input keep their earlier
    // values and bits.
    int t = proto.as();
    while (true)
    {
      switch (t)
      {
        case 21:
        {
          target.x = proto.readFloat();
          target.gv |= 1;
          // fields usually arrive in order, so fall through to the next one
          if ((t = proto.as()) != 29)
          {
            // If the next tag isn't 29 the loop re-dispatches it: tags 37, 21, 0 read z, then x,
            // then return.
            break;
          }
        }
        case 29:
        {
          target.y = proto.readFloat();
          target.gv |= 2;
          if ((t = proto.as()) != 37)
          {
            break;
          }
        }
        case 37:
        {
          target.z = proto.readFloat();
          target.gv |= 4;
          if ((t = proto.as()) != 0)
          {
            break;
          }
        }
        case 0:
        {
          return target;
        }
        default:
        {
          {
            // Anything but 21, 29, 37 or 0 goes to proto.l(t); false returns what was read so far.
            if (!proto.l(t))
            {
              return target;
            }
            t = proto.as();
            break;
          }
        }
      }
    }
  }

  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    return copy();
  }
}
