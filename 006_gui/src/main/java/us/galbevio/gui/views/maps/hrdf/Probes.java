/*
 * Three preset probe configurations built in code: a contact probe with a length, a phased-array
 * probe with diameter, length and depth, and CUSTOM, which sets only a name.
 */
package us.galbevio.gui.views.maps.hrdf;

import us.galbevio.gui.lib.ProbeConfig;

public class Probes {

    public static final ProbeConfig CONTACT = ProbeConfig.builder()
            .setName("Contact")
            .length(0.068);

    public static final ProbeConfig PAUT = ProbeConfig.builder()
            .setName("Phased Array")
            .diameter(0.065)
            .length(0.08)
            .depth(0.053);

    public static final ProbeConfig CUSTOM = ProbeConfig.builder()
            .setName("Custom");


}
