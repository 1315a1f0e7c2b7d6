/*
 * Lists robot configurations, each with the set of joint names it contains. The names are kept in
 * sorted order rather than the order in which they are written.
 */
package us.galbevio.gui.lib;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum RobotLayout {

    // ----- Arms -----
    Arm6(
            "J1_base", "J2_shoulder", "J3_elbow", "J4_wrist1", "J5_wrist2", "J6_wrist3", "gripperSpool"
    ),
    Arm6DoubleShoulder(
            "J1_base", "J2A_shoulder", "J2B_shoulder", "J3_elbow", "J4_wrist1", "J5_wrist2", "J6_wrist3", "gripperSpool"
    ),
    Arm7(
            "J1_base", "J2_shoulder1", "J3_shoulder2", "J4_elbow", "J5_wrist1", "J6_wrist2", "J7_wrist3", "gripperSpool"
    ),
    Arm7DoubleShoulder(
            "J1_base", "J2A_shoulder1", "J2B_shoulder1", "J3_shoulder2", "J4_elbow", "J5_wrist1", "J6_wrist2", "J7_wrist3", "gripperSpool"
    ),

    // ----- Mobile Bases -----
    Omnibase(
            "W1", "W2", "W3"
    ),
    Diffdrivebase(
            "W1_left", "W2_right"
    ),
    Mecanumbase(
            "W1_frontLeft", "W2_backLeft", "W3_frontRight", "W4_backRight"
    ),

    // ----- Other -----
    Hexapod(
            "L1_J1_base", "L1_J2_shoulder", "L1_J3_elbow",
            "L2_J1_base", "L2_J2_shoulder", "L2_J3_elbow",
            "L3_J1_base", "L3_J2_shoulder", "L3_J3_elbow",
            "L4_J1_base", "L4_J2_shoulder", "L4_J3_elbow",
            "L5_J1_base", "L5_J2_shoulder", "L5_J3_elbow",
            "L6_J1_base", "L6_J2_shoulder", "L6_J3_elbow"
    ),
    Tready(
            "T1_J1_flipper", "T2_J1_flipper", "T3_J1_flipper", "T4_J1_flipper",
            "T1_J2_track", "T2_J2_track", "T3_J2_track", "T4_J2_track"
    ),
    Igor(
            "L1_J3_wheel", "L2_J3_wheel",
            "L1_J1_hip", "L1_J2_knee", "L2_J1_hip", "L2_J2_knee",
            "A1_J1_base", "A1_J2_shoulder", "A1_J3_elbow", "A1_J4_wrist",
            "A2_J1_base", "A2_J2_shoulder", "A2_J3_elbow", "A2_J4_wrist",
            "camTilt"
    );

    RobotLayout(String... jointNames) {
        // Natural order for strings compares characters, so uppercase sorts before lowercase. For
        // Igor the list runs A1_J1_base, A1_J2_shoulder, and so on to L2_J3_wheel, and camTilt
        // lands last. Tready becomes T1_J1_flipper, T1_J2_track, T2_J1_flipper, grouping the names
        // by track. Numbers compare digit by digit, so J10 would sort before J2. The resulting
        // list is unmodifiable.
        this.jointNames = Stream.of(jointNames).sorted(Comparator.naturalOrder()).collect(Collectors.toUnmodifiableList());
    }

    public final List<String> jointNames;

}
