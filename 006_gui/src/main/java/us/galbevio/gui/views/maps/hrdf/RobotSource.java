/*
 * Wraps a RobotConfig as a selectable robot. The constructor derives the joint names once from the
 * config's elements, getRobotName reads the config's name, and getHrdf turns the config, with an
 * optional probe, into HRDF XML through RobotSourceUtil. Two flags mark built-in presets and
 * internal options. The static fields define five presets in code, and four of them make up
 * BUILTIN.
 */
package us.galbevio.gui.views.maps.hrdf;

import java.util.List;

import javafx.util.StringConverter;

import us.galbevio.gui.lib.FloatUtil;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.ProbeConfig;
import us.galbevio.gui.lib.RobotConfig;
import us.galbevio.gui.lib.RobotElement;
import us.galbevio.gui.lib.RobotSourceConverter;
import us.galbevio.gui.lib.ElementType;

public class RobotSource {

    /**
     * Used for robots loaded from files, which are neither built-in nor internal.
     */
    public RobotSource(RobotConfig robotConfig) {
        this(false, false, robotConfig);
    }

    public RobotSource(boolean isBuiltIn, boolean isInternal, RobotConfig robotConfig) {
        this.config = HandlerUtils.requireNonNull(robotConfig);
        // Names are computed only here, so later edits to the config's elements do not show up in
        // getNames.
        this.names = RobotSourceUtil.getNames(robotConfig).toArray(String[]::new);
        this.isBuiltIn = isBuiltIn;
        this.isInternal = isInternal;
    }


    public String getRobotName() {
        return config.name.getString(FloatUtil.NAME);
    }

    public String getFamily() {
        return "MAPS";
    }

    public String[] getNames() {
        // Returns the stored array itself, not a copy.
        return names;
    }

    public boolean isInternalOption() {
        return isInternal;
    }

    public boolean isBuiltIn() {
        return isBuiltIn;
    }

    /**
     * A null probeConfig leaves out the end-effector block; element types the generator rejects
     * surface here as IllegalArgumentException.
     */
    public String getHrdf(ProbeConfig probeConfig) {
        return RobotSourceUtil.generateHrdf(config, probeConfig);
    }

    public static final StringConverter<RobotSource> STRING_CONVERTER = new RobotSourceConverter();

    final RobotConfig config;
    private final String[] names;
    final boolean isBuiltIn;
    final boolean isInternal;

    /**
     * The elements are base module, link, then three distal modules, which gives seven names:
     * J1-A, J2-B, J2-A, J3-B, J3-A, J4-B, J4-A.
     */
    public static RobotSource MAPS_7dof_short = new RobotSource(true, false,
            RobotConfig.builder()
                    .setName("7 DoF short")
                    .element(RobotElement.builder().type(ElementType.MAPS_B))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.010).length(0.050))
                    .element(RobotElement.builder().type(ElementType.MAPS_A_BA))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.100).length(0.350))
                    .element(RobotElement.builder().type(ElementType.MAPS_A_BA))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.100).length(0.350))
                    .element(RobotElement.builder().type(ElementType.MAPS_A_BA))
    );

    /**
     * Same modules and names as the short variant; only the two middle links are 0.550 long
     * instead of 0.350.
     */
    public static RobotSource MAPS_7dof_long = new RobotSource(true, false,
            RobotConfig.builder()
                    .setName("7 DoF long")
                    .element(RobotElement.builder().type(ElementType.MAPS_B))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.010).length(0.050))
                    .element(RobotElement.builder().type(ElementType.MAPS_A_BA))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.100).length(0.550))
                    .element(RobotElement.builder().type(ElementType.MAPS_A_BA))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.100).length(0.550))
                    .element(RobotElement.builder().type(ElementType.MAPS_A_BA))
    );

    /**
     * One legacy proximal module followed by four legacy distal ones yields ten names, from J1-A,
     * J1-B through J5-B, J5-A.
     */
    public static RobotSource MAPS_10dof_legacy = new RobotSource(true, false,
            RobotConfig.builder()
                    .setName("10 DoF")
                    .element(RobotElement.builder().type(ElementType.MAPS_Legacy_AB))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.100).length(0.275))
                    .element(RobotElement.builder().type(ElementType.MAPS_Legacy_BA))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.085).length(0.175))
                    .element(RobotElement.builder().type(ElementType.MAPS_Legacy_BA))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.085).length(0.175))
                    .element(RobotElement.builder().type(ElementType.MAPS_Legacy_BA))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.100).length(0.100))
                    .element(RobotElement.builder().type(ElementType.MAPS_Legacy_BA))
    );

    /**
     * Like the 7 DoF short arm with one more link and distal module, giving nine names that end in
     * J5-B, J5-A.
     */
    public static RobotSource MAPS_9dof = new RobotSource(true, false,
            RobotConfig.builder()
                    .setName("9 DoF")
                    .element(RobotElement.builder().type(ElementType.MAPS_B))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.010).length(0.050))
                    .element(RobotElement.builder().type(ElementType.MAPS_A_BA))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.100).length(0.350))
                    .element(RobotElement.builder().type(ElementType.MAPS_A_BA))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.100).length(0.350))
                    .element(RobotElement.builder().type(ElementType.MAPS_A_BA))
                    .element(RobotElement.builder().type(ElementType.Link).mass(0.100).length(0.350))
                    .element(RobotElement.builder().type(ElementType.MAPS_A_BA))
    );

    /**
     * Marked internal and left out of BUILTIN; its single element yields the one name "mobileIO"
     * and no joint number.
     */
    public static RobotSource MAPS_mobileIO = new RobotSource(true, true,
            RobotConfig.builder()
                    .setName("MobileIO")
                    .element(RobotElement.builder().type(ElementType.MobileIO))
    );

    /**
     * Static fields are initialised in declaration order, so the presets above are set before this
     * runs. List.of throws on null, so moving this above them would break class initialisation.
     * The list cannot be modified.
     */
    public static final List<RobotSource> BUILTIN = List.of(
            RobotSource.MAPS_7dof_short,
            RobotSource.MAPS_7dof_long,
            RobotSource.MAPS_10dof_legacy,
            RobotSource.MAPS_9dof
    );

}
