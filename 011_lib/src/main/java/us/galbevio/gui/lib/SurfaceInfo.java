/*
 * Holds two required floats, x0Out and dxOut, plus an optional surfacePoints list, with their set
 * state kept as bits 2, 4 and 1 of gv. Both writers and the size count throw byl unless bits 2 and
 * 4 are both set; mr gives the same test as a boolean, and a(String, List) names whichever
 * required field is unset. The readers fill the object in place without checking those bits, so an
 * object read from incomplete input only fails later when written or sized. The final
 * surfacePoints instance is filled, copied and merged through calls on itself, never replaced.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.List;

public final class SurfaceInfo extends bxk implements Cloneable
{

  private boolean hasX0Out()
  {
    return ((gv & 2) != 0);
  }

  /**
   * Defaults to 0 rather than NaN and counts only with bit 2 set.
   */
  public float x0Out;

  private boolean hasDxOut()
  {
    return ((gv & 4) != 0);
  }

  public float dxOut;

  private boolean hasSurfacePoints()
  {
    return ((gv & 1) != 0);
  }

  /**
   * Built once by bxz.g() and never reassigned, so copies, merges, clears and both readers all act
   * on this same instance.
   */
  public final bxz surfacePoints = bxz.g();

  SurfaceInfo()
  {
  }

  /**
   * The public way to build one, since the constructor is package-private.
   */
  public static SurfaceInfo create()
  {
    return new SurfaceInfo();
  }

  /**
   * When either side has bits, copies those bits, both floats and the list contents via
   * surfacePoints.e; the list instance itself is never shared with other.
   */
  public final SurfaceInfo copyFrom(final SurfaceInfo other)
  {
    gu = other.gu;
    if ((other.gv | gv) != 0)
    {
      gv = other.gv;
      x0Out = other.x0Out;
      dxOut = other.dxOut;
      surfacePoints.e(other.surfacePoints);
    }
    return this;
  }

  /**
   * Takes only what other has set; the list goes through surfacePoints.d, where copyFrom uses
   * surfacePoints.e.
   */
  public final SurfaceInfo mergeFrom(final SurfaceInfo other)
  {
    if (other.isEmpty())
    {
      return this;
    }
    gu = -1;
    if (other.hasX0Out())
    {
      gv |= 2;
      x0Out = other.x0Out;
    }
    if (other.hasDxOut())
    {
      gv |= 4;
      dxOut = other.dxOut;
    }
    if (other.hasSurfacePoints())
    {
      gv |= 1;
      surfacePoints.d(other.surfacePoints);
    }
    return this;
  }

  /**
   * Clears every bit, zeroes both floats and calls a_2 on the list; c() does the same but leaves
   * the floats alone.
   */
  public SurfaceInfo b()
  {
    if (isEmpty())
    {
      return this;
    }
    gu = -1;
    gv = 0;
    x0Out = 0F;
    dxOut = 0F;
    surfacePoints.a_2();
    return this;
  }

  public SurfaceInfo c()
  {
    if (isEmpty())
    {
      return this;
    }
    gu = -1;
    gv = 0;
    surfacePoints.a_2();
    return this;
  }

  @Override
  public boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;

    }
    if (!(o instanceof SurfaceInfo))
    {
      return false;
    }

    final SurfaceInfo other = (SurfaceInfo)o;
    // Bits must match; then only set parts are compared, the floats through bxq.b and the list
    // through its own equals.
    if (gv == other.gv &&
      (!hasX0Out() || bxq.b(x0Out, other.x0Out)) &&
      (!hasDxOut() || bxq.b(dxOut, other.dxOut)) &&
      (!hasSurfacePoints() || surfacePoints.equals(other.surfacePoints)))
    {
      return true;
    }

    return false;
  }

  @Override
  public void a(final bxl output) throws IOException
  {
    // 6 is bits 2 and 4 together, so an unset x0Out or dxOut throws byl before anything is
    // written.
    if ((gv & 6) != 6)
    {
      throw new byl(this);
    }

    try
    {
      output.b((byte)13);
      output.d(x0Out);
      output.b((byte)21);
      output.d(dxOut);
      // After the check both required floats are always written; the list follows only when bit 1
      // is set.
      if ((gv & 1) != 0)
      {
        output.b((byte)26);
        output.b(surfacePoints);
      }
    }
    catch (byl e)
    {
      throw a(e);
    }
  }

  @Override
  public int ae()
  {
    if ((gv & 6) != 6)
    {
      throw new byl(this);
    }

    try
    {
      final int size = 0;
      int s = size;
      // The two fixed 5s are the required floats, which the check guarantees are set, so with no
      // points the size is 10.
      s += 5;

      s += 5;

      if ((gv & 1) != 0)
      {
        // The leading 1 pairs with the (byte)26 that a(bxl) writes before the list.
        int tmp = 4 * surfacePoints.aw();
        s += 1 + bxl.D(tmp) + tmp;
      }
      return s;
    }
    catch (byl e)
    {
      throw a(e);
    }
  }

  @Override
  public boolean mr()
  {
    // True exactly when both required bits are set, the condition that lets writing and sizing go
    // ahead.
    if ((gv & 6) != 6)
    {
      return false;

    }

    return true;
  }

  @Override
  public void a(
    final String prefix,
    final List missingFields)
  {
    // Uses the second names from SurfaceKeys: with prefix "s." and neither float set, adds
    // s.X0_out and s.DX_out.
    if (!hasX0Out())
    {
      missingFields.add(
        prefix + "X0_out");
    }
    if (!hasDxOut())
    {
      missingFields.add(
        prefix + "DX_out");
    }
  }

  @Override
  public void a(final bxa output) throws IOException
  {
    // Same requirement as a(bxl); the list is likewise left out when bit 1 is clear.
    if ((gv & 6) != 6)
    {
      throw new byl(this);
    }

    try
    {
      output.d();
      output.a(SurfaceKeys.keyX0Out, x0Out);
      output.a(SurfaceKeys.keyDxOut, dxOut);
      if ((gv & 1) != 0)
      {
        output.a(SurfaceKeys.keySurfacePoints, surfacePoints);
      }
      output.e();
    }
    catch (byl e)
    {
      throw a(e);
    }
  }

  private SurfaceInfo copy()
  {
    return new SurfaceInfo()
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
    final SurfaceInfo target = SurfaceInfo.this;
    json.na();
    while (!json.mX())
    {
      // cases are hashes of the field's json and proto names
      switch (json.ao())
      {
        case -1728332441:
        case 82779478:
        {
          if (json.a(SurfaceKeys.keyX0Out))
          {
            if (!json.nb())
            {
              target.x0Out = (float)json.readDouble();
              target.gv |= 2;
            }
            break;
          }
          json.cG();
          break;
        }
        case 65500698:
        case 2030992675:
        {
          if (json.a(SurfaceKeys.keyDxOut))
          {
            if (!json.nb())
            {
              target.dxOut = (float)json.readDouble();
              target.gv |= 4;
            }
            break;
          }
          json.cG();
          break;
        }
        case -2118369099:
        case 332414960:
        {
          if (json.a(SurfaceKeys.keySurfacePoints))
          {
            // A true nb() leaves both the list and bit 1 as they were.
            if (!json.nb())
            {
              // json.a is handed the existing final list, so that instance is the one filled.
              json.a(target.surfacePoints);
              target.gv |= 1;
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
      (SurfaceInfo)other);
  }

  public bxk b(
    final bxk other)
  {
    return copyFrom(
      (SurfaceInfo)other);
  }

  @Override
  public bxk a(final bxo input)
    throws IOException
  {
    final bxo proto = input;
    final SurfaceInfo target = SurfaceInfo.this;
    int t = proto.as();
    while (true)
    {
      switch (t)
      {
        case 13:
        {
          target.x0Out = proto.readFloat();
          target.gv |= 2;
          // fields usually arrive in order, so fall through to the next one
          if ((t = proto.as()) != 21)
          {
            break;
          }
        }
        case 21:
        {
          target.dxOut = proto.readFloat();
          target.gv |= 4;
          if ((t = proto.as()) != 26)
          {
            break;
          }
        }
        case 26:
        {
          // 26 is the form a(bxl) writes; proto.c fills the existing list in place.
          proto.c(target.surfacePoints);
          target.gv |= 1;
          if ((t = proto.as()) != 0)
          {
            break;
          }
        }
        case 0:
        {
          return target;
        }
        // The list is also accepted under 29; proto.a returns the next tag itself, so no
        // proto.as() follows and the break sends it back to the switch.
        case 29:
        {
          t = proto.a(target.surfacePoints, t);
          target.gv |= 1;
          break;
        }
        default:
        {
          {
            // Unrecognised tags go to proto.l(t); false ends the read, true skips on to the next
            // tag.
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
