package us.galbevio.gui.lib;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

/**
 * Firmware details held in JavaFX properties for binding; unlike its siblings the class and its
 * equals, hashCode and toString are not final, so a subclass can override them.
 */
public class FirmwareInfoProperty implements FirmwareInfo {
  public SimpleStringProperty applicationHash = new SimpleStringProperty();
  SimpleStringProperty bootloaderHash = new SimpleStringProperty();
  public SimpleObjectProperty<FirmwareType3> mode = new SimpleObjectProperty();
  public SimpleStringProperty revision = new SimpleStringProperty();
  public SimpleStringProperty type = new SimpleStringProperty();


  /**
   * May return null until the property is set.
   */
  @Override
  public final String getApplicationHash() {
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


  /**
   * Compares current property values; instanceof lets a subclass instance compare equal to a base
   * one, which can break symmetry if a subclass overrides equals.
   */
  @Override
  public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FirmwareInfoProperty)) return false;
        FirmwareInfoProperty other = (FirmwareInfoProperty)o;
        Object this$applicationHash = this.applicationHash.get(), other$applicationHash = other.applicationHash.get(); if ((this$applicationHash == null) ? (other$applicationHash != null) : !this$applicationHash.equals(other$applicationHash)) return false;  Object this$bootloaderHash = this.bootloaderHash.get(), other$bootloaderHash = other.bootloaderHash.get(); if ((this$bootloaderHash == null) ? (other$bootloaderHash != null) : !this$bootloaderHash.equals(other$bootloaderHash)) return false;  Object this$mode = getMode(), other$mode = other.getMode(); if ((this$mode == null) ? (other$mode != null) : !this$mode.equals(other$mode)) return false;  Object this$revision = this.revision.get(), other$revision = other.revision.get(); if ((this$revision == null) ? (other$revision != null) : !this$revision.equals(other$revision)) return false;  Object this$type = this.type.get(), other$type = other.type.get(); return !((this$type == null) ? (other$type != null) : !this$type.equals(other$type));
    }


  /**
   * Uses the same five values as equals, so it changes with any of them; do not mutate an instance
   * while it is a key in a hash-based collection.
   */
  @Override
  public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // Null values contribute 43; the running total is multiplied by 59 before each field is
        // added, making field order significant.
        Object $applicationHash = this.applicationHash.get(); result = result * PRIME + (($applicationHash == null) ? 43 : $applicationHash.hashCode());
        Object $bootloaderHash = this.bootloaderHash.get(); result = result * PRIME + (($bootloaderHash == null) ? 43 : $bootloaderHash.hashCode());
        Object $mode = getMode(); result = result * PRIME + (($mode == null) ? 43 : $mode.hashCode());
        Object $revision = this.revision.get(); result = result * PRIME + (($revision == null) ? 43 : $revision.hashCode());
        Object $type = this.type.get(); return result * PRIME + (($type == null) ? 43 : $type.hashCode());
    }


  @Override
  public String toString() {
        // The prefix text differs from the class name; null fields print as the word null.
        return "SimpleFirmwareInfoProperty(applicationHash=" + (String)this.applicationHash.get() + ", bootloaderHash=" + (String)this.bootloaderHash.get() + ", mode=" + getMode() + ", revision=" + (String)this.revision.get() + ", type=" + (String)this.type.get() + ")";
    }
}
