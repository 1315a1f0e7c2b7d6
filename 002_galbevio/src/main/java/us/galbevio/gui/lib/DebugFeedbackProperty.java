package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;

/**
 * Nine debug channels, each a double with a units string and a derived flag that is true while the
 * value is not NaN.
 */
public final class DebugFeedbackProperty implements DebugFeedback {
  /**
   * Starts empty; copyByteArrays hands out the same array references, not copies of their
   * contents.
   */
  List<byte[]> byteArrays = new ArrayList<>(0);
  SimpleDoubleProperty debug1 = new SimpleDoubleProperty();
  /**
   * The binding recomputes whenever debug1 changes; a freshly created property holds 0.0, so the
   * flag starts true.
   */
  private BooleanBinding debug1NotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.debug1.get())), new Observable[] { this.debug1 }
      );
  SimpleDoubleProperty debug2 = new SimpleDoubleProperty();
  private BooleanBinding debug2NotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.debug2.get())), new Observable[] { this.debug2 }
      );
  SimpleDoubleProperty debug3 = new SimpleDoubleProperty();
  private BooleanBinding debug3NotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.debug3.get())), new Observable[] { this.debug3 }
      );
  SimpleDoubleProperty debug4 = new SimpleDoubleProperty();
  private BooleanBinding debug4NotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.debug4.get())), new Observable[] { this.debug4 }
      );
  SimpleDoubleProperty debug5 = new SimpleDoubleProperty();
  private BooleanBinding debug5NotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.debug5.get())), new Observable[] { this.debug5 }
      );
  SimpleDoubleProperty debug6 = new SimpleDoubleProperty();
  private BooleanBinding debug6NotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.debug6.get())), new Observable[] { this.debug6 }
      );
  SimpleDoubleProperty debug7 = new SimpleDoubleProperty();
  private BooleanBinding debug7NotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.debug7.get())), new Observable[] { this.debug7 }
      );
  SimpleDoubleProperty debug8 = new SimpleDoubleProperty();
  private BooleanBinding debug8NotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.debug8.get())), new Observable[] { this.debug8 }
      );
  SimpleDoubleProperty debug9 = new SimpleDoubleProperty();
  private BooleanBinding debug9NotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.debug9.get())), new Observable[] { this.debug9 }
      );
  SimpleStringProperty debugUnits1 = new SimpleStringProperty();
  SimpleStringProperty debugUnits2 = new SimpleStringProperty();
  SimpleStringProperty debugUnits3 = new SimpleStringProperty();
  SimpleStringProperty debugUnits4 = new SimpleStringProperty();
  SimpleStringProperty debugUnits5 = new SimpleStringProperty();
  SimpleStringProperty debugUnits6 = new SimpleStringProperty();
  SimpleStringProperty debugUnits7 = new SimpleStringProperty();
  SimpleStringProperty debugUnits8 = new SimpleStringProperty();
  SimpleStringProperty debugUnits9 = new SimpleStringProperty();


  /**
   * Replaces the caller's contents with this object's arrays in order; an empty source leaves the
   * list empty. Passing byteArrays itself would clear it before the size was used, yielding nulls
   * or an index error.
   */
  @Override
  public final void copyByteArrays(List<byte[]> list) {
        // Size is captured before clear so the loop bound is fixed.
        int length = this.byteArrays.size();
        list.clear();
        for (int i = 0; i < length; i++) {
          list.add(this.byteArrays.get(i));
        }
    }


  /**
   * Returns 0.0 until set and may return NaN; check the matching NotNaN flag where that matters.
   */
  @Override
  public final double getDebug1() {
      return this.debug1.get();
    }


  @Override
  public final double getDebug2() {
      return this.debug2.get();
    }


  @Override
  public final double getDebug3() {
      return this.debug3.get();
    }


  @Override
  public final double getDebug4() {
      return this.debug4.get();
    }


  @Override
  public final double getDebug5() {
      return this.debug5.get();
    }


  @Override
  public final double getDebug6() {
      return this.debug6.get();
    }


  @Override
  public final double getDebug7() {
      return this.debug7.get();
    }


  @Override
  public final double getDebug8() {
      return this.debug8.get();
    }


  @Override
  public final double getDebug9() {
      return this.debug9.get();
    }


  /**
   * May return null when no units have been set.
   */
  @Override
  public final String getDebugUnits1() {
      return this.debugUnits1.get();
    }


  @Override
  public final String getDebugUnits2() {
      return this.debugUnits2.get();
    }


  @Override
  public final String getDebugUnits3() {
      return this.debugUnits3.get();
    }


  @Override
  public final String getDebugUnits4() {
      return this.debugUnits4.get();
    }


  @Override
  public final String getDebugUnits5() {
      return this.debugUnits5.get();
    }


  @Override
  public final String getDebugUnits6() {
      return this.debugUnits6.get();
    }


  @Override
  public final String getDebugUnits7() {
      return this.debugUnits7.get();
    }


  @Override
  public final String getDebugUnits8() {
      return this.debugUnits8.get();
    }


  @Override
  public final String getDebugUnits9() {
      return this.debugUnits9.get();
    }


  /**
   * Compares byte-array lists by element references, since arrays use identity equality, so two
   * lists holding equal but separate arrays are unequal.
   */
  @Override
  public final boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof DebugFeedbackProperty)) return false;
      DebugFeedbackProperty other = (DebugFeedbackProperty)o;
      // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==. Each NotNaN
      // binding is a distinct object compared by its own equals, so two separate instances may
      // never compare equal even with matching values.
      Object this$byteArrays = this.byteArrays, other$byteArrays = other.byteArrays; if ((this$byteArrays == null) ? (other$byteArrays != null) : !this$byteArrays.equals(other$byteArrays)) return false;  if (Double.compare(this.debug1.get(), other.debug1.get()) != 0) return false;  Object this$debug1NotNaN = this.debug1NotNaN, other$debug1NotNaN = other.debug1NotNaN; if ((this$debug1NotNaN == null) ? (other$debug1NotNaN != null) : !this$debug1NotNaN.equals(other$debug1NotNaN)) return false;  if (Double.compare(this.debug2.get(), other.debug2.get()) != 0) return false;  Object this$debug2NotNaN = this.debug2NotNaN, other$debug2NotNaN = other.debug2NotNaN; if ((this$debug2NotNaN == null) ? (other$debug2NotNaN != null) : !this$debug2NotNaN.equals(other$debug2NotNaN)) return false;  if (Double.compare(this.debug3.get(), other.debug3.get()) != 0) return false;  Object this$debug3NotNaN = this.debug3NotNaN, other$debug3NotNaN = other.debug3NotNaN; if ((this$debug3NotNaN == null) ? (other$debug3NotNaN != null) : !this$debug3NotNaN.equals(other$debug3NotNaN)) return false;  if (Double.compare(this.debug4.get(), other.debug4.get()) != 0) return false;  Object this$debug4NotNaN = this.debug4NotNaN, other$debug4NotNaN = other.debug4NotNaN; if ((this$debug4NotNaN == null) ? (other$debug4NotNaN != null) : !this$debug4NotNaN.equals(other$debug4NotNaN)) return false;  if (Double.compare(this.debug5.get(), other.debug5.get()) != 0) return false;  Object this$debug5NotNaN = this.debug5NotNaN, other$debug5NotNaN = other.debug5NotNaN; if ((this$debug5NotNaN == null) ? (other$debug5NotNaN != null) : !this$debug5NotNaN.equals(other$debug5NotNaN)) return false;  if (Double.compare(this.debug6.get(), other.debug6.get()) != 0) return false;  Object this$debug6NotNaN = this.debug6NotNaN, other$debug6NotNaN = other.debug6NotNaN; if ((this$debug6NotNaN == null) ? (other$debug6NotNaN != null) : !this$debug6NotNaN.equals(other$debug6NotNaN)) return false;  if (Double.compare(this.debug7.get(), other.debug7.get()) != 0) return false;  Object this$debug7NotNaN = this.debug7NotNaN, other$debug7NotNaN = other.debug7NotNaN; if ((this$debug7NotNaN == null) ? (other$debug7NotNaN != null) : !this$debug7NotNaN.equals(other$debug7NotNaN)) return false;  if (Double.compare(this.debug8.get(), other.debug8.get()) != 0) return false;  Object this$debug8NotNaN = this.debug8NotNaN, other$debug8NotNaN = other.debug8NotNaN; if ((this$debug8NotNaN == null) ? (other$debug8NotNaN != null) : !this$debug8NotNaN.equals(other$debug8NotNaN)) return false;  if (Double.compare(this.debug9.get(), other.debug9.get()) != 0) return false;  Object this$debug9NotNaN = this.debug9NotNaN, other$debug9NotNaN = other.debug9NotNaN; if ((this$debug9NotNaN == null) ? (other$debug9NotNaN != null) : !this$debug9NotNaN.equals(other$debug9NotNaN)) return false;  Object this$debugUnits1 = getDebugUnits1(), other$debugUnits1 = other.getDebugUnits1(); if ((this$debugUnits1 == null) ? (other$debugUnits1 != null) : !this$debugUnits1.equals(other$debugUnits1)) return false;  Object this$debugUnits2 = getDebugUnits2(), other$debugUnits2 = other.getDebugUnits2(); if ((this$debugUnits2 == null) ? (other$debugUnits2 != null) : !this$debugUnits2.equals(other$debugUnits2)) return false;  Object this$debugUnits3 = getDebugUnits3(), other$debugUnits3 = other.getDebugUnits3(); if ((this$debugUnits3 == null) ? (other$debugUnits3 != null) : !this$debugUnits3.equals(other$debugUnits3)) return false;  Object this$debugUnits4 = getDebugUnits4(), other$debugUnits4 = other.getDebugUnits4(); if ((this$debugUnits4 == null) ? (other$debugUnits4 != null) : !this$debugUnits4.equals(other$debugUnits4)) return false;  Object this$debugUnits5 = getDebugUnits5(), other$debugUnits5 = other.getDebugUnits5(); if ((this$debugUnits5 == null) ? (other$debugUnits5 != null) : !this$debugUnits5.equals(other$debugUnits5)) return false;  Object this$debugUnits6 = getDebugUnits6(), other$debugUnits6 = other.getDebugUnits6(); if ((this$debugUnits6 == null) ? (other$debugUnits6 != null) : !this$debugUnits6.equals(other$debugUnits6)) return false;  Object this$debugUnits7 = getDebugUnits7(), other$debugUnits7 = other.getDebugUnits7(); if ((this$debugUnits7 == null) ? (other$debugUnits7 != null) : !this$debugUnits7.equals(other$debugUnits7)) return false;  Object this$debugUnits8 = getDebugUnits8(), other$debugUnits8 = other.getDebugUnits8(); if ((this$debugUnits8 == null) ? (other$debugUnits8 != null) : !this$debugUnits8.equals(other$debugUnits8)) return false;  Object this$debugUnits9 = getDebugUnits9(), other$debugUnits9 = other.getDebugUnits9(); return !((this$debugUnits9 == null) ? (other$debugUnits9 != null) : !this$debugUnits9.equals(other$debugUnits9));
    }


  /**
   * Hash mirrors equals field by field and changes whenever any value changes; do not mutate an
   * instance kept in a hash-based collection.
   */
  @Override
  public final int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $byteArrays = this.byteArrays; result = result * PRIME + (($byteArrays == null) ? 43 : $byteArrays.hashCode());
        // Folds the 64 bits of the double into 32 by xoring the high half into the low half;
        // doubleToLongBits gives every NaN the same bits, consistent with equals.
        long $debug1 = Double.doubleToLongBits(this.debug1.get()); result = result * PRIME + (int)($debug1 >>> 32L ^ $debug1);
        // Hashes the binding object rather than its boolean, so this term follows that object's
        // own hashCode.
        Object $debug1NotNaN = this.debug1NotNaN; result = result * PRIME + (($debug1NotNaN == null) ? 43 : $debug1NotNaN.hashCode());
        long $debug2 = Double.doubleToLongBits(this.debug2.get()); result = result * PRIME + (int)($debug2 >>> 32L ^ $debug2);
        Object $debug2NotNaN = this.debug2NotNaN; result = result * PRIME + (($debug2NotNaN == null) ? 43 : $debug2NotNaN.hashCode());
        long $debug3 = Double.doubleToLongBits(this.debug3.get()); result = result * PRIME + (int)($debug3 >>> 32L ^ $debug3);
        Object $debug3NotNaN = this.debug3NotNaN; result = result * PRIME + (($debug3NotNaN == null) ? 43 : $debug3NotNaN.hashCode());
        long $debug4 = Double.doubleToLongBits(this.debug4.get()); result = result * PRIME + (int)($debug4 >>> 32L ^ $debug4);
        Object $debug4NotNaN = this.debug4NotNaN; result = result * PRIME + (($debug4NotNaN == null) ? 43 : $debug4NotNaN.hashCode());
        long $debug5 = Double.doubleToLongBits(this.debug5.get()); result = result * PRIME + (int)($debug5 >>> 32L ^ $debug5);
        Object $debug5NotNaN = this.debug5NotNaN; result = result * PRIME + (($debug5NotNaN == null) ? 43 : $debug5NotNaN.hashCode());
        long $debug6 = Double.doubleToLongBits(this.debug6.get()); result = result * PRIME + (int)($debug6 >>> 32L ^ $debug6);
        Object $debug6NotNaN = this.debug6NotNaN; result = result * PRIME + (($debug6NotNaN == null) ? 43 : $debug6NotNaN.hashCode());
        long $debug7 = Double.doubleToLongBits(this.debug7.get()); result = result * PRIME + (int)($debug7 >>> 32L ^ $debug7);
        Object $debug7NotNaN = this.debug7NotNaN; result = result * PRIME + (($debug7NotNaN == null) ? 43 : $debug7NotNaN.hashCode());
        long $debug8 = Double.doubleToLongBits(this.debug8.get()); result = result * PRIME + (int)($debug8 >>> 32L ^ $debug8);
        Object $debug8NotNaN = this.debug8NotNaN; result = result * PRIME + (($debug8NotNaN == null) ? 43 : $debug8NotNaN.hashCode());
        long $debug9 = Double.doubleToLongBits(this.debug9.get()); result = result * PRIME + (int)($debug9 >>> 32L ^ $debug9);
        Object $debug9NotNaN = this.debug9NotNaN; result = result * PRIME + (($debug9NotNaN == null) ? 43 : $debug9NotNaN.hashCode());
        Object $debugUnits1 = getDebugUnits1(); result = result * PRIME + (($debugUnits1 == null) ? 43 : $debugUnits1.hashCode());
        Object $debugUnits2 = getDebugUnits2(); result = result * PRIME + (($debugUnits2 == null) ? 43 : $debugUnits2.hashCode());
        Object $debugUnits3 = getDebugUnits3(); result = result * PRIME + (($debugUnits3 == null) ? 43 : $debugUnits3.hashCode());
        Object $debugUnits4 = getDebugUnits4(); result = result * PRIME + (($debugUnits4 == null) ? 43 : $debugUnits4.hashCode());
        Object $debugUnits5 = getDebugUnits5(); result = result * PRIME + (($debugUnits5 == null) ? 43 : $debugUnits5.hashCode());
        Object $debugUnits6 = getDebugUnits6(); result = result * PRIME + (($debugUnits6 == null) ? 43 : $debugUnits6.hashCode());
        Object $debugUnits7 = getDebugUnits7(); result = result * PRIME + (($debugUnits7 == null) ? 43 : $debugUnits7.hashCode());
        Object $debugUnits8 = getDebugUnits8(); result = result * PRIME + (($debugUnits8 == null) ? 43 : $debugUnits8.hashCode());
        Object $debugUnits9 = getDebugUnits9(); return result * PRIME + (($debugUnits9 == null) ? 43 : $debugUnits9.hashCode());
    }


  @Override
  public final String toString() {
        // Prints the binding objects for the NotNaN entries, not just true or false, and the
        // prefix text differs from the class name.
        return "SimpleDebugFeedbackProperty(byteArrays=" + this.byteArrays + ", debug1=" + this.debug1.get() + ", debug1NotNaN=" + this.debug1NotNaN + ", debug2=" + this.debug2.get() + ", debug2NotNaN=" + this.debug2NotNaN + ", debug3=" + this.debug3.get() + ", debug3NotNaN=" + this.debug3NotNaN + ", debug4=" + this.debug4.get() + ", debug4NotNaN=" + this.debug4NotNaN + ", debug5=" + this.debug5.get() + ", debug5NotNaN=" + this.debug5NotNaN + ", debug6=" + this.debug6.get() + ", debug6NotNaN=" + this.debug6NotNaN + ", debug7=" + this.debug7.get() + ", debug7NotNaN=" + this.debug7NotNaN + ", debug8=" + this.debug8.get() + ", debug8NotNaN=" + this.debug8NotNaN + ", debug9=" + this.debug9.get() + ", debug9NotNaN=" + this.debug9NotNaN + ", debugUnits1=" + this.debugUnits1.get() + ", debugUnits2=" + this.debugUnits2.get() + ", debugUnits3=" + this.debugUnits3.get() + ", debugUnits4=" + this.debugUnits4.get() + ", debugUnits5=" + this.debugUnits5.get() + ", debugUnits6=" + this.debugUnits6.get() + ", debugUnits7=" + this.debugUnits7.get() + ", debugUnits8=" + this.debugUnits8.get() + ", debugUnits9=" + this.debugUnits9.get() + ")";
    }
}
