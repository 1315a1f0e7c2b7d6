/*
 * Collects up to seven nullable offsets through chained setters that each return the builder, and
 * build() turns them into a BoardCalibration. Any offset left unset stays null.
 */
package us.galbevio.gui.lib;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@NoArgsConstructor(access = AccessLevel.PACKAGE)
public class BoardCalibrationBuilder {
    private Double offsetIa;
    private Double offsetIb;
    private Double offsetIc;
    private Double offsetIBus;

    private Double offsetVa;
    private Double offsetVb;
    private Double offsetVc;

    /**
     * The arguments are positional and all Double, so their order must match BoardCalibration's
     * field declaration order, which fixes Lombok's all-args constructor. A mismatch compiles but
     * swaps values. Each call creates a new object, so one builder can build several times.
     */
    public final BoardCalibration build() {
        return new BoardCalibration(offsetIa, offsetIb, offsetIc, offsetIBus, offsetVa, offsetVb, offsetVc);
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset offsets appear as "null".
        return new StringBuilder("MotorDriverFormat.BoardCalibrationXml.BoardCalibrationXmlBuilder(offsetIa=")
                .append(offsetIa).append(", offsetIb=").append(offsetIb).append(", offsetIc=").append(offsetIc)
                .append(", offsetIBus=").append(offsetIBus).append(", offsetVa=").append(offsetVa).append(", offsetVb=")
                .append(offsetVb).append(", offsetVc=").append(offsetVc).append(")").toString();
    }
}
