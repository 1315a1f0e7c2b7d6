package us.galbevio.gui.lib;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

import lombok.Generated;

public class SimpleFirmwareInfoProperty implements FirmwareInfo {

    public SimpleStringProperty applicationHash = new SimpleStringProperty();
    SimpleStringProperty bootloaderHash = new SimpleStringProperty();
    public SimpleObjectProperty<FirmwareType3> mode = new SimpleObjectProperty<>();
    public SimpleStringProperty revision = new SimpleStringProperty();
    public SimpleStringProperty type = new SimpleStringProperty();

    @Override
    public final String getApplicationHash() {
        return applicationHash.get();
    }

    @Override
    public final String getBootloaderHash() {
        return bootloaderHash.get();
    }

    @Override
    public final FirmwareType3 getMode() {
        return mode.get();
    }

    @Override
    public final String getRevision() {
        return revision.get();
    }

    @Override
    public final String getType() {
        return type.get();
    }

    @Override
    @Generated
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleFirmwareInfoProperty)) {
            return false;
        }
        SimpleFirmwareInfoProperty other = (SimpleFirmwareInfoProperty) o;
        String thisApplicationHash = applicationHash.get();
        String otherApplicationHash = other.applicationHash.get();
        if (thisApplicationHash == null ? otherApplicationHash != null : !thisApplicationHash.equals(otherApplicationHash)) {
            return false;
        }
        String thisBootloaderHash = bootloaderHash.get();
        String otherBootloaderHash = other.bootloaderHash.get();
        if (thisBootloaderHash == null ? otherBootloaderHash != null : !thisBootloaderHash.equals(otherBootloaderHash)) {
            return false;
        }
        FirmwareType3 thisMode = getMode();
        FirmwareType3 otherMode = other.getMode();
        if (thisMode == null ? otherMode != null : !thisMode.equals(otherMode)) {
            return false;
        }
        String thisRevision = revision.get();
        String otherRevision = other.revision.get();
        if (thisRevision == null ? otherRevision != null : !thisRevision.equals(otherRevision)) {
            return false;
        }
        String thisType = type.get();
        String otherType = other.type.get();
        if (thisType == null ? otherType != null : !thisType.equals(otherType)) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public int hashCode() {
        int result = 1;
        String application = applicationHash.get();
        result = result * 59 + (application == null ? 43 : application.hashCode());
        String bootloader = bootloaderHash.get();
        result = result * 59 + (bootloader == null ? 43 : bootloader.hashCode());
        FirmwareType3 modeValue = getMode();
        result = result * 59 + (modeValue == null ? 43 : modeValue.hashCode());
        String revisionValue = revision.get();
        result = result * 59 + (revisionValue == null ? 43 : revisionValue.hashCode());
        String typeValue = type.get();
        return result * 59 + (typeValue == null ? 43 : typeValue.hashCode());
    }

    @Override
    @Generated
    public String toString() {
        return "SimpleFirmwareInfoProperty(applicationHash=" + applicationHash.get() + ", bootloaderHash="
                + bootloaderHash.get() + ", mode=" + getMode() + ", revision=" + revision.get() + ", type="
                + type.get() + ")";
    }

}
