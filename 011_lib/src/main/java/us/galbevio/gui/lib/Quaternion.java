/*
 * Holds a w, x, y, z float quadruple in which each field counts only while its own bit in gv is
 * set (1, 2, 4, 8): each setter ORs that bit in, and equals, both writers and the size count check
 * the bits rather than the values. Two readers fill this same object in place, one keyed by
 * RotationKeys and one by the values 13, 21, 29 and 37 that a(bxl) writes. Because they never
 * clear first, reading into a used object keeps any field the input omits.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Quaternion extends bxk implements Cloneable
{

  private boolean hasW()
  {
    return ((gv & 1) != 0);
  }

  /**
   * Starts as NaN and counts only while bit 1 is set; c() drops the bit but leaves the old number
   * here.
   */
  public float w = Float.NaN;

  /**
   * Sets bit 1 before storing and returns this for chaining, so even a NaN argument is marked as
   * set.
   */
  public Quaternion setW(final float value)
  {
    gv |= 1;
    w = value;
    return this;
  }

  private boolean hasX()
  {
    return ((gv & 2) != 0);
  }

  public float x = Float.NaN;

  public Quaternion setX(final float value)
  {
    gv |= 2;
    x = value;
    return this;
  }

  private boolean hasY()
  {
    return ((gv & 4) != 0);
  }

  public float y = Float.NaN;

  public Quaternion setY(final float value)
  {
    gv |= 4;
    y = value;
    return this;
  }

  private boolean hasZ()
  {
    return ((gv & 8) != 0);
  }

  public float z = Float.NaN;

  public Quaternion setZ(final float value)
  {
    gv |= 8;
    z = value;
    return this;
  }

  /**
   * Copies gu and, when either side has any bit, every bit and all four values, unset ones
   * included; two empty objects exchange only gu.
   */
  public final Quaternion copyFrom(final Quaternion other)
  {
    gu = other.gu;
    if ((other.gv | gv) != 0)
    {
      gv = other.gv;
      w = other.w;
      x = other.x;
      y = other.y;
      z = other.z;
    }
    return this;
  }

  /**
   * Takes only fields set on other, so fields set only here survive: {w=1} merged with {x=2} ends
   * with bits 3 and both values.
   */
  public final Quaternion mergeFrom(final Quaternion other)
  {
    if (other.isEmpty())
    {
      return this;
    }
    gu = -1;
    if (other.hasW())
    {
      setW(other.w);
    }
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

  /**
   * Clears all bits and restores NaN everywhere; an already empty object returns at once with gu
   * untouched.
   */
  public Quaternion b()
  {
    if (isEmpty())
    {
      return this;
    }
    gu = -1;
    gv = 0;
    w = Float.NaN;
    x = Float.NaN;
    y = Float.NaN;
    z = Float.NaN;
    return this;
  }

  /**
   * Drops only the bits; the floats stay but stop counting, since equals, the writers and the size
   * count all check bits first.
   */
  public Quaternion c()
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
  public boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;

    }
    if (!(o instanceof Quaternion))
    {
      return false;
    }

    final Quaternion other = (Quaternion)o;
    // Bits must match exactly, and only set fields go through bxq.b, so leftovers from c() never
    // affect the result.
    if (gv == other.gv &&
      (!hasW() || bxq.b(w, other.w)) &&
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
    // Set fields go out in the fixed order w, x, y, z as a byte value followed by the float; unset
    // ones write nothing.
    if ((gv & 1) != 0)
    {
      output.b((byte)13);
      output.d(w);
    }
    if ((gv & 2) != 0)
    {
      output.b((byte)21);
      output.d(x);
    }
    if ((gv & 4) != 0)
    {
      output.b((byte)29);
      output.d(y);
    }
    if ((gv & 8) != 0)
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
    // Adds 5 per set field, matching the byte and float a(bxl) passes for each: w and z set gives
    // 10, none gives 0.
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
    if ((gv & 8) != 0)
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
      output.a(RotationKeys.keyW, w);
    }
    if ((gv & 2) != 0)
    {
      output.a(RotationKeys.keyX, x);
    }
    if ((gv & 4) != 0)
    {
      output.a(RotationKeys.keyY, y);
    }
    if ((gv & 8) != 0)
    {
      output.a(RotationKeys.keyZ, z);
    }
    output.e();
  }

  private Quaternion copy()
  {
    return new Quaternion()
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

  @Override
  public bxk a(final bxc input)
    throws IOException
  {
    final bxc json = input;
    final Quaternion target = Quaternion.this;
    json.na();
    while (!json.mX())
    {
      // The switch value only picks a candidate; the field is taken only when json.a accepts the
      // matching key, otherwise cG runs as for an unknown entry.
      switch (json.ao())
      {
        case 'w':
        {
          if (json.a(RotationKeys.keyW))
          {
            // When nb() is true nothing is stored and the bit stays as it was, so an earlier w
            // survives.
            if (!json.nb())
            {
              // Read as a double and narrowed, so 0.1 is kept as the nearest float.
              target.w = (float)json.readDouble();
              target.gv |= 1;
            }
            break;
          }
          json.cG();
          break;
        }
        case 'x':
        {
          if (json.a(RotationKeys.keyX))
          {
            if (!json.nb())
            {
              target.x = (float)json.readDouble();
              target.gv |= 2;
            }
            break;
          }
          json.cG();
          break;
        }
        case 'y':
        {
          if (json.a(RotationKeys.keyY))
          {
            if (!json.nb())
            {
              target.y = (float)json.readDouble();
              target.gv |= 4;
            }
            break;
          }
          json.cG();
          break;
        }
        case 'z':
        {
          if (json.a(RotationKeys.keyZ))
          {
            if (!json.nb())
            {
              target.z = (float)json.readDouble();
              target.gv |= 8;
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
      (Quaternion)other);
  }

  public bxk b(
    final bxk other)
  {
    return copyFrom(
      (Quaternion)other);
  }

  @Override
  public bxk a(final bxo input)
    throws IOException
  {
    final bxo proto = input;
    final Quaternion target = Quaternion.this;
    int t = proto.as();
    while (true)
    {
      switch (t)
      {
        case 13:
        {
          target.w = proto.readFloat();
          target.gv |= 1;
          // fields usually arrive in order, so fall through to the next one
          if ((t = proto.as()) != 21)
          {
            // An out-of-order tag breaks back to the loop for a fresh dispatch: tags 21, 13, 0
            // read x, then w, then return.
            break;
          }
        }
        case 21:
        {
          target.x = proto.readFloat();
          target.gv |= 2;
          if ((t = proto.as()) != 29)
          {
            break;
          }
        }
        case 29:
        {
          target.y = proto.readFloat();
          target.gv |= 4;
          if ((t = proto.as()) != 37)
          {
            break;
          }
        }
        case 37:
        {
          target.z = proto.readFloat();
          target.gv |= 8;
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
            // Any other nonzero tag goes to proto.l(t); false ends the read with what was
            // gathered, true moves on to the next tag.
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
