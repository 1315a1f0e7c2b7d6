/*
 * Holds nine numeric debug readings, each paired with a units string and a binding that reports
 * whether the reading is not NaN, plus a list of raw byte arrays. All values live in JavaFX
 * properties that classes in this package can set and views can bind to. The getters, equals,
 * hashCode and toString read the current values at call time. copyByteArrays hands the held arrays
 * to a list the caller supplies. Equality and hashing walk every field in declaration order, so an
 * instance's hash changes whenever any property is set.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;

/**
 * The class is final, so the instanceof test in equals matches only this class.
 */
public final class DebugFeedbackProperty implements DebugFeedback {
  /**
   * Starts empty with zero capacity; in the shown code it is read by copyByteArrays, equals,
   * hashCode and toString.
   */
  List<byte[]> byteArrays = new ArrayList<>(0);
  /**
   * Starts at 0.0 with no range check, so any double, including NaN and the infinities, can be
   * stored.
   */
  SimpleDoubleProperty debug1 = new SimpleDoubleProperty();
  /**
   * Recomputed lazily when debug1 is invalidated. It returns true for any value other than NaN,
   * infinities included. Because debug1 starts at 0.0, the binding starts true.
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
  /**
   * Each units string starts null, so getDebugUnitsN returns null until it is set. No binding here
   * ties a units string to its numeric property.
   */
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
   * Empties the caller's list and then appends the held arrays in order. Afterwards the list holds
   * the same array references, not copies, so a write to an array through either list is visible
   * through the other. Passing null throws a NullPointerException at clear.
   */
  @Override
  public final void copyByteArrays(List<byte[]> list) {
        // The size is read once before the loop, so the copy covers the entries present at that
        // moment.
        int length = this.byteArrays.size();
        // Clearing first discards whatever the caller's list held, even when byteArrays is empty.
        list.clear();
        for (int i = 0; i < length; i++) {
          list.add(this.byteArrays.get(i));
        }
    }


