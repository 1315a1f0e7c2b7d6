/*
 * Holds five firmware descriptors, four strings and a mode value, in JavaFX properties and exposes
 * them through the FirmwareInfo getters. equals, hashCode and toString read the current values, so
 * their results follow later sets.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

/**
 * The class is not final, but its getters are, so a subclass cannot change what equals and
 * hashCode see through getMode.
 */
public class FirmwareInfoProperty implements FirmwareInfo {
  /**
   * All five start null. Four are public for binding or setting outside the package;
   * bootloaderHash can be set only from within it.
   */
  public SimpleStringProperty applicationHash = new SimpleStringProperty();
  SimpleStringProperty bootloaderHash = new SimpleStringProperty();
  public SimpleObjectProperty<FirmwareType3> mode = new SimpleObjectProperty();
  public SimpleStringProperty revision = new SimpleStringProperty();
  public SimpleStringProperty type = new SimpleStringProperty();


  @Override
  public final String getApplicationHash() {
      // Returns null until applicationHash is set; the cast matches the property's own value type.
      return (String)this.applicationHash.get();
    }


  @Override
  public final String getBootloaderHash() {
      return (String)this.bootloaderHash.get();
    }


  @Override
  public final FirmwareType3 getMode() {
      return (FirmwareType3)this.mode.get();
    }


  @Override
  public final String getRevision() {
      return (String)this.revision.get();
    }


  @Override
  public final String getType() {
      return (String)this.type.get();
    }


  @Override
  public boolean equals(Object o) {
        // Compares the five values in declaration order and returns false at the first mismatch,
        // with null equal only to null. It reads most properties directly and mode through
        // getMode; both give the current value.
        if (o == this) return true;
        if (!(o instanceof FirmwareInfoProperty)) return false;
        FirmwareInfoProperty other = (FirmwareInfoProperty)o;
        Object thisApplicationHash = this.applicationHash.get(), otherApplicationHash = other.applicationHash.get(); if ((thisApplicationHash == null) ? (otherApplicationHash != null) : !thisApplicationHash.equals(otherApplicationHash)) return false;  Object thisBootloaderHash = this.bootloaderHash.get(), otherBootloaderHash = other.bootloaderHash.get(); if ((thisBootloaderHash == null) ? (otherBootloaderHash != null) : !thisBootloaderHash.equals(otherBootloaderHash)) return false;  Object thisMode = getMode(), otherMode = other.getMode(); if ((thisMode == null) ? (otherMode != null) : !thisMode.equals(otherMode)) return false;  Object thisRevision = this.revision.get(), otherRevision = other.revision.get(); if ((thisRevision == null) ? (otherRevision != null) : !thisRevision.equals(otherRevision)) return false;  Object thisType = this.type.get(), otherType = other.type.get(); return !((thisType == null) ? (otherType != null) : !thisType.equals(otherType));
    }


  @Override
  public int hashCode() {
        // Uses 59 as the multiplier and 43 for null. For a fresh instance with all five unset, the
        // steps give 102, 6061, 357642 and 21100921, and finally 21100921*59+43 = 1244954382,
        // which still fits in an int.
        int PRIME = 59;
        int result = 1;
        Object thisApplicationHash = this.applicationHash.get(); result = result * PRIME + ((thisApplicationHash == null) ? 43 : thisApplicationHash.hashCode());
        Object thisBootloaderHash = this.bootloaderHash.get(); result = result * PRIME + ((thisBootloaderHash == null) ? 43 : thisBootloaderHash.hashCode());
        Object thisMode = getMode(); result = result * PRIME + ((thisMode == null) ? 43 : thisMode.hashCode());
        Object thisRevision = this.revision.get(); result = result * PRIME + ((thisRevision == null) ? 43 : thisRevision.hashCode());
        Object thisType = this.type.get(); return result * PRIME + ((thisType == null) ? 43 : thisType.hashCode());
    }


  @Override
  public String toString() {
        // Unset values print as null, in the same field order used by equals.
        return "SimpleFirmwareInfoProperty(applicationHash=" + (String)this.applicationHash.get() + ", bootloaderHash=" + (String)this.bootloaderHash.get() + ", mode=" + getMode() + ", revision=" + (String)this.revision.get() + ", type=" + (String)this.type.get() + ")";
    }
}
