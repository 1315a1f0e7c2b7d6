/*
 * Collects the four gear-train values through chained setters and turns them into a GearTrain; any
 * value never set stays null.
 */
package us.galbevio.gui.lib;

import static lombok.AccessLevel.PRIVATE;

import lombok.Setter;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@Setter
@FieldDefaults(level = PRIVATE)
@Accessors(chain = true)
public class GearTrainBuilder {
    Integer gearRatioNumerator;
    Integer gearRatioDenominator;
    Double efficiency;
    Double maxOutputTorque;

    /**
     * Package-private, so outside code obtains instances through GearTrain.builder().
     */
    GearTrainBuilder() {
    }

    public final GearTrain build() {
        // Argument order must match GearTrain's field order, since the Lombok all-arguments
        // constructor follows it.
        return new GearTrain(gearRatioNumerator, gearRatioDenominator, efficiency, maxOutputTorque);
    }

    @Override
    public String toString() {
        return "MotorDriverFormat.GearTrainXml.GearTrainXmlBuilder(gearRatioNumerator=" + gearRatioNumerator
                + ", gearRatioDenominator=" + gearRatioDenominator
                + ", efficiency=" + efficiency
                + ", maxOutputTorque=" + maxOutputTorque + ")";
    }
}