  @Override
  public final double getDebug1() {
      // Returns 0.0 until debug1 is set and passes NaN through unchanged.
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


  @Override
  public final String getDebugUnits1() {
      // Returns null until debugUnits1 is set.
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
   * Walks byteArrays, then each debug value followed by its NaN binding, then the nine units
   * strings, returning false at the first difference.
   */
  @Override
  public final boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof DebugFeedbackProperty)) return false;
      DebugFeedbackProperty other = (DebugFeedbackProperty)o;
      // byteArrays is compared with List.equals, which checks elements with Object.equals; arrays
      // inherit identity equality, so two lists match only when they hold the same array objects
      // in the same order, not merely arrays with equal bytes. Doubles go through Double.compare,
      // so NaN equals NaN and 0.0 differs from -0.0. The NaN bindings are compared as objects
      // through their own equals, not through their boolean values.
      Object thisByteArrays = this.byteArrays, otherByteArrays = other.byteArrays; if ((thisByteArrays == null) ? (otherByteArrays != null) : !thisByteArrays.equals(otherByteArrays)) return false;  if (Double.compare(this.debug1.get(), other.debug1.get()) != 0) return false;  Object thisDebug1NotNaN = this.debug1NotNaN, otherDebug1NotNaN = other.debug1NotNaN; if ((thisDebug1NotNaN == null) ? (otherDebug1NotNaN != null) : !thisDebug1NotNaN.equals(otherDebug1NotNaN)) return false;  if (Double.compare(this.debug2.get(), other.debug2.get()) != 0) return false;  Object thisDebug2NotNaN = this.debug2NotNaN, otherDebug2NotNaN = other.debug2NotNaN; if ((thisDebug2NotNaN == null) ? (otherDebug2NotNaN != null) : !thisDebug2NotNaN.equals(otherDebug2NotNaN)) return false;  if (Double.compare(this.debug3.get(), other.debug3.get()) != 0) return false;  Object thisDebug3NotNaN = this.debug3NotNaN, otherDebug3NotNaN = other.debug3NotNaN; if ((thisDebug3NotNaN == null) ? (otherDebug3NotNaN != null) : !thisDebug3NotNaN.equals(otherDebug3NotNaN)) return false;  if (Double.compare(this.debug4.get(), other.debug4.get()) != 0) return false;  Object thisDebug4NotNaN = this.debug4NotNaN, otherDebug4NotNaN = other.debug4NotNaN; if ((thisDebug4NotNaN == null) ? (otherDebug4NotNaN != null) : !thisDebug4NotNaN.equals(otherDebug4NotNaN)) return false;  if (Double.compare(this.debug5.get(), other.debug5.get()) != 0) return false;  Object thisDebug5NotNaN = this.debug5NotNaN, otherDebug5NotNaN = other.debug5NotNaN; if ((thisDebug5NotNaN == null) ? (otherDebug5NotNaN != null) : !thisDebug5NotNaN.equals(otherDebug5NotNaN)) return false;  if (Double.compare(this.debug6.get(), other.debug6.get()) != 0) return false;  Object thisDebug6NotNaN = this.debug6NotNaN, otherDebug6NotNaN = other.debug6NotNaN; if ((thisDebug6NotNaN == null) ? (otherDebug6NotNaN != null) : !thisDebug6NotNaN.equals(otherDebug6NotNaN)) return false;  if (Double.compare(this.debug7.get(), other.debug7.get()) != 0) return false;  Object thisDebug7NotNaN = this.debug7NotNaN, otherDebug7NotNaN = other.debug7NotNaN; if ((thisDebug7NotNaN == null) ? (otherDebug7NotNaN != null) : !thisDebug7NotNaN.equals(otherDebug7NotNaN)) return false;  if (Double.compare(this.debug8.get(), other.debug8.get()) != 0) return false;  Object thisDebug8NotNaN = this.debug8NotNaN, otherDebug8NotNaN = other.debug8NotNaN; if ((thisDebug8NotNaN == null) ? (otherDebug8NotNaN != null) : !thisDebug8NotNaN.equals(otherDebug8NotNaN)) return false;  if (Double.compare(this.debug9.get(), other.debug9.get()) != 0) return false;  Object thisDebug9NotNaN = this.debug9NotNaN, otherDebug9NotNaN = other.debug9NotNaN; if ((thisDebug9NotNaN == null) ? (otherDebug9NotNaN != null) : !thisDebug9NotNaN.equals(otherDebug9NotNaN)) return false;  Object thisDebugUnits1 = getDebugUnits1(), otherDebugUnits1 = other.getDebugUnits1(); if ((thisDebugUnits1 == null) ? (otherDebugUnits1 != null) : !thisDebugUnits1.equals(otherDebugUnits1)) return false;  Object thisDebugUnits2 = getDebugUnits2(), otherDebugUnits2 = other.getDebugUnits2(); if ((thisDebugUnits2 == null) ? (otherDebugUnits2 != null) : !thisDebugUnits2.equals(otherDebugUnits2)) return false;  Object thisDebugUnits3 = getDebugUnits3(), otherDebugUnits3 = other.getDebugUnits3(); if ((thisDebugUnits3 == null) ? (otherDebugUnits3 != null) : !thisDebugUnits3.equals(otherDebugUnits3)) return false;  Object thisDebugUnits4 = getDebugUnits4(), otherDebugUnits4 = other.getDebugUnits4(); if ((thisDebugUnits4 == null) ? (otherDebugUnits4 != null) : !thisDebugUnits4.equals(otherDebugUnits4)) return false;  Object thisDebugUnits5 = getDebugUnits5(), otherDebugUnits5 = other.getDebugUnits5(); if ((thisDebugUnits5 == null) ? (otherDebugUnits5 != null) : !thisDebugUnits5.equals(otherDebugUnits5)) return false;  Object thisDebugUnits6 = getDebugUnits6(), otherDebugUnits6 = other.getDebugUnits6(); if ((thisDebugUnits6 == null) ? (otherDebugUnits6 != null) : !thisDebugUnits6.equals(otherDebugUnits6)) return false;  Object thisDebugUnits7 = getDebugUnits7(), otherDebugUnits7 = other.getDebugUnits7(); if ((thisDebugUnits7 == null) ? (otherDebugUnits7 != null) : !thisDebugUnits7.equals(otherDebugUnits7)) return false;  Object thisDebugUnits8 = getDebugUnits8(), otherDebugUnits8 = other.getDebugUnits8(); if ((thisDebugUnits8 == null) ? (otherDebugUnits8 != null) : !thisDebugUnits8.equals(otherDebugUnits8)) return false;  Object thisDebugUnits9 = getDebugUnits9(), otherDebugUnits9 = other.getDebugUnits9(); return !((thisDebugUnits9 == null) ? (otherDebugUnits9 != null) : !thisDebugUnits9.equals(otherDebugUnits9));
    }


  @Override
  public final int hashCode() {
        // Combines 28 contributions in the same order as equals, using 59 as the multiplier and 43
        // for null. For a fresh instance the empty list hashes to 1, giving 1*59+1 = 60; debug1 =
        // 0.0 has all-zero bits and adds 0, giving 60*59 = 3540.
        int PRIME = 59;
        int result = 1;
        // The list's hash is built from its elements' hashes, and arrays hash by identity, so two
        // instances holding distinct arrays with equal bytes get different contributions here.
        Object byteArraysValue = this.byteArrays; result = result * PRIME + ((byteArraysValue == null) ? 43 : byteArraysValue.hashCode());
        // Folds the double to an int by XOR-ing its upper 32 bits into the lower 32, the same way
        // Double.hashCode does. For 1.0 the bits are 0x3FF0000000000000, so the fold yields
        // 0x3FF00000.
        long debug1Bits = Double.doubleToLongBits(this.debug1.get()); result = result * PRIME + (int)(debug1Bits >>> 32L ^ debug1Bits);
        // Uses the binding object's own hashCode, not the true or false it currently reports.
        Object debug1NotNaNValue = this.debug1NotNaN; result = result * PRIME + ((debug1NotNaNValue == null) ? 43 : debug1NotNaNValue.hashCode());
        long debug2Bits = Double.doubleToLongBits(this.debug2.get()); result = result * PRIME + (int)(debug2Bits >>> 32L ^ debug2Bits);
        Object debug2NotNaNValue = this.debug2NotNaN; result = result * PRIME + ((debug2NotNaNValue == null) ? 43 : debug2NotNaNValue.hashCode());
        long debug3Bits = Double.doubleToLongBits(this.debug3.get()); result = result * PRIME + (int)(debug3Bits >>> 32L ^ debug3Bits);
        Object debug3NotNaNValue = this.debug3NotNaN; result = result * PRIME + ((debug3NotNaNValue == null) ? 43 : debug3NotNaNValue.hashCode());
        long debug4Bits = Double.doubleToLongBits(this.debug4.get()); result = result * PRIME + (int)(debug4Bits >>> 32L ^ debug4Bits);
        Object debug4NotNaNValue = this.debug4NotNaN; result = result * PRIME + ((debug4NotNaNValue == null) ? 43 : debug4NotNaNValue.hashCode());
        long debug5Bits = Double.doubleToLongBits(this.debug5.get()); result = result * PRIME + (int)(debug5Bits >>> 32L ^ debug5Bits);
        Object debug5NotNaNValue = this.debug5NotNaN; result = result * PRIME + ((debug5NotNaNValue == null) ? 43 : debug5NotNaNValue.hashCode());
        long debug6Bits = Double.doubleToLongBits(this.debug6.get()); result = result * PRIME + (int)(debug6Bits >>> 32L ^ debug6Bits);
        Object debug6NotNaNValue = this.debug6NotNaN; result = result * PRIME + ((debug6NotNaNValue == null) ? 43 : debug6NotNaNValue.hashCode());
        long debug7Bits = Double.doubleToLongBits(this.debug7.get()); result = result * PRIME + (int)(debug7Bits >>> 32L ^ debug7Bits);
        Object debug7NotNaNValue = this.debug7NotNaN; result = result * PRIME + ((debug7NotNaNValue == null) ? 43 : debug7NotNaNValue.hashCode());
        long debug8Bits = Double.doubleToLongBits(this.debug8.get()); result = result * PRIME + (int)(debug8Bits >>> 32L ^ debug8Bits);
        Object debug8NotNaNValue = this.debug8NotNaN; result = result * PRIME + ((debug8NotNaNValue == null) ? 43 : debug8NotNaNValue.hashCode());
        long debug9Bits = Double.doubleToLongBits(this.debug9.get()); result = result * PRIME + (int)(debug9Bits >>> 32L ^ debug9Bits);
        Object debug9NotNaNValue = this.debug9NotNaN; result = result * PRIME + ((debug9NotNaNValue == null) ? 43 : debug9NotNaNValue.hashCode());
        // Units strings are read through the getters and hash by content, so equal text in two
        // instances gives equal contributions; an unset string contributes 43.
        Object debugUnits1Value = getDebugUnits1(); result = result * PRIME + ((debugUnits1Value == null) ? 43 : debugUnits1Value.hashCode());
        Object debugUnits2Value = getDebugUnits2(); result = result * PRIME + ((debugUnits2Value == null) ? 43 : debugUnits2Value.hashCode());
        Object debugUnits3Value = getDebugUnits3(); result = result * PRIME + ((debugUnits3Value == null) ? 43 : debugUnits3Value.hashCode());
        Object debugUnits4Value = getDebugUnits4(); result = result * PRIME + ((debugUnits4Value == null) ? 43 : debugUnits4Value.hashCode());
        Object debugUnits5Value = getDebugUnits5(); result = result * PRIME + ((debugUnits5Value == null) ? 43 : debugUnits5Value.hashCode());
        Object debugUnits6Value = getDebugUnits6(); result = result * PRIME + ((debugUnits6Value == null) ? 43 : debugUnits6Value.hashCode());
        Object debugUnits7Value = getDebugUnits7(); result = result * PRIME + ((debugUnits7Value == null) ? 43 : debugUnits7Value.hashCode());
        Object debugUnits8Value = getDebugUnits8(); result = result * PRIME + ((debugUnits8Value == null) ? 43 : debugUnits8Value.hashCode());
        Object debugUnits9Value = getDebugUnits9(); return result * PRIME + ((debugUnits9Value == null) ? 43 : debugUnits9Value.hashCode());
    }


  @Override
  public final String toString() {
        // Prints the list through its toString, each double and string through get(), and each
        // binding through the binding's own toString rather than a plain true or false. Unset
        // strings appear as null.
        return "SimpleDebugFeedbackProperty(byteArrays=" + this.byteArrays + ", debug1=" + this.debug1.get() + ", debug1NotNaN=" + this.debug1NotNaN + ", debug2=" + this.debug2.get() + ", debug2NotNaN=" + this.debug2NotNaN + ", debug3=" + this.debug3.get() + ", debug3NotNaN=" + this.debug3NotNaN + ", debug4=" + this.debug4.get() + ", debug4NotNaN=" + this.debug4NotNaN + ", debug5=" + this.debug5.get() + ", debug5NotNaN=" + this.debug5NotNaN + ", debug6=" + this.debug6.get() + ", debug6NotNaN=" + this.debug6NotNaN + ", debug7=" + this.debug7.get() + ", debug7NotNaN=" + this.debug7NotNaN + ", debug8=" + this.debug8.get() + ", debug8NotNaN=" + this.debug8NotNaN + ", debug9=" + this.debug9.get() + ", debug9NotNaN=" + this.debug9NotNaN + ", debugUnits1=" + this.debugUnits1.get() + ", debugUnits2=" + this.debugUnits2.get() + ", debugUnits3=" + this.debugUnits3.get() + ", debugUnits4=" + this.debugUnits4.get() + ", debugUnits5=" + this.debugUnits5.get() + ", debugUnits6=" + this.debugUnits6.get() + ", debugUnits7=" + this.debugUnits7.get() + ", debugUnits8=" + this.debugUnits8.get() + ", debugUnits9=" + this.debugUnits9.get() + ")";
    }
}
