package us.galbevio.gui.lib;

import javafx.beans.property.SimpleStringProperty;

import lombok.Generated;

public class HardwareInfoProperty implements HardwareInfo {

    public SimpleStringProperty electricalRevision = new SimpleStringProperty();
    public SimpleStringProperty electricalType = new SimpleStringProperty();
    public SimpleStringProperty mechanicalRevision = new SimpleStringProperty();
    public SimpleStringProperty mechanicalType = new SimpleStringProperty();
    public SimpleStringProperty serialNumber = new SimpleStringProperty();

    @Override
    public final String getElectricalRevision() {
        return electricalRevision.get();
    }

    @Override
    public final String getElectricalType() {
        return electricalType.get();
    }

    @Override
    public final String getMechanicalRevision() {
        return mechanicalRevision.get();
    }

    @Override
    public final String getMechanicalType() {
        return mechanicalType.get();
    }

    @Override
    public final String getSerialNumber() {
        return serialNumber.get();
    }

    @Override
    @Generated
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HardwareInfoProperty)) {
            return false;
        }
        HardwareInfoProperty other = (HardwareInfoProperty) o;
        String thisElectricalRevision = electricalRevision.get();
        String otherElectricalRevision = other.electricalRevision.get();
        if (thisElectricalRevision == null ? otherElectricalRevision != null
                : !thisElectricalRevision.equals(otherElectricalRevision)) {
            return false;
        }
        String thisElectricalType = electricalType.get();
        String otherElectricalType = other.electricalType.get();
        if (thisElectricalType == null ? otherElectricalType != null
                : !thisElectricalType.equals(otherElectricalType)) {
            return false;
        }
        String thisMechanicalRevision = mechanicalRevision.get();
        String otherMechanicalRevision = other.mechanicalRevision.get();
        if (thisMechanicalRevision == null ? otherMechanicalRevision != null
                : !thisMechanicalRevision.equals(otherMechanicalRevision)) {
            return false;
        }
        String thisMechanicalType = mechanicalType.get();
        String otherMechanicalType = other.mechanicalType.get();
        if (thisMechanicalType == null ? otherMechanicalType != null
                : !thisMechanicalType.equals(otherMechanicalType)) {
            return false;
        }
        String thisSerialNumber = serialNumber.get();
        String otherSerialNumber = other.serialNumber.get();
        if (thisSerialNumber == null ? otherSerialNumber != null : !thisSerialNumber.equals(otherSerialNumber)) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        String electricalRevisionValue = electricalRevision.get();
        result = result * PRIME + (electricalRevisionValue == null ? 43 : electricalRevisionValue.hashCode());
        String electricalTypeValue = electricalType.get();
        result = result * PRIME + (electricalTypeValue == null ? 43 : electricalTypeValue.hashCode());
        String mechanicalRevisionValue = mechanicalRevision.get();
        result = result * PRIME + (mechanicalRevisionValue == null ? 43 : mechanicalRevisionValue.hashCode());
        String mechanicalTypeValue = mechanicalType.get();
        result = result * PRIME + (mechanicalTypeValue == null ? 43 : mechanicalTypeValue.hashCode());
        String serialNumberValue = serialNumber.get();
        result = result * PRIME + (serialNumberValue == null ? 43 : serialNumberValue.hashCode());
        return result;
    }

    @Override
    @Generated
    public String toString() {
        return "SimpleHardwareInfoProperty(electricalRevision=" + electricalRevision.get() + ", electricalType="
                + electricalType.get() + ", mechanicalRevision=" + mechanicalRevision.get() + ", mechanicalType="
                + mechanicalType.get() + ", serialNumber=" + serialNumber.get() + ")";
    }
}
